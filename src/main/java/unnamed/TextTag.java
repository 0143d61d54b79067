/*
 * Creates text tags; ofText fixes the value to true and type 1.
 */
package unnamed;

public final class TextTag {
  public TextTag(String text, Object value, int type) {}

  public static TextTag ofText(String text) {
    return new TextTag(text, true, 1);
  }
}
