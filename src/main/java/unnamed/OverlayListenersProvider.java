/*
 * Provider that wraps the current set of overlay listener wrappers in a new OverlayEventEmitter on
 * each get call.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzo;

import java.util.Set;

public final class OverlayListenersProvider implements Provider {
  public final Provider<Set<ListenerWrapper<zzo>>> listenersProvider;
  
  public OverlayListenersProvider(Provider<Set<ListenerWrapper<zzo>>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }
  
  @Override
  public final Object get() {
    return new OverlayEventEmitter(this.listenersProvider.get());
  }
}
