/*
 * Closes the given dialog when its attached view is clicked, with no further action.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class LargeVideoDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public LargeVideoDialogCancelListener(AlertDialog alertDialog) {
        super();
        this.dialog = alertDialog;
    }
}
