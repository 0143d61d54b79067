/*
 * Holds the editor's catalogs as static data: asset file names for backgrounds, fonts, shapes,
 * masks and stickers, gradient direction names, tab icons and titles, and two lists of hex colors.
 * Every field is public, static and non-final, so any code in the process can read an array,
 * change its entries or replace it, and all later readers see that change. Arrays built from
 * numbered file names map index i to number i+1. Tab icons and tab titles come from two places
 * that must agree by position: tabIconIds here, and the titles that getTabTitles reads from string
 * resources each time it is called. Colors are kept as "#rrggbb" strings, not as parsed ints.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

/**
 * Has only static members, so no caller needs an instance, although the implicit public
 * constructor still lets one be created.
 */
public class EditorAssets {
    /**
     * Null until some caller assigns it, because nothing in this class sets it. The same holds for
     * contentServerUrl and contentServerKey.
     */
    public static String contentServerApiUrl;
    /**
     * Holds no value until a caller assigns it, so readers must handle null.
     */
    public static String contentServerUrl;
    public static String contentServerKey;
    /**
     * Holds 28 names from bg_1.jpg to bg_28.jpg; for example backgroundFiles[0] is "bg_1.jpg", so
     * the index is always one less than the number in the name.
     */
    public static String[] backgroundFiles = {"bg_1.jpg","bg_2.jpg","bg_3.jpg","bg_4.jpg","bg_5.jpg","bg_6.jpg","bg_7.jpg","bg_8.jpg","bg_9.jpg","bg_10.jpg","bg_11.jpg","bg_12.jpg","bg_13.jpg","bg_14.jpg","bg_15.jpg","bg_16.jpg","bg_17.jpg","bg_18.jpg","bg_19.jpg","bg_20.jpg","bg_21.jpg","bg_22.jpg","bg_23.jpg","bg_24.jpg","bg_25.jpg","bg_26.jpg","bg_27.jpg","bg_28.jpg"};
    /**
     * Starts as an empty array rather than null, so loops and length checks work before any user
     * file is added; adding files means assigning a new array, because a Java array cannot grow.
     */
    public static String[] userBackgroundFiles = new String[0];
    /**
     * The first two entries have no extension and are not file names like the rest; the others
     * keep their exact case, spaces and extension (one name has a double space), so any lookup
     * must use the string exactly as written. One family is listed twice, once as .otf and once as
     * .ttf, and the two are separate entries.
     */
    public static String[] fontFiles = {"default","defaultbold","ARIALN.TTF","verdanab.ttf","bahnschrift.ttf","Candaral.ttf","FTLTLT.TTF","LSANSD.TTF","OCRAEXT.TTF","ariblk.ttf","Bangunan.otf","Beautiful Heart.ttf","Beautiful Roses Regular.ttf","BEBAS.TTF","BebasKai-Regular.otf","Berlin Collection.ttf","British Script.ttf","Bykars Demo.ttf","CassandraTwo.ttf","Chocolate Dealer.otf","COOLVETICA RG.TTF","D Day Stencil.ttf","Dream Only.ttf","Dreamer.ttf","ELEGANT  Personal use.ttf","Another Danger - Demo.otf","Far-From Homecoming Updated.otf","Ginchiest.ttf","GREATVIBES-REGULAR.TTF","Hemera II DEMO.ttf","Lato-Light.ttf","Lato-Regular.ttf","Logobloqo2.ttf","maagkramp.ttf","Madhen.ttf","Marline Free.otf","MerryChristmasFlake.ttf","MerryChristmasStar.ttf","Mofita.otf","Montserrat-Medium.ttf","Montserrat-Regular.ttf","Nexa Bold.otf","Nexa Light.otf","NexaRustScriptL-0.otf","Oswald-Light_0.ttf","Oswald-Medium.ttf","PatuaOne-Regular.ttf","Raleway-Regular.ttf","Roboto-Light.ttf","Roboto-Medium.ttf","Roboto-Regular.ttf","SansitaOne.ttf","Sofia-Regular.otf","StarBlackInline.otf","StarBlackInline.ttf","steelfish rg.ttf","Stella Demo.ttf","sucker font JC Fonts.ttf","TheRustic-Demo.ttf","times_0.ttf","Vis-A-Vis.ttf","Wednesday Matinee Shadow.ttf","Zengo Demo.ttf"};
    /**
     * The eight names are spelled exactly like the constants of Android's
     * GradientDrawable.Orientation, so each one can be passed to Orientation.valueOf; renaming or
     * misspelling an entry breaks that match.
     */
    public static String[] gradientDirections = {"TOP_BOTTOM", "BOTTOM_TOP", "LEFT_RIGHT", "RIGHT_LEFT", "TL_BR", "TR_BL", "BL_TR", "BR_TL"};
    /**
     * Empty to begin with, like userBackgroundFiles, so code that reads it works before any user
     * font is added.
     */
    public static String[] userFontFiles = new String[0];
    /**
     * Holds the same two names as maskFiles; a name added here with no matching file under
     * frames/masks/ leaves no mask for that shape.
     */
    public static String[] shapeFiles = {"img_shapes_1.png","img_shapes_2.png"};
    /**
     * Files under frames/masks/. They carry the shape names, as the editor names a default mask
     * shapeFiles[0].
     */
    public static String[] maskFiles = {"img_shapes_1.png","img_shapes_2.png"};
    /**
     * Runs from st_1.png to st_99.png with no gaps, so stickerFiles[i] is "st_(i+1).png"; for
     * example stickerFiles[98] is "st_99.png".
     */
    public static String[] stickerFiles = {"st_1.png","st_2.png","st_3.png","st_4.png","st_5.png","st_6.png","st_7.png","st_8.png","st_9.png","st_10.png","st_11.png","st_12.png","st_13.png","st_14.png","st_15.png","st_16.png","st_17.png","st_18.png","st_19.png","st_20.png","st_21.png","st_22.png","st_23.png","st_24.png","st_25.png","st_26.png","st_27.png","st_28.png","st_29.png","st_30.png","st_31.png","st_32.png","st_33.png","st_34.png","st_35.png","st_36.png","st_37.png","st_38.png","st_39.png","st_40.png","st_41.png","st_42.png","st_43.png","st_44.png","st_45.png","st_46.png","st_47.png","st_48.png","st_49.png","st_50.png","st_51.png","st_52.png","st_53.png","st_54.png","st_55.png","st_56.png","st_57.png","st_58.png","st_59.png","st_60.png","st_61.png","st_62.png","st_63.png","st_64.png","st_65.png","st_66.png","st_67.png","st_68.png","st_69.png","st_70.png","st_71.png","st_72.png","st_73.png","st_74.png","st_75.png","st_76.png","st_77.png","st_78.png","st_79.png","st_80.png","st_81.png","st_82.png","st_83.png","st_84.png","st_85.png","st_86.png","st_87.png","st_88.png","st_89.png","st_90.png","st_91.png","st_92.png","st_93.png","st_94.png","st_95.png","st_96.png","st_97.png","st_98.png","st_99.png"};



