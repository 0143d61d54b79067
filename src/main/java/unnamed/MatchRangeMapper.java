package unnamed;

public final class MatchRangeMapper extends ReflectiveToStringBase implements SingleArgFunction {
  public final CharSequence text;

  public MatchRangeMapper(CharSequence paramCharSequence) {
    super(1);
    this.text = paramCharSequence;
  }
  
  /**
   * Maps a closed range to text[first..last] inclusive. For example, 2..4 of "abcdef" gives "cde".
   * A null range or null text throws.
   */
  @Override
  public Object invoke(Object paramObject) {
    SteppedIntRange range = (ClosedIntRange)paramObject;
    if (range != null) {
      CharSequence charSequence = this.text;
      int i = range.first, j = range.last;
      if (charSequence != null) {
        return charSequence.subSequence(Integer.valueOf(i), Integer.valueOf(j).intValue() + 1).toString();
      }
      NullCheckUtil.throwParameterIsNull("$receiver");
      throw null;
    } 
    NullCheckUtil.throwParameterIsNull("it");
    throw null;
  }
}
