/*
 * Confirm-button handler for a document list's move-to-trash dialog. Each checked entry is handed
 * to FileUtils.moveToTrash and removed from the shared list, and then the selection count and
 * bottom bar are reset. If the list ends up empty, the screen leaves selection mode and shows its
 * empty text. The dialog is dismissed last.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_DocumentFile;

import java.util.ArrayList;

public final class MoveDialogConfirmListener implements View.OnClickListener
{
    public final int mode;
    public final ArrayList<FileItem> selected;

    public final F_DocumentFile document;
    public final AlertDialog dialog;

    public MoveDialogConfirmListener(F_DocumentFile document, ArrayList<FileItem> selected, AlertDialog dialog)
    {
        this.document = document;
        // The only constructor fixes mode at 0, so the trash branch runs on every click.
        this.mode = 0;
        this.selected = selected;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (mode != 1)
        {
            // Move selected items to trash
            for (int i = selected.size() - 1; i >= 0; i--)
            {
                // The loop runs from the end so that a removal never shifts an index still to be
                // visited: with entries 1 and 3 checked out of five, index 3 is removed first,
                // then 1.
                if (selected.get(i).checked == 1)
                {
                    FileUtils.moveToTrash(
                            document,
                            selected.get(i).path,
                            selected.get(i).name
                    );

                    selected.remove(i);
                }
            }

            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            document.bottomBar.setVisibility(View.GONE);
            document.selectedCount = 0;
            F_DocumentFile.showSelectedCount(document);
            // Reset selection UI if no items remain
            if (selected.size() == 0)
            {
                document.selectionMode = 0;
                document.backButton.setVisibility(View.VISIBLE);
                document.viewToggle.setVisibility(View.VISIBLE);
                document.menuButton.setVisibility(View.VISIBLE);
                document.selectAllBox.setVisibility(View.GONE);
                document.selectedText.setVisibility(View.GONE);
                document.emptyText.setVisibility(View.VISIBLE);
            }

            document.documentAdapter.notifyDataSetChanged();
        }

        dialog.dismiss();
    }
}
