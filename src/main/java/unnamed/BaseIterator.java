/*
 * Abstract raw Iterator that adds no members of its own.
 */
package unnamed;

import java.util.Iterator;

public abstract class BaseIterator implements Iterator {
}
