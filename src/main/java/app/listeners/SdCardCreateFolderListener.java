/*
 * Creates a folder on the SD card through the documents provider, under the node resolved for the
 * screen's current path. It then adds a list entry, refreshes the grid and shows a toast. A
 * java.io.File for the same path is used only for the existence check and for the entry's
 * timestamp and path.
 */
package app.listeners;

import android.app.AlertDialog;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import androidx.documentfile.provider.DocumentFile;

public final class SdCardCreateFolderListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final EditText text;
	public final F_SDCard card;

	public SdCardCreateFolderListener(F_SDCard card, EditText editText, AlertDialog alertDialog) {
		this.card = card;
		this.text = editText;
		this.dialog = alertDialog;
	}

	public void onClick(View view) {
		String name = this.text.getText().toString();
		if (F_SDCard.isNameAvailable(card, name)) {
			name = FileUtils.replaceSpaces(name);
			File file = new File(card.currentPath, name);
			try {
				if (!file.exists()) {
					// If this lookup yields null, getUri throws; the outer catch logs it and the
					// dialog still closes.
					DocumentFile documentNode = card.resolveDocumentNode(card.currentPath);
					Uri parentUri = documentNode.getUri();
					Uri created = null;
					try {
						created = DocumentsContract.createDocument(card.getContentResolver(), parentUri, DocumentsContract.Document.MIME_TYPE_DIR, name);
					} catch (Exception ignored) {
					}
					// A folder the provider did not make gets no list entry and no success toast.
					if (created != null) {
						String format = new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(file.lastModified()));
						card.files.add(new MediaItem(0L, name, "", 0, null, 0, 0L, file.getPath(), format));
						card.gridAdapter.notifyDataSetChanged();
						Toast.makeText(card, "Create folder success", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Log.d("tag", "eror : " + e.toString());
			}
		}
		// Dismissal runs alike for rejected names, existing paths and failures.
		this.dialog.dismiss();
	}
}
