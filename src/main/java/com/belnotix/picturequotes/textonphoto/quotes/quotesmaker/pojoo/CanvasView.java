/*
 * Renders a finished design into a View by building an off-screen RelativeLayout tree and drawing
 * it. The constructor derives the canvas size from the background's ratio and
 * EditorAssets.canvasWidth. buildLayout then stacks the layers in paint order: background image,
 * overlay tint, optional shape, the text and image items, optional mask, optional border. Item
 * positions, sizes, text sizes and paddings are stored unscaled and multiplied by scale here. The
 * root layout is never attached as a child, so onSizeChanged and onDraw measure and lay it out by
 * hand before it is drawn.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

import java.util.ArrayList;

import unnamed.EditorAssets;
import unnamed.AdManager;

public class CanvasView extends View {
    public int width;
    public int height;
    public int margin = 0;
    public Context mContext;
    public RelativeLayout root;
    /**
     * Multiplier applied to every stored coordinate, size and padding of the layers and items.
     */
    public float scale;
    /**
     * Items are added in list order, so later entries paint over earlier ones.
     */
    public ArrayList<Views> alViews;
    public Backgrounds mBackground;
    public Frame mShape;

    public Frame mMask;

    public Frame mBorder;

    public CanvasView(Context context, float scale, ArrayList<Views> views, Backgrounds background, Frame shape, Frame mask, Frame border) {
        super(context);
        mContext = context;
        this.scale = scale;
        alViews = views;
        mBackground = background;
        mShape = shape;
        mMask = mask;
        mBorder = border;
        // Default square size, kept when the ratio is null or matches none of the labels below.
        width = EditorAssets.canvasWidth;
        height = EditorAssets.canvasWidth;
        if ("1:1".equals(background.getRatio())) {
            width = EditorAssets.canvasWidth;
            height = EditorAssets.canvasWidth;
        } else if ("3:4".equals(background.getRatio())) {
            // Portrait ratios shrink the width by a scaled 60 and derive the height from it. With
            // canvasWidth 1080 and scale 1, width is 1020 and height is 4*1020/3 = 1360. margin is
            // a scaled 30, half the inset.
            int inset = (int) (60.0F * scale);
            width = (EditorAssets.canvasWidth - inset);
            height = (4 * (EditorAssets.canvasWidth - inset) / 3);
            margin = (int) (30.0F * scale);
        } else if ("4:3".equals(background.getRatio())) {
            width = EditorAssets.canvasWidth;
            // Landscape keeps the full width; 1080 gives a height of 3*1080/4 = 810.
            height = (3 * EditorAssets.canvasWidth / 4);
        } else if ("4:5".equals(background.getRatio())) {
            int inset = (int) (60.0F * scale);
            width = (EditorAssets.canvasWidth - inset);
            // Same inset as 3:4; with canvasWidth 1080 and scale 1 the height is 5*1020/4 = 1275.
            height = (5 * (EditorAssets.canvasWidth - inset) / 4);
            margin = (int) (30.0F * scale);
        } else if ("1.91:1".equals(background.getRatio())) {
            width = EditorAssets.canvasWidth;
            // The quotient is truncated: 1080 / 1.91 is about 565.4, stored as 565.
            height = (int) (width / 1.91D);
        }
        // Built after width and height are final, because canvasParams takes its size from them.
        buildLayout();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // root has no parent to lay it out. Each draw therefore measures it to the canvas size and
        // places it at the origin before drawing it onto this view's canvas.
        root.measure(canvas.getWidth(), canvas.getHeight());
        root.layout(0, 0, canvas.getWidth(), canvas.getHeight());
        root.draw(canvas);
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        // Keeps root's layout in step with the new size, so it is already positioned when the next
        // draw happens.
        root.measure(newWidth, newHeight);
        root.layout(0, 0, newWidth, newHeight);
    }

    /**
     * Rebuilds the whole tree from the current fields and replaces root. Every full-canvas layer
     * shares the one canvasParams object, sized width by height. Layers are added in the order
     * they must be painted, since later children draw over earlier ones.
     */
    public void buildLayout() {
        root = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams canvasParams = new RelativeLayout.LayoutParams(width, height);
        root.setLayoutParams(canvasParams);
        ImageView background_view = new ImageView(mContext);
        background_view.setLayoutParams(canvasParams);
        background_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The background pixels come from AdManager.createBackgroundBitmap, using the Backgrounds
        // settings. CENTER_CROP fills the canvas and trims whatever overflows.
        background_view.setImageBitmap(AdManager.createBackgroundBitmap(mContext, mBackground));

        root.addView(background_view);

        RelativeLayout overlay_view = new RelativeLayout(mContext);
        overlay_view.setBackgroundColor(mBackground.getOverlayColor());
        overlay_view.setLayoutParams(canvasParams);
        // Opacity is a percent: 0 hides the overlay, and 100 paints its color fully over the
        // background.
        overlay_view.setAlpha(mBackground.getOverlayOpacity() / 100f);
        root.addView(overlay_view);

        // The shape, like the border below, is inset on every side by its padding times scale.
        // FIT_XY then stretches it to fill what remains, and it is tinted with its color and faded
        // by its opacity percent.
        if (mShape.isEnable()) { //shape
            ImageView shape_view = new ImageView(mContext);
            shape_view.setLayoutParams(canvasParams);
            int padding = (int) (mShape.getPadding() * scale);
            shape_view.setPadding(padding, padding, padding, padding);
            shape_view.setScaleType(ImageView.ScaleType.FIT_XY);
            shape_view.setImageBitmap(AdManager.loadShapeBitmap(mContext, mShape));
            shape_view.setColorFilter(mShape.getColor());
            shape_view.setAlpha(mShape.getOpacity() / 100f);
            root.addView(shape_view);
        }

        // Holds every item, so the items stay between the shape and the mask in paint order.
        RelativeLayout rl_items = new RelativeLayout(mContext);
        rl_items.setLayoutParams(canvasParams);
        root.addView(rl_items);

        //Create views
        int itemPadding = (int) mContext.getResources().getDimension(R.dimen._20sdp);
        // Each item becomes an outer box placed by translation at its scaled x and y and rotated
        // by its stored angle, with a content box inside it. The box size is the stored width and
        // height times scale, so 200 by 100 at scale 1.5 becomes 300 by 150.
        for (int currentPos = 0; currentPos < alViews.size(); currentPos++) {

            final RelativeLayout rl_item = new RelativeLayout(mContext);
            rl_item.setId(R.id.mainview);
            final RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams((int) (alViews.get(currentPos).getRlwidth() * scale), (int) (alViews.get(currentPos).getRlheight() * scale));
            itemParams.rightMargin = -1500;
            itemParams.bottomMargin = -1500;

            rl_item.setX((int) (alViews.get(currentPos).getRlx() * scale));
            rl_item.setY((int) (alViews.get(currentPos).getRly() * scale));
            rl_item.setRotation(alViews.get(currentPos).getRlrotation());
            rl_item.setLayoutParams(itemParams);

            RelativeLayout rl_content = new RelativeLayout(mContext);
            RelativeLayout.LayoutParams layoutParamsParent = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The content is inset by the scaled padding on every side. It gets the box size minus
            // twice contentInset in each direction.
            int contentInset = (int) (itemPadding * scale);
            layoutParamsParent.setMargins(contentInset, contentInset, contentInset, contentInset);
            rl_content.setLayoutParams(layoutParamsParent);
            rl_item.addView(rl_content);

            // Type 0 builds a text view and type 1 an image; any other type leaves the content box
            // empty.
            if (alViews.get(currentPos).getType() == 0) { //text
                CustomTextView text = new CustomTextView(mContext);
                text.setText(alViews.get(currentPos).getText());
                text.setTextColor(alViews.get(currentPos).getTextcolor());
                // Text size and line spacing are scaled and truncated: a size of 21 at scale 1.5
                // gives 31.5, set as 31.
                text.setTextSize((int) (alViews.get(currentPos).getTextsize() * scale));
                text.setLineSpacing((int) (alViews.get(currentPos).getTextlinespace() * scale), 1f);
                text.setGravity(alViews.get(currentPos).getGravity());
                text.setTypeface(alViews.get(currentPos).getTextstyle());
                text.setAlpha(alViews.get(currentPos).getOpacity() / 100f);
                text.setAllCaps(alViews.get(currentPos).isAllcaps());
                // The underline flag is set or cleared explicitly, so the result depends only on
                // the item's flag and not on the paint's earlier state.
                if (alViews.get(currentPos).isTextunderline()) {
                    text.setPaintFlags(text.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                } else {
                    text.setPaintFlags(text.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                }
                if (alViews.get(currentPos).isHighlight()) {
                    text.setBackgroundColor(alViews.get(currentPos).getTextHighlightColor());
                }

                // Stroke width is rounded rather than truncated: 3 at scale 1.5 gives 4.5, which
                // becomes 5. It replaces the value CustomTextView derived from dp in its
                // constructor.
                if (alViews.get(currentPos).isStroke()) {
                    int strokeWidth = Math.round(alViews.get(currentPos).getStrokeWidth() * scale);
                    text.setStroke(true);
                    text.setStrokeColor(alViews.get(currentPos).getStrokeColor());
                    text.setStrokeWidth(strokeWidth);
                    text.invalidate();
                }

                if (alViews.get(currentPos).isShadow()) {
                    text.setShadow(true);
                    // The offsets are cast to int as stored, without scale; only the shadow size
                    // is multiplied by scale and rounded.
                    text.setShadowX((int) alViews.get(currentPos).getShadowX());
                    text.setShadowY((int) alViews.get(currentPos).getShadowY());
                    text.setShadowWidth(Math.round(alViews.get(currentPos).getShadowSize() * scale));
                    text.setShadowColor(alViews.get(currentPos).getShadowColor());
                    text.invalidate();
                }

                text.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                rl_content.addView(text);
            } else if (alViews.get(currentPos).getType() == 1) { //image
                ImageView img = new ImageView(mContext);
                // With maintainRatio, FIT_CENTER keeps the bitmap's proportions inside the box;
                // otherwise FIT_XY stretches it to the box on both axes.
                if (alViews.get(currentPos).isMaintainRatio()) {
                    img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                img.setImageBitmap(alViews.get(currentPos).getImagebitmap());
                img.setAlpha(alViews.get(currentPos).getOpacity() / 100f);
                // A filter value of -1 means no tint; any other value is applied as a color filter
                // over the image.
                if (alViews.get(currentPos).getColorFilter() != -1) {
                    img.setColorFilter(alViews.get(currentPos).getColorFilter());
                }
                img.setLayoutParams(new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                rl_content.addView(img);
            }

            // Hidden items are still built and added, but GONE keeps them from being drawn.
            if (alViews.get(currentPos).isVisible()) {
                rl_item.setVisibility(View.VISIBLE);
            } else {
                rl_item.setVisibility(View.GONE);
            }

            rl_items.addView(rl_item);

        }

        // Unlike the shape and border, the mask is stretched over the full canvas with no padding;
        // it is then tinted and faded the same way.
        if (mMask.isEnable()) {  //mask
            ImageView mask_view = new ImageView(mContext);
            mask_view.setLayoutParams(canvasParams);
            mask_view.setScaleType(ImageView.ScaleType.FIT_XY);
            mask_view.setImageBitmap(AdManager.loadMaskBitmap(mContext, mMask));
            mask_view.setColorFilter(mMask.getColor());
            mask_view.setAlpha(mMask.getOpacity() / 100f);
            root.addView(mask_view);
        }

        // Added last, so the border paints over every other layer.
        if (mBorder.isEnable()) { //border
            ImageView border_view = new ImageView(mContext);
            border_view.setLayoutParams(canvasParams);
            int padding = (int) (mBorder.getPadding() * scale);
            border_view.setPadding(padding, padding, padding, padding);
            border_view.setScaleType(ImageView.ScaleType.FIT_XY);
            border_view.setImageBitmap(AdManager.loadBorderBitmap(mContext, mBorder));
            border_view.setColorFilter(mBorder.getColor());
            border_view.setAlpha(mBorder.getOpacity() / 100f);
            root.addView(border_view);
        }
    }

}
