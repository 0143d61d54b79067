package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzaxl;

public final class AdsContextProvider implements InstanceProvider {

    public final TypedProvider<Context> contextProvider;
    public final TypedProvider<zzaxl> configProvider;
    public final TypedProvider<AdClock> clockProvider;

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        zzaxl config = this.configProvider.get();
        AdClock clock = this.clockProvider.get();
        DefaultAdContextSource value = new DefaultAdContextSource(context, config, clock);
        SdkUtils.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return (AdContextSource) value;
    }

    public AdsContextProvider(TypedProvider<Context> contextProvider, TypedProvider<zzaxl> configProvider, TypedProvider<AdClock> clockProvider) {
        super();
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }
}