    // tab
    public static int[] tabIconIds = {
            R.drawable.ic_add_text,
            R.drawable.ic_stickers,
            R.drawable.ic_add_image,
            R.drawable.ic_shapes,
            R.drawable.ic_frames,
            R.drawable.ic_borders,
            R.drawable.ic_background,
            R.drawable.ic_add_text,

    };

    /**
     * Returns eight titles, the same count as tabIconIds. A new tab needs an entry in both arrays
     * at the same position.
     */
    public static String[] getTabTitles(Context context) {
        // Gets Resources once and uses it for all eight lookups, which are resolved from the
        // context given on each call, so the titles follow that context's current locale.
        Resources res = context.getResources();
        // Array order is the tab order: index 0 is R.string.text beside ic_add_text and index 1 is
        // R.string.sticker beside ic_stickers. Each call builds a new array, so a caller can
        // change it without affecting others.
        return new String[]{
                res.getString(R.string.text),
                res.getString(R.string.sticker),
                res.getString(R.string.image),
                res.getString(R.string.shapes),
                res.getString(R.string.frames),
                res.getString(R.string.borders),
                res.getString(R.string.background),
                res.getString(R.string.ratio)
        };
    }

    // color

    public static String[] paletteColors = {
            "#63b598", "#ce7d78", "#ea9e70", "#a48a9e", "#c6e1e8",
            "#648177", "#0d5ac1", "#e7d2c1", "#5e828e", "#bc8b7d",
            "#6e8e83", "#f5c95e", "#caaa5d", "#17a7a7", "#e86365",
            "#4294ef", "#f5c858",

            // Neutral Tones
            "#4a4a4a", "#414141", "#232323", "#000000", "#ffffff",

            "#93c6c1", "#025e61", "#3b5999", "#55acee", "#0077b5",
            "#34465d", "#410093", "#3f729b", "#00aff0", "#21759b",
            "#1ab7ea", "#4c75a3", "#0077b5", "#dd4b39", "#bd081c",
            "#cd201f", "#eb4924", "#ff5700", "#b92b27", "#df2029",
            "#da552f", "#ff6600", "#25d366", "#09b83e", "#02b875",
            "#00b489", "#3aaf85", "#ea4c89", "#ff0084", "#f94877",
            "#fffc00",

            "#737373", "#131418", "#f205e6", "#1c0365", "#14a9ad",
            "#4ca2f9", "#a4e43f", "#d298e2", "#6119d0", "#d2737d",
            "#c0a43c", "#f2510e", "#651be6", "#79806e", "#61da5e",
            "#cd2f00", "#9348af", "#01ac53", "#c5a4fb", "#996635",
            "#b11573", "#4bb473", "#75d89e", "#2f3f94", "#2f7b99",
            "#da967d", "#34891f", "#b0d87b", "#ca4751", "#7e50a8",
            "#c4d647", "#e0eeb8", "#11dec1", "#289812", "#566ca0",
            "#ffdbe1", "#2f1179", "#935b6d", "#916988", "#513d98",
            "#aead3a", "#9e6d71", "#4b5bdc", "#0cd36d", "#250662",
            "#cb5bea", "#228916", "#ac3e1b", "#df514a", "#539397",
            "#880977", "#f697c1", "#ba96ce", "#679c9d", "#c6c42c",
            "#5d2c52", "#48b41b", "#e1cf3b", "#5be4f0", "#57c4d8",
            "#a4d17a", "#be608b", "#96b00c", "#088baf", "#f158bf",
            "#e145ba", "#ee91e3", "#05d371", "#5426e0", "#4834d0",
            "#802234", "#6749e8", "#0971f0", "#8fb413", "#b2b4f0",
            "#c3c89d", "#c9a941", "#41d158", "#fb21a3", "#51aed9",
            "#5bb32d", "#21538e", "#89d534", "#d36647", "#7fb411",
            "#0023b8", "#3b8c2a", "#986b53", "#f50422", "#983f7a",
            "#ea24a3", "#79352c", "#521250", "#c79ed2", "#d6dd92",
            "#e33e52", "#b2be57", "#fa06ec", "#1bb699", "#6b2e5f",
            "#64820f", "#21538e", "#89d534", "#d36647", "#7fb411",
            "#0023b8", "#3b8c2a", "#986b53", "#f50422", "#983f7a",
            "#ea24a3", "#79352c", "#521250", "#c79ed2", "#d6dd92",
            "#e33e52", "#b2be57", "#fa06ec", "#1bb699", "#6b2e5f",
            "#64820f", "#9cb64a", "#996c48", "#9ab9b7", "#06e052",
            "#e3a481", "#0eb621", "#fc458e", "#b2db15", "#aa226d",
            "#792ed8", "#73872a", "#520d3a", "#cefcb8", "#a5b3d9",
            "#7d1d85", "#c4fd57", "#f1ae16", "#8fe22a", "#ef6e3c",
            "#243eeb", "#dd93fd", "#3f8473", "#e7dbce", "#421f79",
            "#7a3d93", "#635f6d", "#93f2d7", "#9b5c2a", "#15b9ee",
            "#0f5997", "#409188", "#911e20", "#1350ce", "#10e5b1",
            "#fff4d7", "#cb2582", "#ce00be", "#32d5d6", "#608572",
            "#c79bc2", "#00f87c", "#77772a", "#6995ba", "#fc6b57",
            "#f07815", "#8fd883", "#060e27", "#96e591", "#21d52e",
            "#d00043", "#b47162", "#1ec227", "#4f0f6f", "#1d1d58",
            "#947002", "#bde052", "#e08c56", "#28fcfd", "#36486a",
            "#d02e29", "#1ae6db", "#3e464c", "#a84a8f", "#911e7e",
            "#3f16d9", "#0f525f", "#ac7c0a", "#b4c086", "#c9d730",
            "#30cc49", "#3d6751", "#fb4c03", "#640fc1", "#62c03e",
            "#d3493a", "#88aa0b", "#406df9", "#615af0", "#2a3434",
            "#4a543f", "#79bca0", "#a8b8d4", "#00efd4", "#77ecca",
            "#7ad236", "#7260d8", "#1deaa7", "#06f43a", "#823c59",
            "#e3d94c", "#dc1c06", "#f53b2a", "#b46238", "#2dfff6",
            "#a82b89", "#1a8011", "#436a9f", "#1a806a", "#4cf09d",
            "#c188a2", "#67eb4b", "#b308d3", "#fc7e41", "#af3101",
            "#dce77a", "#71b1f4", "#a2f8a5", "#e23dd0", "#d3486d",
            "#00f7f9", "#474893", "#3cec35", "#1c65cb", "#5d1d0c",
            "#2d7d2a", "#ff3420", "#5cdd87", "#a259a4", "#e4ac44",
            "#1bede6", "#8798a4", "#d7790f", "#b2c24f", "#de73c2",
            "#d70a9c", "#88e9b8", "#c2b0e2", "#86e98f", "#ae90e2",
            "#1a806b", "#436a9e", "#0ec0ff", "#f812b3", "#b17fc9",
            "#8d6c2f", "#d3277a", "#2ca1ae", "#9685eb", "#8a96c6",
            "#dba2e6", "#76fc1b", "#608fa4", "#20f6ba", "#07d7f6"
    };

    /**
     * Holds 32 "#rrggbb" strings, indexed 0 to 31 as the trailing comments show. Several values
     * repeat (for example "#ffffff" and "#131418"), so searching by value returns the first
     * matching index and not a unique one.
     */
    public static String[] presetColors = {
            "#e7d2c1", "#0077b5", "#bd081c", "#131418", "#e7d2c1", // 0–4
            "#232323", "#fffc00", "#fffc00", "#fffc00", "#3f729b", // 5–9

            "#ffffff", "#131418", "#ff5700", "#ffffff", "#ffffff", // 10–14
            "#131418", "#ffffff", "#ffffff", "#ffffff", "#e86365", // 15–19

            "#ffffff", "#ffffff", "#bd081c", "#ffffff", "#ffffff", // 20–24
            "#131418", "#ffffff", "#131418", "#ffffff", "#ffffff", // 25–29
            "#ffffff", "#131418"                                    // 30–31
    };



    /**
     * A mutable static that starts at 1080; any assignment changes the value for every later
     * reader in the process.
     */
    public static int canvasWidth = 1080;




    /**
     * The id of the editor's text panel, a single int shared by every caller in the process. It
     * starts at 0.
     */
    public static class PanelIds {
        public static int text;
    }

}
