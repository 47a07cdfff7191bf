/*
 * Handles the rename dialog's confirm button. The typed name is checked with
 * F_InternalStorage.isNameValid, passed through FileUtils.replaceSpaces, and used to rename the
 * file. When the rename succeeds, the matching fileList entry and the grid are updated.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.zalneren.copy.sdcard.F_InternalStorage;

import java.io.File;

public final class RenameFileListener implements View.OnClickListener {
    public final F_InternalStorage storage;
    public final EditText input;
    public final MediaItem item;
    /**
     * Index into storage.fileList of the entry being renamed; it must still refer to the same
     * entry when the click arrives.
     */
    public final int position;
    public final AlertDialog dialog;

    public RenameFileListener(F_InternalStorage sdCardFile, EditText editText, MediaItem mediaItem, int pos, AlertDialog alertDialog) {
        this.storage = sdCardFile;
        this.input = editText;
        this.item = mediaItem;
        this.position = pos;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        String newFileName = input.getText().toString();
        boolean isFilenamePathStringValid = F_InternalStorage.isNameValid(storage, newFileName);

        if (isFilenamePathStringValid) {
            // The cleaned name and path are used both on disk and in the list, so the two stay
            // matched.
            String mediaName = FileUtils.replaceSpaces(newFileName);

            File selectedFile = new File(item.path);
            // The target File is built from the source's parent path plus the cleaned name.
            String parentDirectoryPath = selectedFile.getParentFile().getPath();
            try {
                File destinationFile = new File(parentDirectoryPath, mediaName);
                // The list entry gets the new name only when the file has it on disk.
                if (selectedFile.renameTo(destinationFile)) {
                    storage.fileList.get(position).name = mediaName;
                    storage.fileList.get(position).path = destinationFile.getPath();
                    storage.gridAdapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
        // The dialog closes on every path, including an invalid name or a failed rename.
        dialog.dismiss();
    }
}
