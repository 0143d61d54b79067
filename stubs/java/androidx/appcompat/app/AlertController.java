// Stand-in for androidx.appcompat:appcompat (AlertController): only the dialog texts and the
// cancelable flag that unnamed.AlertDialogHelper.AlertBuilder hands to its dialog.
package androidx.appcompat.app;

public class AlertController {
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public boolean mCancelable = true;
    }
}
