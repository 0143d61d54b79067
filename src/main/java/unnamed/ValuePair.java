/*
 * Serializable pair with final fields, compared by value: two pairs are equal when both components
 * match, and two nulls count as equal.
 */
package unnamed;

import java.io.Serializable;

public final class ValuePair<A, B> implements Serializable {
  public final A first;
  
  public final B second;
  
  public ValuePair(A first, B second) {
    this.first = first;
    this.second = second;
  }
  
  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ValuePair) {
        ValuePair pair = (ValuePair)other;
        if (!NullCheckUtil.areEqual(this.first, pair.first) || !NullCheckUtil.areEqual(this.second, pair.second))
          return false; 
      } else {
        return false;
      } 
    } else {
      return true;
    } 
    return true;
  }
  
  @Override
  public int hashCode() {
    int firstHash;
    int secondHash = 0;
    if (this.first != null) {
      firstHash = this.first.hashCode();
    } else {
      firstHash = 0;
    } 
    // The hash is 31 times the first hash plus the second, with null counting as 0; for example,
    // (1, 2) gives 31 * 1 + 2 = 33.
    firstHash *= 31;
    if (this.second != null)
      secondHash = this.second.hashCode(); 
    return firstHash + secondHash;
  }
  
  @Override
  public String toString() {
    // Prints as (first, second), with a null component shown as the word null.
    return "(" + this.first + ", " + this.second + ')';
  }
}
