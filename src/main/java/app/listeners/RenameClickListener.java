package app.listeners;

import android.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

import java.io.File;

/**
 * Renames one SD card entry through the document provider and updates its row at the given
 * position.
 */
public final class RenameClickListener implements View.OnClickListener {
    public final F_SDCard card;
    public final EditText text;
    public final MediaItem fileItem;
    public final int position;
    public final AlertDialog dialog;

    public RenameClickListener(F_SDCard card, EditText text, MediaItem fileItem, int position, AlertDialog dialog) {
        this.card = card;
        this.text = text;
        this.fileItem = fileItem;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String newName = text.getText().toString();

        // An unavailable name skips the rename but still closes the dialog.
        if (F_SDCard.isNameAvailable(card, newName)) {
            // Spaces become underscores, so "my file" is saved as "my_file".
            String sFileName = FileUtils.replaceSpaces(newName);
            String directory = new File(fileItem.path).getParentFile().getPath();
            String fileName = sFileName;

            try {
                File mFile = new File(directory, fileName);

                // The node is the document that gets renamed.
                DocumentFile file = card.resolveDocumentNode(fileItem.path);
                boolean isRename = false;

                // Rename through the document provider; on success the node takes the new uri
                try {
                    // A failed rename leaves the node's uri unchanged.
                    if (file.renameTo(fileName)) {
                        isRename = true;
                    }
                } catch (Exception localException1) {
                }

                if (isRename) {
                    Toast.makeText(card, "Rename successful", Toast.LENGTH_SHORT).show();
                    // The list entry takes the new name and path, as the file on the card has.
                    card.files.get(position).name = sFileName;
                    card.files.get(position).path = mFile.getPath();
                    card.gridAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(card, "Rename unsuccessful", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            }
        }
        // The dialog closes whether the rename worked, failed or threw.
        dialog.dismiss();
    }
}
