package unnamed;

/**
 * Pairs a view checker with the callback that belongs to it.
 */
public final class PendingCallback {
  public final Runnable callback;
  
  public final IViewChecker displayer;
  
  public PendingCallback(IViewChecker paramIViewChecker, Runnable paramRunnable) {
    this.displayer = paramIViewChecker;
    this.callback = paramRunnable;
  }
}
