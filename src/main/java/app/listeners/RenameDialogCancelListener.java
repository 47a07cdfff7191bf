/*
 * Click listener that only dismisses the AlertDialog it was constructed with.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class RenameDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public RenameDialogCancelListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
