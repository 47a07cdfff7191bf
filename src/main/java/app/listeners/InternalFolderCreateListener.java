/*
 * Creates a folder in the internal storage screen's current directory from the typed name. It then
 * appends a list entry for the folder, hides the empty text and refreshes the grid. The dialog
 * closes whether or not a folder was made.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalneren.copy.sdcard.F_InternalStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class InternalFolderCreateListener implements View.OnClickListener {
	public final EditText text;
	public final AlertDialog dialog;
	public final F_InternalStorage storage;

	public InternalFolderCreateListener(F_InternalStorage storage, EditText editText, AlertDialog alertDialog) {
		this.storage = storage;
		this.text = editText;
		this.dialog = alertDialog;
	}

	public void onClick(View view) {
		String name = this.text.getText().toString();
		if (F_InternalStorage.isNameValid(storage, name)) {
			// The name returned by replaceSpaces is used both for the path on disk and for the
			// entry's name.
			name = FileUtils.replaceSpaces(name);
			File file = new File(storage.currentPath, name);
			try {
				// A file or folder that already has this name is left alone and gets no new entry.
				if (!file.exists()) {
					// The entry is added only when the folder was made.
					if (file.mkdirs()) {
						String format = new SimpleDateFormat("MMM d yyyy HH:mm").format(new Date(file.lastModified()));
						MediaItem item = new MediaItem(0L, name, "", 0, null, 0, 0L, file.getPath(), format);
						storage.fileList.add(item);
						storage.emptyText.setVisibility(View.GONE);
						storage.gridAdapter.notifyDataSetChanged();
					}
				}
			} catch (Exception ignored) {
			}
		}
		// Exceptions from creating the folder are swallowed, so this dismissal still runs.
		this.dialog.dismiss();
	}
}
