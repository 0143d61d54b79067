/*
 * Merges two strings by keeping the first unless it is null.
 */
package unnamed;

public final class NullableStringResolver extends ValueMerger {
  @Override
  public final String merge(String first, String second) {
    if (first != null) {
      return first;
    }
    return second;
  }
}
