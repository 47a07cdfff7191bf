/*
 * Starts the system folder picker for the SD card screen and closes the dialog. The chosen tree
 * comes back to the screen's onActivityResult with request code 11.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.zalneren.copy.sdcard.F_SDCard;

public final class OpenDocumentTreeListener implements View.OnClickListener {
	public final F_SDCard card;
	public final AlertDialog dialog;

	public OpenDocumentTreeListener(F_SDCard card, AlertDialog alertDialog) {
		this.card = card;
		this.dialog = alertDialog;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
		// This flag asks for a grant on the chosen tree that can be kept past this session.
		intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		this.card.startActivityForResult(intent, 11);
		this.dialog.dismiss();
	}
}
