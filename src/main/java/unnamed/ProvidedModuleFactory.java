/*
 * Returns the ProvidedModule from the wrapped provider. NullChecks.checkNotNull, with the given
 * message, handles a null result instead of returning it.
 */
package unnamed;

public final class ProvidedModuleFactory implements Provider {

    public final Provider<ProvidedModule> provider;

    public ProvidedModuleFactory(Provider<ProvidedModule> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        ProvidedModule returned = provider.get();
        NullChecks.checkNotNull(returned, "Cannot return null from a non-@Nullable @Provides method");
        return returned;
    }
}
