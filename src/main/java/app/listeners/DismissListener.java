package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * Negative button handler that only dismisses the dialog.
 * Also closes the given dialog on click without any other action.
 */
public final class DismissListener implements DialogInterface.OnClickListener, View.OnClickListener {

    public final AlertDialog dialog;

    public DismissListener() {
        this.dialog = null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
