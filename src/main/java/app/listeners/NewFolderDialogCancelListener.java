/*
 * Only dismisses its dialog on click; no folder is created and no list changes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class NewFolderDialogCancelListener implements View.OnClickListener {
	public final AlertDialog dialog;

	public NewFolderDialogCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View v) {
		dialog.dismiss();
	}
}
