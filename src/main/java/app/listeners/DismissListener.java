package app.listeners;

import android.content.DialogInterface;

/**
 * Negative button handler that only dismisses the dialog.
 */
public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
