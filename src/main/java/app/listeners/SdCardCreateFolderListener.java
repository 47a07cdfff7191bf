package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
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

/**
 * Creates a folder on the SD card through the document provider, since the folder goes through
 * DocumentsContract rather than java.io.File.
 */
public final class SdCardCreateFolderListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final EditText text;
	public final F_SDCard card;

	public SdCardCreateFolderListener(F_SDCard f_SDCard, EditText editText, AlertDialog alertDialog) {
		this.card = f_SDCard;
		this.text = editText;
		this.dialog = alertDialog;
	}

	public void onClick(View view) {
		String name = this.text.getText().toString();
		F_SDCard f_SDCard = this.card;
		if (F_SDCard.isNameAvailable(f_SDCard, name)) {
			name = FileUtils.replaceSpaces(name);
			File file = new File(f_SDCard.currentPath, name);
			new File(f_SDCard.currentPath);
			try {
				if (!file.exists()) {
					// The document node for the current path supplies the parent URI and the
					// context used to create the child.
					DocumentFile documentNode = f_SDCard.resolveDocumentNode(f_SDCard.currentPath);
					Uri parentUri = documentNode.getUri();
					Context context = f_SDCard;
					Uri created = null;
					try {
						created = DocumentsContract.createDocument(context.getContentResolver(), parentUri, "vnd.android.document/directory", name);
					} catch (Exception ignored) {
					}
					// A folder the provider did not make gets no list entry and no success toast.
					if (created != null) {
						// The date is read from the java.io.File after the provider call; if that file
						// is not present it shows the lastModified fallback.
						String format = new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(file.lastModified()));
						F_SDCard f_SDCard2 = this.card;
						f_SDCard2.files.add(new MediaItem(0L, name, "", 0, null, 0, 0L, file.getPath(), format));
						f_SDCard2.gridAdapter.notifyDataSetChanged();
						Toast.makeText(f_SDCard2, "Create folder success", Toast.LENGTH_SHORT).show();
					}
				}
			} catch (Exception e) {
				Log.d("tag", "eror : " + e.toString());
			}
		}
		// Dismissed on every path, including an unavailable name or an exception.
		this.dialog.dismiss();
	}
}
