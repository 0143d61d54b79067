package unnamed;

public enum CacheFlag {

    NO_CACHE(1),

    NO_STORE(2);

    public final int value;

    private CacheFlag(int value) {
        this.value = value;
    }

    /**
     * Returns true if the flags allow caching to happen. If caching is
     * disallowed (for example -- {@link CacheFlag#NO_CACHE}), false is
     * returned.
     */
    public static boolean allowsCache(int flags) {
        if ((flags & NO_CACHE.value) != 0) {
            return false;
        }
        return true;
    }
}
