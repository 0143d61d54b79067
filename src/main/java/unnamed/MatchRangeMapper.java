/*
 * Maps a closed int range to the matching slice of the stored text as a String, with both ends
 * included; for example, range 2..4 of "abcdef" gives "cde".
 */
package unnamed;

public final class MatchRangeMapper extends ReflectiveToStringBase implements SingleArgFunction {
  public final CharSequence text;

  public MatchRangeMapper(CharSequence text) {
    super(1);
    this.text = text;
  }
  
  @Override
  public Object invoke(Object argument) {
    SteppedIntRange range = (ClosedIntRange)argument;
    if (range != null) {
      if (this.text != null) {
        return this.text.subSequence(range.first, range.last + 1).toString();
      }
      // A null text or null range is reported through the null-check helper before the throw.
      NullCheckUtil.throwParameterIsNull("$receiver");
      throw null;
    } 
    NullCheckUtil.throwParameterIsNull("it");
    throw null;
  }
}
