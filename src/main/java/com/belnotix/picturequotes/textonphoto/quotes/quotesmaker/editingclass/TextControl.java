/*
 * An abstract text-editing control panel. It inflates one layout of tab headers, seek bars,
 * switches and buttons, makes itself the listener for them, and turns each user action into a call
 * on an abstract method that a subclass carries out on the edited text. The constructor reads font
 * folders from external storage into folders, loads a Views model into the widgets through
 * setDetails, and then builds the font and color rows. Tab headers call selectControlTab or
 * selectCustomizeTab, which hide every panel and then show one. A long press on an arrow or size
 * button stores an action name in pendingAction and starts PressRepeater on handler, which repeats
 * that action until onTouch clears the name on release.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.FolderDetails;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.FolderImageDetails;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.io.File;
import java.util.ArrayList;

import unnamed.ContextColors;
import unnamed.EditorAssets;
import unnamed.StringBuilders;

/**
 * The class implements four listener interfaces itself, so one onClick, onProgressChanged,
 * onLongClick and onTouch each dispatch by view id. An id that none of them matches is ignored.
 */
public abstract class TextControl extends RelativeLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    public SeekBar sbFontSize;
    public SeekBar sbRotate;
    public SeekBar sbLineSpace;
    public SeekBar sbOpacity;
    public SeekBar sbShadowRadius;
    public SeekBar sbShadowX;
    /**
     * Index 0 is always the "My" folder built by getSdcardFontFolders, and later entries are
     * folders that listed at least one entry. Row tags in setFonts and the folderIndex of
     * setFolderFontsList index this list, so it must stay the same between building the rows and
     * tapping them. reloadFonts rebuilds both together.
     */
    public ArrayList<FolderDetails> folders;
    public SeekBar sbShadowY;
    public SeekBar sbThickness;
    public TextView tvHighlightColor;
    public TextView tvStrokeColor;
    public TextView tvShadowColor;
    public ImageView ivClose;
    public Switch swHighlight;
    public Switch swStroke;
    public Switch swShadow;
    public TextView tvCustomizeSize;
    public TextView tvCustomizeColor;
    public TextView tvCustomizeFont;
    public ImageView ivCustomizeSizeColor;
    /**
     * The external storage root, read once in the constructor. getSdcardFontFolders appends
     * /QuotesMaker/Fonts/ to it, so it must be set before that call.
     */
    public String sdcardPath;
    public ImageView ivleft;
    public ImageView ivup;
    public ImageView ivright;
    public ImageView ivdown;
    public ImageView ivAlignHorizontal;
    public ImageView ivAlignVertical;
    public ImageView ivDuplicate;
    /**
     * Used to inflate rows and read assets. openFontPicker casts it to Activity, so the control
     * must be built with an Activity context for the picker to work.
     */
    public Context context;
    public ImageView ivBold;
    public ImageView ivItalic;
    public ImageView ivAlignLeft;
    public ImageView ivAlignCenter;
    public ImageView ivAlignRight;
    public ImageView ivUnderline;
    public ImageView ivAllCaps;
    public ImageView ivCloseFontFolder;
    public ImageView ivDecreaseTextSize;
    public ImageView ivIncreaseTextSize;
    public RelativeLayout fontStoreLayout;
    public LinearLayout fontColorList;
    public LinearLayout fontStyleList;
    public RelativeLayout folderFontLayout;
    public LinearLayout folderFontsList;
    public RelativeLayout headRotateLayout;
    public View headRotateDivider;
    public TextView headRotateTxt;
    public RelativeLayout headOpacityLayout;
    public View headOpacityDivider;
    public TextView headOpacityTxt;
    public RelativeLayout headLineSpaceLayout;
    public View headLineSpaceDivider;
    public TextView headLineSpaceTxt;
    public RelativeLayout headStrokeLayout;
    public View headStrokeDivider;
    public TextView headStrokeTxt;
    public RelativeLayout headSizeLayout;
    public View headSizeDivider;
    public TextView headSizeTxt;
    public RelativeLayout headColorLayout;
    public View headColorDivider;
    public TextView headColorTxt;
    public RelativeLayout headFontLayout;
    public View headFontDivider;
    public TextView headFontTxt;
    public RelativeLayout headMoveLayout;
    public View headMoveDivider;
    public TextView headMoveTxt;
    public RelativeLayout headOtherLayout;
    public View headOtherDivider;
    public TextView headOtherTxt;
    public RelativeLayout headShadowLayout;
    public View headShadowDivider;
    public TextView headShadowTxt;
    public RelativeLayout rotateLayout;
    public RelativeLayout opacityLayout;
    public RelativeLayout lineSpaceLayout;
    public RelativeLayout strokeLayout;
    public RelativeLayout sizeLayout;
    public RelativeLayout colorLayout;
    public RelativeLayout fontLayout;
    public RelativeLayout moveLayout;
    public RelativeLayout otherLayout;
    public RelativeLayout shadowLayout;
    /**
     * Created in the constructor without a Looper argument, so PressRepeater runs on the thread
     * that built the control. That is normally the UI thread, where the abstract actions can touch
     * views.
     */
    public Handler handler;
    /**
     * Milliseconds between repeats of a held size button. At 50 ms a one-second hold gives about
     * 20 size steps.
     */
    public int sizeRepeatDelay = 50;
    /**
     * Milliseconds between repeats of a held arrow. At 20 ms a one-second hold gives about 50
     * moves.
     */
    public int moveRepeatDelay = 20;
    /**
     * Names the action a held button repeats. onLongClick sets it, PressRepeater reads it on every
     * run, and onTouch clears it. Any value other than the six names PressRepeater checks ends the
     * repeat chain at its next run.
     */
    public String pendingAction = "";

    /**
     * The abstract methods below are the whole contract with the subclass. This class only
     * collects input and calls them; nothing in it changes the text itself.
     */
    public abstract void alignHorizontally();

    public abstract void alignVertically();

    public abstract void close();

    public abstract void decreaseTextSize();

    public abstract void duplicate();

    public abstract void increaseTextSize();

    public abstract void moveDown();

    public abstract void moveLeft();

    public abstract void moveRight();

    public abstract void moveUp();

    public abstract void openColorPicker();

    public abstract void pickHighlightColor();

    public abstract void pickShadowColor();

    public abstract void pickStrokeColor();

    /**
     * Receives Gravity.LEFT, Gravity.CENTER_HORIZONTAL or Gravity.RIGHT from onClick.
     */
    public abstract void setAlignment(int gravity);

    public abstract void setFontColor(int color);

    /**
     * Called from folder font rows with a Typeface loaded by Typeface.createFromFile and the
     * file's absolute path, as stored in FolderImageDetails.
     */
    public abstract void setFolderFont(Typeface typeface, String path);

    /**
     * Called from built-in font rows with the EditorAssets.fontFiles entry at the tapped index.
     * For indexes 0 and 1 the Typeface is a system default, not that asset.
     */
    public abstract void setFont(Typeface typeface, String fileName);

    /**
     * Receives the raw sb_font_size progress, 0 to 200. It is called both for user drags and for
     * setProgress calls in setDetails.
     */
    public abstract void setFontSize(int size);

    public abstract void setHighlightEnabled(boolean enabled);

    public abstract void setLineSpace(int lineSpace);

    public abstract void setOpacity(int opacity);

    /**
     * Receives sb_rotate progress, 0 to 360. It takes an int, so it overloads
     * View.setRotation(float) rather than overriding it; a float call still rotates this panel
     * itself.
     */
    public abstract void setRotation(int rotation);

    public abstract void setShadowEnabled(boolean enabled);

    /**
     * onProgressChanged never passes 0 here, so the subclass is not told when the radius bar
     * reaches 0.
     */
    public abstract void setShadowRadius(int radius);

    public abstract void setShadowX(int offset);

    public abstract void setShadowY(int offset);

    public abstract void setStrokeEnabled(boolean enabled);

    /**
     * Always receives at least 1, because onProgressChanged raises a progress of 0 to 1.
     */
    public abstract void setStrokeWidth(int width);

    public abstract void toggleAllCaps();

    public abstract void toggleBold();

    public abstract void toggleItalic();

    public abstract void toggleUnderline();

    /**
     * views may be null, in which case setDetails does nothing and the widgets keep their layout
     * defaults. The abstract methods can run during this constructor, because setDetails fires the
     * listeners. A subclass override must therefore cope with being called before any subclass
     * field initializer or constructor body has run.
     */
    public TextControl(Context context, AttributeSet attributeSet, Views views) {
        super(context, attributeSet);
        this.context = context;
        // Must come before getSdcardFontFolders, which builds every folder path from sdcardPath.
        this.sdcardPath = Environment.getExternalStorageDirectory().toString();
        getSdcardFontFolders();
        this.handler = new Handler();
        // The layout is inflated without a parent, so the root's layout parameters are not
        // applied. The tree joins this layout only through addView at the end, after every widget
        // is wired.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_manage_text, null);
        this.sbFontSize = inflate.findViewById(R.id.sb_font_size);
        this.sbRotate = inflate.findViewById(R.id.sb_rotate);
        this.sbLineSpace = inflate.findViewById(R.id.sb_line_space);
        this.sbOpacity = inflate.findViewById(R.id.sb_opacity);
        this.sbShadowRadius = inflate.findViewById(R.id.sb_shadow_radius);
        this.sbShadowX = inflate.findViewById(R.id.sb_shadow_x);
        this.sbShadowY = inflate.findViewById(R.id.sb_shadow_y);
        this.sbThickness = inflate.findViewById(R.id.sb_thickness);
        this.ivClose = inflate.findViewById(R.id.iv_close);
        this.tvHighlightColor = inflate.findViewById(R.id.tv_highlight_color);
        this.tvStrokeColor = inflate.findViewById(R.id.tv_stroke_color);
        this.tvShadowColor = inflate.findViewById(R.id.tv_shadow_color);
        this.swHighlight = inflate.findViewById(R.id.sw_highlight);
        this.swStroke = inflate.findViewById(R.id.sw_stroke);
        this.swShadow = inflate.findViewById(R.id.sw_shadow);
        this.headSizeLayout = inflate.findViewById(R.id.rl_head_size);
        this.headColorLayout = inflate.findViewById(R.id.rl_head_color);
        this.headFontLayout = inflate.findViewById(R.id.rl_head_font);
        this.headMoveLayout = inflate.findViewById(R.id.rl_head_move);
        this.headOtherLayout = inflate.findViewById(R.id.rl_head_other);
        this.headShadowLayout = inflate.findViewById(R.id.rl_head_shadow);
        this.headRotateLayout = inflate.findViewById(R.id.rl_head_rotate);
        this.headOpacityLayout = inflate.findViewById(R.id.rl_head_opacity);
        this.headLineSpaceLayout = inflate.findViewById(R.id.rl_head_line_s);
        this.headStrokeLayout = inflate.findViewById(R.id.rl_head_stroke);
        this.headSizeDivider = inflate.findViewById(R.id.v_head_size);
        this.headColorDivider = inflate.findViewById(R.id.v_head_color);
        this.headFontDivider = inflate.findViewById(R.id.v_head_font);
        this.headMoveDivider = inflate.findViewById(R.id.v_head_move);
        this.headOtherDivider = inflate.findViewById(R.id.v_head_other);
        this.headShadowDivider = inflate.findViewById(R.id.v_head_shadow);
        this.headRotateDivider = inflate.findViewById(R.id.v_head_rotate);
        this.headOpacityDivider = inflate.findViewById(R.id.v_head_opacity);
        this.headLineSpaceDivider = inflate.findViewById(R.id.v_head_line_s);
        this.headStrokeDivider = inflate.findViewById(R.id.v_head_stroke);
        this.headSizeTxt = inflate.findViewById(R.id.tv_head_size);
        this.headColorTxt = inflate.findViewById(R.id.tv_head_color);
        this.headFontTxt = inflate.findViewById(R.id.tv_head_font);
        this.headMoveTxt = inflate.findViewById(R.id.tv_head_move);
        this.headOtherTxt = inflate.findViewById(R.id.tv_head_other);
        this.headShadowTxt = inflate.findViewById(R.id.tv_head_shadow);
        this.headRotateTxt = inflate.findViewById(R.id.tv_head_rotatey);
        this.headOpacityTxt = inflate.findViewById(R.id.tv_head_opacity);
        this.headLineSpaceTxt = inflate.findViewById(R.id.tv_head_line_s);
        this.headStrokeTxt = inflate.findViewById(R.id.tv_head_stroke);
        this.tvCustomizeSize = inflate.findViewById(R.id.tv_customize_size);
        this.tvCustomizeColor = inflate.findViewById(R.id.tv_customize_color);
        this.tvCustomizeFont = inflate.findViewById(R.id.tv_customize_font);
        this.ivCustomizeSizeColor = inflate.findViewById(R.id.iv_customize_size_color);
        this.ivleft = inflate.findViewById(R.id.iv_left);
        this.ivup = inflate.findViewById(R.id.iv_up);
        this.ivright = inflate.findViewById(R.id.iv_right);
        this.ivdown = inflate.findViewById(R.id.iv_down);
        this.ivAlignHorizontal = inflate.findViewById(R.id.iv_align_horizontal);
        this.ivAlignVertical = inflate.findViewById(R.id.iv_align_vertical);
        this.ivDuplicate = inflate.findViewById(R.id.iv_duplicate);
        this.ivBold = inflate.findViewById(R.id.iv_bold);
        this.ivItalic = inflate.findViewById(R.id.iv_italic);
        this.moveLayout = inflate.findViewById(R.id.rl_move);
        this.sizeLayout = inflate.findViewById(R.id.rl_size);
        this.colorLayout = inflate.findViewById(R.id.rl_color);
        this.fontLayout = inflate.findViewById(R.id.rl_font);
        this.shadowLayout = inflate.findViewById(R.id.rl_shadow);
        this.rotateLayout = inflate.findViewById(R.id.rl_rotate);
        this.opacityLayout = inflate.findViewById(R.id.rl_opacity);
        this.lineSpaceLayout = inflate.findViewById(R.id.rl_line_space);
        this.strokeLayout = inflate.findViewById(R.id.rl_stroke);
        this.otherLayout = inflate.findViewById(R.id.rl_other);
        this.ivAlignLeft = inflate.findViewById(R.id.iv_align_left);
        this.ivAlignCenter = inflate.findViewById(R.id.iv_align_center);
        this.ivAlignRight = inflate.findViewById(R.id.iv_align_right);
        this.ivUnderline = inflate.findViewById(R.id.iv_underline);
        this.ivAllCaps = inflate.findViewById(R.id.iv_all_caps);
        this.ivCloseFontFolder = inflate.findViewById(R.id.iv_close_font_folder);
        this.fontStyleList = inflate.findViewById(R.id.ll_font_style_list);
        this.fontColorList = inflate.findViewById(R.id.ll_font_color_list);
        this.folderFontLayout = inflate.findViewById(R.id.rl_folder_font);
        this.folderFontsList = inflate.findViewById(R.id.ll_folder_fonts_list);
        this.fontStoreLayout = inflate.findViewById(R.id.rl_font_store);
        this.ivIncreaseTextSize = inflate.findViewById(R.id.iv_increase_text_size);
        this.ivDecreaseTextSize = inflate.findViewById(R.id.iv_decrease_text_size);
        // The maximums are set before setDetails so that model values are not clipped. With the
        // default maximum of 100, a stored text size of 150 would land at 100 and be passed on to
        // setFontSize as 100.
        this.sbFontSize.setMax(200);
        this.sbRotate.setMax(360);
        this.sbLineSpace.setMax(500);
        this.sbOpacity.setMax(100);
        this.sbShadowRadius.setMax(25);
        this.sbShadowX.setMax(25);
        this.sbShadowY.setMax(25);
        // The thickness bar runs 0 to 14, but onProgressChanged turns 0 into 1, so the stroke
        // widths sent out are 1 to 14.
        this.sbThickness.setMax(14);
        // Every bar shares this one listener, and onProgressChanged tells them apart by id.
        this.sbShadowRadius.setOnSeekBarChangeListener(this);
        this.sbShadowX.setOnSeekBarChangeListener(this);
        this.sbShadowY.setOnSeekBarChangeListener(this);
        this.sbFontSize.setOnSeekBarChangeListener(this);
        this.sbRotate.setOnSeekBarChangeListener(this);
        this.sbLineSpace.setOnSeekBarChangeListener(this);
        this.sbOpacity.setOnSeekBarChangeListener(this);
        this.sbThickness.setOnSeekBarChangeListener(this);
        this.ivAlignLeft.setOnClickListener(this);
        this.ivAlignCenter.setOnClickListener(this);
        this.ivAlignRight.setOnClickListener(this);
        this.ivUnderline.setOnClickListener(this);
        this.tvHighlightColor.setOnClickListener(this);
        this.ivAllCaps.setOnClickListener(this);
        this.tvStrokeColor.setOnClickListener(this);
        this.tvShadowColor.setOnClickListener(this);
        this.ivleft.setOnClickListener(this);
        this.ivup.setOnClickListener(this);
        this.ivright.setOnClickListener(this);
        this.ivdown.setOnClickListener(this);
        this.ivAlignHorizontal.setOnClickListener(this);
        this.ivAlignVertical.setOnClickListener(this);
        this.ivDuplicate.setOnClickListener(this);
        this.ivBold.setOnClickListener(this);
        this.ivItalic.setOnClickListener(this);
        this.fontStoreLayout.setOnClickListener(this);
        this.ivIncreaseTextSize.setOnClickListener(this);
        this.ivDecreaseTextSize.setOnClickListener(this);
        // Long-click and touch listeners go only on the four arrows and the two size buttons, the
        // six buttons whose holds PressRepeater repeats. onTouch on these same buttons is what
        // ends a hold.
        this.ivleft.setOnLongClickListener(this);
        this.ivup.setOnLongClickListener(this);
        this.ivright.setOnLongClickListener(this);
        this.ivdown.setOnLongClickListener(this);
        this.ivIncreaseTextSize.setOnLongClickListener(this);
        this.ivDecreaseTextSize.setOnLongClickListener(this);
        this.ivleft.setOnTouchListener(this);
        this.ivup.setOnTouchListener(this);
        this.ivright.setOnTouchListener(this);
        this.ivdown.setOnTouchListener(this);
        this.ivIncreaseTextSize.setOnTouchListener(this);
        this.ivDecreaseTextSize.setOnTouchListener(this);
        // A switch listener fires whenever the checked state changes, including through setChecked
        // in setDetails. Loading a model with a feature on can therefore call the matching
        // set...Enabled(true) method.
        this.swHighlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TextControl.this.setHighlightEnabled(isChecked);
            }
        });
        this.swStroke.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TextControl.this.setStrokeEnabled(isChecked);
            }
        });
        this.swShadow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                TextControl.this.setShadowEnabled(isChecked);
            }
        });
        // The header indexes here must match the branches in selectControlTab. They do not follow
        // the order of the fields: for example, rotate is 4 and other is 7.
        this.headSizeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(0);
            }
        });
        this.headColorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(1);
            }
        });
        this.headFontLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(2);
            }
        });
        this.headMoveLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(3);
            }
        });
        this.headRotateLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(4);
            }
        });
        this.headOpacityLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(5);
            }
        });
        this.headLineSpaceLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(6);
            }
        });
        this.headOtherLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(7);
            }
        });
        this.headStrokeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(8);
            }
        });
        this.headShadowLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectControlTab(9);
            }
        });
        this.ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.close();
            }
        });
        // Customize tabs only restyle their labels through selectCustomizeTab; no panel changes
        // visibility here.
        this.tvCustomizeSize.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectCustomizeTab(0);
            }
        });
        this.tvCustomizeColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectCustomizeTab(1);
            }
        });
        this.tvCustomizeFont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.selectCustomizeTab(2);
            }
        });
        this.ivCustomizeSizeColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.openColorPicker();
            }
        });
        // Closing the folder panel only hides it. Its rows stay until the next setFolderFontsList
        // call replaces them.
        this.ivCloseFontFolder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TextControl.this.folderFontLayout.setVisibility(View.GONE);
            }
        });
        // Order matters here. setDetails needs the seek bar maximums and listeners set above, and
        // setFonts needs folders, filled at the start, and fontStyleList, found above.
        setDetails(views);
        setFonts();
        setColors();
        // The inflated tree is the only child added here, so every widget field points into it.
        addView(inflate);
    }

    /**
     * Rebuilds folders from storage and then the font rows, so the row tags match the new list.
     * folderFontsList is not cleared here, so an open folder panel keeps its old rows until a
     * folder row is tapped again. The color rows are not rebuilt.
     */
    public void reloadFonts() {
        getSdcardFontFolders();
        this.fontStyleList.removeAllViews();
        setFonts();
        this.fontStyleList.invalidate();
    }

    /**
     * Hides every panel and divider and resets every header to black. It then shows only the tab, in
     * the accent color #FFCC34. Indexes are: 0 size, 1 color, 2 font, 3 move, 4 rotate, 5 opacity,
     * 6 line space, 7 other, 8 stroke, 9 shadow. Any other value leaves every panel hidden.
     */
    public void selectControlTab(int tab) {
        this.sizeLayout.setVisibility(View.GONE);
        this.fontLayout.setVisibility(View.GONE);
        this.colorLayout.setVisibility(View.GONE);
        this.moveLayout.setVisibility(View.GONE);
        this.otherLayout.setVisibility(View.GONE);
        this.shadowLayout.setVisibility(View.GONE);
        this.rotateLayout.setVisibility(View.GONE);
        this.opacityLayout.setVisibility(View.GONE);
        this.lineSpaceLayout.setVisibility(View.GONE);
        this.strokeLayout.setVisibility(View.GONE);
        this.headSizeDivider.setVisibility(View.GONE);
        this.headColorDivider.setVisibility(View.GONE);
        this.headFontDivider.setVisibility(View.GONE);
        this.headMoveDivider.setVisibility(View.GONE);
        this.headOtherDivider.setVisibility(View.GONE);
        this.headShadowDivider.setVisibility(View.GONE);
        this.headRotateDivider.setVisibility(View.GONE);
        this.headOpacityDivider.setVisibility(View.GONE);
        this.headLineSpaceDivider.setVisibility(View.GONE);
        this.headStrokeDivider.setVisibility(View.GONE);
        // Resetting every panel, divider and header first means the previously selected tab never
        // stays lit next to the new one, whichever tab it was.
        this.headSizeTxt.setTextColor(Color.parseColor("#000000"));
        this.headColorTxt.setTextColor(Color.parseColor("#000000"));
        this.headFontTxt.setTextColor(Color.parseColor("#000000"));
        this.headMoveTxt.setTextColor(Color.parseColor("#000000"));
        this.headOtherTxt.setTextColor(Color.parseColor("#000000"));
        this.headShadowTxt.setTextColor(Color.parseColor("#000000"));
        this.headRotateTxt.setTextColor(Color.parseColor("#000000"));
        this.headOpacityTxt.setTextColor(Color.parseColor("#000000"));
        this.headLineSpaceTxt.setTextColor(Color.parseColor("#000000"));
        this.headStrokeTxt.setTextColor(Color.parseColor("#000000"));
        if (tab == 0) {
            this.sizeLayout.setVisibility(View.VISIBLE);
            this.headSizeDivider.setVisibility(View.VISIBLE);
            this.headSizeTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 1) {
            this.colorLayout.setVisibility(View.VISIBLE);
            this.headColorDivider.setVisibility(View.VISIBLE);
            this.headColorTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 2) {
            this.fontLayout.setVisibility(View.VISIBLE);
            this.headFontDivider.setVisibility(View.VISIBLE);
            this.headFontTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 3) {
            this.moveLayout.setVisibility(View.VISIBLE);
            this.headMoveDivider.setVisibility(View.VISIBLE);
            this.headMoveTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 4) {
            this.rotateLayout.setVisibility(View.VISIBLE);
            this.headRotateDivider.setVisibility(View.VISIBLE);
            this.headRotateTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 5) {
            this.opacityLayout.setVisibility(View.VISIBLE);
            this.headOpacityDivider.setVisibility(View.VISIBLE);
            this.headOpacityTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 6) {
            this.lineSpaceLayout.setVisibility(View.VISIBLE);
            this.headLineSpaceDivider.setVisibility(View.VISIBLE);
            this.headLineSpaceTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 7) {
            this.otherLayout.setVisibility(View.VISIBLE);
            this.headOtherDivider.setVisibility(View.VISIBLE);
            this.headOtherTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 8) {
            this.strokeLayout.setVisibility(View.VISIBLE);
            this.headStrokeDivider.setVisibility(View.VISIBLE);
            this.headStrokeTxt.setTextColor(Color.parseColor("#FFCC34"));
        } else if (tab == 9) {
            this.shadowLayout.setVisibility(View.VISIBLE);
            this.headShadowDivider.setVisibility(View.VISIBLE);
            this.headShadowTxt.setTextColor(Color.parseColor("#FFCC34"));
        }
    }

    /**
     * Follows the same reset-then-highlight pattern as selectControlTab for the three customize
     * labels: 0 size, 1 color, 2 font. Any other index leaves all three black and in the default
     * typeface.
     */
    public void selectCustomizeTab(int tab) {
        this.tvCustomizeSize.setTextColor(getResources().getColor(R.color.black));
        this.tvCustomizeColor.setTextColor(getResources().getColor(R.color.black));
        this.tvCustomizeFont.setTextColor(getResources().getColor(R.color.black));
        this.tvCustomizeSize.setTypeface(Typeface.DEFAULT);
        this.tvCustomizeColor.setTypeface(Typeface.DEFAULT);
        this.tvCustomizeFont.setTypeface(Typeface.DEFAULT);
        if (tab == 0) {
            this.tvCustomizeSize.setTextColor(getResources().getColor(R.color.colorAccent));
            this.tvCustomizeSize.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (tab == 1) {
            this.tvCustomizeColor.setTextColor(getResources().getColor(R.color.colorAccent));
            this.tvCustomizeColor.setTypeface(Typeface.DEFAULT_BOLD);
        } else if (tab == 2) {
            this.tvCustomizeFont.setTextColor(getResources().getColor(R.color.colorAccent));
            this.tvCustomizeFont.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * The int flag is compared with 1 only. 0, 2 or any other value gives the black tint.
     */
    public void updateBoldTint(int isBold) {
        if (isBold == 1) {
            this.ivBold.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            this.ivBold.setColorFilter(getResources().getColor(R.color.black));
        }
    }

    /**
     * As with updateBoldTint, only a value of 1 gives the accent tint; every other value gives
     * black.
     */
    public void updateItalicTint(int isItalic) {
        if (isItalic == 1) {
            this.ivItalic.setColorFilter(getResources().getColor(R.color.colorAccent));
        } else {
            this.ivItalic.setColorFilter(getResources().getColor(R.color.black));
        }
    }

    /**
     * Each view id is compared in turn, and an unmatched id does nothing. The arrow and size
     * buttons also reach here on a plain tap, giving one step each, while a hold on them goes
     * through onLongClick.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_align_left) {
            setAlignment(Gravity.LEFT);
        } else if (view.getId() == R.id.iv_align_center) {
            setAlignment(Gravity.CENTER_HORIZONTAL);
        } else if (view.getId() == R.id.iv_align_right) {
            setAlignment(Gravity.RIGHT);
        } else if (view.getId() == R.id.iv_underline) {
            toggleUnderline();
        } else if (view.getId() == R.id.tv_highlight_color) {
            pickHighlightColor();
        } else if (view.getId() == R.id.tv_stroke_color) {
            pickStrokeColor();
        } else if (view.getId() == R.id.tv_shadow_color) {
            pickShadowColor();
        } else if (view.getId() == R.id.iv_left) {
            moveLeft();
        } else if (view.getId() == R.id.iv_up) {
            moveUp();
        } else if (view.getId() == R.id.iv_right) {
            moveRight();
        } else if (view.getId() == R.id.iv_down) {
            moveDown();
        } else if (view.getId() == R.id.iv_align_horizontal) {
            alignHorizontally();
        } else if (view.getId() == R.id.iv_align_vertical) {
            alignVertically();
        } else if (view.getId() == R.id.iv_duplicate) {
            duplicate();
        } else if (view.getId() == R.id.iv_bold) {
            toggleBold();
        } else if (view.getId() == R.id.iv_italic) {
            toggleItalic();
        } else if (view.getId() == R.id.iv_increase_text_size) {
            increaseTextSize();
        } else if (view.getId() == R.id.iv_decrease_text_size) {
            decreaseTextSize();
        } else if (view.getId() == R.id.rl_font_store) {
            // font store clicks do nothing here
        } else {
            if (view.getId() == R.id.iv_all_caps) {
                toggleAllCaps();
            }
        }
    }

    /**
     * fromUser is not checked, so setProgress in setDetails reaches the abstract setters just as a
     * drag does. For example, setDetails with a text size of 40 calls setFontSize(40) if the bar
     * was not already at 40.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_font_size) {
            setFontSize(progress);
        } else if (seekBar.getId() == R.id.sb_rotate) {
            setRotation(progress);
        } else if (seekBar.getId() == R.id.sb_line_space) {
            setLineSpace(progress);
        } else if (seekBar.getId() == R.id.sb_opacity) {
            setOpacity(progress);
        } else if (seekBar.getId() == R.id.sb_shadow_radius) {
            // A radius of 0 is skipped, so dragging down to 0 sends nothing. The last value the
            // subclass received, for example 1, is the last radius it was told.
            if (progress > 0) {
                setShadowRadius(progress);
            }
        } else if (seekBar.getId() == R.id.sb_shadow_x) {
            setShadowX(progress);
        } else if (seekBar.getId() == R.id.sb_shadow_y) {
            setShadowY(progress);
        } else if (seekBar.getId() == R.id.sb_thickness) {
            // For example, a progress of 0 becomes 1 and setStrokeWidth(1) is called, while the
            // bar itself still shows 0.
            if (progress < 1) {
                progress = 1;
            }
            setStrokeWidth(progress);
        }
    }

    /**
     * The start and end of a drag need no handling, because every change already goes through
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Each branch names the action and posts PressRepeater at once, so the first repeat step runs
     * on the handler's next pass with no delay. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.iv_left) {
            this.pendingAction = "moveleft";
            this.handler.post(new PressRepeater());
        } else if (view.getId() == R.id.iv_up) {
            this.pendingAction = "movetop";
            this.handler.post(new PressRepeater());
        } else if (view.getId() == R.id.iv_right) {
            this.pendingAction = "moveright";
            this.handler.post(new PressRepeater());
        } else if (view.getId() == R.id.iv_down) {
            this.pendingAction = "movebottom";
            this.handler.post(new PressRepeater());
        } else if (view.getId() == R.id.iv_increase_text_size) {
            this.pendingAction = "textsizeincrease";
            this.handler.post(new PressRepeater());
        } else if (view.getId() == R.id.iv_decrease_text_size) {
            this.pendingAction = "textsizedecrease";
            this.handler.post(new PressRepeater());
        }
        return false;
    }

    /**
     * Runs one step of the held action, then schedules a new instance after the matching delay. It
     * re-reads pendingAction on every run. Once onTouch has cleared it, the next run matches no
     * branch and posts nothing, so the chain ends without another step.
     */
    public class PressRepeater implements Runnable {

        @Override
        public void run() {
            if (TextControl.this.pendingAction.equals("moveleft")) {
                TextControl.this.moveLeft();
                // Moves use moveRepeatDelay. At 20 ms, a one-second hold on an arrow gives about
                // 50 moves.
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.moveRepeatDelay);
            } else if (TextControl.this.pendingAction.equals("movetop")) {
                TextControl.this.moveUp();
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.moveRepeatDelay);
            } else if (TextControl.this.pendingAction.equals("moveright")) {
                TextControl.this.moveRight();
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.moveRepeatDelay);
            } else if (TextControl.this.pendingAction.equals("movebottom")) {
                TextControl.this.moveDown();
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.moveRepeatDelay);
            } else if (TextControl.this.pendingAction.equals("textsizeincrease")) {
                TextControl.this.increaseTextSize();
                // Size steps use sizeRepeatDelay. At 50 ms, a one-second hold gives about 20 size
                // steps.
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.sizeRepeatDelay);
            } else if (TextControl.this.pendingAction.equals("textsizedecrease")) {
                TextControl.this.decreaseTextSize();
                TextControl.this.handler.postDelayed(new PressRepeater(), TextControl.this.sizeRepeatDelay);
            }
        }
    }

    /**
     * ACTION_UP and ACTION_CANCEL clear pendingAction, which stops PressRepeater.
     * Returning false lets the view's own click and long-press handling keep running.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_DOWN and ACTION_MOVE leave pendingAction unchanged, so sliding the finger during
        // a hold keeps the repeat going.
        if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && !this.pendingAction.equals("")) {
            this.pendingAction = "";
        }
        return false;
    }

    /**
     * Copies a Views model into the widgets; a null model changes nothing. Because the listeners
     * are already attached, each progress or checked state that actually changes also calls the
     * matching abstract setter.
     */
    public void setDetails(Views views) {
        if (views != null) {
            this.sbFontSize.setProgress(views.getTextsize());
            // The float rotation is cut toward zero, so 45.9 is shown and sent on as 45.
            this.sbRotate.setProgress((int) views.getRlrotation());
            this.sbLineSpace.setProgress(views.getTextlinespace());
            this.sbOpacity.setProgress(views.getOpacity());
            // The highlight swatch is shown and colored only when highlight is on. When off it is
            // INVISIBLE, which keeps its space in the layout.
            if (views.isHighlight()) {
                this.swHighlight.setChecked(true);
                this.tvHighlightColor.setVisibility(View.VISIBLE);
                this.tvHighlightColor.setBackgroundColor(views.getTextHighlightColor());
            } else {
                this.swHighlight.setChecked(false);
                this.tvHighlightColor.setVisibility(View.INVISIBLE);
            }
            if (views.isStroke()) {
                this.swStroke.setChecked(views.isStroke());
                this.tvStrokeColor.setVisibility(View.VISIBLE);
                this.tvStrokeColor.setBackgroundColor(views.getStrokeColor());
                this.sbThickness.setEnabled(true);
                // A stored width below 1 is raised to 1 on the model itself, which matches the
                // floor that onProgressChanged applies.
                if (views.getStrokeWidth() < 1) {
                    views.setStrokeWidth(1);
                }
                this.sbThickness.setProgress(views.getStrokeWidth());
            } else {
                // Unlike the highlight swatch, the stroke swatch is colored even while stroke is
                // off, so it already shows the stored color once it is made visible.
                this.tvStrokeColor.setBackgroundColor(views.getStrokeColor());
                this.swStroke.setChecked(views.isStroke());
                this.tvStrokeColor.setVisibility(View.INVISIBLE);
                // Disabling the bar only blocks dragging; its progress keeps whatever value it
                // had.
                this.sbThickness.setEnabled(false);
            }
            if (views.isShadow()) {
                this.swShadow.setChecked(views.isShadow());
                this.tvShadowColor.setVisibility(View.VISIBLE);
                this.tvShadowColor.setBackgroundColor(views.getShadowColor());
                this.sbShadowRadius.setEnabled(true);
                this.sbShadowX.setEnabled(true);
                this.sbShadowY.setEnabled(true);
                // Shadow values are floats cut to ints, and any value above 25 is held at 25 by
                // the bar's maximum. For example, a size of 30.0 shows as 25, and
                // setShadowRadius(25) is called if the bar changes.
                this.sbShadowRadius.setProgress((int) views.getShadowSize());
                this.sbShadowX.setProgress((int) views.getShadowX());
                this.sbShadowY.setProgress((int) views.getShadowY());
                // The early return means the disabled-shadow steps below run only when shadow is
                // off.
                return;
            }
            this.swShadow.setChecked(views.isShadow());
            this.tvShadowColor.setVisibility(View.INVISIBLE);
            this.sbShadowRadius.setEnabled(false);
            this.sbShadowX.setEnabled(false);
            this.sbShadowY.setEnabled(false);
        }
    }

    /**
     * Asks the system for any openable file of any type. The result goes to the hosting Activity's
     * onActivityResult with request code 5, which that handler must match. this.context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public void openFontPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        ((Activity) this.context).startActivityForResult(Intent.createChooser(intent, "Pick Font"), 5);
    }

    /**
     * Replaces the rows with the folder at folderIndex, which must be a valid index. A row
     * with id -1 is the "Add" entry, which exists only in folder 0 and opens the system picker
     * instead of applying a font.
     */
    public void setFolderFontsList(final int folderIndex) {
        this.folderFontsList.removeAllViews();
        // A bad folderIndex makes get throw IndexOutOfBoundsException. Taps arrive with tags that
        // setFonts set from this same folders list.
        final ArrayList<FolderImageDetails> alFolderImageDetails = this.folders.get(folderIndex).getAlFolderImageDetails();
        for (int i = 0; i < alFolderImageDetails.size(); i++) {
            View inflate;
            View.OnClickListener listener;
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // An entry whose id is not -1 is treated as a font file. getSdcardFontFolders gives
            // file entries ids from 0 upward, so only the Add entry carries -1.
            if (-1 != alFolderImageDetails.get(i).getId()) {
                inflate = layoutInflater.inflate(R.layout.item_font_list, null);
                try {
                    ((TextView) inflate.findViewById(R.id.tv_font)).setTypeface(Typeface.createFromFile(new File(alFolderImageDetails.get(i).getName())));
                } catch (RuntimeException e) {
                    // A subfolder or a file that is no font gets no row.
                    continue;
                }
                // The tag is i, the index in alFolderImageDetails, not a count of rows shown. Rows
                // dropped by continue therefore leave gaps without shifting later taps onto the
                // wrong file. For example, if entry 1 fails to load, the row for entry 2 still
                // carries tag 2.
                inflate.setTag(Integer.valueOf(i));
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = StringBuilders.getTagPosition(view);
                        // The Typeface is loaded from the file again on every tap; the one made
                        // for the preview is not reused.
                        TextControl.this.setFolderFont(Typeface.createFromFile(new File(alFolderImageDetails.get(position).getName())),
                                alFolderImageDetails.get(position).getName());
                    }
                };
            } else {
                // The Add row reuses the folder-row layout, with the add icon in place of a folder
                // image.
                inflate = layoutInflater.inflate(R.layout.item_font_folder, null);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_folder);
                ((TextView) inflate.findViewById(R.id.tv_folder_name)).setText(alFolderImageDetails.get(i).getName());
                imageView.setImageResource(R.drawable.ic_add_box);
                listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextControl.this.openFontPicker();
                    }
                };
            }
            inflate.setOnClickListener(listener);
            this.folderFontsList.addView(inflate);
        }
    }

    /**
     * Rebuilds folders from scratch on each call. The "My" folder is created if missing and always
     * added first, with id -1. Its list starts with the Add entry, even when the folder holds no
     * fonts. Every other subfolder is added after it, and only if it lists at least one entry.
     */
    public void getSdcardFontFolders() {
        this.folders = new ArrayList<>();
        // This listing is taken before the My folder is created, so on a first run fontFolders may
        // be null or may not include My. My is handled separately either way.
        File[] fontFolders = new File(this.sdcardPath + "/QuotesMaker/Fonts/").listFiles();
        // mkdirs also creates QuotesMaker/Fonts if it is missing. Its result is not checked, and a
        // failure only leaves myFiles null.
        File file = new File(Environment.getExternalStorageDirectory() + "/QuotesMaker/Fonts/" + "My" + "/");
        if (!file.exists()) {
            file.mkdirs();
        }
        FolderDetails folderDetails = new FolderDetails();
        folderDetails.setId(-1);
        folderDetails.setName("My");
        // The trailing slash followed by File.separator gives a doubled separator, which File
        // normalises, so this is the same folder as above.
        File[] myFiles = new File(this.sdcardPath + "/QuotesMaker/Fonts/" + File.separator + "My" + File.separator).listFiles();
        ArrayList<FolderImageDetails> myFonts = new ArrayList<>();
        FolderImageDetails addEntry = new FolderImageDetails();
        // The id -1 tells setFolderFontsList that this entry is the Add row, not a font.
        addEntry.setId(-1);
        addEntry.setName("Add");
        myFonts.add(addEntry);
        // listFiles() returns null when the folder can't be read
        if (myFiles != null) {
            for (int i = 0; i < myFiles.length; i++) {
                FolderImageDetails fontDetails = new FolderImageDetails();
                fontDetails.setId(i);
                // Absolute paths are stored as names because setFolderFontsList loads them with
                // Typeface.createFromFile. Entries are not filtered here; setFolderFontsList leaves
                // out those it can't load.
                fontDetails.setName(myFiles[i].getAbsolutePath());
                myFonts.add(fontDetails);
            }
        }
        folderDetails.setAlFolderImageDetails(myFonts);
        this.folders.add(folderDetails);
        if (fontFolders != null) {
            for (int i = 0; i < fontFolders.length; i++) {
                // My was already added above, so it is skipped here to keep it from appearing
                // twice.
                if (!"My".equals(fontFolders[i].getName())) {
                    FolderDetails folder = new FolderDetails();
                    // The id is the position in the directory listing, not in folders. It can skip
                    // numbers when My or empty folders are left out.
                    folder.setId(i);
                    folder.setName(fontFolders[i].getName());
                    File[] folderFiles = new File(this.sdcardPath + "/QuotesMaker/Fonts/" + File.separator + fontFolders[i].getName() + File.separator).listFiles();
                    ArrayList<FolderImageDetails> folderFonts = new ArrayList<>();
                    // plain files in the fonts folder have no children
                    if (folderFiles != null) {
                        for (int j = 0; j < folderFiles.length; j++) {
                            FolderImageDetails fontDetails = new FolderImageDetails();
                            fontDetails.setId(j);
                            fontDetails.setName(folderFiles[j].getAbsolutePath());
                            folderFonts.add(fontDetails);
                        }
                    }
                    folder.setAlFolderImageDetails(folderFonts);
                    // Folders with no entries, including unreadable ones and plain files, get no
                    // row.
                    if (folderFonts.size() > 0) {
                        this.folders.add(folder);
                    }
                }
            }
        }
    }

    /**
     * Appends rows to fontStyleList. First comes one row per folders entry, tagged with its folder
     * index, then one row per EditorAssets.fontFiles entry, tagged with its asset index. It does
     * not clear the list, so a caller other than the constructor must remove the old rows first,
     * as reloadFonts does.
     */
    public void setFonts() {
        for (int i = 0; i < this.folders.size(); i++) {
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_font_folder, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_folder);
            ((TextView) inflate.findViewById(R.id.tv_folder_name)).setText(this.folders.get(i).getName());
            imageView.setColorFilter(ContextColors.getColor(this.context, R.color.colorAccent));
            // The tag is the index into folders. Folder 0 is "My", whose list starts with "Add".
            inflate.setTag(Integer.valueOf(i));
            inflate.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    int position = StringBuilders.getTagPosition(view);
                    // The panel is shown before it is filled; setFolderFontsList then replaces any
                    // rows left from an earlier folder.
                    TextControl.this.folderFontLayout.setVisibility(View.VISIBLE);
                    TextControl.this.setFolderFontsList(position);
                }
            });
            this.fontStyleList.addView(inflate);
        }
        for (int i = 0; i < EditorAssets.fontFiles.length; i++) {
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_font_list, null);
            TextView textView = inflate.findViewById(R.id.tv_font);
            inflate.setTag(Integer.valueOf(i));
            // Indexes 0 and 1 use system typefaces and never load fontFiles[0] or fontFiles[1]
            // from assets. From index 2 on, the file is loaded from the assets fonts/ folder.
            if (i == 0) {
                textView.setTypeface(Typeface.DEFAULT);
            } else if (i == 1) {
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                textView.setTypeface(Typeface.createFromAsset(this.context.getAssets(), StringBuilders.newBuilder("fonts/").append(EditorAssets.fontFiles[i]).toString()));
            }
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Typeface typeface;
                    int position = StringBuilders.getTagPosition(view);
                    if (position == 0) {
                        typeface = Typeface.DEFAULT;
                    } else if (position == 1) {
                        typeface = Typeface.DEFAULT_BOLD;
                    } else {
                        // The asset Typeface is loaded again on each tap, the same way as for the
                        // preview above.
                        typeface = Typeface.createFromAsset(TextControl.this.context.getAssets(), StringBuilders.newBuilder("fonts/").append(EditorAssets.fontFiles[position]).toString());
                    }
                    // For positions 0 and 1, the name passed on is still fontFiles[position], even
                    // though the Typeface is a system default.
                    TextControl.this.setFont(typeface, EditorAssets.fontFiles[position]);
                }
            });
            this.fontStyleList.addView(inflate);
        }
    }

    /**
     * Adds one swatch per EditorAssets.paletteColors entry to fontColorList. Each string goes
     * through Color.parseColor, which throws IllegalArgumentException for a string it can't parse.
     * Like setFonts, it only appends rows and never clears them.
     */
    public void setColors() {
        for (int i = 0; i < EditorAssets.paletteColors.length; i++) {
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_color_list, null);
            ImageView imageView = inflate.findViewById(R.id.iv_color);
            inflate.setTag(Integer.valueOf(i));
            ShapeDrawable shapeDrawable = new ShapeDrawable();
            // 40 by 40 is the drawable's intrinsic size in pixels. With no shape set,
            // ShapeDrawable fills its bounds with the paint color.
            shapeDrawable.setIntrinsicHeight(40);
            shapeDrawable.setIntrinsicWidth(40);
            shapeDrawable.getPaint().setColor(Color.parseColor(EditorAssets.paletteColors[i]));
            imageView.setImageDrawable(shapeDrawable);
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag set above picks the palette entry, which is parsed again so that
                    // setFontColor receives an int color.
                    int position = StringBuilders.getTagPosition(view);
                    TextControl.this.setFontColor(Color.parseColor(EditorAssets.paletteColors[position]));
                }
            });
            this.fontColorList.addView(inflate);
        }
    }
}
