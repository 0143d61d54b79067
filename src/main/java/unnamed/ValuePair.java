package unnamed;

import java.io.Serializable;

public final class ValuePair<A, B> implements Serializable {
  public final A first;
  
  public final B second;
  
  public ValuePair(A paramA, B paramB) {
    this.first = paramA;
    this.second = paramB;
  }
  
  /**
   * Equal when both components match, with nulls allowed. The runtime types of the pairs
   * themselves aren't compared.
   */
  @Override
  public boolean equals(Object paramObject) {
    if (this != paramObject) {
      if (paramObject instanceof ValuePair) {
        ValuePair pair = (ValuePair)paramObject;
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
  
  /**
   * The hash is 31 * hash(first) + hash(second), with null counting as 0. For example, 2 and 5
   * give 67.
   */
  @Override
  public int hashCode() {
    int i;
    A a = this.first;
    int j = 0;
    if (a != null) {
      i = a.hashCode();
    } else {
      i = 0;
    } 
    i *= 31;
    B b = this.second;
    if (b != null)
      j = b.hashCode(); 
    return i + j;
  }
  
  @Override
  public String toString() {
    return "(" + this.first + ", " + this.second + ')';
  }
}
