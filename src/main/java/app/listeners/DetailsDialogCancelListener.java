package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog when clicked.
 */
public final class DetailsDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    /**
     * Holds the dialog this listener closes; clicking dismisses only that one.
     */
    public DetailsDialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
