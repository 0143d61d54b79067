/*
 * Small mutable options holder. cacheStrategyOf starts from the STANDARD default with the memory
 * cache in use and changes only the strategy; skipMemoryCache returns the same object for
 * chaining.
 */
package unnamed;

/** Options of a BitmapRequestBuilder: the disk cache strategy and whether to bypass the memory cache. */
public class LoadOptions {
    public CacheStrategy cacheStrategy = CacheStrategy.STANDARD;
    public boolean skipMemoryCache;

    public static LoadOptions cacheStrategyOf(CacheStrategy cacheStrategy) {
        LoadOptions options = new LoadOptions();
        options.cacheStrategy = cacheStrategy;
        return options;
    }

    public LoadOptions skipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
        return this;
    }
}
