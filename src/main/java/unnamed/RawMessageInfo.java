/*
 * Immutable holder set once in the constructor; the objects array is kept as passed, so its
 * elements can still change.
 */
package unnamed;

public final class RawMessageInfo {
    public final MediaMetadata defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MediaMetadata defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
