/*
 * Builds the border panel: a strip of border shapes bundled in the app's assets, plus a customize
 * page with an on/off switch, a colour button and opacity and padding seek bars, chosen by two
 * header tabs. The constructor inflates the layout, wires every listener, then fills the shape
 * strip. User actions go to abstract callbacks that a subclass implements. setDetails copies a
 * Frame back into the controls, and because it calls setChecked and setProgress, those callbacks
 * can fire for values the user did not touch.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Frame;

import java.io.File;

import unnamed.EditorAssets;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.StringBuilders;

/**
 * The class is the listener for both seek bars, so one onProgressChanged serves both and tells
 * them apart by view id.
 */
public abstract class BorderControl extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public Context context;
    public ImageView closeButton;
    public ImageView colorFilterImage;
    public LinearLayout shapesListLayout;
    public RelativeLayout headShapesLayout;
    public RelativeLayout headCustomizeLayout;
    public RelativeLayout shapesLayout;
    public RelativeLayout customizeLayout;
    public TextView headShapesText;
    public TextView headCustomizeText;
    public View headShapesDivider;
    public View headCustomizeDivider;
    public SeekBar opacitySeekBar;
    public SeekBar paddingSeekBar;

    public Switch shapeSwitch;

    public abstract void onCloseClicked();

    public abstract void onColorFilterClicked();

    public abstract void onOpacityChanged(int opacity);

    public abstract void onPaddingChanged(int padding);

    /**
     * Receives the bare file name from EditorAssets.shapeFiles, without the frames/borders asset
     * prefix.
     */
    public abstract void onShapeSelected(String fileName);

    public abstract void onShapeToggled(boolean enabled);

    /**
     * Adds one row per entry in EditorAssets.shapeFiles. Each thumbnail comes from the
     * frames/borders folder under the app's assets, and the row is tagged with its index so a tap
     * reports the same file name.
     */
    public void setShapesList() {
        for (int i = 0; i < EditorAssets.shapeFiles.length; i++) {
            View inflate = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_imoji_list, null);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_emoji);
            inflate.setTag(Integer.valueOf(i));
            ImageRequest request = ImageLoader.get().load(StringBuilders.newBuilder("file:///android_asset").append(File.separator).append("frames/borders")
                    .append(File.separator).append(EditorAssets.shapeFiles[i]).toString());
            request.fit();
            request.cacheInMemory = true;
            request.into(imageView, null);
            inflate.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    onShapeSelected(EditorAssets.shapeFiles[StringBuilders.getTagPosition(view)]);
                }
            });
            this.shapesListLayout.addView(inflate);
        }
    }

    /**
     * maxPadding is the padding seek bar maximum, while opacity is fixed at 0..100. The seek bar listeners
     * are set before any progress is applied.
     */
    public BorderControl(Context context, AttributeSet attributeSet, int maxPadding) {
        super(context, attributeSet);
        this.context = context;
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.control_manage_shape, null);
        this.paddingSeekBar = (SeekBar) inflate.findViewById(R.id.sb_padding);
        this.opacitySeekBar = (SeekBar) inflate.findViewById(R.id.sb_opacity);
        this.shapeSwitch = (Switch) inflate.findViewById(R.id.sw_shape);
        this.closeButton = (ImageView) inflate.findViewById(R.id.iv_close);
        this.colorFilterImage = (ImageView) inflate.findViewById(R.id.iv_color_filter);
        this.shapesListLayout = (LinearLayout) inflate.findViewById(R.id.llShapeList);
        this.headShapesLayout = (RelativeLayout) inflate.findViewById(R.id.rl_head_shapes);
        this.headCustomizeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_head_customize);
        this.shapesLayout = (RelativeLayout) inflate.findViewById(R.id.rl_shapes);
        this.customizeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_customize);
        this.headShapesText = (TextView) inflate.findViewById(R.id.tv_head_shapes);
        this.headCustomizeText = (TextView) inflate.findViewById(R.id.tv_head_customize);
        this.headShapesDivider = inflate.findViewById(R.id.v_head_shapes);
        this.headCustomizeDivider = inflate.findViewById(R.id.v_head_customize);
        // The first tab's label is always set from the borders string, whatever text the layout
        // holds.
        this.headShapesText.setText(context.getResources().getString(R.string.borders));
        // The padding callback receives 0..maxPadding; with maxPadding 40, dragging to the end
        // reports 40.
        this.paddingSeekBar.setMax(maxPadding);
        this.opacitySeekBar.setMax(100);
        this.paddingSeekBar.setOnSeekBarChangeListener(this);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.closeButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                onCloseClicked();
            }
        });
        this.shapeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onShapeToggled(isChecked);
            }
        });
        this.colorFilterImage.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                onColorFilterClicked();
            }
        });
        // The shapes tab shows the shape strip and its divider and hides the customize page. Its
        // label is set to black and the other label to #FFCC34.
        this.headShapesLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                customizeLayout.setVisibility(View.GONE);
                headCustomizeDivider.setVisibility(View.GONE);
                headCustomizeText.setTextColor(Color.parseColor("#FFCC34"));
                shapesLayout.setVisibility(View.VISIBLE);
                headShapesDivider.setVisibility(View.VISIBLE);
                headShapesText.setTextColor(Color.parseColor("#000000"));
            }
        });
        // The mirror of the shapes tab handler: it shows the customize page and swaps the label
        // colours the same way.
        this.headCustomizeLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                shapesLayout.setVisibility(View.GONE);
                headShapesDivider.setVisibility(View.GONE);
                headShapesText.setTextColor(Color.parseColor("#FFCC34"));
                customizeLayout.setVisibility(View.VISIBLE);
                headCustomizeDivider.setVisibility(View.VISIBLE);
                headCustomizeText.setTextColor(Color.parseColor("#000000"));
            }
        });
        // Filled after shapesListLayout has been looked up and before the tree is attached by
        // addView.
        setShapesList();
        addView(inflate);
    }

    /**
     * A null frame changes nothing. For an enabled frame, checking the switch calls
     * onShapeToggled(true) if it was off, and each setProgress calls onOpacityChanged or
     * onPaddingChanged when its value changes. Values above a bar's maximum are clamped by
     * SeekBar.
     */
    public void setDetails(Frame frame) {
        if (frame == null) {
            return;
        }
        if (frame.isEnable()) {
            this.shapeSwitch.setChecked(true);
            this.opacitySeekBar.setEnabled(true);
            this.paddingSeekBar.setEnabled(true);
            this.colorFilterImage.setEnabled(true);
            this.colorFilterImage.setColorFilter(frame.getColor());
            this.opacitySeekBar.setProgress(frame.getOpacity());
            this.paddingSeekBar.setProgress(frame.getPadding());
            return;
        }
        // A disabled frame unchecks the switch and greys out the controls, but keeps the colour
        // filter and progress values from the last enabled frame.
        this.shapeSwitch.setChecked(false);
        this.opacitySeekBar.setEnabled(false);
        this.paddingSeekBar.setEnabled(false);
        this.colorFilterImage.setEnabled(false);
    }

    /**
     * Both bars report here, including programmatic changes, since fromUser is ignored; a bar with
     * any other id is ignored.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_opacity) {
            onOpacityChanged(progress);
        } else if (seekBar.getId() == R.id.sb_padding) {
            onPaddingChanged(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
