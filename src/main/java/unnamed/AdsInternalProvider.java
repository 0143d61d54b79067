/*
 * Provider that builds a new zzc from the current context and ad settings on each get call, with a
 * null third argument. The module argument is not kept.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.zzc;

public final class AdsInternalProvider implements Provider {
  public final Provider<Context> contextProvider;
  
  public final Provider<AdSettings> settingsProvider;
  
  public AdsInternalProvider(AdsModule module, Provider<Context> contextProvider, Provider<AdSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }
  
  @Override
  public final Object get() {
    zzc adsInternal = new zzc(this.contextProvider.get(), this.settingsProvider.get(), null);
    // Enforces the non-nullable provider contract; a freshly constructed object is never null, so
    // this check passes.
    NullChecks.checkNotNull(adsInternal, "Cannot return null from a non-@Nullable @Provides method");
    return adsInternal;
  }
}
