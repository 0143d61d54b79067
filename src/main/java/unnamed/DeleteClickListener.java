/*
 * Click handler that asks before deleting a saved quote image, in a dialog that cannot be
 * dismissed by cancelling. Confirming calls the adapter's listener with 0 and the row position
 * taken from the clicked view's tag. Cancelling just closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.belnotix.picturequotes.textonphoto.quotes.quotesmaker.R;

public class DeleteClickListener implements View.OnClickListener {

    public final SavedImagesAdapter adapter;

    @Override
    public void onClick(final View view) {
        AlertDialogHelper.AlertBuilder builder = new AlertDialogHelper.AlertBuilder(adapter.context);
        String message = adapter.context.getResources().getString(R.string.msg_delete_quote_image);
        AlertController.AlertParams params = builder.params;
        params.mMessage = message;
        params.mCancelable = false;
        builder.setPositiveButton(adapter.context.getResources().getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The tag is read when Delete is pressed, not when the dialog opens. It must hold
                // an integer's string form, or parseInt throws NumberFormatException.
                adapter.listener.onPanelAction(0, Integer.parseInt(view.getTag().toString()));
            }
        });
        builder.setNegativeButton(adapter.context.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public DeleteClickListener(SavedImagesAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
