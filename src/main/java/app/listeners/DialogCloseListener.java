/*
 * Dismisses the dialog passed to its constructor whenever the view it is attached to is clicked,
 * and changes nothing else.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

public final class DialogCloseListener implements View.OnClickListener {

	public final AlertDialog dialogInstance;

	public DialogCloseListener(AlertDialog alertDialog) {
		this.dialogInstance = alertDialog;
	}

	public final void onClick(View view) {
		this.dialogInstance.dismiss();
	}
}
