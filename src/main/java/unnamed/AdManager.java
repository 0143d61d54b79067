/*
 * Builds the editor's background bitmap by choosing a source by template type, then blurring it if
 * asked through blurBitmap, which runs boxBlur twice: along rows, then along columns. saveDesign
 * turns a ViewsData into a Gson tree that skips views, bitmaps and typefaces, writes those bitmaps
 * as PNGs and records their paths in the tree. parseViewsData reads that tree back, reloads the
 * bitmaps from those paths, rebuilds the typefaces and fills in missing frames. loadBanner needs
 * the static advertise field to be set first; without it, it does nothing. The favourites are one
 * JSON string in preferences: getQuotes reads it, and toggleFavorite rewrites it after
 * indexOfQuote finds a match.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Backgrounds;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Frame;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ViewsData;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers that the screens share: the ad configuration and banners, favourites, bitmaps
 * for the editor and the saved designs.
 */
public class AdManager {
    public static Advertise advertise;

    /**
     * The editor's background as a bitmap, by its template type: 0 the solid template colour, 1 the
     * bundled bg/ asset at templateIndex, 2 the cropped bitmap, 3 the picture file at templatePath,
     * 4 the gradient of gradientColors (decimal colour ints joined by commas) at
     * gradientOrientationIndex. Colours and gradients are drawn at the canvas size: screenw wide
     * and as high as the ratio gives. With blur set, the result is blurred by blurValue (0-100).
     * The overlay is a layer of its own over this bitmap. Null when the picture can't be read.
     */
    public static Bitmap createBackgroundBitmap(Context context, Backgrounds background) {
        // A screenw of zero or less falls back to EditorAssets.canvasWidth.
        int width = background.getScreenw() > 0 ? background.getScreenw() : EditorAssets.canvasWidth;
        // The height starts square, so "1:1" and any ratio not matched below give a square canvas.
        int height = width;
        if ("3:4".equals(background.getRatio())) {
            // The multiplication comes before the integer division so no precision is lost; for a
            // width of 1080, "3:4" gives 1440, "4:3" gives 810 and "4:5" gives 1350.
            height = width * 4 / 3;
        } else if ("4:3".equals(background.getRatio())) {
            height = width * 3 / 4;
        } else if ("4:5".equals(background.getRatio())) {
            height = width * 5 / 4;
        } else if ("1.91:1".equals(background.getRatio())) {
            // Truncated: 1080 / 1.91 is about 565.4, which becomes 565.
            height = (int) (width / 1.91);
        }
        Bitmap bitmap;
        if (background.getTemplatetype() == 1) {
            // An index outside backgroundFiles throws ArrayIndexOutOfBoundsException; a missing
            // asset yields null from loadAssetBitmap.
            bitmap = loadAssetBitmap(context, "bg/" + EditorAssets.backgroundFiles[background.getTemplateIndex()]);
        } else if (background.getTemplatetype() == 2) {
            // The held bitmap itself is used, not a copy, and it may be null.
            bitmap = background.getmBitmap();
        } else if (background.getTemplatetype() == 3) {
            // BitmapFactory.decodeFile returns null when the file is missing or is not a picture.
            bitmap = BitmapFactory.decodeFile(background.getTemplatePath());
        } else if (background.getTemplatetype() == 4) {
            // Each part must be a decimal int, e.g. "-16777216,-1" gives black and white; any
            // other text throws NumberFormatException.
            String[] parts = background.getGradientColors().split(",");
            int[] colors = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                colors[i] = Integer.parseInt(parts[i]);
            }
            GradientDrawable gradient = new GradientDrawable(
                    GradientOrientations.getOrientation(background.getGradientOrientationIndex()), colors);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // A drawable's bounds start empty, so without this call draw would paint nothing.
            gradient.setBounds(0, 0, width, height);
            gradient.draw(new Canvas(bitmap));
        } else {
            // Every other type, including 0, gets a solid fill of the template colour.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(background.getTemplateColor());
        }
        // Blurring builds a new bitmap, so a type 2 bitmap held by the background is left
        // unblurred.
        if (bitmap != null && background.isBlur() && background.getBlurValue() > 0) {
            bitmap = blurBitmap(bitmap, background.getBlurValue());
        }
        return bitmap;
    }

    /**
     * A blurred copy: a box blur across, then down, whose radius grows with blurValue up to a
     * twentieth of the longer side at 100.
     */
    private static Bitmap blurBitmap(Bitmap source, int blurValue) {
        int width = source.getWidth();
        int height = source.getHeight();
        // For example, a value of 50 on 1080x1440 gives 50 * 1440 / 2000 = 36; a value of 100
        // gives 72, which is 1440 / 20. Small values round down to 0, so the floor of 1 keeps some
        // blur.
        int radius = Math.max(1, blurValue * Math.max(width, height) / 2000);
        // Both passes work on this one array in place, and its row stride is width.
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // Horizontal pass: each row is a line of width pixels, the step is 1 and rows lie width
        // apart.
        boxBlur(pixels, width, height, radius, 1, width);
        // Vertical pass: each column is a line of height pixels, the step is width and columns lie
        // 1 apart. The two passes together give a square window of (2 * radius + 1)^2 pixels.
        boxBlur(pixels, height, width, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    /**
     * Sets each pixel of every line to the mean of the 2 * radius + 1 pixels around it, per channel;
     * the line's end pixels stand in beyond its ends. Pixel i of line l is at l * lineStep + i * step.
     */
    private static void boxBlur(int[] pixels, int length, int lines, int radius, int step, int lineStep) {
        // The line is copied out first, because the sliding sum must read original values while
        // pixels is being overwritten.
        int[] line = new int[length];
        // The divisor never changes, even at the ends, because clamped end pixels always fill the
        // window.
        int count = 2 * radius + 1;
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            int[] sums = new int[4];
            // This primes the window for i = 0; with radius 2 and a line a, b, c, the window holds
            // a, a, a, b, c.
            for (int i = -radius; i <= radius; i++) {
                int color = line[Math.min(Math.max(i, 0), length - 1)];
                for (int c = 0; c < 4; c++) {
                    // Channel 0 is alpha (bits 24-31), then red, green and blue; >>> keeps alpha
                    // from being sign-extended.
                    sums[c] += (color >>> (24 - 8 * c)) & 0xff;
                }
            }
            for (int i = 0; i < length; i++) {
                // Each channel mean is truncated and stays within 0-255, so no channel spills into
                // another; for example, a sum of 511 over a count of 3 gives 170.
                pixels[l * lineStep + i * step] = (sums[0] / count) << 24 | (sums[1] / count) << 16 | (sums[2] / count) << 8 | sums[3] / count;
                // Sliding to i + 1 drops the pixel at i - radius and adds the one at i + radius +
                // 1, both clamped to the line's ends.
                int out = line[Math.max(i - radius, 0)];
                int in = line[Math.min(i + radius + 1, length - 1)];
                for (int c = 0; c < 4; c++) {
                    sums[c] += ((in >>> (24 - 8 * c)) & 0xff) - ((out >>> (24 - 8 * c)) & 0xff);
                }
            }
        }
    }

    /**
     * Puts a banner of the configured ad network into the layout; with no ad config there is no
     * banner.
     */
    public static void loadBanner(Activity activity, RelativeLayout layout) {
        if (advertise == null) return;
        // Only the flag "2" picks an AdMob banner; any other value gets a Facebook Audience
        // Network banner.
        if (advertise.getFlag().equalsIgnoreCase("2")) {
            com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
            adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
            adView.setAdUnitId(advertise.getAdmobBanner());
            // The view is put into the layout first and loaded after.
            layout.addView(adView);
            adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        } else {
            com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, advertise.getFacebookBanner(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            layout.addView(adView);
            adView.loadAd();
        }
    }

    /** File name of a saved design's thumbnail in its QuotesMaker/SavedQuotes/<folder>/. */
    public static final String DESIGN_THUMBNAIL = "thumb.png";

    // Saved designs keep the values of ViewsData, Views, Backgrounds and Frame; views, bitmaps and
    // typefaces are left out and rebuilt by parseViewsData.
    private static final Gson DESIGN_GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            Class<?> type = field.getDeclaredClass();
            // Fields are skipped by their declared type, so a field of a View subclass is left out
            // as well.
            return View.class.isAssignableFrom(type) || type == Bitmap.class || type == Typeface.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    /**
     * Writes a design to QuotesMaker/SavedQuotes/<folder>/ on external storage, replacing what the
     * folder held: quotedata.json, one PNG per item image and for a picked background (their paths
     * are in the json), and the thumbnail.
     */
    public static void saveDesign(ViewsData viewsData, String folder, Bitmap thumbnail) {
        File dir = new File(Environment.getExternalStorageDirectory(), "QuotesMaker/SavedQuotes/" + folder);
        // The folder is created if needed; afterwards its old files are deleted, so image files
        // from an earlier, longer design don't linger.
        dir.mkdirs();
        for (File old : dir.listFiles()) {
            old.delete();
        }
        // The tree is built before any paths are added, so imagePath and bitmapPath exist only in
        // the written json and never in the objects.
        JsonObject json = DESIGN_GSON.toJsonTree(viewsData).getAsJsonObject();
        try {
            ArrayList<Views> views = viewsData.getAlViews();
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).getImagebitmap() != null) {
                    File image = writePng(views.get(i).getImagebitmap(), new File(dir, "image" + i + ".png"));
                    // Gson writes the list in order, so element i of alViews is view i.
                    json.getAsJsonArray("alViews").get(i).getAsJsonObject().addProperty("imagePath", image.getAbsolutePath());
                }
            }
            if (viewsData.getmBackground().getmBitmap() != null) {
                File image = writePng(viewsData.getmBackground().getmBitmap(), new File(dir, "background.png"));
                json.getAsJsonObject("mBackground").addProperty("bitmapPath", image.getAbsolutePath());
            }
            writePng(thumbnail, new File(dir, DESIGN_THUMBNAIL));
            // The json is written last; an IOException stops all the writes after it and is only
            // printed, while the files already written stay.
            FileWriter writer = new FileWriter(new File(dir, "quotedata.json"));
            writer.write(json.toString());
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses to PNG and returns the same file so that callers can take its path; the quality
     * value has no effect on PNG.
     */
    private static File writePng(Bitmap bitmap, File file) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Reads a saved design's quotedata.json back, with its images and the typefaces of its texts.
     * Text that is not such json gives an empty ViewsData (no views).
     */
    public static ViewsData parseViewsData(Context context, String json, float displayScale) {
        JsonObject tree;
        ViewsData viewsData;
        try {
            // Bad json and a root that is not an object both throw RuntimeException subclasses,
            // which end in the empty ViewsData below.
            tree = new JsonParser().parse(json).getAsJsonObject();
            viewsData = DESIGN_GSON.fromJson(tree, ViewsData.class);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return new ViewsData();
        }
        for (int i = 0; viewsData.getAlViews() != null && i < viewsData.getAlViews().size(); i++) {
            Views item = viewsData.getAlViews().get(i);
            // Element i of the raw tree holds the imagePath that saveDesign added for view i.
            JsonObject itemJson = tree.getAsJsonArray("alViews").get(i).getAsJsonObject();
            if (itemJson.has("imagePath")) {
                // A file that has since gone decodes to a null bitmap.
                item.setImagebitmap(BitmapFactory.decodeFile(itemJson.get("imagePath").getAsString()));
            }
            // Only items of type 0 get a typeface: a textstyletype of 1 loads the font file at
            // textstylepath, and anything else loads the bundled font named by textstyleindex
            // under fonts/.
            if (item.getType() == 0) {
                try {
                    item.setTextstyle(item.getTextstyletype() == 1 ? Typeface.createFromFile(item.getTextstylepath())
                            : Typeface.createFromAsset(context.getAssets(), "fonts/" + item.getTextstyleindex()));
                } catch (RuntimeException e) {
                    // A missing or unreadable font falls back to Typeface.DEFAULT instead of
                    // failing the whole load.
                    item.setTextstyle(Typeface.DEFAULT);
                }
            }
        }
        if (viewsData.getmBackground() != null && tree.getAsJsonObject("mBackground").has("bitmapPath")) {
            viewsData.getmBackground().setmBitmap(BitmapFactory.decodeFile(tree.getAsJsonObject("mBackground").get("bitmapPath").getAsString()));
        }
        // A design saved without these frames gets defaults: the shape scaled by displayScale, and
        // the mask and border from initMaskBorder.
        if (viewsData.getmShape() == null) {
            viewsData.setmShape(new Frame());
            viewsData.getmShape().initShape(displayScale);
        }
        if (viewsData.getmMask() == null) {
            viewsData.setmMask(new Frame());
            viewsData.getmMask().initMaskBorder();
        }
        if (viewsData.getmBorder() == null) {
            viewsData.setmBorder(new Frame());
            viewsData.getmBorder().initMaskBorder();
        }
        return viewsData;
    }

    /** The bitmap scaled to width x height. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // With filtering on, the scaled pixels are interpolated rather than just picked.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The picture at path in the app's assets, or null when it is missing or no picture. */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        // Try-with-resources closes the asset stream on every path.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /** The shape image named by the frame, from the assets' shapes/ folder. */
    public static Bitmap loadShapeBitmap(Context context, Frame frame) {
        return loadAssetBitmap(context, "shapes/" + frame.getName());
    }

    /** The mask image named by the frame, from the assets' frames/masks/ folder. */
    public static Bitmap loadMaskBitmap(Context context, Frame frame) {
        return loadAssetBitmap(context, "frames/masks/" + frame.getName());
    }

    /** The border image named by the frame, from the assets' frames/borders/ folder. */
    public static Bitmap loadBorderBitmap(Context context, Frame frame) {
        return loadAssetBitmap(context, "frames/borders/" + frame.getName());
    }

    /**
     * The favourite quotes, kept in the app-private preferences "favorite" as one JSON array of
     * {"quote","author"}. Never null: with nothing stored the list is empty.
     */
    public static ArrayList<Quotes> getQuotes(Context context) {
        ArrayList<Quotes> favorites = new ArrayList<>();
        try {
            // The default "[]" turns an empty store into an empty list.
            JSONArray array = new JSONArray(context.getSharedPreferences("favorite", Context.MODE_PRIVATE).getString("quotes", "[]"));
            for (int i = 0; i < array.length(); i++) {
                Quotes quote = new Quotes();
                // optString gives an empty string for a missing key, so each entry yields a quote.
                quote.setQuotes(array.getJSONObject(i).optString("quote"));
                quote.setAuthor(array.getJSONObject(i).optString("author"));
                favorites.add(quote);
            }
        } catch (JSONException e) {
            // On a parse error the list keeps the quotes read before the bad entry.
            e.printStackTrace();
        }
        return favorites;
    }

    /**
     * Reads and parses the stored list again on every call.
     */
    public static boolean isFavorite(Context context, Quotes quote) {
        return indexOfQuote(getQuotes(context), quote) >= 0;
    }

    /** Adds the quote to the favourites, or takes it off when it is one; true if it is one now. */
    public static boolean toggleFavorite(Context context, Quotes quote) {
        ArrayList<Quotes> favorites = getQuotes(context);
        // Only the first match is removed, so a duplicate entry would remain after the toggle.
        int index = indexOfQuote(favorites, quote);
        if (index >= 0)
            favorites.remove(index);
        else
            favorites.add(quote);

        JSONArray array = new JSONArray();
        try {
            for (Quotes favorite : favorites)
                array.put(new JSONObject().put("quote", favorite.getQuotes()).put("author", favorite.getAuthor()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // apply writes to preferences in the background; the returned result does not wait for the
        // write.
        context.getSharedPreferences("favorite", Context.MODE_PRIVATE).edit().putString("quotes", array.toString()).apply();
        // Index -1 means the quote was added, so the result is true.
        return index < 0;
    }

    /** A quote matches on its text and author. */
    private static int indexOfQuote(ArrayList<Quotes> favorites, Quotes quote) {
        for (int i = 0; i < favorites.size(); i++) {
            // Both text and author must be equal; case and spacing count.
            if (favorites.get(i).getQuotes().equals(quote.getQuotes()) && favorites.get(i).getAuthor().equals(quote.getAuthor()))
                return i;
        }
        return -1;
    }
}
