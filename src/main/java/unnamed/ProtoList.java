/*
 * List subtype with no members of its own; LiteMessage.mutableCopy copies it.
 */
package unnamed;

import java.util.List;

public interface ProtoList<E> extends List<E> {
}
