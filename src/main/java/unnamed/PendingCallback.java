/*
 * Pairs a runnable with a view checker; both are fixed at construction.
 */
package unnamed;

public final class PendingCallback {
  public final Runnable callback;
  
  public final IViewChecker viewChecker;
  
  public PendingCallback(IViewChecker viewChecker, Runnable callback) {
    this.viewChecker = viewChecker;
    this.callback = callback;
  }
}
