/*
 * createView builds the view tree and the Views record that describes it, so later code can edit
 * either: the record holds the root, the content view, the three handles and the starting size and
 * margins. The text and image branches differ only in the content view, their record fields and
 * how the size is found. Both then share the centring, handle and layout-listener steps. canvas
 * and EditorAssets.canvasWidth must be set before the first call, and handle expects the content's
 * layout params to be in place already.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.CustomTextView;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

/**
 * Builds a new canvas item the way the editor lays out every item: a root layout with id
 * mainview, its content container as child 0 inset by _10sdp, then the close (top right),
 * rotate (bottom left) and zoom (bottom right) handles, hidden until the item is selected.
 * Type 0 is a text item with the given text, as wide as the canvas less the handles and as high
 * as its text; type 1 an image item showing the bitmap. The item starts centred on the canvas.
 */
public class ViewFactory {
    /** The editor's canvas, whose layout size (set for each ratio) new items are centred in. */
    public View canvas;

    /**
     * Type 0 needs only text. Any other type takes the image branch and needs a non-null bitmap,
     * whose size is read without a check.
     */
    public Views createView(Context context, int type, Bitmap bitmap, String text) {
        final Views item = new Views();
        // Handles are _20sdp square and the content is inset _10sdp, so each handle's centre falls
        // on a corner of the content. Both sizes are truncated to whole pixels.
        int inset = (int) context.getResources().getDimension(R.dimen._10sdp);
        int padding = (int) context.getResources().getDimension(R.dimen._20sdp);
        RelativeLayout root = new RelativeLayout(context);
        root.setId(R.id.mainview);
        RelativeLayout content = new RelativeLayout(context);
        // A text item's height follows its text, so its container wraps the text.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, type == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.setMargins(inset, inset, inset, inset);
        content.setLayoutParams(contentParams);
        // A generated id lets the bottom handles' ALIGN_BOTTOM rule refer to this container.
        content.setId(View.generateViewId());
        root.addView(content);

        int width;
        int height;
        if (type == 0) {
            CustomTextView tv = new CustomTextView(context);
            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv.setText(text);
            tv.setTextSize(30);
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setTypeface(Typeface.DEFAULT);
            content.addView(tv);
            // The box spans the canvas less the handles; its height follows the text until it
            // is resized.
            width = EditorAssets.canvasWidth - padding * 2;
            // Measured at the content width (the box less both insets) with no height limit, to
            // learn the text's natural height before any layout. Example: canvasWidth 1000,
            // padding 40, inset 20: width 920, text measured at 880 wide, and a 110 px text gives
            // height 150.
            tv.measure(View.MeasureSpec.makeMeasureSpec(width - inset * 2, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height = tv.getMeasuredHeight() + inset * 2;
            // These record fields repeat what was just applied to tv, so a changed default must be
            // changed in both places.
            item.setTv(tv);
            item.setText(text);
            item.setTextsize(30);
            item.setTextcolor(Color.BLACK);
            item.setGravity(Gravity.CENTER);
            item.setTextstyle(Typeface.DEFAULT);
            item.setTextstyletype(0);
            // EditorAssets.fontFiles must have at least one entry.
            item.setTextstyleindex(EditorAssets.fontFiles[0]);
            item.setTextstylepath("");
            item.setStrokeColor(Color.BLACK);
            item.setShadowColor(Color.BLACK);
            item.setShadowSize(1.0f);
            item.setShadowX(1.0f);
            item.setShadowY(2.0f);
        } else {
            ImageView iv = new ImageView(context);
            iv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv.setImageBitmap(bitmap);
            content.addView(iv);
            // Fits the bitmap into 380 px keeping its ratio, plus the handle padding each side.
            width = 380;
            height = 380;
            // Example: a 1000x500 bitmap gives 380 x 190 (500 * 380 / 1000), 500x1000 gives 190 x
            // 380, and a square one stays 380 x 380. Integer division drops fractions.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                height = (bitmap.getHeight() * 380) / bitmap.getWidth();
            } else if (bitmap.getHeight() > bitmap.getWidth()) {
                width = (bitmap.getWidth() * 380) / bitmap.getHeight();
            }
            // Example: with padding 40, 380 x 190 becomes 460 x 270.
            width += padding * 2;
            height += padding * 2;
            item.setIv(iv);
            item.setImagebitmap(bitmap);
            item.setColorFilter(-1);
            item.setMaintainRatio(true);
        }

        // The text root wraps its height, so it grows with its text. The measured height is still
        // used below to centre it and as its stored starting size.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(width, type == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        // canvas needs an explicit layout width and height; these margins centre the item.
        // Example: canvas 1000 x 1000 and item 460 x 270 give a left margin of 270 and a top
        // margin of 365.
        rootParams.leftMargin = (canvas.getLayoutParams().width - width) / 2;
        rootParams.topMargin = (canvas.getLayoutParams().height - height) / 2;
        // Large negative right and bottom margins give the root room past the canvas edges, so
        // RelativeLayout does not shrink it when it is placed near or beyond them.
        rootParams.rightMargin = -1500;
        rootParams.bottomMargin = -1500;
        root.setLayoutParams(rootParams);

        ImageView ivRemove = handle(context, R.id.close, R.drawable.ic_close, null, true);
        ImageView ivRotate = handle(context, R.id.rotate, R.drawable.ic_edit, content, false);
        ImageView ivZoom = handle(context, R.id.zoom, R.drawable.ic_zoom_layout, content, true);
        // Added after the content, so the handles are drawn above it and receive touches before
        // it.
        root.addView(ivRemove);
        root.addView(ivRotate);
        root.addView(ivZoom);

        item.setType(type);
        item.setRl(root);
        item.setRlwidth(width);
        item.setRlheight(height);
        // The starting margins are stored as the item's position on the canvas.
        item.setRlx(rootParams.leftMargin);
        item.setRly(rootParams.topMargin);
        item.setImgRemove(ivRemove);
        item.setImgRotate(ivRotate);
        item.setImgZoom(ivZoom);
        item.setOpacity(100);
        item.setVisible(true);
        // Keeps the stored size equal to the shown one, which changes with the text.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Runs on every layout, including the first, so the estimated width and height
                // stored above are soon replaced by the laid-out size.
                item.setRlwidth(right - left);
                item.setRlheight(bottom - top);
            }
        });
        return item;
    }

    /**
     * A corner handle: at the top, or at the bottom when content is given. Text roots wrap their
     * height, so there the bottom handles follow the content's bottom edge, moved down by its
     * inset, instead of the parent's.
     */
    private static ImageView handle(Context context, int id, int icon, RelativeLayout content, boolean right) {
        // Same dimension as createView's padding, so a handle fits in the room left beside the
        // content; the icon sits _5sdp inside it.
        int size = (int) context.getResources().getDimension(R.dimen._20sdp);
        int pad = (int) context.getResources().getDimension(R.dimen._5sdp);
        ImageView handle = new ImageView(context);
        handle.setId(id);
        handle.setImageResource(icon);
        handle.setBackgroundResource(R.drawable.viewbutton_bg);
        handle.setPadding(pad, pad, pad, pad);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        // Only text content wraps its height, which is how text items are told apart here.
        if (content != null && content.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.addRule(RelativeLayout.ALIGN_BOTTOM, content.getId());
            params.bottomMargin = -((RelativeLayout.LayoutParams) content.getLayoutParams()).bottomMargin;
        } else if (content != null) {
            // Image roots have a fixed height, so their bottom handles can align to the root's own
            // bottom.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        if (right) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        }
        handle.setLayoutParams(params);
        // INVISIBLE, not GONE, keeps each handle measured and placed, so it appears in position as
        // soon as it is shown.
        handle.setVisibility(View.INVISIBLE);
        return handle;
    }
}
