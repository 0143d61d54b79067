/*
 * Owns one HashSet of wrapped AdMetadataListener entries, which callers add to and read directly.
 */
package unnamed;

import com.google.android.gms.ads.reward.AdMetadataListener;

import java.util.HashSet;
import java.util.Set;

public class AdListenerRegistry {
    public final Set<ListenerWrapper<AdMetadataListener>> adMetadataListenerSet = new HashSet<>();
}
