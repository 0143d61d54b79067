/*
 * Builds an AlertDialog from the title, message and cancelable flag that the caller sets directly
 * in params, plus up to three buttons kept in arrays by slot. create copies them into a new
 * dialog, and show does the same and then displays it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/**
 * Alert dialog with a title, a message and up to three buttons, built by AlertBuilder from its
 * params and buttons.
 */
public class AlertDialogHelper extends AlertDialog {

    public AlertDialogHelper(Context context) {
        super(context);
    }

    public static class AlertBuilder {
        /**
         * Of params, create reads only mTitle, mMessage and mCancelable; the caller sets them
         * directly.
         */
        public final AlertController.AlertParams params = new AlertController.AlertParams();
        private final Context context;
        /** Texts and listeners of the positive, negative and neutral buttons, in that order. */
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final DialogInterface.OnClickListener[] buttonListeners = new DialogInterface.OnClickListener[3];

        public AlertBuilder(Context context) {
            this.context = context;
        }

        public AlertBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(0, text, listener);
        }

        public AlertBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(1, text, listener);
        }

        public AlertBuilder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            return setButton(2, text, listener);
        }

        /**
         * Calling a setter again for the same slot replaces the earlier text and listener.
         */
        private AlertBuilder setButton(int index, CharSequence text, DialogInterface.OnClickListener listener) {
            buttonTexts[index] = text;
            buttonListeners[index] = listener;
            return this;
        }

        public AlertDialogHelper create() {
            AlertDialogHelper dialog = new AlertDialogHelper(context);
            dialog.setTitle(params.mTitle);
            dialog.setMessage(params.mMessage);
            dialog.setCancelable(params.mCancelable);
            // Slot 0 maps to BUTTON_POSITIVE (-1), slot 1 to -2 and slot 2 to -3; slots without
            // text get no button.
            for (int i = 0; i < 3; i++) {
                // BUTTON_NEGATIVE and BUTTON_NEUTRAL count down from BUTTON_POSITIVE.
                if (buttonTexts[i] != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE - i, buttonTexts[i], buttonListeners[i]);
            }
            return dialog;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public AlertDialogHelper show() {
            AlertDialogHelper dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
