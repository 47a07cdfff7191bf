package app.listeners;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;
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
        F_SDCard card = this.card;

        // An unavailable name skips the rename but still closes the dialog.
        if (F_SDCard.isNameAvailable(card, newName)) {
            // Spaces become underscores, so "my file" is saved as "my_file".
            String sFileName = FileUtils.replaceSpaces(newName);
            MediaItem item = fileItem;
            String directory = new File((item).path).getParentFile().getPath();
            String fileName = sFileName;

            try {
                File mFile = new File(directory, fileName);

                // The node's context supplies the resolver, and its uri field is the document that
                // gets renamed.
                r0.b_2 file = (r0.b_2) card.resolveDocumentNode((item).path);
                ContentResolver resolver = (file).a.getContentResolver();
                boolean isRename = false;

                // Rename through the document provider; on success the node takes the new uri
                try {
                    Uri renamedUri = DocumentsContract.renameDocument(resolver, (file).b, fileName);
                    // A null uri counts as failure and leaves the node's uri unchanged.
                    if (renamedUri != null) {
                        (file).b = renamedUri;
                        isRename = true;
                    }
                } catch (Exception localException1) {
                }

                if (isRename) {
                    Toast.makeText(card, "Rename successful", Toast.LENGTH_SHORT).show();
                    // Only the list entry's name changes; its path keeps the old name.
                    card.files.get(position).name = sFileName;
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
