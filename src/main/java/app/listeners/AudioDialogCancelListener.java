/*
 * Dismisses the given dialog when the view it is attached to is clicked, and does nothing else.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class AudioDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public AudioDialogCancelListener(AlertDialog alertDialog) {
        super();
        this.dialog = alertDialog;
    }
}
