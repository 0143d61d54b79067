package unnamed;

import android.content.Context;

/**
 * Provider whose get() fetches a fresh ContextHolder from contextProvider and returns the holder's
 * context.
 */
public final class ContextFactory implements yb2 {
  public final AppModule module;
  public final ic2<ContextHolder> contextProvider;

  public ContextFactory(AppModule module, ic2<ContextHolder> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Context provideContext(ContextHolder contextHolder) {
    Context context = contextHolder.context;
    de.b(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public final Object get() {
    return provideContext(contextProvider.get());
  }
}
