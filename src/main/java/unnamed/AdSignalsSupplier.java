package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class AdSignalsSupplier implements SignalSource<BundleSignal> {
  public BundleSource requestConfig;
  
  public ScheduledExecutorService scheduler;
  
  public Context context;
  
  public AdSignalsSupplier(BundleSource paramBundleSource, ScheduledExecutorService paramScheduledExecutorService, Context paramContext) {
    this.requestConfig = paramBundleSource;
    this.scheduler = paramScheduledExecutorService;
    this.context = paramContext;
  }
  
  /**
   * requestConfig must be a BundleSourceImpl or the cast throws. The load is bounded by the
   * bundleSignalTimeout flag, in milliseconds, read on each fetch. The Bundle is then wrapped on
   * the background executor.
   */
  @Override
  public final AsyncResult<BundleSignal> fetch() {
    return FutureUtils.transform(NullChecks.withTimeout(((BundleSourceImpl)this.requestConfig).load(this.context), ((Long)ClientSingletons.instance.flags.get(AdFlags.bundleSignalTimeout)).longValue(), TimeUnit.MILLISECONDS, this.scheduler), (ValueMapper<Bundle, BundleSignal>) BundleSignal::new, SharedExecutors.background);
  }
}
