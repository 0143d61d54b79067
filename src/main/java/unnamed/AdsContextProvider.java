/*
 * Provider that builds a new DefaultAdContextSource on each get from the current values of its
 * context, config and clock providers, so no instance is shared through it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaxl;

public final class AdsContextProvider implements Provider {

    public final Provider<Context> contextProvider;
    public final Provider<zzaxl> configProvider;
    public final Provider<AdClock> clockProvider;

    @Override
    public final Object get() {
        // The three providers are queried in argument order on every call, and nothing here keeps
        // the result.
        DefaultAdContextSource value = new DefaultAdContextSource(this.contextProvider.get(), this.configProvider.get(),
                this.clockProvider.get());
        NullChecks.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public AdsContextProvider(Provider<Context> contextProvider, Provider<zzaxl> configProvider, Provider<AdClock> clockProvider) {
        super();
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }
}
