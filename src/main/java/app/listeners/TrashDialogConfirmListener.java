/*
 * Confirm handler for a trash dialog on F_LargeFile_Document. It sends each checked entry of the
 * given list to FileUtils.moveToTrash and removes it from that list. It then resets the screen's
 * selection state and always dismisses the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

import java.util.ArrayList;

public final class TrashDialogConfirmListener implements View.OnClickListener {
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;
    public final F_LargeFile_Document document;
    public final int mode;

    @Override
    public final void onClick(View v) {
        // The only constructor sets mode to 0, so this branch runs on every click.
        if (this.mode != 1) {
            // Walking from the end keeps the remaining indices valid after remove(i). For example,
            // removing index 3 of 5 does not shift indices 0 to 2, which are still to be visited.
            for (int i = this.selected.size() - 1; i >= 0; i--) {
                if (this.selected.get(i).checked == 1) {
                    FileUtils.moveToTrash(this.document, this.selected.get(i).path, this.selected.get(i).name);
                    this.selected.remove(i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            this.document.bottomBar.setVisibility(View.GONE);
            this.document.selectedCount = 0;
            F_LargeFile_Document.updateSelectedCount(this.document);
            // Once the list is empty, the screen leaves selection mode and the normal toolbar
            // buttons return.
            if (this.selected.size() == 0) {
                this.document.selectionMode = 0;
                this.document.homeButton.setVisibility(View.VISIBLE);
                this.document.viewToggleButton.setVisibility(View.VISIBLE);
                this.document.moreButton.setVisibility(View.VISIBLE);
                this.document.selectAllCheckBox.setVisibility(View.GONE);
                this.document.selectedCountText.setVisibility(View.GONE);
            }
            this.document.adapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
    }

    public TrashDialogConfirmListener(F_LargeFile_Document document, ArrayList<MediaItem> selected, AlertDialog dialog) {
        this.document = document;
        this.mode = 0;
        this.selected = selected;
        this.dialog = dialog;
    }
}
