/*
 * Runnable that tells the task's ad view manager listener, if one is set, that loading failed with
 * code 1. A remote error is logged instead of thrown.
 */
package unnamed;

import android.os.RemoteException;

public final class AdFailedNotifier implements Runnable {
  public final AdLoaderTask task;
  
  public AdFailedNotifier(AdLoaderTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    RemoteAdListener adListener = this.task.adViewManager.adListener;
    if (adListener != null)
      try {
        adListener.onAdFailedToLoad(1);
      } catch (RemoteException remoteException) {
        NullChecks.logError("Could not notify onAdFailedToLoad event.", remoteException);
      }  
  }
}
