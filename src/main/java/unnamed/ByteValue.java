/*
 * Wraps a byte array as given; EMPTY holds a zero-length array.
 */
package unnamed;

public final class ByteValue {
    public static final ByteValue EMPTY = new ByteValue(new byte[0]);
    public final byte[] bytes;

    public ByteValue(byte[] bytes) {
        this.bytes = bytes;
    }
}
