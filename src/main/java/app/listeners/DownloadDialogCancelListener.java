/*
 * Dismisses the stored dialog on click without touching any download list or selection state, so
 * nothing is removed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DownloadDialogCancelListener implements View.OnClickListener {
	public final AlertDialog dialog;

	public DownloadDialogCancelListener(AlertDialog alertDialog) {
		this.dialog = alertDialog;
	}

	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
