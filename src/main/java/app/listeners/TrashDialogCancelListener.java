package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the images trash dialog; it only dismisses.
 */
public final class TrashDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public TrashDialogCancelListener(AlertDialog alertDialog) {
        super();
        this.dialog = alertDialog;
    }
}
