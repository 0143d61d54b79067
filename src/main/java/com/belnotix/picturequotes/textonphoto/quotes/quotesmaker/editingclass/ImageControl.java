/*
 * Controls for one placed image whose state lives in a Views object held as details. The
 * rotate-by-90 and flip buttons rebuild the bitmap with a Matrix and write it back into details;
 * the quarter turns also swap the stored width and height and pass new layout params to
 * onImageLayoutChanged, while flips report through onImageChanged. The seek bars, the resize check
 * box and the other buttons only forward their values to abstract callbacks. Holding a move arrow
 * starts a repeat loop on a Handler that runs until the finger lifts, and the header rows switch
 * between five panels through selectTab.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

public abstract class ImageControl extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public SeekBar rotateSeekBar;
    public SeekBar opacitySeekBar;

    public ImageView closeButton;
    public ImageView cropButton;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView rotateLeftButton;
    public ImageView rotateRightButton;

    public LinearLayout colorLayout;

    public ImageView leftButton;
    public ImageView upButton;
    public ImageView rightButton;
    public ImageView downButton;

    public ImageView alignHorizontalButton;
    public ImageView alignVerticalButton;

    /**
     * Read on each button press and written by the rotate and flip branches before their callbacks
     * run, so a subclass already sees the new bitmap and size here; setDetails replaces it.
     */
    public Views details;
    /**
     * Created with the constructing thread's looper, so every repeated move runs on that thread.
     */
    public Handler handler;
    /**
     * Milliseconds between repeated moves while an arrow is held; at 20 that is at most 50 steps a
     * second.
     */
    public int repeatDelay = 20;
    /**
     * Names the move being repeated. An empty string means none, and MoveRepeater stops reposting
     * once the value matches no move name.
     */
    public String pendingAction = "";

    public RelativeLayout customizeHead;
    public RelativeLayout moveHead;
    public RelativeLayout aspectRatioHead;
    public RelativeLayout rotateHead;
    public RelativeLayout opacityHead;

    public TextView customizeTitle;
    public TextView moveTitle;
    public TextView aspectRatioTitle;
    public TextView rotateTitle;
    public TextView opacityTitle;

    public View customizeDivider;
    public View moveDivider;
    public View aspectRatioDivider;
    public View rotateDivider;
    public View opacityDivider;

    public CheckBox resizeCheckBox;

    public RelativeLayout customizePanel;
    public RelativeLayout movePanel;
    public RelativeLayout aspectRatioPanel;
    public RelativeLayout rotatePanel;
    public RelativeLayout opacityPanel;


    /**
     * The given views becomes details until setDetails swaps it.
     */
    public ImageControl(Context context, AttributeSet attrs, Views views) {
        super(context, attrs);

        this.details = views;

        handler = new Handler();

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = li.inflate(R.layout.control_manage_image,
                null);



        rotateSeekBar = (SeekBar) layout
                .findViewById(R.id.sb_rotate_image);

        opacitySeekBar = (SeekBar) layout
                .findViewById(R.id.sb_image_opacity);

        closeButton = (ImageView) layout
                .findViewById(R.id.iv_close);

        cropButton = (ImageView) layout
                .findViewById(R.id.iv_crop);

        flipHorizontalButton = (ImageView) layout
                .findViewById(R.id.iv_flip_horizontal);

        flipVerticalButton = (ImageView) layout
                .findViewById(R.id.iv_flip_vertical);

        rotateLeftButton = (ImageView) layout
                .findViewById(R.id.iv_rotate_left);

        rotateRightButton = (ImageView) layout
                .findViewById(R.id.iv_rotate_right);

        colorLayout = (LinearLayout) layout
                .findViewById(R.id.ll_color);

        leftButton = (ImageView) layout
                .findViewById(R.id.iv_left);

        upButton = (ImageView) layout
                .findViewById(R.id.iv_up);

        rightButton = (ImageView) layout
                .findViewById(R.id.iv_right);

        downButton = (ImageView) layout
                .findViewById(R.id.iv_down);

        alignHorizontalButton = (ImageView) layout
                .findViewById(R.id.iv_align_horizontal);

        alignVerticalButton = (ImageView) layout
                .findViewById(R.id.iv_align_vertical);

        customizeHead = (RelativeLayout) layout
                .findViewById(R.id.rl_head_customize);

        moveHead = (RelativeLayout) layout
                .findViewById(R.id.rl_head_move);

        aspectRatioHead = (RelativeLayout) layout
                .findViewById(R.id.rl_head_aspect_ratio);

        rotateHead = (RelativeLayout) layout
                .findViewById(R.id.rl_head_rotate);

        opacityHead = (RelativeLayout) layout
                .findViewById(R.id.rl_head_opacity);

        customizePanel = (RelativeLayout) layout
                .findViewById(R.id.rl_customize);

        movePanel = (RelativeLayout) layout
                .findViewById(R.id.rl_move);

        aspectRatioPanel = (RelativeLayout) layout
                .findViewById(R.id.rl_aspect_ratio);

        rotatePanel = (RelativeLayout) layout
                .findViewById(R.id.rl_rotate);

        opacityPanel = (RelativeLayout) layout
                .findViewById(R.id.rl_opacity);

        customizeTitle = (TextView) layout
                .findViewById(R.id.tv_head_customize);

        moveTitle = (TextView) layout
                .findViewById(R.id.tv_head_move);

        aspectRatioTitle = (TextView) layout
                .findViewById(R.id.tv_head_aspect_ratio);

        rotateTitle = (TextView) layout
                .findViewById(R.id.tv_head_rotate);

        opacityTitle = (TextView) layout
                .findViewById(R.id.tv_head_opacity);

        customizeDivider = layout
                .findViewById(R.id.v_head_customize);

        moveDivider = layout
                .findViewById(R.id.v_head_move);

        aspectRatioDivider = layout
                .findViewById(R.id.v_head_aspect_ratio);

        rotateDivider = layout
                .findViewById(R.id.v_head_rotate);

        opacityDivider = layout
                .findViewById(R.id.v_head_opacity);

        resizeCheckBox = (CheckBox) layout
                .findViewById(R.id.cb_resize);

        // Rotation runs 0 to 360 degrees and opacity 0 to 100, and each value reaches its callback
        // unchanged.
        rotateSeekBar.setMax(360);
        opacitySeekBar.setMax(100);

        opacitySeekBar.setOnSeekBarChangeListener(this);
        rotateSeekBar.setOnSeekBarChangeListener(this);

        closeButton.setOnClickListener(this);
        cropButton.setOnClickListener(this);
        flipHorizontalButton.setOnClickListener(this);
        flipVerticalButton.setOnClickListener(this);
        rotateLeftButton.setOnClickListener(this);
        rotateRightButton.setOnClickListener(this);
        colorLayout.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        upButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        alignHorizontalButton.setOnClickListener(this);
        alignVerticalButton.setOnClickListener(this);
        // The four arrows take clicks for one step, long clicks to start repeating, and touches to
        // notice the release that ends it.
        leftButton.setOnLongClickListener(this);
        upButton.setOnLongClickListener(this);
        rightButton.setOnLongClickListener(this);
        downButton.setOnLongClickListener(this);
        leftButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        upButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);


        addView(layout);
        // Header indexes are fixed: 0 move, 1 aspect ratio, 2 rotate, 3 opacity, 4 customize,
        // matching the branches in selectTab.
        moveHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        aspectRatioHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        rotateHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(2);
            }
        });
        opacityHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
        customizeHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(4);
            }
        });
        // Fires for user taps and for setChecked in setDetails alike, whenever the checked state
        // changes.
        resizeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onResizeChanged(isChecked);
            }
        });
    }

    public abstract void onOpacityChanged(int progress);

    public abstract void onResizeChanged(boolean isChecked);

    public abstract void onRotateChanged(int progress);

    public abstract void onClose();

    public abstract void onCropped(Bitmap bitmap);

    public abstract void onImageChanged(Bitmap bitmap);

    public abstract void onColorClick();

    public abstract void onMoveLeft();

    public abstract void onMoveUp();

    public abstract void onMoveRight();

    public abstract void onMoveDown();

    public abstract void onAlignHorizontal();

    public abstract void onAlignVertical();

    /**
     * Gets the width and height from before the turn, while layoutParams already holds the swapped
     * size.
     */
    public abstract void onImageLayoutChanged(int layoutWidth, int layoutHeight, RelativeLayout.LayoutParams layoutParams, Bitmap bitmap);

    @Override
    public void onClick(View v) {
        // Crop only hands over the current bitmap; the crop itself is left to onCropped.
        if(v.getId() == R.id.iv_crop)
            onCropped(details.getImagebitmap());
        else if(v.getId() == R.id.iv_rotate_left) {
            // postRotate(-90) turns the image a quarter turn counterclockwise.
            Matrix matrix = new Matrix();
            matrix.postRotate(-90);

            Bitmap imageBitmap = details.getImagebitmap();
            int layoutWidth = details.getRlwidth();
            // The sizes are read before the swap so the callback can still be given the old ones.
            int layoutHeight = details.getRlheight();

            // A quarter turn swaps the layout's width and height
            details.setRlheight(layoutWidth);
            details.setRlwidth(layoutHeight);

            // Returns a new bitmap whose width and height are swapped by the turn; with filter
            // off, each pixel of an exact quarter turn maps to one pixel.
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, false);
            details.setImagebitmap(imageBitmap);

            // The params use the swapped size and the stored position, so the top-left corner
            // stays put: a 300x200 layout at (40, 60) becomes 200x300 at (40, 60), and the
            // callback still gets 300 and 200. The casts drop any fraction of the position.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(details.getRlwidth(), details.getRlheight());
            layoutParams.leftMargin = (int) details.getRlx();
            layoutParams.topMargin = (int) details.getRly();
            // Negative margins let the view extend past the parent's edges
            layoutParams.rightMargin = -1500;
            layoutParams.bottomMargin = -1500;

            onImageLayoutChanged(layoutWidth,layoutHeight,layoutParams,imageBitmap);
        } else if(v.getId() == R.id.iv_rotate_right) {
            // Same steps as the left turn but clockwise; only the matrix angle differs.
            Matrix matrix = new Matrix();
            matrix.postRotate(90);

            Bitmap imageBitmap = details.getImagebitmap();
            int layoutWidth = details.getRlwidth();
            int layoutHeight = details.getRlheight();

            details.setRlheight(layoutWidth);
            details.setRlwidth(layoutHeight);

            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, false);
            details.setImagebitmap(imageBitmap);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(details.getRlwidth(), details.getRlheight());
            layoutParams.leftMargin = (int) details.getRlx();
            layoutParams.topMargin = (int) details.getRly();
            layoutParams.rightMargin = -1500;
            layoutParams.bottomMargin = -1500;

            onImageLayoutChanged(layoutWidth,layoutHeight,layoutParams,imageBitmap);
        } else if(v.getId() == R.id.iv_flip_horizontal){
            Matrix matrix = new Matrix();
            // A -1 x scale mirrors left to right. The size does not change, so only the bitmap is
            // reported and no layout params are built.
            matrix.preScale(-1.0f, 1.0f);
            Bitmap imageBitmap = details.getImagebitmap();
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, false);
            details.setImagebitmap(imageBitmap);

            onImageChanged(imageBitmap);
        } else if(v.getId() == R.id.iv_flip_vertical){
            Matrix matrix = new Matrix();
            // Mirrors top to bottom, with the same size rule as the horizontal flip.
            matrix.preScale(1.0f, -1.0f);
            Bitmap imageBitmap = details.getImagebitmap();
            imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), matrix, false);
            details.setImagebitmap(imageBitmap);

            onImageChanged(imageBitmap);
        } else if(v.getId() == R.id.iv_close){
            onClose();
        } else if(v.getId() == R.id.ll_color){
            onColorClick();
        } else if(v.getId() == R.id.iv_left){
            onMoveLeft();
        } else if(v.getId() == R.id.iv_up){
            onMoveUp();
        } else if(v.getId() == R.id.iv_right){
            onMoveRight();
        } else if(v.getId() == R.id.iv_down){
            onMoveDown();
        } else if(v.getId() == R.id.iv_align_vertical){
            onAlignVertical();
        } else if(v.getId() == R.id.iv_align_horizontal){
            onAlignHorizontal();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so setProgress calls in setDetails reach onRotateChanged and
        // onOpacityChanged just like drags do, whenever the value changes.
        if(seekBar.getId() == R.id.sb_rotate_image) {
            onRotateChanged(progress);
        }
        else if(seekBar.getId() == R.id.sb_image_opacity) {
            onOpacityChanged(progress);
        }
    }

    /**
     * Only the running value matters, so the start and stop of a drag need no action.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Each arrow sets its move name and queues the first step; later steps are queued by
        // MoveRepeater itself.
        if(v.getId() == R.id.iv_left){
            pendingAction = "moveleft";
            // Posting instead of calling directly lets the long click finish before the first step
            // runs.
            handler.post(new MoveRepeater());
        } else if(v.getId() == R.id.iv_up){
            pendingAction = "movetop";
            handler.post(new MoveRepeater());
        } else if(v.getId() == R.id.iv_right){
            pendingAction = "moveright";
            handler.post(new MoveRepeater());
        } else if(v.getId() == R.id.iv_down){
            pendingAction = "movebottom";
            handler.post(new MoveRepeater());
        } else
            return false;

        return false;
    }

    // Repeats the pending move until the touch ends and clears it
    public class MoveRepeater implements Runnable {

        @Override
        public void run() {
            // Each run does one step and queues a fresh repeater while the name still matches, so
            // clearing pendingAction ends the chain at its next run without another move.
            if(pendingAction.equals("moveleft")){
                onMoveLeft();
                handler.postDelayed(new MoveRepeater(), repeatDelay);
            } else if(pendingAction.equals("movetop")){
                onMoveUp();
                handler.postDelayed(new MoveRepeater(), repeatDelay);
            } else if(pendingAction.equals("moveright")){
                onMoveRight();
                handler.postDelayed(new MoveRepeater(), repeatDelay);
            } else if(pendingAction.equals("movebottom")){
                onMoveDown();
                handler.postDelayed(new MoveRepeater(), repeatDelay);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger or a cancelled gesture clears the move name, and that is what ends a
        // held move.
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
            if(!pendingAction.equals("")){
                pendingAction = "";
            }
        }
        // Returning false lets the arrow's own click and long-click handling still see the event.
        return false;
    }

    /**
     * Loads a new image's state and moves the bars and the check box to match it, which in turn
     * fires their callbacks when values change.
     */
    public void setDetails(Views views){
        // A null views is ignored and the previous details stay in use.
        if(views != null) {
            details = views;

            // The stored rotation is truncated to whole degrees for the bar.
            rotateSeekBar.setProgress((int)details.getRlrotation());
            opacitySeekBar.setProgress(details.getOpacity());
            resizeCheckBox.setChecked(details.isMaintainRatio());
        }
    }

    /**
     * Hides all five panels and dividers and resets every title to black, then shows and
     * highlights only the chosen one; a position outside 0 to 4 leaves every panel hidden.
     */
    public void selectTab(int position){
        customizePanel.setVisibility(GONE);
        movePanel.setVisibility(GONE);
        aspectRatioPanel.setVisibility(GONE);
        rotatePanel.setVisibility(GONE);
        opacityPanel.setVisibility(GONE);
        customizeDivider.setVisibility(GONE);
        moveDivider.setVisibility(GONE);
        aspectRatioDivider.setVisibility(GONE);
        rotateDivider.setVisibility(GONE);
        opacityDivider.setVisibility(GONE);
        customizeTitle.setTextColor(Color.parseColor("#000000"));
        moveTitle.setTextColor(Color.parseColor("#000000"));
        aspectRatioTitle.setTextColor(Color.parseColor("#000000"));
        rotateTitle.setTextColor(Color.parseColor("#000000"));
        opacityTitle.setTextColor(Color.parseColor("#000000"));
        if(position == 0) {
            movePanel.setVisibility(VISIBLE);
            moveTitle.setTextColor(Color.parseColor("#FFCC34"));
            moveDivider.setVisibility(VISIBLE);
        }
        else if(position == 1) {
            aspectRatioPanel.setVisibility(VISIBLE);
            aspectRatioTitle.setTextColor(Color.parseColor("#FFCC34"));
            aspectRatioDivider.setVisibility(VISIBLE);
        }
        else if(position == 2) {
            rotatePanel.setVisibility(VISIBLE);
            rotateTitle.setTextColor(Color.parseColor("#FFCC34"));
            rotateDivider.setVisibility(VISIBLE);
        }
        else if(position == 3) {
            opacityPanel.setVisibility(VISIBLE);
            opacityTitle.setTextColor(Color.parseColor("#FFCC34"));
            opacityDivider.setVisibility(VISIBLE);
        }
        else if(position == 4) {
            customizePanel.setVisibility(VISIBLE);
            customizeTitle.setTextColor(Color.parseColor("#FFCC34"));
            customizeDivider.setVisibility(VISIBLE);
        }
    }
}
