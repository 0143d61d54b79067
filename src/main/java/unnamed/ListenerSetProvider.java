/*
 * Provider that wraps the current set of ad event listener wrappers in a new AdEventEmitter on
 * each get call.
 */
package unnamed;

import java.util.Set;

public final class ListenerSetProvider implements Provider {
  public final Provider<Set<ListenerWrapper<AdEventListener>>> listenersProvider;
  
  public ListenerSetProvider(Provider<Set<ListenerWrapper<AdEventListener>>> listenersProvider) {
    this.listenersProvider = listenersProvider;
  }
  
  @Override
  public final Object get() {
    return new AdEventEmitter(this.listenersProvider.get());
  }
}
