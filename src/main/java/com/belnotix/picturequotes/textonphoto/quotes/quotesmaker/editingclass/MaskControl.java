/*
 * Builds the mask editing panel: it inflates one layout, binds its controls, and turns user
 * actions into calls on the abstract callbacks a subclass must implement. The two header tabs swap
 * which of the shapes and customize panels is visible. The shapes row is filled with one thumbnail
 * per entry in EditorAssets.maskFiles, and tapping one reports that file name. setDetails pushes a
 * Frame's state back into the switch, opacity bar and color button. Those setters can fire the
 * same listeners the user triggers, so a subclass may get callbacks from its own setDetails call.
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

public abstract class MaskControl extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    public Context context;
    public LinearLayout shapeList;
    public LinearLayout paddingLayout;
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

    public MaskControl(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root means the layout's own root layout_ attributes are not
        // applied; the view is attached later by addView with this RelativeLayout's default
        // params.
        View view = mInflater.inflate(R.layout.control_manage_shape, null);

        opacitySeekBar = (SeekBar) view.findViewById(R.id.sb_opacity);
        shapeSwitch = (Switch) view.findViewById(R.id.sw_shape);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        colorFilterButton = (ImageView) view.findViewById(R.id.iv_color_filter);
        shapeList = (LinearLayout) view.findViewById(R.id.llShapeList);
        paddingLayout = (LinearLayout) view.findViewById(R.id.ll_padding);
        // The padding row in the shared layout is hidden here because masks expose no padding
        // control.
        paddingLayout.setVisibility(View.GONE);

        headShapes = (RelativeLayout) view.findViewById(R.id.rl_head_shapes);
        headCustomize = (RelativeLayout) view.findViewById(R.id.rl_head_customize);
        shapesLayout = (RelativeLayout) view.findViewById(R.id.rl_shapes);
        customizeLayout = (RelativeLayout) view.findViewById(R.id.rl_customize);
        headShapesText = (TextView) view.findViewById(R.id.tv_head_shapes);
        headCustomizeText = (TextView) view.findViewById(R.id.tv_head_customize);
        headShapesIndicator = view.findViewById(R.id.v_head_shapes);
        headCustomizeIndicator = view.findViewById(R.id.v_head_customize);

        headShapesText.setText(context.getResources().getString(R.string.frames));

        // The opacity bar runs from 0 to 100, so onOpacityChanged always receives a value in that
        // range, whatever scale the subclass applies.
        opacitySeekBar.setMax(100);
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

        // Each tab click hides the other panel and its indicator and dims its text, then shows its
        // own. After either click exactly one panel is visible, while the state before any click
        // comes from the layout.
        headShapes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customizeLayout.setVisibility(View.GONE);
                headCustomizeIndicator.setVisibility(View.GONE);
                headCustomizeText.setTextColor(Color.parseColor("#cccccc"));
                shapesLayout.setVisibility(View.VISIBLE);
                headShapesIndicator.setVisibility(View.VISIBLE);
                headShapesText.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        headCustomize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                shapesLayout.setVisibility(View.GONE);
                headShapesIndicator.setVisibility(View.GONE);
                headShapesText.setTextColor(Color.parseColor("#cccccc"));
                customizeLayout.setVisibility(View.VISIBLE);
                headCustomizeIndicator.setVisibility(View.VISIBLE);
                headCustomizeText.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        // The thumbnails are added to shapeList, which was already found inside the inflated view,
        // so this can run before that view is attached with addView.
        setShapesList();
        addView(view);
    }

    public abstract void onOpacityChanged(int opacity);

    public abstract void onSwitchChanged(boolean isEnable);

    public abstract void onClose();

    public abstract void onColorFilterClick();

    public abstract void onShapeSelected(String assetPath);

    /**
     * This fires for user drags and also for setProgress calls such as the one in setDetails. The
     * id check sends only the opacity bar's changes to onOpacityChanged.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_opacity) {
            onOpacityChanged(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setShapesList() {
        for (int i = 0; i < EditorAssets.maskFiles.length; i++) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.item_imoji_list, null);

            ImageView emojieImageView = (ImageView) view.findViewById(R.id.iv_emoji);

            // The row's position is stored as its tag so the shared click code can recover which
            // entry of EditorAssets.maskFiles was tapped.
            view.setTag(i);
            ImageRequest request = ImageLoader.getInstance().load(StringBuilders.newBuilder("file:///android_asset")
                    .append(File.separator).append("frames/masks").append(File.separator)
                    .append(EditorAssets.maskFiles[i]).toString());
            request.prepare();
            request.cacheInMemory = true;
            request.into(emojieImageView, null);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the bare file name from maskFiles is passed on, not the asset URI built
                    // above, so the subclass must add the folder itself.
                    onShapeSelected(EditorAssets.maskFiles[StringBuilders.getTagPosition(view)]);
                }
            });

            shapeList.addView(view);
        }
    }

    /**
     * A null frame leaves the controls as they are. When the frame is disabled, only the enabled
     * flags change, so the color tint and opacity from an earlier frame stay visible. setChecked
     * and setProgress may call back into onSwitchChanged and onOpacityChanged.
     */
    public void setDetails(Frame frame) {
        if (frame == null) {
            return;
        }
        if (frame.isEnable()) {
            shapeSwitch.setChecked(true);
            opacitySeekBar.setEnabled(true);
            colorFilterButton.setEnabled(true);
            colorFilterButton.setColorFilter(frame.getColor());
            opacitySeekBar.setProgress(frame.getOpacity());
        } else {
            shapeSwitch.setChecked(false);
            opacitySeekBar.setEnabled(false);
            colorFilterButton.setEnabled(false);
        }
    }
}
