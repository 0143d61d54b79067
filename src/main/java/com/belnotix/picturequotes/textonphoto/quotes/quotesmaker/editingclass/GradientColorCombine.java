/*
 * Edits a list of colors for a gradient and shows a live preview of it. setColors and addColor
 * change the list, and each change, including a removal from a row, rebuilds the rows with
 * setColorList and redraws the preview with setGradient. The spinner position is kept in
 * gradientType, which picks the orientation for both the preview and the result. The set button
 * turns the list into an int array and a comma-joined string and passes them with the type to
 * onSetClick, while the add and cancel controls only call the subclass.
 */
package com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.editingclass;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;
import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.pojoo.Views;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.EditorAssets;
import unnamed.GradientOrientations;

/**
 * Panel that builds a gradient from a list of colors and hands the result to subclasses through
 * onSetClick, onAddColorRequested and onCancelClick. Call setColors before anything else,
 * because every other method reads colors.
 */
public abstract class GradientColorCombine extends RelativeLayout implements View.OnClickListener{

    /**
     * Working list, filled by setColors with a copy, so adds and removals here leave the caller's
     * list unchanged.
     */
    public ArrayList<Integer> colors;

    public LinearLayout colorListLayout;

    public RelativeLayout addColorsLayout;
    public LinearLayout addColorLayout;

    public LinearLayout notesLayout;

    public Spinner gradientTypeSpinner;

    public TextView setButton;
    public TextView cancelButton;

    public ImageView gradientPreview;

    public Context context;

    // Skips the callback fired when the spinner is first populated
    public boolean skipSelection = true;

    /**
     * Starts at 0 and is overwritten by setColors and by each user pick in the spinner.
     */
    public int gradientType = 0;

    public GradientColorCombine(Context context, AttributeSet attrs, Views view) {
        super(context, attrs);

        this.context = context;

        LayoutInflater li = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; it becomes this panel's child only at addView at the end of
        // the constructor.
        View layout = li.inflate(R.layout.control_gradient,
                null);



        colorListLayout = (LinearLayout) layout
                .findViewById(R.id.ll_gradient_color_list);

        notesLayout = (LinearLayout) layout
                .findViewById(R.id.ll_notes);

        addColorLayout = (LinearLayout) layout
                .findViewById(R.id.ll_add_color);

        addColorsLayout = (RelativeLayout) layout
                .findViewById(R.id.rl_add_colors);

        setButton = (TextView) layout
                .findViewById(R.id.tv_set);

        cancelButton = (TextView) layout
                .findViewById(R.id.tv_cancel);

        gradientPreview = (ImageView) layout
                .findViewById(R.id.iv_gradient_preview);

        gradientTypeSpinner = (Spinner) layout
                .findViewById(R.id.spr_gradient_type);

        // Entries come from EditorAssets.gradientDirections in order, so an entry's position is
        // the index that becomes gradientType.
        ArrayAdapter<String> directionAdapter = new ArrayAdapter<String>(context, R.layout.item_spinner_center, Arrays.asList(EditorAssets.gradientDirections));
        directionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        gradientTypeSpinner.setAdapter(directionAdapter);

        // The outer add area and the inner add row both lead to onAddColorRequested.
        addColorsLayout.setOnClickListener(this);
        addColorLayout.setOnClickListener(this);
        setButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        gradientTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!skipSelection) {
                    skipSelection = false;
                    // The spinner position is the gradient type. The same index goes to onSetClick
                    // as type and to GradientOrientations for the orientation.
                    gradientType = position;
                    setGradient();
                }
                skipSelection = false;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        addView(layout);

    }

    /**
     * Appends after the existing colors. Adding the second color is what switches the preview from
     * the white note view to a gradient.
     */
    public void addColor(int color){
        colors.add(color);
        setColorList();
        setGradient();
    }

    public void setColors(ArrayList<Integer> colors, int type){
        this.gradientType = type;
        this.colors = new ArrayList<>();
        this.colors.addAll(colors);
        setColorList();
        setGradient();
    }

    public abstract void onAddColorRequested();

    public abstract void onCancelClick();

    public abstract void onSetClick(int type,GradientDrawable.Orientation orientation, int[] colors, String colorCodes);

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.rl_add_colors || v.getId() == R.id.ll_add_color)
            onAddColorRequested();
        else if(v.getId() == R.id.tv_set){
            // A gradient needs at least two colors. With zero or one, only a toast is shown and
            // onSetClick is not called.
            if(colors.size()>1) {
                // Unboxes the list in order into an int array for the callback.
                int i = 0;
                int[] allColors = new int[colors.size()];
                for (Integer color : colors) {
                    allColors[i++] = color;
                }
                // The same colors as signed decimal text; opaque ARGB ints are negative, so red
                // then blue give "-65536,-16776961".
                String colorCodes = TextUtils.join(",", colors);
                onSetClick(gradientType,GradientOrientations.getOrientation(gradientType),allColors, colorCodes);
            }else {
                Toast.makeText(context,context.getString(R.string.gradient_color),Toast.LENGTH_SHORT).show();
            }
        }
        else if(v.getId() == R.id.tv_cancel){
            onCancelClick();
        }
    }

    /**
     * Two or more colors hide the notes and show a square-cornered gradient oriented by
     * gradientType; zero or one color shows the notes over a white background.
     */
    public void setGradient()
    {
        if(colors.size()>1){
            notesLayout.setVisibility(GONE);
            int i = 0;
            int[] allColors = new int[colors.size()];
            for (Integer color : colors) {
                allColors[i++] = color;
            }
            GradientDrawable gradient = new GradientDrawable(GradientOrientations.getOrientation(gradientType), allColors);
            gradient.setCornerRadius(0f);
            gradientPreview.setBackground(gradient);
        }else{
            notesLayout.setVisibility(VISIBLE);
            gradientPreview.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Rebuilds every row from scratch each time, so row i always shows colors.get(i) and carries
     * tag i.
     */
    public void setColorList(){

        colorListLayout.removeAllViews();
        for(int i = 0; i < colors.size(); i ++){
            LayoutInflater li = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View layout = li.inflate(R.layout.item_gradient_color_list,
                    null);

            RelativeLayout removeColor = (RelativeLayout) layout
                    .findViewById(R.id.rl_remove_color);

            RelativeLayout colorLayout = (RelativeLayout) layout
                    .findViewById(R.id.rl_gradient_color);

            colorLayout.setBackgroundColor(colors.get(i));
            // The tag holds the index of the color to remove
            removeColor.setTag(i);
            removeColor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // parseInt gives a primitive int, so this removes by index, not by color
                    // value: tag 1 on [red, blue, green] leaves [red, green]. The rebuild after it
                    // renumbers the tags so later removals still hit the right row.
                    colors.remove(Integer.parseInt(v.getTag().toString()));
                    setColorList();
                    setGradient();
                }
            });

            colorListLayout.addView(layout);
        }

    }
}
