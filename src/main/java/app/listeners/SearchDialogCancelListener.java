/*
 * Dismisses the given dialog when the attached view is clicked, and nothing more.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class SearchDialogCancelListener implements View.OnClickListener {
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public SearchDialogCancelListener(AlertDialog alertDialog) {
        super();
        this.dialog = alertDialog;
    }
}
