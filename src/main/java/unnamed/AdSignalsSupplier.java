package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdSignalsSupplier implements SignalSource<BundleSignal> {
  public BundleSource bundleSource;
  
  public ScheduledExecutorService scheduler;
  
  public Context context;
  
  public AdSignalsSupplier(BundleSource bundleSource, ScheduledExecutorService scheduler, Context context) {
    this.bundleSource = bundleSource;
    this.scheduler = scheduler;
    this.context = context;
  }
  
  /**
   * bundleSource must be a BundleSourceImpl or the cast throws. The load is bounded by the
   * bundleSignalTimeout flag, in milliseconds, read on each fetch. The Bundle is then wrapped on
   * the background executor.
   */
  @Override
  public final AsyncResult<BundleSignal> fetch() {
    return FutureUtils.transform(NullChecks.withTimeout(((BundleSourceImpl)this.bundleSource).load(this.context), ClientSingletons.instance.flags.get(AdFlags.bundleSignalTimeout), TimeUnit.MILLISECONDS, this.scheduler), BundleSignal::new, SharedExecutors.background);
  }
}
