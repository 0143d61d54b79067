package unnamed;

import java.util.Iterator;

/**
 * An iterator that does not remove.
 */
public abstract class BaseIterator implements Iterator {
}
