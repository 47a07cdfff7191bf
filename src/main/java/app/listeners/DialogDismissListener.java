/*
 * Click listener that closes the one AlertDialog it was built with, whichever view was clicked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

// Dismisses a dialog
public final class DialogDismissListener implements View.OnClickListener
{
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
