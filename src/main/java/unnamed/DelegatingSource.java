/*
 * A base StreamSource that passes read, close and timeout to a wrapped source fixed at
 * construction, so a subclass can override one of them and keep the rest forwarded. delegate() and
 * _deprecated_delegate() both return the same field.
 */
package unnamed;

import java.io.IOException;

public abstract class DelegatingSource implements StreamSource {
    public final StreamSource delegate;

    public DelegatingSource(StreamSource streamSource) {
        if (streamSource == null) {
            NullCheckUtil.throwParameterIsNull("delegate");
            // If the helper returns instead of throwing, throw null raises NullPointerException,
            // so no instance is ever created with a null delegate.
            throw null;
        }
        this.delegate = streamSource;
    }

    @Override
    public long read(ByteSink sink, long byteCount) {
        // A null sink is rejected before the delegate is called; byteCount is passed on unchecked.
        if (sink != null) {
            return this.delegate.read(sink, byteCount);
        }
        NullCheckUtil.throwParameterIsNull("sink");
        throw null;
    }

    public final StreamSource _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final StreamSource delegate() {
        return this.delegate;
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }
}
