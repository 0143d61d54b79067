/*
 * A Provider that returns the AdMetadataListener wrapper set held by an AdListenerRegistry,
 * reading the registry's field again on every get call, so it returns whatever set the field holds
 * at that moment.
 */
package unnamed;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.Set;

public final class AdMetadataListenersFactory implements Provider {
    public final AdListenerRegistry adMetadataListeners;

    public AdMetadataListenersFactory(AdListenerRegistry adListenerRegistry) {
        this.adMetadataListeners = adListenerRegistry;
    }

    @Override
    public final Object get() {
        Set<ListenerWrapper<AdMetadataListener>> set = this.adMetadataListeners.adMetadataListenerSet;
        NullChecks.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        // Returns the same set object, not a copy, so a caller that changes it changes the set the
        // registry holds.
        return set;
    }
}
