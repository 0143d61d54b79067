/*
 * Supplies an Android Context through the Provider interface: get() takes a ContextHolder from the
 * wrapped provider and returns its context field, which must be non-null or the null check fails.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements Provider {
  public final AppModule module;
  public final Provider<ContextHolder> contextProvider;

  public ContextFactory(AppModule module, Provider<ContextHolder> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Context provideContext(ContextHolder contextHolder) {
    Context context = contextHolder.context;
    NullChecks.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public final Object get() {
    return provideContext(contextProvider.get());
  }
}
