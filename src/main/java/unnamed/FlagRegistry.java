/*
 * Keeps three flag collections, but only the string flags are resolved. Each one is read from the
 * shared flag store, and the non-null values come back in iteration order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FlagRegistry {
  public final Collection<Flag<?>> allFlags = new ArrayList<>();
  
  public final Collection<Flag<String>> stringFlags = new ArrayList<>();
  
  public final Collection<Flag<String>> extraStringFlags = new ArrayList<>();
  
  public final List<String> resolveStringFlags() {
    ArrayList<String> values = new ArrayList<>();
    Iterator<Flag<String>> iterator = this.stringFlags.iterator();
    while (iterator.hasNext()) {
      String value = ClientSingletons.instance.flags.get(iterator.next());
      // Null values are dropped, so the result can be shorter than stringFlags.
      if (value != null)
        values.add(value); 
    } 
    return values;
  }
}
