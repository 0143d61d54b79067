/*
 * An ArrayList whose add(E) throws UnsupportedOperationException once isMutable is false; only
 * that method checks the flag.
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractProtoList<E> extends ArrayList<E> implements ProtoList<E> {
    public boolean isMutable = true;

    @Override
    public boolean add(E element) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        return super.add(element);
    }
}
