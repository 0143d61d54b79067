/*
 * The array's order fixes the indexes used when reading obtained attributes, so entries must not
 * be reordered.
 */
package unnamed;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

/**
 * Attribute sets read from layouts. StrokedTextAttrs: [0] stroke colour, [1] stroke width in dp.
 */
public class StyleAttrs {
    public static final int[] StrokedTextAttrs = {R.attr.textStrokeColor, R.attr.textStrokeWidth};
}
