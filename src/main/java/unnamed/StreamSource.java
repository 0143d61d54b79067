package unnamed;

import java.io.Closeable;

/**
 * Closeable source read into a ByteSink, exposing its TimeoutPolicy.
 */
public interface StreamSource extends Closeable {
    long read(ByteSink sink, long byteCount);

    TimeoutPolicy timeout();
}
