package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog on click without any other action.
 */
public final class DismissListener implements View.OnClickListener {

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
