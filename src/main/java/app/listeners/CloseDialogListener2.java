package app.listeners;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the given dialog on click.
 */
public final class CloseDialogListener2 implements View.OnClickListener {
	public final AlertDialog dialog;

	public CloseDialogListener2(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
