/*
 * Runs the quote editor screen: a canvas of movable text and image items laid over a background, a
 * colored overlay and optional shape, mask and border pictures, with a bottom panel for each kind
 * of layer. Each item is a Views model in viewItems whose root layout sits in mainCanvas at the
 * same position, and selectedIndex, the root's tag and that shared order let the touch handlers,
 * panels, layer list and delete buttons agree on which item they act on. onCreate finds the views
 * and reads the intent, then initCanvas builds the text and image panels and either seeds a new
 * design from the cached quote or rebuilds a saved or online design. Every edit writes to both the
 * model and its widget, so the ViewsData handed to DataCache or AdManager.saveDesign comes from
 * the models while the picture comes from drawing rootView. Color dialogs, gallery and crop
 * results and ad listeners all come back through callbacks that dispatch on numeric ids.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;
import android.text.TextPaint;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.BackgroundControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.BorderControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.GradientColorCombine;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.ImageControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.MaskControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.ShapeControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.StickerList;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass.TextControl;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Advertise;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Backgrounds;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CustomTextView;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Frame;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.OnlineDesign;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.PutBitmap;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Quotes;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Sticker_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Text_info;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ThumbnailCo;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.ViewsData;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.utils.FitEditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Random;

import unnamed.AdManager;
import unnamed.AlertDialogHelper;
import unnamed.HostCallback;
import unnamed.ColorPickerDialog;
import unnamed.DataCache;
import unnamed.EditorAssets;
import unnamed.ImagePicker;
import unnamed.LayerTouchCallback;
import unnamed.LayersAdapter;
import unnamed.MenuAdapter;
import unnamed.ListItemAnimator;
import unnamed.PageChangeListener;
import unnamed.PopupMenuHelper;
import unnamed.ProgressHelper;
import unnamed.TouchHelper;
import unnamed.ViewFactory;

public class ActivityCreateQuotes extends AppCompatActivity implements View.OnTouchListener,
        View.OnClickListener, HostCallback, PageChangeListener,
        LayersAdapter.OnLayerActionListener {

    /**
     * Static, so it is shared by every instance of this activity; the font copy in
     * onActivityResult sets it, and onResume clears it and reloads the text panel's fonts.
     * onCreate resets it to false for each new instance.
     */
    public static boolean refreshTextOnResume;
    /**
     * Static flag read by onResume, which clears it and rebuilds the background panel; onCreate
     * resets it so a value left from an earlier instance is not acted on.
     */
    public static boolean needsBackgroundReload;
    /**
     * Static folder name handed to onResume: a non-empty value becomes savedFolder, so later saves
     * go to that folder as updates, and the update button is shown; it is then cleared back to the
     * empty string.
     */
    public static String pendingFolder;
    public RelativeLayout manageShapeLayout;
    public EditText quoteEditText;
    public RelativeLayout manageTextLayout;
    public FrameLayout rootView;
    public RelativeLayout overlayLayout;
    /**
     * Interstitials set up at the end of onCreate by setupAdmobAd or setupFacebookAd; only one of
     * the two is created, chosen by the flag in AdManager.advertise, and closing it opens the save
     * screen.
     */
    public InterstitialAd admobAd;
    public RelativeLayout scrollLeftLayout;
    public com.facebook.ads.InterstitialAd facebookAd;
    public RelativeLayout scrollRightLayout;
    public RelativeLayout templatesLayout;
    public RecyclerView layersList;
    /**
     * Position in viewItems of the item that the text and image panels, color dialogs and edit
     * dialogs act on. onTouch sets it from the touched view's tag, new items set it to the last
     * position and a delete sets it to -1; most callers index viewItems with it unchecked, so it
     * must point at a real item of the right type before a panel action runs.
     */
    public int selectedIndex;
    public RecyclerView menuList;
    public ImageView backgroundImage;
    public ImageView bordersImage;
    public ImageView bringToFrontImage;
    public TextView ratioText;
    public ImageView closeItemsImage;
    public TextView saveButton;
    public ImageView masksImage;
    public ImageView shapesImage;
    public LinearLayoutManager menuLayoutManager;
    public int screenWidth;
    public LinearLayout ratioLayout;
    public LinearLayout updateDesignLayout;
    public ViewFactory viewFactory;
    public Context appContext;
    public LinearLayout addTextLayout;
    public File tempPhotoFile;
    public LinearLayout stickerLayout;
    /**
     * With lastVisibleMenuPos, the positions of the first and last fully visible tabs in menuList,
     * refreshed on every scroll; the left and right scroll arrows in onClick move one tab past
     * them.
     */
    public int firstVisibleMenuPos;
    public LinearLayout addImageLayout;
    public GradientColorCombine gradientPicker;
    public LinearLayout backgroundLayout;
    public ImagePicker imagePicker;
    public RelativeLayout backLayout;
    public int lastVisibleMenuPos;
    public ProgressHelper progressHelper;
    public TextControl textControl;
    public SharedPreferences preferences;
    /**
     * Snapshot built when a saved or online design is rebuilt in initCanvas; viewItems and
     * background are then reloaded from it.
     */
    public ViewsData currentData;
    /**
     * Last overlay opacity (0 to 100) chosen on the background panel. Each background template
     * change copies it into background first, so switching the template keeps the overlay the user
     * set.
     */
    public int overlayOpacity;
    public RelativeLayout closeEditLayout;
    public RelativeLayout doneEditLayout;
    /**
     * With dragOffsetY, the distance from the raw touch point to the item's left and top margins,
     * taken at ACTION_DOWN so the item follows the finger without jumping: touching at raw x 500
     * on an item with leftMargin 300 gives 200, and a move to raw x 550 then sets leftMargin 350.
     */
    public int dragOffsetX;
    public RelativeLayout editQuoteLayout;
    public int dragOffsetY;
    public RelativeLayout stickerListLayout;
    public MenuAdapter menuAdapter;
    public RelativeLayout gradientLayout;
    public LayersAdapter layersAdapter;
    public RelativeLayout layersLayout;
    /**
     * Model of every item on the canvas, in drawing order; position i matches child i of
     * mainCanvas and the tag refreshItemTags puts on the item's root and buttons. Delete and layer
     * moves depend on that match, so add to or remove from both together and call refreshItemTags
     * afterwards.
     */
    public ArrayList<Views> viewItems;
    public RelativeLayout mainCanvas;
    public RelativeLayout manageBordersLayout;
    public RelativeLayout manageImageLayout;
    public RelativeLayout manageMasksLayout;
    /**
     * Last loaded pictures for the border, mask and shape layers; initCanvas's rebuild and the
     * panels' shape pickers fill them through AdManager, and the visibility updaters put them on
     * their image views when called with true.
     */
    public Bitmap borderBitmap = null;
    public Bitmap maskBitmap = null;
    public Bitmap shapeBitmap = null;
    /**
     * Last id passed to showPanel; saveQuote reads it so it can reopen the same panel after
     * drawing the canvas with every panel hidden.
     */
    public int currentPanel = -1;
    /**
     * Empty for a new design, otherwise the folder name of a saved design under
     * QuotesMaker/SavedQuotes. It decides whether initCanvas rebuilds from that folder's
     * quotedata.json, whether confirmExit offers save or update, and which folder name
     * SaveQuoteTask writes to.
     */
    public String savedFolder = "";
    /**
     * Sends double taps on a text item (type 0) to the add-text dialog prefilled with its text,
     * which then edits that item when the text is non-empty; onTouch feeds it every event on an
     * item root, after setting selectedIndex from the root's tag.
     */
    public GestureDetector gestureDetector = new GestureDetector(appContext, new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (viewItems.get(selectedIndex).getType() == 0) {
                showAddTextDialog("" + viewItems.get(selectedIndex).getText());
            }
            return super.onDoubleTap(event);
        }
    });
    /**
     * Layers drawn under and over the items: background holds the template type, ratio, overlay
     * and blur, and each Frame holds enable state, asset name, color, opacity and padding for its
     * layer. Each is replaced wholesale when a design is rebuilt.
     */
    public Backgrounds background = null;
    public Frame borderFrame = null;
    /**
     * Panels created on first use and null until then, which is why the visibility updaters check
     * them before asking for a panel refresh.
     */
    public BorderControl borderControl = null;
    public ImageControl imageControl = null;
    public MaskControl maskControl = null;
    public ShapeControl shapeControl = null;
    public Frame maskFrame = null;
    public Frame shapeFrame = null;
    public StickerList stickerList = null;
    public BackgroundControl backgroundControl = null;
    /**
     * Raw touch point and root size at the zoom button's ACTION_DOWN; each ACTION_MOVE sizes the
     * root from the finger's total movement since then. zoomPaddingApplied makes sure the button
     * padding is taken off startWidth and startHeight only once per gesture.
     */
    public int touchStartX = 0;
    public int touchStartY = 0;
    /**
     * Canvas aspect ratio as width:height; the code handles 1:1, 3:4, 4:3, 4:5 and 1.91:1, and
     * getCanvasWidth and getCanvasHeight treat any other value as square.
     */
    public String ratio = "1:1";
    /**
     * Factor passed to the frame and panel setup and to parseViewsData; onCreate computes it from
     * EditorAssets.canvasWidth and the screen width.
     */
    public float displayScale = 0.0F;
    public boolean zoomPaddingApplied = false;
    public int startHeight = 0;
    public int startWidth = 0;
    /**
     * Text and sticker layouts of an online template, read from the intent when isOnlineMode is 1;
     * the sizes and positions in them are percentages of the canvas width.
     */
    public ArrayList<Text_info> textInfos = new ArrayList<>();
    public ArrayList<Sticker_info> stickerInfos = new ArrayList<>();
    /**
     * Path of the online template's background picture, which becomes a path background (template
     * type 3) in initCanvas.
     */
    public String backImagePath = "";
    /**
     * 1 when the intent's online extra is 1, in which case initCanvas builds the design from
     * textInfos and stickerInfos instead of a json file; isSaveMode is the issave extra and leads
     * to the saved folder's json.
     */
    public int isOnlineMode = 0;
    public int isSaveMode = 0;

    /**
     * Handles leaving the editor. If the quote editor, gradient picker or layer list is open, it
     * only closes those; otherwise it asks whether to save (or update, when savedFolder is set),
     * exit without saving, or stay. Exiting returns RESULT_OK with result none, and saving runs
     * SaveQuoteTask with finish set, which closes the activity once the design is written.
     */
    public void confirmExit() {
        if (editQuoteLayout.getVisibility() != View.VISIBLE && gradientLayout.getVisibility() != View.VISIBLE
                && layersLayout.getVisibility() != View.VISIBLE) {
            String msg;
            String btnText;
            if (!savedFolder.equals("")) {
                msg = getResources().getString(R.string.msg_update_quote_design);
                btnText = getResources().getString(R.string.update);
            } else {
                msg = getResources().getString(R.string.msg_save_quote_design);
                btnText = getResources().getString(R.string.save);
            }

            AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(appContext);
            builder.params.mMessage = msg;
            builder.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Deselecting first hides the handles and panels, because SaveQuoteTask's
                    // constructor draws rootView into the saved picture straight away on this
                    // thread.
                    showPanel(-1);
                    new SaveQuoteTask(true).execute();
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("result", "none");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
            builder.setNeutralButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            builder.show();
            return;
        }

        // An overlay was open: this path acts as a back step for it and shows no dialog.
        editQuoteLayout.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
        layersLayout.setVisibility(View.GONE);
    }

    /**
     * Builds the editor's content after onCreate has found the views and set screenWidth, ratio,
     * savedFolder and the online data. It creates the item factory, default background and frames
     * and the text and image panels, whose callbacks all act on viewItems.get(selectedIndex); then
     * it either seeds a new design with the cached quote or rebuilds every item and layer of a
     * saved or online design.
     */
    public void initCanvas() {
        viewFactory = new ViewFactory();
        viewFactory.canvas = rootView;

        background = new Backgrounds();
        // Sizes the default background for the current ratio and screen width; the white color
        // shows until a template or color is chosen.
        background.init(ratio, screenWidth);
        backgroundImage.setBackgroundColor(Color.parseColor("#ffffff"));

        shapeFrame = new Frame();
        shapeFrame.initShape(displayScale);

        maskFrame = new Frame();
        maskFrame.initMaskBorder();

        borderFrame = new Frame();
        borderFrame.initMaskBorder();

        File file = null;
        // Each override below writes a change to the selected item's model and then to its
        // CustomTextView, so saving and rebuilding see the values the screen shows; they need
        // selectedIndex to point at a text item, since getTv is used without a check.
        textControl = new TextControl(appContext, null, null) {
            @Override
            public void duplicate() {
                Context context = appContext;

                Views viewItem = viewItems.get(selectedIndex);
                Views copy = new Views();
                RelativeLayout newRoot = new RelativeLayout(context);
                // Every item root carries the mainview id, which onTouch uses to tell a root from
                // a zoom button.
                newRoot.setId(R.id.mainview);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewItem.getRlwidth(), viewItem.getRlheight());
                layoutParams.leftMargin = ((int) viewItem.getRlx()) + 20;
                layoutParams.topMargin = ((int) viewItem.getRly()) + 20;
                // The large negative right and bottom margins stop RelativeLayout from clamping
                // the root to the space left after its left and top margins, so an item near or
                // past the canvas's right or bottom edge keeps its full size.
                layoutParams.rightMargin = -1500;
                layoutParams.bottomMargin = -1500;
                newRoot.setLayoutParams(layoutParams);
                // Rotation goes on the root, so the copy turns about its own center with its
                // buttons, like the source.
                newRoot.setRotation(viewItem.getRlrotation());

                // Inner container for the item content
                int margin = (int) context.getResources().getDimension(R.dimen._10sdp);
                RelativeLayout contentLayout = new RelativeLayout(context);
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                contentParams.setMargins(margin, margin, margin, margin);
                contentLayout.setLayoutParams(contentParams);
                newRoot.addView(contentLayout);

                // The edit button, with the rotate id, sits bottom-left and opens the in-place
                // quote editor through the click listener refreshItemTags attaches; highlightItem
                // shows it only for text items.
                ImageView ivRotate = new ImageView(context);
                ivRotate.setId(R.id.rotate);
                ivRotate.setImageResource(R.drawable.ic_edit);
                ivRotate.setBackgroundResource(R.drawable.viewbutton_bg);
                ivRotate.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                RelativeLayout.LayoutParams rotateParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                rotateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                ivRotate.setLayoutParams(rotateParams);
                ivRotate.setVisibility(View.INVISIBLE);

                // The zoom button sits bottom-right; onTouch resizes the root while it is dragged.
                ImageView ivZoom = new ImageView(context);
                ivZoom.setId(R.id.zoom);
                ivZoom.setImageResource(R.drawable.ic_zoom_layout);
                ivZoom.setBackgroundResource(R.drawable.viewbutton_bg);
                ivZoom.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                ivZoom.setLayoutParams(zoomParams);
                ivZoom.setVisibility(View.INVISIBLE);

                // The remove button sits top-right and asks before deleting, through the listener
                // refreshItemTags attaches.
                ImageView ivRemove = new ImageView(context);
                ivRemove.setId(R.id.close);
                ivRemove.setImageResource(R.drawable.ic_close);
                ivRemove.setBackgroundResource(R.drawable.viewbutton_bg);
                ivRemove.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                ivRemove.setLayoutParams(removeParams);
                ivRemove.setVisibility(View.INVISIBLE);

                CustomTextView newText;
                if (viewItem.getType() == 0) {
                    newText = new CustomTextView(context);
                    newText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    newText.setText(viewItem.getText());
                    newText.setTextColor(viewItem.getTextcolor());
                    newText.setTextSize(viewItem.getTextsize());
                    newText.setGravity(viewItem.getGravity());
                    // Rebuilds the style from the stored markers: bold alone gives BOLD, italic
                    // alone ITALIC, and both give BOLD | ITALIC, which equals BOLD_ITALIC.
                    newText.setTypeface(viewItem.getTextstyle(), (viewItem.getIsBold() == 1 ? Typeface.BOLD : 0) | (viewItem.getIsItalic() == 1 ? Typeface.ITALIC : 0));
                    // Opacity is kept as a percentage, so 60 becomes alpha 0.6.
                    newText.setAlpha(viewItem.getOpacity() / 100f);
                    newText.setLineSpacing(viewItem.getTextlinespace(), 1f);
                    newText.setAllCaps(viewItem.isAllcaps());
                    if (viewItem.isHighlight()) {
                        newText.setBackgroundColor(viewItem.getTextHighlightColor());
                    }
                    if (viewItem.isTextunderline()) {
                        newText.setPaintFlags(newText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    } else {
                        newText.setPaintFlags(newText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                    }
                    if (viewItem.isStroke()) {
                        newText.setStroke(true);
                        newText.setStrokeColor(viewItem.getStrokeColor());
                        newText.setStrokeWidth(viewItem.getStrokeWidth());
                        newText.invalidate();
                    }
                    if (viewItem.isShadow()) {
                        newText.setShadow(true);
                        newText.setShadowWidth((int) viewItem.getShadowSize());
                        newText.setShadowColor(viewItem.getShadowColor());
                        newText.setShadowX((int) viewItem.getShadowX());
                        newText.setShadowY((int) viewItem.getShadowY());
                        newText.invalidate();
                    }
                    contentLayout.addView(newText);
                } else {
                    newText = null;
                }
                // Buttons are added after the content so they draw above it, and child 0 stays the
                // content layout.
                newRoot.addView(ivRemove);
                newRoot.addView(ivRotate);
                newRoot.addView(ivZoom);

                copy.setType(viewItem.getType());
                copy.setRl(newRoot);
                copy.setRlwidth(viewItem.getRlwidth());
                copy.setRlheight(viewItem.getRlheight());
                // The model keeps the same 20 px offset as the margins so later saves and nudges
                // start from where the copy is drawn.
                copy.setRlx(viewItem.getRlx() + 20);
                copy.setRly(viewItem.getRly() + 20);
                copy.setRlrotation(viewItem.getRlrotation());
                if (viewItem.getType() == 0) {
                    copy.setTv(newText);
                    copy.setText(viewItem.getText());
                    copy.setGravity(viewItem.getGravity());
                    copy.setTextsize(viewItem.getTextsize());
                    copy.setTextstyle(viewItem.getTextstyle());
                    copy.setIsBold(viewItem.getIsBold());
                    copy.setIsItalic(viewItem.getIsItalic());
                    copy.setTextstyletype(viewItem.getTextstyletype());
                    copy.setTextstylepath(viewItem.getTextstylepath());
                    copy.setTextstyleindex(viewItem.getTextstyleindex());
                    copy.setTextcolor(viewItem.getTextcolor());
                    copy.setTextunderline(viewItem.isTextunderline());
                    copy.setTextlinespace(viewItem.getTextlinespace());
                    copy.setHighlight(viewItem.isHighlight());
                    copy.setTextHighlightColor(viewItem.getTextHighlightColor());
                    copy.setOpacity(viewItem.getOpacity());
                    copy.setStroke(viewItem.isStroke());
                    copy.setStrokeWidth(viewItem.getStrokeWidth());
                    copy.setStrokeColor(viewItem.getStrokeColor());
                    copy.setShadow(viewItem.isShadow());
                    copy.setShadowColor(viewItem.getShadowColor());
                    copy.setShadowSize(viewItem.getShadowSize());
                    copy.setShadowX(viewItem.getShadowX());
                    copy.setShadowY(viewItem.getShadowY());
                }
                copy.setImgRemove(ivRemove);
                copy.setImgRotate(ivRotate);
                copy.setImgZoom(ivZoom);
                copy.setVisible(viewItem.isVisible());
                copy.setAllcaps(viewItem.isAllcaps());
                // Added to both lists together so the copy's index in viewItems matches its child
                // index in mainCanvas; refreshItemTags then tags it with that index and the copy
                // becomes the selection with its panel open.
                viewItems.add(copy);
                selectedIndex = viewItems.size() - 1;
                mainCanvas.addView(copy.getRl());
                refreshItemTags();
                highlightItem(selectedIndex);
                showPanel(copy.getType());
            }

            @Override
            public void toggleUnderline() {
                // Flips the stored flag and sets or clears only the underline bit with a bitwise
                // or or and-not, leaving the paint's other flags alone.
                if (viewItems.get(selectedIndex).isTextunderline()) {
                    viewItems.get(selectedIndex).setTextunderline(false);
                    viewItems.get(selectedIndex).getTv().setPaintFlags(viewItems.get(selectedIndex).getTv().getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                } else {
                    viewItems.get(selectedIndex).setTextunderline(true);
                    viewItems.get(selectedIndex).getTv().setPaintFlags(viewItems.get(selectedIndex).getTv().getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
            }

            @Override
            public void setAlignment(int gravity) {
                viewItems.get(selectedIndex).setGravity(gravity);
                viewItems.get(selectedIndex).getTv().setGravity(gravity);
            }

            // Text style type 0 means a font from the app's built-in list named by textstyleindex;
            // setFolderFont below uses type 1 with a file path instead, so the saved design
            // records where each typeface came from.
            @Override
            public void setFont(Typeface typeface, String file) {
                viewItems.get(selectedIndex).setTextstyletype(0);
                viewItems.get(selectedIndex).setTextstyleindex(file);
                viewItems.get(selectedIndex).setTextstyle(typeface);
                viewItems.get(selectedIndex).getTv().setTypeface(typeface);
            }

            @Override
            public void setHighlightEnabled(boolean enabled) {
                // Turning highlight off only clears the background color; the stored highlight
                // color stays for when it is turned back on.
                viewItems.get(selectedIndex).setHighlight(enabled);
                if (enabled) {
                    viewItems.get(selectedIndex).getTv().setBackgroundColor(viewItems.get(selectedIndex).getTextHighlightColor());
                } else {
                    viewItems.get(selectedIndex).getTv().setBackgroundColor(Color.TRANSPARENT);
                }
                // refreshPanelDetails(0) pushes the changed model back into the text panel so its
                // toggles match.
                refreshPanelDetails(0);
            }

            @Override
            public void setFontColor(int color) {
                viewItems.get(selectedIndex).setTextcolor(color);
                viewItems.get(selectedIndex).getTv().setTextColor(color);
            }

            @Override
            public void setFolderFont(Typeface typeface, String path) {
                viewItems.get(selectedIndex).setTextstyletype(1);
                viewItems.get(selectedIndex).setTextstylepath(path);
                viewItems.get(selectedIndex).setTextstyle(typeface);
                viewItems.get(selectedIndex).getTv().setTypeface(typeface);
            }

            @Override
            public void setShadowEnabled(boolean enabled) {
                // On enable the stored size and color are applied before drawing; on disable they
                // stay in the model and only drawing is turned off.
                viewItems.get(selectedIndex).setShadow(enabled);
                if (enabled) {
                    viewItems.get(selectedIndex).getTv().setShadow(enabled);
                    viewItems.get(selectedIndex).getTv().setShadowWidth((int) viewItems.get(selectedIndex).getShadowSize());
                    viewItems.get(selectedIndex).getTv().setShadowColor(viewItems.get(selectedIndex).getShadowColor());
                } else {
                    viewItems.get(selectedIndex).getTv().setShadow(false);
                }
                viewItems.get(selectedIndex).getTv().invalidate();
                refreshPanelDetails(0);
            }

            @Override
            public void setLineSpace(int progress) {
                // Extra line spacing in pixels with a multiplier of 1, so 0 keeps the font's
                // normal spacing.
                viewItems.get(selectedIndex).getTv().setLineSpacing(progress, 1f);
                viewItems.get(selectedIndex).setTextlinespace(progress);
            }

            @Override
            public void setStrokeEnabled(boolean enabled) {
                // Stroke color and width are re-applied only when stroke is turned on; either way
                // the flag goes to the model and the view before the redraw.
                viewItems.get(selectedIndex).setStroke(enabled);
                CustomTextView tv = viewItems.get(selectedIndex).getTv();
                if (enabled) {
                    tv.setStrokeColor(viewItems.get(selectedIndex).getStrokeColor());
                    viewItems.get(selectedIndex).getTv().setStrokeWidth(viewItems.get(selectedIndex).getStrokeWidth());
                    tv = viewItems.get(selectedIndex).getTv();
                }
                tv.setStroke(enabled);
                viewItems.get(selectedIndex).getTv().invalidate();
                refreshPanelDetails(0);
            }

            @Override
            public void setOpacity(int layerOpacity) {
                // Skips the change when selectedIndex is past the end of viewItems.
                if (selectedIndex < viewItems.size()) {
                    viewItems.get(selectedIndex).setOpacity(layerOpacity);
                    viewItems.get(selectedIndex).getTv().setAlpha(layerOpacity / 100f);
                }
            }

            @Override
            public void setRotation(int progress) {
                // The slider value is used directly as degrees, and the rotation turns the root
                // about its center, buttons included.
                float rotation = progress;
                viewItems.get(selectedIndex).getRl().setRotation(rotation);
                viewItems.get(selectedIndex).setRlrotation(rotation);
            }

            // Centers the item horizontally from its measured width: on a 1080 px wide canvas a
            // 400 px wide item gets x 540 - 200 = 340. Locked items stay where they are, as with
            // every nudge and align below.
            @Override
            public void alignHorizontally() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx((getCanvasWidth() / 2) - (viewItems.get(selectedIndex).getRl().getMeasuredWidth() / 2));
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void setShadowRadius(int size) {
                viewItems.get(selectedIndex).setShadowSize(size);
                viewItems.get(selectedIndex).getTv().setShadowWidth(size);
                viewItems.get(selectedIndex).getTv().invalidate();
            }

            // Centers vertically from the stored height: on a 1360 px tall 3:4 canvas an item 300
            // px high gets y 680 - 150 = 530.
            @Override
            public void alignVertically() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly((getCanvasHeight() / 2) - (viewItems.get(selectedIndex).getRlheight() / 2));
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }

            @Override
            public void setShadowX(int offset) {
                viewItems.get(selectedIndex).setShadowX(offset);
                viewItems.get(selectedIndex).getTv().setShadowX(offset);
                viewItems.get(selectedIndex).getTv().invalidate();
            }

            // All caps is a display transform only: the stored text keeps its case, so turning it
            // off shows the typed letters again.
            @Override
            public void toggleAllCaps() {
                if (viewItems.get(selectedIndex).isAllcaps()) {
                    viewItems.get(selectedIndex).setAllcaps(false);
                    viewItems.get(selectedIndex).getTv().setAllCaps(false);
                } else {
                    viewItems.get(selectedIndex).setAllcaps(true);
                    viewItems.get(selectedIndex).getTv().setAllCaps(true);
                }

                viewItems.get(selectedIndex).getTv().invalidate();
            }

            @Override
            public void setShadowY(int offset) {
                viewItems.get(selectedIndex).setShadowY(offset);
                viewItems.get(selectedIndex).getTv().setShadowY(offset);
                viewItems.get(selectedIndex).getTv().invalidate();
            }

            @Override
            public void toggleBold() {
                // Bold is toggled without losing italic: the new style is chosen from the italic
                // flag, then the panel's bold button tint is updated to match.
                if (viewItems.get(selectedIndex).getIsBold() == 0) {
                    if (viewItems.get(selectedIndex).getIsItalic() == 1) {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.BOLD_ITALIC);
                    } else {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.BOLD);
                    }
                    viewItems.get(selectedIndex).setIsBold(1);
                    textControl.updateBoldTint(1);
                } else {
                    if (viewItems.get(selectedIndex).getIsItalic() == 1) {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.ITALIC);
                    } else {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle());
                    }
                    viewItems.get(selectedIndex).setIsBold(0);
                    textControl.updateBoldTint(0);
                }
                refreshPanelDetails(0);
            }

            @Override
            public void setStrokeWidth(int size) {
                viewItems.get(selectedIndex).setStrokeWidth(size);
                viewItems.get(selectedIndex).getTv().setStrokeWidth(viewItems.get(selectedIndex).getStrokeWidth());
                viewItems.get(selectedIndex).getTv().invalidate();
            }

            @Override
            public void close() {
                showPanel(-1);
            }

            @Override
            public void setFontSize(int progress) {
                if (selectedIndex < viewItems.size()) {
                    viewItems.get(selectedIndex).setTextsize(progress);
                    viewItems.get(selectedIndex).getTv().setTextSize(viewItems.get(selectedIndex).getTextsize());
                }
            }

            @Override
            public void openColorPicker() {
                showColorPicker(0);
            }

            @Override
            public void pickHighlightColor() {
                showColorPicker(3);
            }

            @Override
            public void toggleItalic() {
                if (viewItems.get(selectedIndex).getIsItalic() == 0) {
                    if (viewItems.get(selectedIndex).getIsBold() == 1) {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.BOLD_ITALIC);
                    } else {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.ITALIC);
                    }
                    viewItems.get(selectedIndex).setIsItalic(1);
                    textControl.updateItalicTint(1);
                } else {
                    if (viewItems.get(selectedIndex).getIsBold() == 1) {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle(), Typeface.BOLD);
                    } else {
                        viewItems.get(selectedIndex).getTv().setTypeface(viewItems.get(selectedIndex).getTextstyle());
                    }
                    viewItems.get(selectedIndex).setIsItalic(0);
                    textControl.updateItalicTint(0);
                }
                refreshPanelDetails(0);
            }

            // Nudges move 5 px per press through setY or setX, which place the root by translation
            // on top of its layout margins; rlx and rly keep the resulting canvas position.
            @Override
            public void moveDown() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly(viewItems.get(selectedIndex).getRly() + 5);
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }

            @Override
            public void moveLeft() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx(viewItems.get(selectedIndex).getRlx() - 5);
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void moveRight() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx(viewItems.get(selectedIndex).getRlx() + 5);
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void moveUp() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly(viewItems.get(selectedIndex).getRly() - 5);
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }

            @Override
            public void pickShadowColor() {
                showColorPicker(6);
            }

            @Override
            public void pickStrokeColor() {
                showColorPicker(5);
            }

            // The minus and plus buttons keep the size between 4 and 200: at 4 the minus does
            // nothing and at 200 the plus does nothing.
            @Override
            public void decreaseTextSize() {
                if (viewItems.get(selectedIndex).getTextsize() > 4) {
                    viewItems.get(selectedIndex).setTextsize(viewItems.get(selectedIndex).getTextsize() - 1);
                    viewItems.get(selectedIndex).getTv().setTextSize(viewItems.get(selectedIndex).getTextsize());
                }
            }

            @Override
            public void increaseTextSize() {
                if (viewItems.get(selectedIndex).getTextsize() < 200) {
                    viewItems.get(selectedIndex).setTextsize(viewItems.get(selectedIndex).getTextsize() + 1);
                    viewItems.get(selectedIndex).getTv().setTextSize(viewItems.get(selectedIndex).getTextsize());
                }
            }
        };
        manageTextLayout.addView(textControl);

        // Image panel callbacks, like the text ones, act on viewItems.get(selectedIndex) and need
        // it to be an image item, since getIv and getImagebitmap are used without a check.
        imageControl = new ImageControl(appContext, null, null) {
            @Override
            public void onResizeChanged(boolean maintainRatio) {
                // Keeping the ratio switches to FIT_CENTER and recomputes the root's longer side
                // from the bitmap's proportions while keeping its shorter side: a 600x400 root
                // holding an 800x400 bitmap becomes 800x400. A square root is left as it is.
                if (maintainRatio) {
                    viewItems.get(selectedIndex).getIv().setScaleType(ImageView.ScaleType.FIT_CENTER);
                    int viewWidth = viewItems.get(selectedIndex).getRlwidth();
                    int viewHeight = viewItems.get(selectedIndex).getRlheight();
                    int bitmapWidth = viewItems.get(selectedIndex).getImagebitmap().getWidth();
                    int bitmapHeight = viewItems.get(selectedIndex).getImagebitmap().getHeight();
                    if (viewWidth > viewHeight) {
                        viewWidth = (bitmapWidth * viewHeight) / bitmapHeight;
                    } else if (viewWidth < viewHeight) {
                        viewHeight = (bitmapHeight * viewWidth) / bitmapWidth;
                    } else if (viewHeight != viewHeight) {
                        viewWidth = 0;
                        viewHeight = 0;
                    }
                    viewItems.get(selectedIndex).setRlwidth(viewWidth);
                    viewItems.get(selectedIndex).setRlheight(viewHeight);
                    RelativeLayout.LayoutParams viewImageParam = (RelativeLayout.LayoutParams) viewItems.get(selectedIndex).getRl().getLayoutParams();
                    viewImageParam.width = viewItems.get(selectedIndex).getRlwidth();
                    viewImageParam.height = viewItems.get(selectedIndex).getRlheight();
                    viewItems.get(selectedIndex).getRl().setLayoutParams(viewImageParam);
                    viewItems.get(selectedIndex).setMaintainRatio(true);
                    return;
                }
                // Without the ratio the picture is stretched to fill the root; the root size
                // itself is left unchanged.
                viewItems.get(selectedIndex).getIv().setScaleType(ImageView.ScaleType.FIT_XY);
                viewItems.get(selectedIndex).setMaintainRatio(false);
            }

            @Override
            public void onOpacityChanged(int opacity) {
                viewItems.get(selectedIndex).setOpacity(opacity);
                viewItems.get(selectedIndex).getIv().setAlpha(opacity / 100f);
            }

            // Receives the new size in height, width order with layout params the panel has
            // already built; the model keeps the size for saving, and the bitmap replaces the
            // shown picture while imagebitmap is left as it was.
            @Override
            public void onImageLayoutChanged(int newHeight, int newWidth, RelativeLayout.LayoutParams layoutParams, Bitmap bitmap) {
                viewItems.get(selectedIndex).setRlheight(newHeight);
                viewItems.get(selectedIndex).setRlwidth(newWidth);
                viewItems.get(selectedIndex).getRl().setLayoutParams(layoutParams);
                viewItems.get(selectedIndex).getIv().setImageBitmap(bitmap);
            }

            // Puts the current bitmap in DataCache and starts a crop into tempPhotoFile; when the
            // item keeps its ratio the output size is the bitmap's own size, otherwise 0 for both.
            // onActivityResult's request code 3 branch reads tempPhotoFile back into the selected
            // item.
            @Override
            public void onCropped(Bitmap bitmap) {
                PutBitmap putBitmap = new PutBitmap();
                putBitmap.setmBitmap(bitmap);
                DataCache.getInstance().put(putBitmap);
                int outputX = viewItems.get(selectedIndex).isMaintainRatio() ? bitmap.getWidth() : 0;
                int outputY = viewItems.get(selectedIndex).isMaintainRatio() ? bitmap.getHeight() : 0;
                imagePicker.startCrop(tempPhotoFile, outputX, outputY);
            }

            @Override
            public void onRotateChanged(int progress) {
                float rotation = progress;
                viewItems.get(selectedIndex).getRl().setRotation(rotation);
                viewItems.get(selectedIndex).setRlrotation(rotation);
            }

            @Override
            public void onImageChanged(Bitmap cropped) {
                viewItems.get(selectedIndex).getIv().setImageBitmap(cropped);
            }

            // Centers from the stored rlwidth, whereas the text panel's version uses the measured
            // width.
            @Override
            public void onAlignHorizontal() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx((getCanvasWidth() / 2) - (viewItems.get(selectedIndex).getRlwidth() / 2));
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void onAlignVertical() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly((getCanvasHeight() / 2) - (viewItems.get(selectedIndex).getRlheight() / 2));
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }

            @Override
            public void onClose() {
                // Hides the image panel itself before showPanel(-1) hides every panel and all
                // handles.
                manageImageLayout.setVisibility(View.GONE);
                showPanel(-1);
            }

            @Override
            public void onColorClick() {
                showColorPicker(4);
            }

            @Override
            public void onMoveDown() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly(viewItems.get(selectedIndex).getRly() + 5);
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }

            @Override
            public void onMoveLeft() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx(viewItems.get(selectedIndex).getRlx() - 5);
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void onMoveRight() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRlx(viewItems.get(selectedIndex).getRlx() + 5);
                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                }
            }

            @Override
            public void onMoveUp() {
                if (!viewItems.get(selectedIndex).isLocked()) {
                    viewItems.get(selectedIndex).setRly(viewItems.get(selectedIndex).getRly() - 5);
                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                }
            }
        };
        manageImageLayout.addView(imageControl);

        // New design: start from the passed quote with a random font, color and background
        if (savedFolder.equals("") && isOnlineMode != 1) {
            // Seeds the design only when a Quotes object has been put in DataCache; the new text
            // item shows the quote, an empty line, then a dash and the author.
            if (DataCache.getInstance().get(Quotes.class) != null) {
                addItem(0, null);
                if (viewItems.size() > 0) {
                    viewItems.get(selectedIndex).setText(DataCache.getInstance().get(Quotes.class).getQuotes() + "\n\n-" + DataCache.getInstance().get(Quotes.class).getAuthor());
                    viewItems.get(selectedIndex).getTv().setText(DataCache.getInstance().get(Quotes.class).getQuotes() + "\n\n-" + DataCache.getInstance().get(Quotes.class).getAuthor());
                    // One Random picks the font: indices 0 and 1 map to the platform's default and
                    // default bold faces, and the rest are loaded from assets/fonts by file name.
                    Random random = new Random();
                    int fontIndex = random.nextInt(EditorAssets.fontFiles.length);
                    viewItems.get(selectedIndex).setTextstyleindex(EditorAssets.fontFiles[fontIndex]);
                    Typeface typeFace;
                    if (fontIndex == 0) {
                        typeFace = Typeface.DEFAULT;
                    } else if (fontIndex == 1) {
                        typeFace = Typeface.DEFAULT_BOLD;
                    } else {
                        typeFace = Typeface.createFromAsset(appContext.getAssets(), "fonts/" + EditorAssets.fontFiles[fontIndex]);
                    }
                    viewItems.get(selectedIndex).setTextstyle(typeFace);
                    viewItems.get(selectedIndex).getTv().setTypeface(typeFace);
                    viewItems.get(selectedIndex).setGravity(Gravity.CENTER_HORIZONTAL);
                    viewItems.get(selectedIndex).getTv().setGravity(Gravity.CENTER_HORIZONTAL);
                    // One random index chooses both the preset text color and the asset
                    // background, so presetColors needs at least as many entries as
                    // backgroundFiles. Template type 1 marks an asset background chosen by index,
                    // as onAssetSelected does.
                    int colorIndex = random.nextInt(EditorAssets.backgroundFiles.length);
                    viewItems.get(selectedIndex).setTextcolor(Color.parseColor(EditorAssets.presetColors[colorIndex]));
                    viewItems.get(selectedIndex).getTv().setTextColor(Color.parseColor(EditorAssets.presetColors[colorIndex]));

                    Bitmap bitmap = AdManager.loadAssetBitmap(appContext, "bg/" + EditorAssets.backgroundFiles[colorIndex]);
                    background.setTemplatetype(1);
                    background.setTemplateIndex(colorIndex);
                    backgroundImage.setImageBitmap(bitmap);

                    // Center the quote once it has been measured
                    viewItems.get(selectedIndex).getRl().getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    // Removes itself on the first call so later layout passes do
                                    // not re-center the item; the measured size exists only from
                                    // this first layout on. Both axes are centered against
                                    // screenWidth: on a 1080 px screen a 600x300 quote lands at x
                                    // 240 and y 390.
                                    viewItems.get(selectedIndex).getRl().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    int motionViewWidth = viewItems.get(selectedIndex).getRl().getMeasuredWidth();
                                    int motionViewHeight = viewItems.get(selectedIndex).getRl().getMeasuredHeight();
                                    viewItems.get(selectedIndex).setRlx((screenWidth / 2) - (motionViewWidth / 2));
                                    viewItems.get(selectedIndex).getRl().setX(viewItems.get(selectedIndex).getRlx());
                                    viewItems.get(selectedIndex).setRly((screenWidth / 2) - (motionViewHeight / 2));
                                    viewItems.get(selectedIndex).getRl().setY(viewItems.get(selectedIndex).getRly());
                                }
                            });
                }
            }
        } else {
            // A saved or online design is reopened: rebuild it from its json file or from the template data
            Bundle extras = getIntent().getExtras();
            if ((extras != null || isOnlineMode == 1)
                    && (extras.containsKey("online_quote") || isOnlineMode == 1 || isSaveMode == 1)) {
                OnlineDesign onlineDesign = extras.getParcelable("online_quote");
                // The file is quotedata.json inside the design's savedFolder; it is set when an
                // online_quote parcel came with the intent or isSaveMode is 1.
                if (onlineDesign != null || isSaveMode == 1) {
                    file = new File(Environment.getExternalStorageDirectory().toString() + "/QuotesMaker/SavedQuotes/" + savedFolder + "/quotedata.json");
                }

                ViewsData updatedViewsData;
                // Mode 0 reads the whole json file at once through a read-only memory map, decoded
                // with the platform default charset, and parseViewsData turns it into models using
                // displayScale. The update button is shown because this design already has a
                // folder.
                if (isOnlineMode == 0) {
                    Context context = appContext;
                    String json = file.getAbsolutePath();
                    try {
                        File jsonFile = new File(json);
                        FileInputStream stream = new FileInputStream(jsonFile);
                        FileChannel channel = stream.getChannel();
                        json = Charset.defaultCharset()
                                .decode(channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size())).toString();
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    updatedViewsData = AdManager.parseViewsData(context, json, displayScale);
                    updateDesignLayout.setVisibility(View.VISIBLE);
                } else {
                    Context context = appContext;
                    updatedViewsData = new ViewsData();
                    // Template positions and sizes are percentages of the canvas width
                    float scale = screenWidth / 100.0f;
                    // Example: on a 1080 screen the scale is 10.8, so a template x of 25 becomes
                    // 270 px. Stickers are listed before texts, so texts end up above stickers on
                    // the canvas.
                    // A template box is the content's own box; the item's box grows by the
                    // content's inset on each side, so that the content lies on the template box.
                    int inset = (int) context.getResources().getDimension(R.dimen._10sdp);
                    ArrayList<Views> loadedItems = new ArrayList<>();
                    // Stickers become image items (type 1) and are listed first. Their bitmap is
                    // decoded only when the sticker's file exists on disk; the text fields are
                    // zeroed since the rebuild reads them only for text items.
                    for (int i = 0; i < stickerInfos.size(); i++) {
                        Views item = new Views();
                        Sticker_info stickerInfo = stickerInfos.get(i);
                        item.setAllcaps(false);
                        // -1 means no color filter: the rebuild below applies a filter only when
                        // the value is not -1.
                        item.setColorFilter(-1);
                        item.setGravity(0);
                        item.setHighlight(false);
                        String imagePath = stickerInfo.getSt_image();
                        File imagePathFile = new File(imagePath);
                        if (imagePathFile.exists()) {
                            item.setImagebitmap(BitmapFactory.decodeFile(imagePathFile.getAbsolutePath()));
                        }
                        item.setLocked(false);
                        item.setMaintainRatio(true);
                        item.setMaintainRatio(true);
                        item.setOpacity(100);
                        // Worked through: a sticker at x 20, y 30 with width 40 on a 1080 px
                        // screen gives a content box 432 px wide at (216, 324), and an item box 2
                        // * inset wider whose corner sits inset up and left of that.
                        int width = (int) (Float.parseFloat(stickerInfo.getSt_width()) * scale);
                        int height = (int) (Float.parseFloat(stickerInfo.getSt_height()) * scale);
                        float posX = Float.parseFloat(stickerInfo.getSt_x_pos()) * scale;
                        float posY = Float.parseFloat(stickerInfo.getSt_y_pos()) * scale;
                        item.setRlheight(height + 2 * inset);
                        item.setRlwidth(width + 2 * inset);
                        item.setRlx(posX - inset);
                        item.setRly(posY - inset);
                        item.setShadow(false);
                        item.setShadowColor(0);
                        item.setRlrotation(0);
                        item.setShadowSize(0.0f);
                        item.setShadowX(0.0f);
                        item.setShadowX(0.0f);
                        item.setShadowY(0.0f);
                        item.setStroke(false);
                        item.setStrokeColor(0);
                        item.setStrokeWidth(0);
                        item.setHighlight(false);
                        item.setTextHighlightColor(0);
                        item.setTextcolor(0);
                        item.setTextlinespace(0);
                        item.setTextoverline(false);
                        item.setTextsize(0);
                        item.setTextstyleindex("0");
                        item.setTextstylepath("");
                        item.setTextstyletype(0);
                        item.setTextunderline(false);
                        item.setType(1);
                        item.setVisible(true);
                        loadedItems.add(item);
                    }

                    // Texts become text items (type 0) with shadow and stroke switched off but
                    // given black colors and small shadow offsets, which the panel applies when
                    // the user turns them on.
                    for (int i = 0; i < textInfos.size(); i++) {
                        Views item = new Views();
                        Text_info textInfo = textInfos.get(i);
                        item.setAllcaps(false);
                        item.setColorFilter(0);
                        // Alignment code 1 is left, 3 is right and anything else is centered; the
                        // paint below reads the same code, with 2 as center.
                        item.setGravity(textInfo.getAlignment().equalsIgnoreCase("1") ? Gravity.LEFT : textInfo.getAlignment().equalsIgnoreCase("3") ? Gravity.RIGHT : Gravity.CENTER);
                        item.setHighlight(false);
                        item.setLocked(false);
                        item.setMaintainRatio(true);
                        item.setMaintainRatio(true);
                        item.setOpacity(100);
                        int width = (int) (Float.parseFloat(textInfo.getTxt_width()) * scale);
                        int height = (int) (Float.parseFloat(textInfo.getTxt_height()) * scale);
                        float posX = Float.parseFloat(textInfo.getTxt_x_pos()) * scale;
                        float posY = Float.parseFloat(textInfo.getTxt_y_pos());
                        item.setRlheight(height + 2 * inset);
                        item.setRlwidth(width + 2 * inset);
                        item.setRlx(posX - inset);
                        item.setRly(posY * scale - inset);
                        item.setShadow(false);
                        item.setShadowColor(Color.BLACK);
                        item.setRlrotation(0);
                        item.setShadowSize(1.0f);
                        item.setShadowX(1.0f);
                        item.setShadowY(2.0f);
                        item.setStroke(false);
                        item.setStrokeColor(Color.BLACK);
                        item.setStrokeWidth(0);
                        item.setHighlight(false);
                        item.setTextHighlightColor(0);
                        // The template color is a hex string without the leading #, which is added
                        // before parsing.
                        item.setTextcolor(Color.parseColor("#" + textInfo.getTxt_color()));
                        item.setText(textInfo.getText());
                        item.setTextlinespace(0);
                        item.setTextoverline(false);
                        AssetManager assetManager = context.getAssets();
                        Typeface typeface;
                        // A font name that cannot be loaded makes createFromAsset throw, and the
                        // bundled Roboto-Regular.ttf is used instead.
                        try {
                            typeface = Typeface.createFromAsset(assetManager, "fonts/" + textInfo.getFont_family());
                        } catch (RuntimeException e) {
                            typeface = Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf");
                        }
                        Integer.parseInt(textInfo.getText_size());
                        TextPaint textPaint = new TextPaint();
                        float baseWidth = width;
                        String longestLine = textInfo.getText();
                        textPaint.setTypeface(typeface);

                        int align = Integer.parseInt(textInfo.getAlignment());
                        if (align == 2) {
                            textPaint.setTextAlign(Paint.Align.CENTER);
                        } else if (align == 1) {
                            textPaint.setTextAlign(Paint.Align.LEFT);
                        } else if (align == 3) {
                            textPaint.setTextAlign(Paint.Align.RIGHT);
                        }
                        // Lines are split at line breaks with any spaces around them dropped, so
                        // the longest line by character count can drive the size; a single-line
                        // text is measured whole.
                        String[] lines = longestLine.split("\\s*\\r?\\n\\s*");
                        //to get longest line
                        if (lines.length > 1) {
                            longestLine = null;
                            // Strict greater-than keeps the first of several equally long lines.
                            int maxLength = 0;
                            for (String line : lines) {
                                if (line.length() > maxLength) {
                                    maxLength = line.length();
                                    longestLine = line;
                                }
                            }
                        }
                        //generates scale
                        float textScale = baseWidth / textPaint.measureText(longestLine);
                        // Scales the paint's size so the longest line fills the template width,
                        // converts pixels to sp for setTextSize and takes 2 sp off. Example: a 500
                        // px box and a line measuring 250 px at a paint size of 12 px give a scale
                        // of 2; with a scaledDensity of 3 the size is (int)(12 * 2 / 3 - 2) = 6
                        // sp.
                        item.setTextsize((int) (textPaint.getTextSize() * textScale
                                / context.getResources().getDisplayMetrics().scaledDensity - 2f));
                        item.setTextstyle(typeface);
                        item.setTextstyleindex(textInfo.getFont_family());
                        item.setTextstylepath("");
                        item.setTextstyletype(0);
                        if (textInfo.getUnderline().equalsIgnoreCase("0")) {
                            item.setTextunderline(false);
                        } else {
                            item.setTextunderline(true);
                        }
                        item.setType(0);
                        item.setVisible(true);
                        item.setIsBold(Integer.parseInt(textInfo.getBold()));
                        item.setIsItalic(Integer.parseInt(textInfo.getItalic()));
                        loadedItems.add(item);
                    }
                    updatedViewsData.setAlViews(loadedItems);
                    // The online background is a path background (type 3) at 1:1 whose stored
                    // screen width is this screen's, so the rebuild's scaling below leaves every
                    // size and position unchanged. Shape, mask and border start disabled, named
                    // after the first shape file.
                    Backgrounds templateBackground = new Backgrounds();
                    templateBackground.setTemplatePath(backImagePath);
                    templateBackground.setTemplatetype(3);
                    templateBackground.setRatio("1:1");
                    templateBackground.setScreenw(screenWidth);
                    updatedViewsData.setmBackground(templateBackground);
                    Frame shape = new Frame();
                    shape.setEnable(false);
                    shape.setColor(Color.BLACK);
                    shape.setName(EditorAssets.shapeFiles[0]);
                    shape.setOpacity(100);
                    updatedViewsData.setmShape(shape);
                    Frame mask = new Frame();
                    mask.setEnable(false);
                    mask.setColor(Color.BLACK);
                    mask.setName(EditorAssets.shapeFiles[0]);
                    mask.setOpacity(100);
                    updatedViewsData.setmMask(mask);
                    Frame border = new Frame();
                    border.setEnable(false);
                    border.setColor(Color.BLACK);
                    border.setName(EditorAssets.shapeFiles[0]);
                    border.setOpacity(100);
                    updatedViewsData.setmBorder(border);
                }

                //Replace All Data
                if (updatedViewsData.getAlViews() != null) {
                    // Whatever was built above replaces the editor's items and layers; nothing of
                    // the default setup is kept.
                    viewItems = new ArrayList<>();
                    viewItems.addAll(updatedViewsData.getAlViews());
                    background = new Backgrounds();
                    background = updatedViewsData.getmBackground();
                    shapeFrame = new Frame();
                    shapeFrame = updatedViewsData.getmShape();
                    maskFrame = new Frame();
                    maskFrame = updatedViewsData.getmMask();
                    borderFrame = new Frame();
                    borderFrame = updatedViewsData.getmBorder();

                    // ratio follows the loaded design so getCanvasWidth, getCanvasHeight and the
                    // centering tools measure the right canvas.
                    ratioText.setText(background.getRatio());
                    ratio = background.getRatio();
                    currentData = new ViewsData();
                    Context context = appContext;

                    // Sizes of the canvas the design was saved on and of the current one
                    int screenw = background.getScreenw();
                    String savedRatio = background.getRatio();
                    int savedHeight;
                    int canvasHeight;
                    // Scales from the canvas the design was saved on to this screen: a 1:1 design
                    // saved 720 px wide and opened 1080 px wide grows by 1.5, so a 200 px item at
                    // x 100 becomes 300 px at x 150. Width and x follow the width ratio, height
                    // and y the height ratio for the design's aspect.
                    if ("1:1".equals(savedRatio)) {
                        canvasHeight = screenWidth;
                        savedHeight = screenw;
                    } else if ("3:4".equals(savedRatio)) {
                        savedHeight = screenw * 4 / 3;
                        canvasHeight = screenWidth * 4 / 3;
                    } else if ("4:3".equals(savedRatio)) {
                        savedHeight = screenw * 3 / 4;
                        canvasHeight = screenWidth * 3 / 4;
                    } else if ("4:5".equals(savedRatio)) {
                        savedHeight = screenw * 5 / 4;
                        canvasHeight = screenWidth * 5 / 4;
                    } else if ("1.91:1".equals(savedRatio)) {
                        canvasHeight = (int) (screenWidth / 1.91);
                        savedHeight = (int) (screenw / 1.91);
                    } else {
                        savedHeight = 0;
                        canvasHeight = 0;
                    }

                    ViewsData reloadedData = new ViewsData();
                    //Load Background
                    backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Template types: 0 solid color, 1 asset chosen by index, 2 bitmap decoded
                    // from a cropped photo, 3 picture file path, 4 gradient. Only a solid color is
                    // shown as a view background; every other type is drawn into a bitmap by
                    // AdManager.createBackgroundBitmap.
                    if (background.getTemplatetype() == 0) {
                        backgroundImage.setBackgroundColor(background.getTemplateColor());
                    } else {
                        backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(context, background));
                    }
                    // The overlay sits over the background with its own color and an opacity
                    // stored as a percentage.
                    overlayLayout.setBackgroundColor(background.getOverlayColor());
                    overlayLayout.setAlpha(background.getOverlayOpacity() / 100f);

                    //load items
                    for (int i = 0; i < viewItems.size(); i++) {
                        int itemWidth = viewItems.get(i).getRlwidth();
                        int itemHeight;
                        int itemX;
                        int itemY;
                        // A stored screen width of 0 means no scaling: sizes and positions are
                        // used as saved.
                        if (screenw != 0) {
                            itemWidth = itemWidth * screenWidth / screenw;
                            itemHeight = viewItems.get(i).getRlheight() * canvasHeight / savedHeight;
                            // The cast applies to getRlx alone, so the position is truncated
                            // before the integer multiply and divide: x 100.7 saved at 720 and
                            // shown at 1080 gives 100 * 1080 / 720 = 150.
                            itemX = (int) viewItems.get(i).getRlx() * screenWidth / screenw;
                            itemY = (int) viewItems.get(i).getRly() * canvasHeight / savedHeight;
                        } else {
                            itemHeight = viewItems.get(i).getRlheight();
                            itemX = (int) viewItems.get(i).getRlx();
                            itemY = (int) viewItems.get(i).getRly();
                        }
                        viewItems.get(i).setRlwidth(itemWidth);
                        viewItems.get(i).setRlheight(itemHeight);
                        float posX = itemX;
                        viewItems.get(i).setRlx(posX);
                        float posY = itemY;
                        viewItems.get(i).setRly(posY);

                        // Rebuilt roots are placed with setX and setY, which hold the position in
                        // the translation while the margins stay 0; a later drag changes the
                        // margins on top of that translation, and getX still reports the sum.
                        RelativeLayout newRoot = new RelativeLayout(context);
                        newRoot.setId(R.id.mainview);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                        layoutParams.rightMargin = -1500;
                        layoutParams.bottomMargin = -1500;
                        newRoot.setX(posX);
                        newRoot.setY(posY);
                        newRoot.setRotation(viewItems.get(i).getRlrotation());
                        newRoot.setLayoutParams(layoutParams);

                        // Inner container for the item content
                        RelativeLayout contentLayout = new RelativeLayout(context);
                        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        // Same inset as the template loader uses, so the content lies where the
                        // template box says.
                        int inset = (int) context.getResources().getDimension(R.dimen._10sdp);
                        contentParams.setMargins(inset, inset, inset, inset);
                        contentLayout.setLayoutParams(contentParams);
                        newRoot.addView(contentLayout);

                        ImageView ivRotate = new ImageView(context);
                        ivRotate.setId(R.id.rotate);
                        ivRotate.setImageResource(R.drawable.ic_edit);
                        ivRotate.setBackgroundResource(R.drawable.viewbutton_bg);
                        ivRotate.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                        RelativeLayout.LayoutParams rotateParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                        rotateParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        ivRotate.setLayoutParams(rotateParams);
                        ivRotate.setVisibility(View.INVISIBLE);

                        ImageView ivZoom = new ImageView(context);
                        ivZoom.setId(R.id.zoom);
                        ivZoom.setImageResource(R.drawable.ic_zoom_layout);
                        ivZoom.setBackgroundResource(R.drawable.viewbutton_bg);
                        ivZoom.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                        RelativeLayout.LayoutParams zoomParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        ivZoom.setLayoutParams(zoomParams);
                        ivZoom.setVisibility(View.INVISIBLE);

                        ImageView ivRemove = new ImageView(context);
                        ivRemove.setId(R.id.close);
                        ivRemove.setImageResource(R.drawable.ic_close);
                        ivRemove.setBackgroundResource(R.drawable.viewbutton_bg);
                        ivRemove.setPadding((int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp), (int) context.getResources().getDimension(R.dimen._5sdp));
                        RelativeLayout.LayoutParams removeParams = new RelativeLayout.LayoutParams((int) context.getResources().getDimension(R.dimen._20sdp), (int) context.getResources().getDimension(R.dimen._20sdp));
                        removeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        ivRemove.setLayoutParams(removeParams);
                        ivRemove.setVisibility(View.INVISIBLE);
                        newRoot.addView(ivRemove);
                        newRoot.addView(ivRotate);
                        newRoot.addView(ivZoom);

                        if (viewItems.get(i).getType() == 0) {
                            CustomTextView newTv = new CustomTextView(context);
                            newTv.setText(viewItems.get(i).getText());
                            newTv.setTextColor(viewItems.get(i).getTextcolor());
                            // A design saved on a narrower screen gets its text size raised by a
                            // tenth, truncated: 30 becomes 33. The new size is written back into
                            // the model, so a later save keeps it.
                            if (screenw < screenWidth) {
                                viewItems.get(i).setTextsize((int) (viewItems.get(i).getTextsize() / 10f + viewItems.get(i).getTextsize()));
                            }
                            newTv.setTextSize(viewItems.get(i).getTextsize());
                            newTv.setLineSpacing(viewItems.get(i).getTextlinespace(), 1f);
                            newTv.setGravity(viewItems.get(i).getGravity());
                            newTv.setTypeface(viewItems.get(i).getTextstyle());
                            // Bold alone gives BOLD; italic then replaces that with ITALIC or,
                            // when bold is also set, BOLD_ITALIC.
                            if (viewItems.get(i).getIsBold() == 1) {
                                newTv.setTypeface(viewItems.get(i).getTextstyle(), Typeface.BOLD);
                            }
                            if (viewItems.get(i).getIsItalic() == 1) {
                                newTv.setTypeface(viewItems.get(i).getTextstyle(),
                                        viewItems.get(i).getIsBold() == 1 ? Typeface.BOLD_ITALIC : Typeface.ITALIC);
                            }
                            newTv.setAlpha(viewItems.get(i).getOpacity() / 100f);
                            if (viewItems.get(i).isTextunderline()) {
                                newTv.setPaintFlags(newTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            } else {
                                newTv.setPaintFlags(newTv.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                            }
                            if (viewItems.get(i).isHighlight()) {
                                newTv.setBackgroundColor(viewItems.get(i).getTextHighlightColor());
                            }
                            if (viewItems.get(i).isAllcaps()) {
                                newTv.setAllCaps(viewItems.get(i).isAllcaps());
                            }
                            if (viewItems.get(i).isStroke()) {
                                // The stroke width is rounded and drawn at least 1 px wide, while
                                // the model keeps its own value.
                                int strokeWidth = Math.round(viewItems.get(i).getStrokeWidth());
                                newTv.setStroke(true);
                                newTv.setStrokeColor(viewItems.get(i).getStrokeColor());
                                if (strokeWidth < 1) {
                                    strokeWidth = 1;
                                }
                                newTv.setStrokeWidth(strokeWidth);
                                newTv.invalidate();
                            }
                            if (viewItems.get(i).isShadow()) {
                                newTv.setShadow(true);
                                newTv.setShadowX((int) viewItems.get(i).getShadowX());
                                newTv.setShadowY((int) viewItems.get(i).getShadowY());
                                newTv.setShadowWidth(Math.round(viewItems.get(i).getShadowSize()));
                                newTv.setShadowColor(viewItems.get(i).getShadowColor());
                                newTv.invalidate();
                            }
                            newTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                            contentLayout.addView(newTv);
                            viewItems.get(i).setTv(newTv);
                        } else if (viewItems.get(i).getType() == 1) {
                            ImageView newImage = new ImageView(context);
                            // Images keeping their ratio use FIT_CENTER and others FIT_XY,
                            // matching the image panel's resize switch. Only image roots take
                            // their visibility here; text roots get it from highlightItem when
                            // showPanel(-1) runs at the end of this block.
                            if (viewItems.get(i).isMaintainRatio()) {
                                newImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            } else {
                                newImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            }
                            newImage.setImageBitmap(viewItems.get(i).getImagebitmap());
                            newImage.setAlpha(viewItems.get(i).getOpacity() / 100f);
                            if (viewItems.get(i).getColorFilter() != -1) {
                                newImage.setColorFilter(viewItems.get(i).getColorFilter());
                            }
                            newImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                            contentLayout.addView(newImage);

                            viewItems.get(i).setIv(newImage);
                            newRoot.setVisibility(viewItems.get(i).isVisible() ? View.VISIBLE : View.GONE);
                        }
                        viewItems.get(i).isVisible();
                        // Roots go into mainCanvas in list order, which keeps the index match that
                        // delete and the layer list rely on.
                        mainCanvas.addView(newRoot);
                        viewItems.get(i).setRl(newRoot);
                        viewItems.get(i).setImgRemove(ivRemove);
                        viewItems.get(i).setImgRotate(ivRotate);
                        viewItems.get(i).setImgZoom(ivZoom);
                    }

                    // currentData records the rebuilt state, and viewItems and background are
                    // reloaded from it below.
                    reloadedData.setAlViews(viewItems);
                    reloadedData.setmBackground(background);
                    reloadedData.setmShape(shapeFrame);
                    reloadedData.setmMask(maskFrame);
                    reloadedData.setmBorder(borderFrame);
                    currentData = reloadedData;

                    RelativeLayout.LayoutParams fcParam;
                    // Sizes rootView for the loaded ratio with the numbers the ratio menu uses: on
                    // a 1080 px screen 3:4 is 1020 x 1360 with 30 px side margins, 4:5 is 1020 x
                    // 1275, 4:3 is 1080 x 810 and 1.91:1 is 1080 x 565.
                    if (!"1:1".equals(ratio)) {
                        if ("3:4".equals(ratio)) {
                            int rootWidth = screenWidth - 60;
                            int rootHeight = (rootWidth * 4) / 3;
                            fcParam = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
                            fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            fcParam.setMargins(30, 0, 30, 0);
                            rootView.setLayoutParams(fcParam);
                        } else if ("4:3".equals(ratio)) {
                            int rootWidth = screenWidth;
                            int rootHeight = (rootWidth * 3) / 4;
                            fcParam = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
                            fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            rootView.setLayoutParams(fcParam);
                        } else if ("4:5".equals(ratio)) {
                            int rootWidth = screenWidth - 60;
                            int rootHeight = (rootWidth * 5) / 4;
                            fcParam = new RelativeLayout.LayoutParams(rootWidth, rootHeight);
                            fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            fcParam.setMargins(30, 0, 30, 0);
                            rootView.setLayoutParams(fcParam);
                        } else if ("1.91:1".equals(ratio)) {
                            int rootWidth = screenWidth;
                            fcParam = new RelativeLayout.LayoutParams(rootWidth, (int) (rootWidth / 1.91));
                            fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            rootView.setLayoutParams(fcParam);
                        }
                    } else {
                        int rootWidth = screenWidth;
                        fcParam = new RelativeLayout.LayoutParams(rootWidth, rootWidth);
                        fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        rootView.setLayoutParams(fcParam);
                    }

                    viewItems = new ArrayList<>();
                    viewItems.addAll(currentData.getAlViews());
                    background = new Backgrounds();
                    background = currentData.getmBackground();
                    // Shape, mask and border pictures are loaded only for layers stored as
                    // enabled; passing true lets the visibility updater put the new bitmap on its
                    // image view. Their panels do not exist yet, so no panel refresh happens here.
                    if (shapeFrame.isEnable()) {
                        shapeFrame = new Frame();
                        shapeFrame = currentData.getmShape();
                        shapeBitmap = AdManager.loadShapeBitmap(appContext, shapeFrame);
                        updateShapeVisibility(true);
                    }
                    if (maskFrame.isEnable()) {
                        maskFrame = new Frame();
                        maskFrame = currentData.getmMask();
                        maskBitmap = AdManager.loadMaskBitmap(appContext, maskFrame);
                        updateMaskVisibility(true);
                    }
                    if (borderFrame.isEnable()) {
                        borderFrame = new Frame();
                        borderFrame = currentData.getmBorder();
                        borderBitmap = AdManager.loadBorderBitmap(appContext, borderFrame);
                        updateBorderVisibility(true);
                    }
                    // Tags and listeners go on every rebuilt root, then showPanel(-1) hides the
                    // panels and handles and applies each item's visibility.
                    refreshItemTags();
                    showPanel(-1);
                }
            }
        }
    }

    /**
     * Opens the shared color dialog; dialogId tells onColorSelected what the color is for (0 text,
     * 1 solid background, 2 overlay, 3 highlight, 4 image filter, 5 stroke, 6 shadow, 7 gradient
     * stop, 8 shape, 9 mask, 10 border). It starts from the last color picked anywhere, kept under
     * cardcolor, or #302e2f the first time.
     */
    public void showColorPicker(int dialogId) {
        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
        builder.dialogId = dialogId;
        builder.dialogType = 0;
        builder.showAlphaSlider = false;
        builder.color = preferences.getInt("cardcolor", Color.parseColor("#302e2f"));
        builder.allowPresets = false;
        builder.create().show(getFragmentManager(), "color-picker-dialog");
    }

    /**
     * Routes clicks from the views onCreate registered, by view id. A tap on the empty canvas
     * deselects everything; the in-place editor's close and done buttons hide it and the keyboard,
     * done only after writing non-empty text into the selected item; save goes through saveQuote
     * and back through confirmExit.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onClick(View v) {
        if (v.getId() == R.id.rl_main_view) {
            showPanel(-1);
        } else if (v.getId() == R.id.rl_close_edit_quote) {
            editQuoteLayout.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        } else if (v.getId() == R.id.rl_done_edit_quote) {
            // The text is trimmed before both the check and the write, so spaces alone count as
            // empty.
            if (quoteEditText.getText().toString().trim().length() > 0) {
                viewItems.get(selectedIndex).setText(quoteEditText.getText().toString().trim());
                viewItems.get(selectedIndex).getTv().setText(quoteEditText.getText().toString().trim());
                editQuoteLayout.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            } else {
                AdManager.showToast(appContext, getString(R.string.enter_quote), Toast.LENGTH_SHORT);
            }
        } else if (v.getId() == R.id.tv_save_quote) {
            saveQuote();
        } else if (v.getId() == R.id.rl_back) {
            confirmExit();
        } else if (v.getId() == R.id.ll_update_design) {
            // Deselects first, as confirmExit does, so the handles stay out of the saved picture.
            showPanel(-1);
            // false: the design is written but the activity stays open.
            new SaveQuoteTask(false).execute();
        } else if (v.getId() == R.id.rlScrollLeft) {
            ((LinearLayoutManager) menuList.getLayoutManager()).scrollToPositionWithOffset(firstVisibleMenuPos - 1, EditorAssets.getTabTitles(appContext).length);
        } else if (v.getId() == R.id.rlScrollRight) {
            ((LinearLayoutManager) menuList.getLayoutManager()).scrollToPositionWithOffset(lastVisibleMenuPos + 1, EditorAssets.getTabTitles(appContext).length);
        } else if (v.getId() == R.id.iv_bring_to_front) {
            // Opens the layer list. On the first open the adapter is built with a drag helper and
            // the helper is hooked to the list by hand; later opens only hand the adapter the
            // current viewItems and selection, which matters after a rebuild has replaced the list
            // object.
            layersLayout.setVisibility(View.VISIBLE);
            layersList.setLayoutManager(new LinearLayoutManager(appContext));
            if (layersAdapter == null) {
                layersAdapter = new LayersAdapter(this, viewItems, selectedIndex);
                TouchHelper touchHelper = new TouchHelper(new LayerTouchCallback(layersAdapter));
                layersAdapter.touchHelper = touchHelper;
                layersAdapter.listener = this;
                layersList.setAdapter(layersAdapter);

                // Attach the drag helper to the layers list
                RecyclerView target = layersList;
                RecyclerView attached = touchHelper.recyclerView;
                // Already hooked to this list: nothing more to do, and the return leaves onClick.
                if (attached == target) {
                    return;
                }
                // A helper hooked to another list is first unhooked: its decoration and listeners
                // are removed, pending recover animations cleared, and its drag state and gesture
                // detector dropped.
                if (attached != null) {
                    attached.removeItemDecoration(touchHelper);
                    touchHelper.recyclerView.removeOnItemTouchListener(touchHelper.itemTouchListener);
                    touchHelper.recyclerView.removeOnChildAttachStateChangeListener(touchHelper);
                    for (int i = touchHelper.recoverAnimations.size() - 1; i >= 0; i--) {
                        TouchHelper.RecoverAnimation animation = touchHelper.recoverAnimations.get(0);
                        touchHelper.callback.clearView(animation.viewHolder);
                    }
                    touchHelper.recoverAnimations.clear();
                    touchHelper.selected = null;
                    touchHelper.activePointerId = -1;
                    touchHelper.releaseVelocityTracker();
                    TouchHelper.ItemGestureListener gestureListener = touchHelper.gestureListener;
                    if (gestureListener != null) {
                        gestureListener.active = false;
                        touchHelper.gestureListener = null;
                    }
                    if (touchHelper.gestureDetector != null) {
                        touchHelper.gestureDetector = null;
                    }
                }
                // Hooks the helper to the list: the swipe speeds come from dimension resources and
                // the touch slop from ViewConfiguration, then it is added as item decoration, item
                // touch listener and child attach listener, with a fresh gesture detector.
                touchHelper.recyclerView = target;
                if (target != null) {
                    Resources resources = target.getResources();
                    touchHelper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                    touchHelper.maxSwipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                    touchHelper.touchSlop = ViewConfiguration.get(touchHelper.recyclerView.getContext()).getScaledTouchSlop();
                    touchHelper.recyclerView.addItemDecoration(touchHelper);
                    touchHelper.recyclerView.addOnItemTouchListener(touchHelper.itemTouchListener);
                    touchHelper.recyclerView.addOnChildAttachStateChangeListener(touchHelper);
                    touchHelper.gestureListener = touchHelper.new ItemGestureListener();
                    touchHelper.gestureDetector = new GestureDetector(touchHelper.recyclerView.getContext(), touchHelper.gestureListener);
                }
            } else {
                layersAdapter.views = viewItems;
                layersAdapter.selectedPosition = selectedIndex;
                layersAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.iv_close_items) {
            layersLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_add_text) {
            showAddTextDialog("");
        } else if (v.getId() == R.id.ll_sticker) {
            // Deselects before opening the sticker list. The list view is made once and kept;
            // removeAllViews detaches it first, because adding a view that still has a parent
            // throws.
            highlightItem(-1);
            if (stickerList == null) {
                stickerList = new StickerList(appContext, null, null) {
                    @Override
                    public void onCloseClicked() {
                        stickerListLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStickerSelected(Bitmap bitmap) {
                        addItem(1, bitmap);
                    }
                };
            }
            stickerListLayout.removeAllViews();
            stickerListLayout.addView(stickerList);
            showPanel(2);
        } else if (v.getId() == R.id.ll_add_image) {
            // Request code 1 is the one onActivityResult turns into a new image item, scaled to at
            // most 700 px; the background panel's gallery pick uses 2.
            imagePicker.pickFromGallery(1);
        } else if (v.getId() == R.id.ll_background) {
            // The background panel is built on first use and only shown again afterwards.
            highlightItem(-1);
            if (backgroundControl == null) {
                showBackgroundPanel();
                showPanel(3);
            } else {
                showPanel(3);
            }
        }
    }

    /**
     * Sets up the screen in a fixed order: the static flags and fields first, then the screen
     * width, the online template data, the views and listeners and the saved folder, and only then
     * initCanvas, which reads all of these. Ads are set up last from AdManager.advertise.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_create_quotes);
        AdManager.loadBanner(this, ((RelativeLayout) findViewById(R.id.rl_ad)));
        if (getIntent().hasExtra("ad")) {
            getIntent().getBooleanExtra("ad", false);
        }
        appContext = this;
        progressHelper = new ProgressHelper(appContext);
        // The statics outlive this activity, so they are reset for each new instance.
        needsBackgroundReload = false;
        refreshTextOnResume = false;
        pendingFolder = "";
        viewItems = new ArrayList<Views>();
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        imagePicker = new ImagePicker(this, getString(R.string.pick_image), 800);
        try {
            // tempPhotoFile receives crop output: on external storage when it is mounted, in the
            // app's files folder otherwise.
            tempPhotoFile = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg") : new File(getFilesDir(), "temp_photo.jpg");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // screenWidth is the width in pixels of the default display and sets every canvas size
        // below.
        screenWidth = size.x;
        int canvasWidth = EditorAssets.canvasWidth = screenWidth;
        displayScale = (float) EditorAssets.canvasWidth / canvasWidth;

        // Both extras default to 0 when the intent lacks them.
        isOnlineMode = getIntent().getIntExtra("online", 0);
        isSaveMode = getIntent().getIntExtra("issave", 0);

        // Online templates: the first template entry gives the background image, and the
        // sizeposition extra gives the canvas ratio before initCanvas uses it.
        if (isOnlineMode == 1) {
            ArrayList<ThumbnailCo> thumbnailCos = getIntent().getParcelableArrayListExtra("template");
            textInfos = getIntent().getParcelableArrayListExtra("text");
            stickerInfos = getIntent().getParcelableArrayListExtra("sticker");
            getIntent().getStringExtra("profile");

            ThumbnailCo thumbnailCo = thumbnailCos.get(0);
            Integer.parseInt(thumbnailCo.getPost_id());
            backImagePath = thumbnailCo.getBack_image();
            ratio = getIntent().getStringExtra("sizeposition");
        }

        menuList = (RecyclerView) findViewById(R.id.rvMenuList);
        layersList = (RecyclerView) findViewById(R.id.rv_layers_list);
        backgroundImage = (ImageView) findViewById(R.id.iv_background);
        shapesImage = (ImageView) findViewById(R.id.iv_shapes);
        masksImage = (ImageView) findViewById(R.id.iv_masks);
        bordersImage = (ImageView) findViewById(R.id.iv_borders);
        bringToFrontImage = (ImageView) findViewById(R.id.iv_bring_to_front);
        closeItemsImage = (ImageView) findViewById(R.id.iv_close_items);
        layersLayout = (RelativeLayout) findViewById(R.id.rl_items);
        mainCanvas = (RelativeLayout) findViewById(R.id.rl_main_view);
        manageTextLayout = (RelativeLayout) findViewById(R.id.rl_manage_text);
        manageImageLayout = (RelativeLayout) findViewById(R.id.rl_manage_image);
        stickerListLayout = (RelativeLayout) findViewById(R.id.rl_emoji_list);
        templatesLayout = (RelativeLayout) findViewById(R.id.rl_templates_list);
        overlayLayout = (RelativeLayout) findViewById(R.id.rl_overlay);
        editQuoteLayout = (RelativeLayout) findViewById(R.id.rl_edit_quote);
        closeEditLayout = (RelativeLayout) findViewById(R.id.rl_close_edit_quote);
        doneEditLayout = (RelativeLayout) findViewById(R.id.rl_done_edit_quote);
        gradientLayout = (RelativeLayout) findViewById(R.id.rl_gradient_color_view);
        manageShapeLayout = (RelativeLayout) findViewById(R.id.rl_manage_shape);
        manageMasksLayout = (RelativeLayout) findViewById(R.id.rl_manage_masks);
        manageBordersLayout = (RelativeLayout) findViewById(R.id.rl_manage_borders);
        scrollLeftLayout = (RelativeLayout) findViewById(R.id.rlScrollLeft);
        scrollRightLayout = (RelativeLayout) findViewById(R.id.rlScrollRight);

        updateDesignLayout = (LinearLayout) findViewById(R.id.ll_update_design);
        rootView = (FrameLayout) findViewById(R.id.fl_root_view);
        quoteEditText = (EditText) findViewById(R.id.edt_quote);
        saveButton = (TextView) findViewById(R.id.tv_save_quote);
        ratioText = (TextView) findViewById(R.id.tv_ratio);
        ratioLayout = (LinearLayout) findViewById(R.id.ll_ratio);

        addTextLayout = (LinearLayout) findViewById(R.id.ll_add_text);
        stickerLayout = (LinearLayout) findViewById(R.id.ll_sticker);
        addImageLayout = (LinearLayout) findViewById(R.id.ll_add_image);
        backgroundLayout = (LinearLayout) findViewById(R.id.ll_background);
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        int width = screenWidth;
        // rootView starts as a screen-wide square; a loaded design or the ratio menu resizes it.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(width, width);
        rlParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootView.setLayoutParams(rlParams);
        // Orientation 0 is horizontal, so the tab menu scrolls sideways; icons pair with titles by
        // position.
        menuLayoutManager = new LinearLayoutManager(appContext, 0, false);
        menuList.setLayoutManager(menuLayoutManager);
        menuList.setItemAnimator(new ListItemAnimator());
        ArrayList<String> menus = new ArrayList<>(Arrays.asList(EditorAssets.getTabTitles(appContext)));
        ArrayList<Integer> images = new ArrayList<>();
        for (int iconId : EditorAssets.tabIconIds) {
            images.add(iconId);
        }
        menuAdapter = new MenuAdapter(this, menus, images);
        menuList.setAdapter(menuAdapter);
        menuAdapter.listener = this;

        mainCanvas.setOnClickListener(this);
        closeEditLayout.setOnClickListener(this);
        doneEditLayout.setOnClickListener(this);
        updateDesignLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        scrollLeftLayout.setOnClickListener(this);
        scrollRightLayout.setOnClickListener(this);
        closeItemsImage.setOnClickListener(this);
        bringToFrontImage.setOnClickListener(this);
        addTextLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        addImageLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        // Keeps the first and last fully visible tab positions current for the scroll arrows.
        menuList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) menuList.getLayoutManager();
                lastVisibleMenuPos = layoutManager.findLastCompletelyVisibleItemPosition();
                firstVisibleMenuPos = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
        });

        // Must be read before initCanvas, which rebuilds from this folder when it is set.
        if (getIntent().hasExtra("folder")) {
            savedFolder = getIntent().getStringExtra("folder");
        }
        // Ratio menu: sets ratio and the background's ratio and resizes rootView to the same width
        // and height getCanvasWidth and getCanvasHeight return; items keep their pixel positions.
        ratioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenuHelper popup = new PopupMenuHelper(ActivityCreateQuotes.this, ratioLayout);
                new MenuInflater(popup.context).inflate(R.menu.menu_ratio, popup.menu);
                popup.menuItemClickListener = new PopupMenuHelper.PopupMenuItemListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        int width = 0;
                        int height = 0;
                        // Example on a 1080 px screen: 1:1 gives 1080 x 1080, 3:4 gives 1020 x
                        // 1360, 4:3 gives 1080 x 810, 4:5 gives 1020 x 1275 and 1.91:1 gives 1080
                        // x 565.
                        if (R.id.action_ratio_1 == item.getItemId()) {
                            ratio = "1:1";
                            width = screenWidth;
                            height = width;
                        } else if (R.id.action_ratio_2 == item.getItemId()) {
                            ratio = "3:4";
                            width = screenWidth - 60;
                            height = (width * 4) / 3;
                        } else if (R.id.action_ratio_3 == item.getItemId()) {
                            ratio = "4:3";
                            width = screenWidth;
                            height = (width * 3) / 4;
                        } else if (R.id.action_ratio_4 == item.getItemId()) {
                            ratio = "4:5";
                            width = screenWidth - 60;
                            height = (width * 5) / 4;
                        } else if (R.id.action_ratio_5 == item.getItemId()) {
                            ratio = "1.91:1";
                            width = screenWidth;
                            height = (int) (width / 1.91);
                        }
                        ratioText.setText(ratio);
                        background.setRatio(ratio);
                        RelativeLayout.LayoutParams fcParam = new RelativeLayout.LayoutParams(width, height);
                        fcParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        rootView.setLayoutParams(fcParam);
                        return true;
                    }
                };
                popup.popupMenu.show();
            }
        });
        initCanvas();

        Advertise advertise = AdManager.advertise;
        // Flag 2 selects admobAd and any other flag facebookAd; with no advertise data no
        // interstitial is set up and showInterstitialAd goes straight to the save screen.
        if (advertise != null) {
            if (advertise.getFlag().equalsIgnoreCase("2")) {
                setupAdmobAd();
            } else {
                setupFacebookAd();
            }
        }
    }

    /**
     * Canvas height for ratio, matching rootView's size: on a 1080 px screen 1:1 is 1080, 3:4 is
     * 1020 * 4 / 3 = 1360, 4:3 is 810, 4:5 is 1275 and 1.91:1 is (int)(1080 / 1.91) = 565; any
     * other ratio counts as square.
     */
    public int getCanvasHeight() {
        if ("1:1".equals(ratio)) {
            return screenWidth;
        }
        if ("3:4".equals(ratio)) {
            return (screenWidth - 60) * 4 / 3;
        }
        if ("4:3".equals(ratio)) {
            return (screenWidth * 3) / 4;
        }
        if ("4:5".equals(ratio)) {
            return (screenWidth - 60) * 5 / 4;
        }
        if (!"1.91:1".equals(ratio)) {
            return screenWidth;
        }
        return (int) (screenWidth / 1.91);
    }

    /**
     * Canvas width: 60 px narrower than the screen for the tall 3:4 and 4:5 ratios, the full
     * screen width otherwise.
     */
    public int getCanvasWidth() {
        if ("1:1".equals(ratio)) {
            return screenWidth;
        }
        if ("3:4".equals(ratio) || "4:5".equals(ratio)) {
            return screenWidth - 60;
        }
        return screenWidth;
    }

    /**
     * Loads the interstitial at once so it can be ready when saveQuote asks; closing it loads the
     * next one and opens the save screen, so the save screen follows the ad.
     */
    public void setupAdmobAd() {
        admobAd = new InterstitialAd(this);
        admobAd.setAdUnitId(AdManager.advertise.getAdmobIntertial());
        admobAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
        admobAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                admobAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
                openSaveScreen();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

    /**
     * Same flow for facebookAd: dismissing it opens the save screen and loads the next ad.
     */
    public void setupFacebookAd() {
        facebookAd = new com.facebook.ads.InterstitialAd(this, AdManager.advertise.getFacebookIntertial());
        InterstitialAdListener adListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openSaveScreen();
                facebookAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        facebookAd.setAdListener(adListener);
        facebookAd.loadAd();
    }

    /**
     * Builds the background panel afresh; each callback edits background and redraws the
     * background image, with overlayOpacity copied in so a template change keeps the overlay
     * setting. setDetails at the end loads the current background into the panel's controls.
     */
    public void showBackgroundPanel() {
        templatesLayout.removeAllViews();
        backgroundControl = new BackgroundControl(appContext, null) {
            @Override
            public void onOverlayOpacityChanged(int progress) {
                overlayOpacity = progress;
                background.setOverlayOpacity(progress);
                overlayLayout.setAlpha(progress / 100f);
            }

            @Override
            public void onBlurChanged(boolean enabled, int progress) {
                background.setBlur(enabled);
                background.setBlurValue(progress);
                // The old drawable is dropped before the bitmap is drawn again from the updated
                // blur settings.
                backgroundImage.setImageDrawable(null);
                backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
            }

            @Override
            public void onFolderImagePicked(String path) {
                // A picked folder image is a path background, type 3.
                background.setOverlayOpacity(overlayOpacity);
                background.setTemplatetype(3);
                background.setTemplatePath(path);
                backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
            }

            @Override
            public void onAssetSelected(int index) {
                background.setOverlayOpacity(overlayOpacity);
                // An asset background is type 1 with its index.
                background.setTemplatetype(1);
                background.setTemplateIndex(index);
                backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
            }

            @Override
            public void onCloseClicked() {
                templatesLayout.setVisibility(View.GONE);
            }

            @Override
            public void onOverlayColorClicked() {
                showColorPicker(2);
            }

            @Override
            public void onSolidColorClicked() {
                showColorPicker(1);
            }

            @Override
            public void onPickImageClicked() {
                // Request code 2 goes to onActivityResult, which crops the picked image to the
                // canvas ratio.
                imagePicker.pickFromGallery(2);
            }

            @Override
            public void onGradientClicked() {
                showGradientPanel();
            }

            @Override
            public void onStoreClicked() {
                // Result code 2001 is handled in onActivityResult, which reads the "bgpath" extra.
                // Called on the activity: inside this View the bare name is View's own hidden
                // startActivityForResult, whose result never reaches onActivityResult.
                ActivityCreateQuotes.this.startActivityForResult(new Intent(appContext, ActivityReadyMadeCategory.class), 2001);
            }
        };
        templatesLayout.addView(backgroundControl);
        backgroundControl.setDetails(background);
    }

    /**
     * Builds the shape panel, which acts on shapeFrame and the canvas's shape image. A picked shape
     * is loaded and shown at once, and so is the frame's picture when the switch turns it on.
     */
    public void showShapePanel() {
        shapeControl = new ShapeControl(appContext, null, (int) (100 * displayScale)) {
            @Override
            public void onOpacityChanged(int opacity) {
                shapeFrame.setOpacity(opacity);
                updateShapeVisibility(false);
            }

            @Override
            public void onPaddingChanged(int padding) {
                shapeFrame.setPadding(padding);
                updateShapeVisibility(false);
            }

            @Override
            public void onSwitchChanged(boolean isEnable) {
                // Reselecting the current shape name reloads the bitmap and updates the visibility
                // in one step, so the switch and a pick share the same path.
                shapeFrame.setEnable(isEnable);
                onShapeSelected(shapeFrame.getName());
            }

            @Override
            public void onClose() {
                manageShapeLayout.setVisibility(View.GONE);
            }

            @Override
            public void onColorFilterClick() {
                showColorPicker(8);
            }

            @Override
            public void onShapeSelected(String assetPath) {
                // The bitmap is set on the image view here, so the updater is called with false
                // and only applies color, opacity, padding and visibility.
                shapeFrame.setName(assetPath);
                shapeBitmap = AdManager.loadShapeBitmap(appContext, shapeFrame);
                shapesImage.setImageBitmap(shapeBitmap);
                updateShapeVisibility(false);
            }
        };
        manageShapeLayout.addView(shapeControl);
    }

    /** Builds the mask panel, which acts on maskFrame and the canvas's mask image like the shape panel. */
    public void showMaskPanel() {
        maskControl = new MaskControl(appContext, null) {
            @Override
            public void onOpacityChanged(int opacity) {
                maskFrame.setOpacity(opacity);
                updateMaskVisibility(false);
            }

            @Override
            public void onSwitchChanged(boolean isEnable) {
                // As with shapes, the switch reselects the current mask so the bitmap and
                // visibility are updated together.
                maskFrame.setEnable(isEnable);
                onShapeSelected(maskFrame.getName());
            }

            @Override
            public void onClose() {
                manageMasksLayout.setVisibility(View.GONE);
            }

            @Override
            public void onColorFilterClick() {
                showColorPicker(9);
            }

            @Override
            public void onShapeSelected(String assetPath) {
                maskFrame.setName(assetPath);
                maskBitmap = AdManager.loadMaskBitmap(appContext, maskFrame);
                masksImage.setImageBitmap(maskBitmap);
                updateMaskVisibility(false);
            }
        };
        manageMasksLayout.addView(maskControl);
    }

    /** Builds the border panel, which acts on borderFrame and the canvas's border image like the shape panel. */
    public void showBorderPanel() {
        borderControl = new BorderControl(appContext, null, (int) (100 * displayScale)) {
            @Override
            public void onOpacityChanged(int opacity) {
                borderFrame.setOpacity(opacity);
                updateBorderVisibility(false);
            }

            @Override
            public void onPaddingChanged(int padding) {
                borderFrame.setPadding(padding);
                updateBorderVisibility(false);
            }

            @Override
            public void onShapeToggled(boolean enabled) {
                // As with shapes, the toggle reselects the current border so the bitmap and
                // visibility are updated together.
                borderFrame.setEnable(enabled);
                onShapeSelected(borderFrame.getName());
            }

            @Override
            public void onCloseClicked() {
                manageBordersLayout.setVisibility(View.GONE);
            }

            @Override
            public void onColorFilterClicked() {
                showColorPicker(10);
            }

            @Override
            public void onShapeSelected(String fileName) {
                borderFrame.setName(fileName);
                borderBitmap = AdManager.loadBorderBitmap(appContext, borderFrame);
                bordersImage.setImageBitmap(borderBitmap);
                updateBorderVisibility(false);
            }
        };
        manageBordersLayout.addView(borderControl);
    }

    /**
     * Rebuilds the gradient picker on each open and fills it from background's stored colors, a
     * comma-separated list of color ints such as -1,-16777216 for white and black, or an empty
     * string for none.
     */
    public void showGradientPanel() {
        gradientLayout.removeAllViews();
        gradientPicker = new GradientColorCombine(appContext, null, null) {
            @Override
            public void onAddColorRequested() {
                showColorPicker(7);
            }

            @Override
            public void onCancelClick() {
                gradientLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSetClick(int orientationIndex, GradientDrawable.Orientation orientation, int[] colors, String colorString) {
                // Choosing Set makes the background a gradient (type 4) with the picked
                // orientation index and color string.
                background.setTemplatetype(4);
                background.setGradientOrientationIndex(orientationIndex);
                background.setGradientColors(colorString);
                backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
                gradientLayout.setVisibility(View.GONE);
            }
        };
        gradientLayout.addView(gradientPicker);
        ArrayList<Integer> colorList = new ArrayList<>();
        if (!background.getGradientColors().equals("")) {
            String[] gradientColors = background.getGradientColors().split(",");
            for (String s : gradientColors) {
                colorList.add(Integer.parseInt(s));
            }
        }
        gradientPicker.setColors(colorList, background.getGradientOrientationIndex());
        gradientLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the save screen with no transition animation; saveQuote has put the picture and the
     * ViewsData in DataCache before this runs.
     */
    public void openSaveScreen() {
        startActivity(new Intent(appContext, ActivitySave.class));
        overridePendingTransition(0, 0);
    }

    /**
     * Draws the canvas into a bitmap at the size the ratio gives, without selection handles, puts
     * it and a ViewsData of the current items and layers into DataCache, then shows an
     * interstitial or the save screen. The panel that was open is reopened afterwards.
     */
    public void saveQuote() {
        int rootViewWidth = screenWidth;
        int rootViewHeight;
        if ("1:1".equals(background.getRatio())) {
            rootViewWidth = screenWidth;
            rootViewHeight = rootViewWidth;
        } else if ("3:4".equals(background.getRatio())) {
            rootViewWidth = screenWidth - 60;
            rootViewHeight = (rootViewWidth * 4) / 3;
        } else if ("4:3".equals(background.getRatio())) {
            rootViewWidth = screenWidth;
            rootViewHeight = (rootViewWidth * 3) / 4;
        } else if ("4:5".equals(background.getRatio())) {
            rootViewWidth = screenWidth - 60;
            rootViewHeight = (rootViewWidth * 5) / 4;
        } else if ("1.91:1".equals(background.getRatio())) {
            rootViewWidth = screenWidth;
            rootViewHeight = (int) (rootViewWidth / 1.91);
        } else {
            rootViewHeight = 0;
        }

        // Remembers the panel, then showPanel(-1) hides all panels and handles so they are not
        // drawn into the picture.
        int tempPanelId = currentPanel;
        showPanel(-1);
        int rootViewX = (int) rootView.getX();
        int rootViewY = (int) rootView.getY();

        // Lays rootView out at exactly the target size at its current place so draw fills the
        // whole bitmap.
        rootView.layout(rootViewX, rootViewY, rootViewWidth + rootViewX, rootViewHeight + rootViewY);
        // The bitmap starts fully transparent, so anything rootView does not paint stays
        // transparent.
        Bitmap bmp = Bitmap.createBitmap(rootViewWidth, rootViewHeight, Bitmap.Config.ARGB_8888);
        rootView.draw(new Canvas(bmp));
        if (bmp != null) {
            PutBitmap mPutBitmap = new PutBitmap();
            mPutBitmap.setmBitmap(bmp);
            DataCache.getInstance().put(mPutBitmap);

            ViewsData putObj = new ViewsData();
            putObj.setAlViews(viewItems);
            putObj.setmBackground(background);
            putObj.setmShape(shapeFrame);
            putObj.setmMask(maskFrame);
            putObj.setmBorder(borderFrame);
            DataCache.getInstance().put(putObj);
            showInterstitialAd();
        }

        // Re-highlights the item when the restored panel is the text panel id (PanelIds.text),
        // 2 or 1, and only while selectedIndex is a valid position.
        if (tempPanelId == EditorAssets.PanelIds.text || tempPanelId == 2 || tempPanelId == 1) {
            if (selectedIndex >= 0 && selectedIndex < viewItems.size()) {
                highlightItem(selectedIndex);
            }
        }
        showPanel(tempPanelId);
    }

    /**
     * Tags each root and its buttons with its current index and rebinds the touch and click
     * listeners, so a later event can find its model by tag. Call it after any insert, removal or
     * reorder.
     */
    public void refreshItemTags() {
        for (int i = 0; i < viewItems.size(); i++) {
            viewItems.get(i).getRl().setTag(i);
            viewItems.get(i).getImgZoom().setTag(i);
            viewItems.get(i).getImgRotate().setTag(i);
            viewItems.get(i).getImgRemove().setTag(i);
            viewItems.get(i).getRl().setOnTouchListener(this);
            viewItems.get(i).getImgZoom().setOnTouchListener(this);
            viewItems.get(i).getImgRemove().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index comes from the tag at click time, so it is current as long as
                    // refreshItemTags ran after the last change.
                    final int index = (int) v.getTag();
                    AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(appContext);
                    builder.params.mTitle = getString(R.string.delete);
                    builder.params.mMessage = getString(R.string.item_delete_note);
                    builder.setPositiveButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Removes from the list and the canvas at the same index, then retags
                            // the rest, which have moved down by one.
                            viewItems.remove(index);
                            mainCanvas.removeViewAt(index);
                            mainCanvas.invalidate();
                            refreshItemTags();
                            // Nothing is selected afterwards; highlightItem(-1) hides every
                            // handle.
                            selectedIndex = -1;
                            highlightItem(-1);
                            showPanel(-1);
                        }
                    });
                    builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.show();
                }
            });

            viewItems.get(i).getImgRotate().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A text still equal to the default placeholder opens as an empty field; the
                    // done button writes the trimmed text back into this item.
                    selectedIndex = (int) v.getTag();
                    if (!viewItems.get(selectedIndex).getText().equals(appContext.getResources().getString(R.string.str_default_text))) {
                        quoteEditText.setText(viewItems.get(selectedIndex).getText());
                    } else {
                        quoteEditText.setText("");
                    }
                    editQuoteLayout.setVisibility(View.VISIBLE);
                    quoteEditText.requestFocus();
                    quoteEditText.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(quoteEditText, InputMethodManager.SHOW_FORCED);
                }
            });
        }
    }

    /**
     * Decides what follows a save: with flag 2, admobAd is shown only if it has loaded; otherwise
     * facebookAd is shown if loaded and still valid, and the save screen opens directly in every
     * other case. When an ad is shown, its close listener opens the save screen.
     */
    public void showInterstitialAd() {
        Advertise advertise = AdManager.advertise;
        if (advertise != null) {
            if (advertise.getFlag().equalsIgnoreCase("2")) {
                if (admobAd.isLoaded()) {
                    admobAd.show();
                }
            } else {
                if (facebookAd != null && facebookAd.isAdLoaded()) {
                    if (facebookAd.isAdInvalidated()) {
                        openSaveScreen();
                    } else {
                        facebookAd.show();
                    }
                } else {
                    openSaveScreen();
                }
            }
        } else {
            openSaveScreen();
        }
    }

    @Override
    public void onSelected(int position) {
    }

    /**
     * Tab actions from the menu: 0 adds a text item, 1 opens stickers, 2 picks an image, 3 to 5
     * open the shape, mask and border panels (panel ids 4 to 6), 6 opens the background panel (id
     * 3) and 7 opens the ratio menu. Panels are built once on first use, and actions 1 and 3 to 6
     * deselect the current item first.
     */
    @Override
    public void onPanelAction(int panelId, int actionId) {
        if (actionId == 0) {
            addItem(0, null);
        } else if (actionId == 1) {
            highlightItem(-1);
            if (stickerList == null) {
                stickerList = new StickerList(appContext, null, null) {
                    @Override
                    public void onCloseClicked() {
                        stickerListLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onStickerSelected(Bitmap bitmap) {
                        addItem(1, bitmap);
                    }
                };
            }
            stickerListLayout.removeAllViews();
            stickerListLayout.addView(stickerList);
            showPanel(2);
        } else if (actionId == 2) {
            imagePicker.pickFromGallery(1);
        } else if (actionId == 3) {
            highlightItem(-1);
            if (shapeControl == null) {
                showShapePanel();
            }
            showPanel(4);
        } else if (actionId == 4) {
            highlightItem(-1);
            if (maskControl == null) {
                showMaskPanel();
            }
            showPanel(5);
        } else if (actionId == 5) {
            highlightItem(-1);
            if (borderControl == null) {
                showBorderPanel();
            }
            showPanel(6);
        } else if (actionId == 6) {
            highlightItem(-1);
            if (backgroundControl == null) {
                showBackgroundPanel();
                showPanel(3);
            } else {
                showPanel(3);
            }
        } else if (actionId == 7) {
            ratioLayout.performClick();
        }
    }

    /**
     * Creates a text item (type 0) with the default placeholder text, or an item holding bitmap,
     * adds it to the canvas and the list together, selects it and opens its panel. type doubles as
     * the panel id, 0 for text and 1 for images.
     */
    public void addItem(int type, Bitmap bitmap) {
        Views newview;
        if (bitmap != null) {
            newview = viewFactory.createView(appContext, type, bitmap, "");
        } else {
            newview = viewFactory.createView(appContext, type, null, getResources().getString(R.string.str_default_text));
        }
        mainCanvas.addView(newview.getRl());
        viewItems.add(newview);
        // The new item is last in the list and so drawn on top.
        selectedIndex = viewItems.size() - 1;
        refreshItemTags();
        highlightItem(selectedIndex);
        showPanel(type);
    }

    /**
     * Replaces the selected image item's bitmap after a crop and resizes its root to fit: a 1000 x
     * 500 bitmap gets a 380 x 190 box and a square one 380 x 380, with the padding added on each
     * side.
     */
    public void setImageItemBitmap(Bitmap bitmap) {
        viewItems.get(selectedIndex).setImagebitmap(bitmap);
        viewItems.get(selectedIndex).getIv().setImageBitmap(bitmap);
        int padding = (int) appContext.getResources().getDimension(R.dimen._20sdp);
        // Fit the image into a 380px box keeping its aspect ratio
        int width = 380;
        int height = 380;
        if (bitmap.getWidth() > bitmap.getHeight()) {
            height = (bitmap.getHeight() * 380) / bitmap.getWidth();
        } else if (bitmap.getHeight() > bitmap.getWidth()) {
            width = (bitmap.getWidth() * 380) / bitmap.getHeight();
        }
        // padding is 20sdp on each side, the same padding the zoom handler takes off when resizing
        // a ratio-keeping image.
        int imgWidth = width + (padding * 2);
        int imgHeight = height + (padding * 2);
        viewItems.get(selectedIndex).setRlwidth(imgWidth);
        viewItems.get(selectedIndex).setRlheight(imgHeight);
        RelativeLayout.LayoutParams mainImageParam = (RelativeLayout.LayoutParams) viewItems.get(selectedIndex).getRl().getLayoutParams();
        mainImageParam.width = imgWidth;
        mainImageParam.height = imgHeight;
        mainImageParam.leftMargin = (int) viewItems.get(selectedIndex).getRlx();
        mainImageParam.topMargin = (int) viewItems.get(selectedIndex).getRly();
        mainImageParam.rightMargin = -1500;
        mainImageParam.bottomMargin = -1500;
        // rlx/rly are the item's place on the canvas: now held by the margins alone, without the
        // offset that nudges and a reload put on it.
        viewItems.get(selectedIndex).getRl().setTranslationX(0);
        viewItems.get(selectedIndex).getRl().setTranslationY(0);
        viewItems.get(selectedIndex).getRl().setLayoutParams(mainImageParam);
        mainCanvas.invalidate();
        refreshPanelDetails(1);
    }

    /**
     * Shows or hides the border image and the matching menu tab state (tab 5) from borderFrame.
     * isFromInit true also puts borderBitmap on the view, which the other callers have done
     * already; the panel is refreshed only if it exists.
     */
    public void updateBorderVisibility(boolean isFromInit) {
        if (borderFrame.isEnable()) {
            bordersImage.setVisibility(View.VISIBLE);
            if (borderBitmap != null && isFromInit) {
                bordersImage.setImageBitmap(borderBitmap);
            }
            bordersImage.setColorFilter(borderFrame.getColor());
            bordersImage.setAlpha(borderFrame.getOpacity() / 100f);
            bordersImage.setPadding(borderFrame.getPaddingLeft(), borderFrame.getPaddingTop(), borderFrame.getPaddingRight(), borderFrame.getPaddingBottom());
            menuAdapter.updateMenu(5, 1);
        } else {
            bordersImage.setVisibility(View.GONE);
            menuAdapter.updateMenu(5, 0);
        }
        if (borderControl != null) {
            refreshPanelDetails(5);
        }
    }

    @Override
    public void onPreviewClicked(boolean isAssets, String path) {
    }

    /**
     * Toggles the lock and deselects; a locked item is not highlighted and cannot be dragged,
     * nudged, aligned or resized.
     */
    @Override
    public void onLayerLockToggled(int position) {
        viewItems.get(position).setLocked(!viewItems.get(position).isLocked());
        showPanel(-1);
    }

    /**
     * Every pick is stored as the next dialog's starting color before dialogId is dispatched;
     * showColorPicker lists the ids.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        preferences.edit().putInt("cardcolor", color).apply();
        if (dialogId == 0) {
            viewItems.get(selectedIndex).setTextcolor(color);
            viewItems.get(selectedIndex).getTv().setTextColor(color);
        } else if (dialogId == 1) {
            background.setOverlayOpacity(overlayOpacity);
            // A solid color is template type 0; the image is cleared so the background color
            // shows.
            background.setTemplatetype(0);
            background.setTemplateColor(color);
            if (background.getTemplatetype() == 0) {
                backgroundImage.setImageResource(0);
                backgroundImage.setBackgroundColor(background.getTemplateColor());
            } else {
                backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
            }
        } else if (dialogId == 2) {
            // The overlay color changes at once; its opacity is kept separately.
            background.setOverlayColor(color);
            overlayLayout.setBackgroundColor(color);
            refreshPanelDetails(2);
        } else if (dialogId == 3) {
            viewItems.get(selectedIndex).setTextHighlightColor(color);
            viewItems.get(selectedIndex).getTv().setBackgroundColor(color);
            refreshPanelDetails(0);
        } else if (dialogId == 4) {
            // Image items keep their color filter value; the rebuild applies it unless it is -1.
            viewItems.get(selectedIndex).setColorFilter(color);
            viewItems.get(selectedIndex).getIv().setColorFilter(color);
        } else if (dialogId == 5) {
            viewItems.get(selectedIndex).setStrokeColor(color);
            viewItems.get(selectedIndex).getTv().setStrokeColor(color);
            viewItems.get(selectedIndex).getTv().invalidate();
            refreshPanelDetails(0);
        } else if (dialogId == 6) {
            viewItems.get(selectedIndex).setShadowColor(color);
            viewItems.get(selectedIndex).getTv().setShadowColor(color);
            viewItems.get(selectedIndex).getTv().invalidate();
            refreshPanelDetails(0);
        } else if (dialogId == 7) {
            // Gradient stops go into the open picker, not the background, until its Set button is
            // pressed.
            gradientPicker.addColor(color);
        } else if (dialogId == 8) {
            // Frame colors are applied as a color filter on the layer image by the visibility
            // updaters.
            shapeFrame.setColor(color);
            updateShapeVisibility(false);
        } else if (dialogId == 9) {
            maskFrame.setColor(color);
            updateMaskVisibility(false);
        } else if (dialogId == 10) {
            borderFrame.setColor(color);
            updateBorderVisibility(false);
        }
    }

    /**
     * Dialog for typing a quote. With an empty prevText it adds a new text item, otherwise it
     * edits the selected item's text; blank input shows a toast and keeps the dialog open, and
     * only its buttons close it.
     */
    public void showAddTextDialog(final String prevText) {
        final Dialog addMessageDialog = new Dialog(this, R.style.ThemeWithCorners);
        addMessageDialog.setContentView(R.layout.add_text_dialog);
        addMessageDialog.setCancelable(false);

        final FitEditText addText = (FitEditText) addMessageDialog.findViewById(R.id.auto_fit_edit_text);
        Button btnCancelDialog = (Button) addMessageDialog.findViewById(R.id.btnCancelDialog);
        Button btnAddTextSDialog = (Button) addMessageDialog.findViewById(R.id.btnAddTextSDialog);
        addText.setText(prevText);
        btnCancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMessageDialog.dismiss();
            }
        });
        btnAddTextSDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addText.getText().toString().trim().length() > 0) {
                    if (prevText.trim().length() > 0) {
                        viewItems.get(selectedIndex).setText(addText.getText().toString().trim());
                        viewItems.get(selectedIndex).getTv().setText(addText.getText().toString().trim());
                    } else {
                        // The new item becomes the selection, with its tags set and the text panel
                        // opened.
                        Views newView = viewFactory.createView(appContext, 0, null, addText.getText().toString());
                        mainCanvas.addView(newView.getRl());
                        viewItems.add(newView);
                        selectedIndex = viewItems.size() - 1;
                        refreshItemTags();
                        highlightItem(selectedIndex);
                        showPanel(0);
                    }
                    addMessageDialog.dismiss();
                } else {
                    AdManager.showToast(appContext, getString(R.string.enter_quote), Toast.LENGTH_SHORT);
                }
            }
        });
        addMessageDialog.show();
    }

    /**
     * Same as updateBorderVisibility for the mask layer and menu tab 4, without padding.
     */
    public void updateMaskVisibility(boolean isFromInit) {
        if (maskFrame.isEnable()) {
            masksImage.setVisibility(View.VISIBLE);
            if (maskBitmap != null && isFromInit) {
                masksImage.setImageBitmap(maskBitmap);
            }
            masksImage.setColorFilter(maskFrame.getColor());
            masksImage.setAlpha(maskFrame.getOpacity() / 100f);
            menuAdapter.updateMenu(4, 1);
        } else {
            masksImage.setVisibility(View.GONE);
            menuAdapter.updateMenu(4, 0);
        }
        if (maskControl != null) {
            refreshPanelDetails(4);
        }
    }

    @Override
    public void onImageClicked(boolean isAssets, String path) {
    }

    /**
     * Flips the model's visibility; highlightItem then re-applies visibility to every root.
     */
    @Override
    public void onLayerVisibilityToggled(int position) {
        viewItems.get(position).setVisible(!viewItems.get(position).isVisible());
        highlightItem(selectedIndex);
    }

    /**
     * Same as updateBorderVisibility for the shape layer and menu tab 3.
     */
    public void updateShapeVisibility(boolean isFromInit) {
        if (shapeFrame.isEnable()) {
            shapesImage.setVisibility(View.VISIBLE);
            if (shapeBitmap != null && isFromInit) {
                shapesImage.setImageBitmap(shapeBitmap);
            }
            shapesImage.setColorFilter(shapeFrame.getColor());
            shapesImage.setAlpha(shapeFrame.getOpacity() / 100f);
            shapesImage.setPadding(shapeFrame.getPaddingLeft(), shapeFrame.getPaddingTop(), shapeFrame.getPaddingRight(), shapeFrame.getPaddingBottom());
            menuAdapter.updateMenu(3, 1);
        } else {
            shapesImage.setVisibility(View.GONE);
            menuAdapter.updateMenu(3, 0);
        }
        if (shapeControl != null) {
            refreshPanelDetails(3);
        }
    }

    /**
     * Rebuilds mainCanvas from viewItems in its current order, so later items draw above earlier
     * ones, then selects the item at position and opens its panel.
     */
    @Override
    public void onLayerMoved(int position) {
        selectedIndex = position;
        mainCanvas.removeAllViews();
        Iterator<Views> it = viewItems.iterator();
        while (it.hasNext()) {
            mainCanvas.addView(it.next().getRl());
        }
        refreshItemTags();
        highlightItem(selectedIndex);
        showPanel(viewItems.get(selectedIndex).getType());
    }

    /**
     * Shows the handles of the item at position and hides them on all others; -1 hides them all. A
     * locked item is not highlighted even when selected, text items also sync the panel's bold and
     * italic buttons, and every root's visibility is re-applied from its model.
     */
    public void highlightItem(int position) {
        for (int i = 0; i < viewItems.size(); i++) {
            RelativeLayout root = viewItems.get(i).getRl();
            if (i != position) {
                root.getChildAt(0).setBackgroundColor(Color.TRANSPARENT);
                viewItems.get(i).getImgZoom().setVisibility(View.INVISIBLE);
                viewItems.get(i).getImgRotate().setVisibility(View.INVISIBLE);
                viewItems.get(i).getImgRemove().setVisibility(View.INVISIBLE);
            } else if (!viewItems.get(i).isLocked()) {
                viewItems.get(i).getRl().getChildAt(0).setBackgroundResource(R.drawable.viewbg_normal);
                if (viewItems.get(i).getType() == 0) {
                    viewItems.get(i).getImgRotate().setVisibility(View.VISIBLE);
                    if (viewItems.get(i).getIsBold() == 1) {
                        textControl.updateBoldTint(1);
                    } else {
                        textControl.updateBoldTint(0);
                    }
                    if (viewItems.get(i).getIsItalic() == 1) {
                        textControl.updateItalicTint(1);
                    } else {
                        textControl.updateItalicTint(0);
                    }
                }
                viewItems.get(i).getImgZoom().setVisibility(View.VISIBLE);
                viewItems.get(i).getImgRemove().setVisibility(View.VISIBLE);
            }
            if (viewItems.get(i).isVisible()) {
                root.setVisibility(View.VISIBLE);
            } else {
                root.setVisibility(View.GONE);
            }
        }
        mainCanvas.invalidate();
    }

    public void showPanel(int panelId) {
        // Panel ids: PanelIds.text (0) text, 1 image, 2 sticker list, 3 background, 4 shape, 5
        // masks, 6 borders, -1 none. The refreshPanelDetails ids are one lower for 3 to 6. Any
        // other id is only recorded.
        currentPanel = panelId;

        // Ids 0 to 5 fall through to hide the border panel at the end, 6 shows it and returns, and
        // -1 hides everything and all handles.
        if (panelId == EditorAssets.PanelIds.text) {
            refreshPanelDetails(0);
            manageTextLayout.setVisibility(View.VISIBLE);
            manageImageLayout.setVisibility(View.GONE);
            hidePanelsBesideText();
        } else if (panelId == 1) {
            refreshPanelDetails(1);
            manageImageLayout.setVisibility(View.VISIBLE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.GONE);
            templatesLayout.setVisibility(View.GONE);
            manageShapeLayout.setVisibility(View.GONE);
            manageMasksLayout.setVisibility(View.GONE);
        } else if (panelId == 2) {
            manageImageLayout.setVisibility(View.GONE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.VISIBLE);
            templatesLayout.setVisibility(View.GONE);
            manageShapeLayout.setVisibility(View.GONE);
            manageMasksLayout.setVisibility(View.GONE);
        } else if (panelId == 3) {
            refreshPanelDetails(2);
            manageImageLayout.setVisibility(View.GONE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.GONE);
            templatesLayout.setVisibility(View.VISIBLE);
            manageShapeLayout.setVisibility(View.GONE);
            manageMasksLayout.setVisibility(View.GONE);
        } else if (panelId == 4) {
            refreshPanelDetails(3);
            manageImageLayout.setVisibility(View.GONE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.GONE);
            templatesLayout.setVisibility(View.GONE);
            manageShapeLayout.setVisibility(View.VISIBLE);
            manageMasksLayout.setVisibility(View.GONE);
        } else if (panelId == 5) {
            refreshPanelDetails(4);
            manageImageLayout.setVisibility(View.GONE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.GONE);
            templatesLayout.setVisibility(View.GONE);
            manageShapeLayout.setVisibility(View.GONE);
            manageMasksLayout.setVisibility(View.VISIBLE);
        } else if (panelId == 6) {
            refreshPanelDetails(5);
            manageImageLayout.setVisibility(View.GONE);
            manageTextLayout.setVisibility(View.GONE);
            stickerListLayout.setVisibility(View.GONE);
            templatesLayout.setVisibility(View.GONE);
            manageShapeLayout.setVisibility(View.GONE);
            manageMasksLayout.setVisibility(View.GONE);
            manageBordersLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            if (panelId == -1) {
                manageTextLayout.setVisibility(View.GONE);
                manageImageLayout.setVisibility(View.GONE);
                stickerListLayout.setVisibility(View.GONE);
                templatesLayout.setVisibility(View.GONE);
                manageShapeLayout.setVisibility(View.GONE);
                manageMasksLayout.setVisibility(View.GONE);
                manageBordersLayout.setVisibility(View.GONE);
                highlightItem(-1);
            }
            return;
        }
        manageBordersLayout.setVisibility(View.GONE);
    }

    /**
     * Resolves both paths with getCanonicalPath, so dot segments and links are followed, and adds
     * a separator so a sibling such as My2 is not taken as inside My. Any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private void hidePanelsBesideText() {
        stickerListLayout.setVisibility(View.GONE);
        templatesLayout.setVisibility(View.GONE);
        manageShapeLayout.setVisibility(View.GONE);
        manageMasksLayout.setVisibility(View.GONE);
    }

    /**
     * Pushes current state into a panel: 0 text and 1 image load the selected item, only when
     * there is at least one item; 2 background, 3 shape, 4 mask and 5 border load their layer and
     * need that panel to have been built.
     */
    public void refreshPanelDetails(int panelId) {
        if (viewItems.size() > 0) {
            if (panelId == 0) {
                textControl.setDetails(viewItems.get(selectedIndex));
            } else if (panelId == 1) {
                imageControl.setDetails(viewItems.get(selectedIndex));
            }
        }
        if (panelId == 2) {
            backgroundControl.setDetails(background);
        }
        if (panelId == 3) {
            shapeControl.setDetails(shapeFrame);
        }
        if (panelId == 4) {
            maskControl.setDetails(maskFrame);
        }
        if (panelId == 5) {
            borderControl.setDetails(borderFrame);
        }
    }

    /**
     * Dispatches returns by request code: 1 new image item, 2 background image to crop, 3 cropped
     * image item, 4 cropped background, 5 font file to copy, 2001 background from the ready-made
     * screen. Codes 3, 4 and 5 act on any result code as long as data is non-null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Bitmap originalBitmap = imagePicker.handleResult(requestCode, resultCode, data);
            int w = originalBitmap.getWidth();
            int h = originalBitmap.getHeight();
            // Limit picked images to 700px on their longer side
            if (originalBitmap.getWidth() > 700 || originalBitmap.getHeight() > 700) {
                // Example: 1400 x 700 becomes 700 x 350 and 700 x 1400 becomes 350 x 700, while a
                // 1000 x 1000 square takes the else branch and becomes 700 x 700.
                if (originalBitmap.getWidth() > originalBitmap.getHeight()) {
                    h = originalBitmap.getHeight() * 700 / originalBitmap.getWidth();
                    w = 700;
                } else {
                    w = originalBitmap.getHeight() > originalBitmap.getWidth() ? originalBitmap.getWidth() * 700 / originalBitmap.getHeight() : 700;
                    h = 700;
                }
            }
            // The scaled copy becomes a new image item, selected with its panel open.
            addItem(1, AdManager.scaleBitmap(originalBitmap, w, h));
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            Bitmap bitmap = imagePicker.handleResult(requestCode, resultCode, data);
            // The picked bitmap waits in DataCache and is cropped to the background's ratio into
            // tempPhotoFile; request code 4 below reads that file back.
            PutBitmap mPutBitmap = new PutBitmap();
            mPutBitmap.setmBitmap(bitmap);
            DataCache.getInstance().put(mPutBitmap);
            imagePicker.startCropWithRatio(tempPhotoFile, background.getRatio());
        } else if (requestCode == 3 && data != null) {
            // A file that fails to decode is ignored.
            Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
            if (bitmap != null) {
                setImageItemBitmap(bitmap);
            }
        } else if (requestCode == 4 && data != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath());
            if (bitmap == null) {
                return;
            }
            background.setOverlayOpacity(overlayOpacity);
            // A cropped photo is a bitmap background, type 2.
            background.setTemplatetype(2);
            background.setmBitmap(bitmap);
            backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
        } else if (requestCode == 5 && data != null) {
            // Copy a picked font file into the app's font folder
            Uri sourceuri = data.getData();
            // The provider's display name becomes the file name; getName strips any directory
            // part, and isInsideFolder rejects a name that still resolves outside Fonts/My.
            Cursor returnCursor = getContentResolver().query(sourceuri, null, null, null, null);
            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursor.moveToFirst();
            String sourceFile = returnCursor.getString(nameIndex);
            returnCursor.close();
            File fontDir = new File(Environment.getExternalStorageDirectory() + "/QuotesMaker/Fonts/My");
            File myFont = new File(fontDir, new File(String.valueOf(sourceFile)).getName());
            if (!isInsideFolder(fontDir, myFont)) {
                return;
            }

            // A font file of the same name is not overwritten; a toast is shown instead.
            if (!myFont.exists()) {
                InputStream input = null;
                FileOutputStream output = null;
                try {
                    input = getContentResolver().openInputStream(sourceuri);
                    output = new FileOutputStream(myFont);
                    int read;
                    // Copies in 4 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[4096];
                    while ((read = input.read(buffer)) != -1) {
                        output.write(buffer, 0, read);
                    }
                    output.flush();
                    output.close();
                    // onResume, which follows this result, lists the new font.
                    refreshTextOnResume = true;
                } catch (IOException e) {
                    // A copy cut short is removed, so picking the font again copies it whole.
                    myFont.delete();
                } finally {
                    // Closes both streams whatever happened; closing the output again after a
                    // successful copy has no effect.
                    try {
                        if (output != null) {
                            output.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                    } catch (IOException e) {
                    }
                }
            } else {
                Toast.makeText(this, "This font is already exists.", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 2001 && resultCode == RESULT_OK && data != null) {
            // Ready-made backgrounds arrive as a file path in the bgpath extra and become a path
            // background, type 3.
            background.setOverlayOpacity(overlayOpacity);
            background.setTemplatetype(3);
            background.setTemplatePath(data.getExtras().getString("bgpath"));
            backgroundImage.setImageBitmap(AdManager.createBackgroundBitmap(appContext, background));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes all panels and handles; confirmExit then either closes an open overlay
        // or asks about saving.
        showPanel(-1);
        confirmExit();
    }

    /**
     * Drops the cached quote and design data so the next editor does not seed from them, and
     * releases facebookAd.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataCache.getInstance().remove(Quotes.class);
        DataCache.getInstance().remove(ViewsData.class);
        if (facebookAd != null) {
            facebookAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Applies work queued while this activity was away: a background panel rebuild, a font list
     * reload after a font copy, and a folder that turns later saves into updates.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsBackgroundReload) {
            needsBackgroundReload = false;
            showBackgroundPanel();
        }
        if (refreshTextOnResume) {
            refreshTextOnResume = false;
            textControl.reloadFonts();
        }
        if (!pendingFolder.equals("")) {
            savedFolder = pendingFolder;
            pendingFolder = "";
            updateDesignLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles touches on item roots and zoom buttons, both tagged with their item's index. Root
     * touches run the double-tap detector, open the item's panel and drag it by its margins; zoom
     * touches resize the root unless the item is locked. Returning true takes every event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        selectedIndex = (int) v.getTag();
        if (v.getId() == R.id.mainview) {
            gestureDetector.onTouchEvent(event);
            showPanel(viewItems.get(selectedIndex).getType());

            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();

            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    highlightItem(selectedIndex);
                    RelativeLayout.LayoutParams lParms = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    // Offsets from the finger to the margins, as described at dragOffsetX.
                    dragOffsetX = x - lParms.leftMargin;
                    dragOffsetY = y - lParms.topMargin;
                    break;
                case MotionEvent.ACTION_UP:
                    if (viewItems.get(selectedIndex).getType() == 0) {
                        viewItems.get(selectedIndex).getRl().getChildAt(0).setBackgroundResource(R.drawable.viewbg_normal);
                    }
                    if (!viewItems.get(selectedIndex).isLocked()) {
                        // getX includes any translation left by setX or a rebuild, so the model
                        // stores where the item is drawn.
                        viewItems.get(selectedIndex).setRlx(viewItems.get(selectedIndex).getRl().getX());
                        viewItems.get(selectedIndex).setRly(viewItems.get(selectedIndex).getRl().getY());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!viewItems.get(selectedIndex).isLocked()) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                        layoutParams.leftMargin = x - dragOffsetX;
                        layoutParams.topMargin = y - dragOffsetY;
                        layoutParams.rightMargin = -1500;
                        layoutParams.bottomMargin = -1500;
                        viewItems.get(selectedIndex).getRl().setLayoutParams(layoutParams);
                    }
                    break;
            }
        } else if (v.getId() == R.id.zoom && !viewItems.get(selectedIndex).isLocked()) {
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            RelativeLayout root = viewItems.get(selectedIndex).getRl();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    zoomPaddingApplied = false;
                    // Start size and finger point; every move sizes from these, not from the
                    // previous move.
                    startWidth = viewItems.get(selectedIndex).getRl().getWidth();
                    startHeight = viewItems.get(selectedIndex).getRl().getHeight();
                    touchStartX = rawX;
                    touchStartY = rawY;
                    highlightItem(selectedIndex);
                    break;
                case MotionEvent.ACTION_UP:
                    if (viewItems.get(selectedIndex).getType() == 0) {
                        viewItems.get(selectedIndex).getRl().getChildAt(0).setBackgroundResource(R.drawable.viewbg_normal);
                    }
                    // The final size is read back from the root and stored, so saves and rebuilds
                    // use it.
                    viewItems.get(selectedIndex).setRlwidth(viewItems.get(selectedIndex).getRl().getWidth());
                    viewItems.get(selectedIndex).setRlheight(viewItems.get(selectedIndex).getRl().getHeight());
                    break;
                case MotionEvent.ACTION_MOVE:
                    int padding = (int) appContext.getResources().getDimension(R.dimen._20sdp);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) root.getLayoutParams();
                    if (viewItems.get(selectedIndex).getType() == 0) {
                        // Text items resize freely by the finger's total movement on each axis.
                        layoutParams.width = rawX - touchStartX + startWidth;
                        layoutParams.height = rawY - touchStartY + startHeight;
                    } else if (viewItems.get(selectedIndex).getType() == 1) {
                        if (ImageView.ScaleType.FIT_CENTER == viewItems.get(selectedIndex).getIv().getScaleType()) {
                            // Images keeping their ratio resize proportionally, without the button padding
                            if (!zoomPaddingApplied) {
                                zoomPaddingApplied = true;
                                startWidth -= padding * 2;
                                startHeight -= padding * 2;
                            }
                            int movedX = rawX - touchStartX;
                            int movedY = rawY - touchStartY;
                            // The axis that moved further drives the size and the other follows
                            // the start proportions. Example with a 40 px padding on a 460 x 300
                            // root: the content starts at 380 x 220, and a move 38 px right and 10
                            // px down gives width 418 and height 220 * 418 / 380 = 242, so the
                            // root becomes 498 x 322.
                            if (movedX >= movedY) {
                                int newWidth = movedX + startWidth;
                                layoutParams.width = newWidth + (padding * 2);
                                layoutParams.height = (int) (startHeight * ((float) newWidth / startWidth)) + (padding * 2);
                            } else if (movedX < movedY) {
                                int newHeight = movedY + startHeight;
                                layoutParams.width = (int) ((float) newHeight / startHeight * startWidth) + (padding * 2);
                                layoutParams.height = newHeight + (padding * 2);
                            }
                        } else {
                            layoutParams.width = rawX - touchStartX + startWidth;
                            layoutParams.height = rawY - touchStartY + startHeight;
                        }
                    }
                    layoutParams.rightMargin = -1500;
                    layoutParams.bottomMargin = -1500;
                    viewItems.get(selectedIndex).getRl().setLayoutParams(layoutParams);
                    break;
            }
        }
        mainCanvas.invalidate();
        return true;
    }

    /**
     * Saves the design to its folder off the main thread and optionally closes the editor. The
     * constructor draws rootView into bitmap and picks the folder name, doInBackground hands the
     * models and a half-size picture to AdManager.saveDesign, and onPostExecute shows the message,
     * hides the progress dialog and finishes when asked.
     */
    public class SaveQuoteTask extends AsyncTask<Void, Void, Void> {
        public Bitmap bitmap = null;
        public String fileName = "";
        public String message = "";
        public boolean finishAfterSave;
        public float canvasX;
        public float canvasY;

        /**
         * Drawing happens here, before execute, on the main thread that creates the task, since
         * views are drawn on the thread that owns them.
         */
        public SaveQuoteTask(boolean finishAfterSave) {
            this.finishAfterSave = finishAfterSave;
            canvasX = rootView.getX();
            canvasY = rootView.getY();
            int width = screenWidth;
            int height;
            if ("1:1".equals(background.getRatio())) {
                width = screenWidth;
                height = width;
            } else if ("3:4".equals(background.getRatio())) {
                width = screenWidth - 60;
                height = (width * 4) / 3;
            } else if ("4:3".equals(background.getRatio())) {
                width = screenWidth;
                height = (width * 3) / 4;
            } else if ("4:5".equals(background.getRatio())) {
                width = screenWidth - 60;
                height = (width * 5) / 4;
            } else if ("1.91:1".equals(background.getRatio())) {
                width = screenWidth;
                height = (int) (width / 1.91);
            } else {
                // An unknown ratio is saved as a square of the screen width.
                height = width;
            }

            rootView.layout((int) canvasX, (int) canvasY, ((int) canvasX) + width, ((int) canvasY) + height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            rootView.draw(new Canvas(bitmap));
            if (!savedFolder.equals("")) {
                message = getResources().getString(R.string.msg_design_updated);
                fileName = savedFolder;
            } else {
                message = getResources().getString(R.string.msg_design_saved);
                // A new design gets a folder named by the current time to the second in
                // yyyyMMddHHmmss form; an existing one reuses savedFolder, so the update goes to
                // the same folder name.
                fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(Calendar.getInstance().getTime());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressHelper.dialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            ViewsData viewsData = new ViewsData();
            viewsData.setAlViews(viewItems);
            viewsData.setmBackground(background);
            viewsData.setmShape(shapeFrame);
            viewsData.setmMask(maskFrame);
            viewsData.setmBorder(borderFrame);
            int width = screenWidth;
            int height;
            if ("1:1".equals(background.getRatio())) {
                width = screenWidth;
                height = width;
            } else if ("3:4".equals(background.getRatio())) {
                width = screenWidth - 60;
                height = (width * 4) / 3;
            } else if ("4:3".equals(background.getRatio())) {
                width = screenWidth;
                height = (width * 3) / 4;
            } else if ("4:5".equals(background.getRatio())) {
                width = screenWidth - 60;
                height = (width * 5) / 4;
            } else if ("1.91:1".equals(background.getRatio())) {
                width = screenWidth;
                height = (int) (width / 1.91);
            } else {
                height = width;
            }
            // The stored picture is half the canvas size: a 1080 x 1080 canvas gives 540 x 540.
            AdManager.saveDesign(viewsData, fileName, AdManager.scaleBitmap(bitmap, width / 2, height / 2));
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            progressHelper.dialog.dismiss();
            // Only the exit dialog's save asks to finish; it returns RESULT_OK with result none,
            // like the plain exit.
            if (finishAfterSave) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("result", "none");
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }
}
