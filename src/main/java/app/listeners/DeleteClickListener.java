/*
 * Handles a delete tap on the SD card screen: once requestStoragePermission returns true it asks
 * for confirmation, then deletes each checked entry of card.files through DocumentsContract. Each
 * file gets its own success or failure toast, and only deleted entries leave the list. After the
 * loop the screen leaves selection mode, restores the normal toolbar, zeroes the selected count
 * and redraws the grid adapter.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

import androidx.documentfile.provider.DocumentFile;

public final class DeleteClickListener implements View.OnClickListener {
    public final F_SDCard card;

    public DeleteClickListener(F_SDCard card) {
        super();
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // When requestStoragePermission returns false nothing happens; the dialog appears only
        // once it returns true.
        if (this.card.requestStoragePermission()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.card);
            builder.setTitle("Do you want to delete file.");
            builder.setMessage("If you delete the file, it can not be recovered.");
            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int id) {
                    // Walk backwards so removing an entry keeps the remaining indices valid
                    for (int i = card.files.size() - 1; i >= 0; --i) {
                        if (card.files.get(i).checked == 1) {
                            try {
                                // Maps the stored path to a DocumentFile; an exception here or in
                                // the steps below is only logged, and the entry stays in the list.
                                DocumentFile document = card.resolveDocumentNode(card.files.get(i).path);
                                boolean res;

                                try {
                                    // A thrown exception counts as a failed delete, so the entry
                                    // is kept and the failure toast shown.
                                    res = DocumentsContract.deleteDocument(card.getContentResolver(), document.getUri());
                                } catch (Exception ex) {
                                    res = false;
                                }

                                if (res) {
                                    Log.d("tag", "Delete successful " + card.files.get(i).name);
                                    Toast.makeText(card, "Delete successful", Toast.LENGTH_SHORT).show();
                                    card.files.remove(i);
                                } else {
                                    Toast.makeText(card, "Delete unsuccessful", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception ex) {
                                Log.d("tag", "er : " + ex.toString());
                            }
                        }
                    }

                    // Runs once after the whole loop, even when some deletes failed, so pressing
                    // YES always returns the screen to normal mode.
                    card.selectionMode = 0;
                    card.resetSelection();
                    card.homeButton.setVisibility(View.VISIBLE);
                    card.viewToggle.setVisibility(View.VISIBLE);
                    card.moreMenuButton.setVisibility(View.VISIBLE);
                    card.bottomBar.setVisibility(View.GONE);
                    card.selectAllCheck.setVisibility(View.GONE);
                    card.selectedCountText.setVisibility(View.GONE);
                    card.selectedCount = 0;
                    card.gridAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            // NO only closes the dialog and leaves the selection as it was.
            builder.setNegativeButton("NO", new DismissListener());
            builder.create().show();
        }
    }
}
