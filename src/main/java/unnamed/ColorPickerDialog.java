/*
 * DialogFragment that builds its whole view in code. Builder stores the id, colour and alpha flag
 * in the arguments, and onCreateDialog reads them back. Each slider move rebuilds color from all
 * the sliders and repaints the preview. Cancel reports nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker dialog: a preview swatch over red, green and blue sliders (and an alpha slider
 * when asked for). Its positive button hands the colour to the hosting activity's
 * HostCallback.onColorSelected together with the dialog id the picker was opened with.
 */
public class ColorPickerDialog extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * The current colour as ARGB: it starts from the arguments and then follows the sliders.
     */
    public int color;
    public View preview;
    /**
     * Indexed as alpha, red, green, blue. Index 0 stays null when no alpha slider is shown.
     */
    public SeekBar[] sliders;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public int dialogId;
        public int dialogType;
        public int color = Color.BLACK;
        public boolean showAlphaSlider;
        public boolean allowPresets;

        public ColorPickerDialog create() {
            ColorPickerDialog dialog = new ColorPickerDialog();
            Bundle args = new Bundle();
            args.putInt("id", dialogId);
            args.putInt("color", color);
            args.putBoolean("alpha", showAlphaSlider);
            // Arguments survive the fragment being recreated, unlike fields set on the new
            // instance.
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        final int dialogId = getArguments().getInt("id");
        color = getArguments().getInt("color");
        if (!getArguments().getBoolean("alpha")) {
            // Without an alpha slider the colour is forced opaque, so 0x80FF0000 becomes
            // 0xFFFF0000.
            color |= 0xff000000;
        }
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(getActivity());
        preview.setBackgroundColor(color);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        // Sliders for alpha, red, green and blue, in that order; alpha only when asked for.
        int[] shifts = {24, 16, 8, 0};
        sliders = new SeekBar[4];
        // The loop starts at 1 when alpha is hidden, so sliders[0] is never created.
        for (int i = getArguments().getBoolean("alpha") ? 0 : 1; i < 4; i++) {
            sliders[i] = new SeekBar(getActivity());
            sliders[i].setMax(255);
            // The shift picks one byte. For 0xFF336699 and i = 2, (color >>> 8) & 0xff is 0x66, so
            // green starts at 102.
            sliders[i].setProgress((color >>> shifts[i]) & 0xff);
            // The listener is attached after setProgress, so building the sliders fires no
            // onProgressChanged while later sliders are still null.
            sliders[i].setOnSeekBarChangeListener(this);
            layout.addView(sliders[i]);
        }
        return new AlertDialog.Builder(getActivity())
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    // The host activity must implement HostCallback, or the cast throws when OK is
                    // pressed.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((HostCallback) getActivity()).onColorSelected(dialogId, color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // With no alpha slider, alpha stays at 0xff, which matches the opaque starting colour.
        int alpha = sliders[0] != null ? sliders[0].getProgress() : 0xff;
        color = Color.argb(alpha, sliders[1].getProgress(), sliders[2].getProgress(), sliders[3].getProgress());
        preview.setBackgroundColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
