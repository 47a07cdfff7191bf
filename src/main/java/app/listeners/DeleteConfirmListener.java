/*
 * Confirms deletion of checked entries on the F_OtherFile screen. Because the constructor fixes
 * mode at 0, every click moves each checked item to trash through FileUtils.moveToTrash and
 * removes it from the shared list. It then clears the selection count and bottom bar and refreshes
 * the adapter. If the list ends up empty, it also ends selection mode, restores the toolbar
 * buttons and shows the empty view. The dialog is dismissed last.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_OtherFile;

import java.util.ArrayList;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final int mode;

    public final ArrayList<FileItem> list;

    public final F_OtherFile file;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Since mode is always 0 here, this branch runs on every click.
        if (mode != 1) {
            int last = list.size() - 1;
            // Walk backwards so removals don't shift the indices still to visit
            for (int i = last; i >= 0; i--) {
                if (list.get(i).checked == 1) {
                    FileUtils.moveToTrash(file, list.get(i).path, list.get(i).name);
                    list.remove(i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            file.bottomBar.setVisibility(View.GONE);
            file.selectedCount = 0;
            F_OtherFile.updateSelectionLabel(file);
            if (list.size() == 0) {
                file.selectionMode = 0;
                file.homeButton.setVisibility(View.VISIBLE);
                file.viewToggleButton.setVisibility(View.VISIBLE);
                file.menuButton.setVisibility(View.VISIBLE);
                file.selectAllCheckBox.setVisibility(View.GONE);
                file.selectionCountText.setVisibility(View.GONE);
                // Only when nothing remains is the empty placeholder shown, so the screen isn't
                // left blank.
                file.emptyView.setVisibility(View.VISIBLE);
            }
            file.fileAdapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
    }

    /**
     * There is no mode parameter, so deletion is the only action this listener performs.
     */
    public DeleteConfirmListener(F_OtherFile file, ArrayList<FileItem> list, AlertDialog dialog) {
        this.mode = 0;
        this.file = file;
        this.list = list;
        this.dialog = dialog;
    }
}
