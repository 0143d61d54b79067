/*
 * Builds the shape editing panel from the same layout as the mask panel, adding a padding bar
 * whose maximum the caller supplies. User actions on the opacity and padding bars, the switch, the
 * close and color buttons, and the shape thumbnails go to abstract callbacks that a subclass
 * implements. The two header tabs toggle between the shapes and customize panels. Thumbnails come
 * from EditorAssets.shapeFiles under the shapes asset folder. setDetails pushes a Frame into the
 * controls, and those setters can trigger the same callbacks as user input.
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

public abstract class ShapeControl extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public Context context;
    public LinearLayout shapeList;
    public SeekBar paddingSeekBar;
    public SeekBar opacitySeekBar;
    public ImageView closeButton;
    public ImageView colorFilterButton;
    public Switch shapeSwitch;

    public RelativeLayout headShapes;
    public RelativeLayout headCustomize;
    public RelativeLayout shapesLayout;
    public RelativeLayout customizeLayout;
    public TextView headShapesText;
    public TextView headCustomizeText;
    public View headShapesIndicator;
    public View headCustomizeIndicator;

    /**
     * maxPadding becomes the padding bar's upper bound, so onPaddingChanged receives values from 0
     * to maxPadding.
     */
    public ShapeControl(Context context, AttributeSet attrs, int maxPadding) {
        super(context, attrs);

        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With a null root, the inflated root's layout_ attributes are dropped; addView at the end
        // attaches it using this layout's default params.
        View view = mInflater.inflate(R.layout.control_manage_shape, null);

        paddingSeekBar = (SeekBar) view.findViewById(R.id.sb_padding);
        opacitySeekBar = (SeekBar) view.findViewById(R.id.sb_opacity);
        shapeSwitch = (Switch) view.findViewById(R.id.sw_shape);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        colorFilterButton = (ImageView) view.findViewById(R.id.iv_color_filter);
        shapeList = (LinearLayout) view.findViewById(R.id.llShapeList);

        headShapes = (RelativeLayout) view.findViewById(R.id.rl_head_shapes);
        headCustomize = (RelativeLayout) view.findViewById(R.id.rl_head_customize);
        shapesLayout = (RelativeLayout) view.findViewById(R.id.rl_shapes);
        customizeLayout = (RelativeLayout) view.findViewById(R.id.rl_customize);
        headShapesText = (TextView) view.findViewById(R.id.tv_head_shapes);
        headCustomizeText = (TextView) view.findViewById(R.id.tv_head_customize);
        headShapesIndicator = view.findViewById(R.id.v_head_shapes);
        headCustomizeIndicator = view.findViewById(R.id.v_head_customize);


        // Both bars get this panel as their listener, and onProgressChanged tells them apart by
        // view id.
        paddingSeekBar.setMax(maxPadding);
        opacitySeekBar.setMax(100);
        paddingSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });

        shapeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onSwitchChanged(isChecked);
            }
        });

        colorFilterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onColorFilterClick();
            }
        });

        // Each tab click hides the other panel and its indicator and colors its text as inactive,
        // then shows its own panel and colors its own text as active. After either click only one
        // panel is visible.
        headShapes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeLayout.setVisibility(View.GONE);
                headCustomizeIndicator.setVisibility(View.GONE);
                headCustomizeText.setTextColor(Color.parseColor("#FFCC34"));
                shapesLayout.setVisibility(View.VISIBLE);
                headShapesIndicator.setVisibility(View.VISIBLE);
                headShapesText.setTextColor(Color.parseColor("#000000"));
            }
        });
        headCustomize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shapesLayout.setVisibility(View.GONE);
                headShapesIndicator.setVisibility(View.GONE);
                headShapesText.setTextColor(Color.parseColor("#FFCC34"));
                customizeLayout.setVisibility(View.VISIBLE);
                headCustomizeIndicator.setVisibility(View.VISIBLE);
                headCustomizeText.setTextColor(Color.parseColor("#000000"));
            }
        });
        // The thumbnails go into shapeList, which was already found in the inflated view, so this
        // works before that view is added to this layout.
        setShapesList();
        addView(view);
    }

    public abstract void onOpacityChanged(int opacity);

    public abstract void onPaddingChanged(int padding);

    public abstract void onSwitchChanged(boolean isEnable);

    public abstract void onClose();

    public abstract void onColorFilterClick();

    public abstract void onShapeSelected(String assetPath);


    /**
     * This fires for user drags and also for the setProgress calls in setDetails. A bar with any
     * other id is ignored.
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

    public void setShapesList() {
        for (int i = 0; i < EditorAssets.shapeFiles.length; i++) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.item_imoji_list, null);

            ImageView emojieImageView = (ImageView) view.findViewById(R.id.iv_emoji);

            // The tag holds the row's index so the click code can map the tapped row back to its
            // entry in EditorAssets.shapeFiles.
            view.setTag(i);
            ImageRequest request = ImageLoader.getInstance().load(StringBuilders.newBuilder("file:///android_asset")
                    .append(File.separator).append("shapes").append(File.separator)
                    .append(EditorAssets.shapeFiles[i]).toString());
            request.prepare();
            request.cacheInMemory = true;
            request.into(emojieImageView, null);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the file name from shapeFiles reaches onShapeSelected, without the
                    // shapes folder or URI prefix.
                    onShapeSelected(EditorAssets.shapeFiles[StringBuilders.getTagPosition(view)]);
                }
            });

            shapeList.addView(view);
        }
    }

    /**
     * A null frame changes nothing. An enabled frame sets the switch, color tint, opacity and
     * padding. A padding above maxPadding is clamped by SeekBar to the bar's maximum. A disabled
     * frame only disables the controls and keeps the values already shown. setChecked and
     * setProgress may call onSwitchChanged, onOpacityChanged and onPaddingChanged.
     */
    public void setDetails(Frame frame) {
        if (frame == null) {
            return;
        }
        if (frame.isEnable()) {
            shapeSwitch.setChecked(true);
            opacitySeekBar.setEnabled(true);
            paddingSeekBar.setEnabled(true);
            colorFilterButton.setEnabled(true);
            colorFilterButton.setColorFilter(frame.getColor());
            opacitySeekBar.setProgress(frame.getOpacity());
            paddingSeekBar.setProgress(frame.getPadding());
        } else {
            shapeSwitch.setChecked(false);
            opacitySeekBar.setEnabled(false);
            paddingSeekBar.setEnabled(false);
            colorFilterButton.setEnabled(false);
        }
    }
}
