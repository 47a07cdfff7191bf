/*
 * Runs from a popup menu item on the trash screen and makes the same switch into selection mode as
 * the long-press listener: checkboxes shown on every entry, the home, view-mode and menu buttons
 * hidden, the select-all box and count text shown. It does not tick any entry itself.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_TrashFile;

public final class TrashSelectAllMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_TrashFile file;

    public TrashSelectAllMenuListener(F_TrashFile file2) {
        super();
        file = file2;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // When selection mode is already on, the menu click still counts as handled but changes
        // nothing.
        if (file.selectionMode == 0) {
            this.file.selectionMode = 1;

            // Any exception while marking entries is swallowed, so the toolbar still switches even
            // if the loop stops early.
            try {
                for (int index = 0; index < file.files.size(); ++index) {
                    file.files.get(index).checkVisible = 1;
                }
            } catch (Exception ex) {
            }

            file.fileAdapter.notifyDataSetChanged();
            file.homeButton.setVisibility(View.GONE);
            file.viewModeButton.setVisibility(View.GONE);
            file.menuButton.setVisibility(View.GONE);
            file.selectAllBox.setVisibility(View.VISIBLE);
            file.selectedCountText.setVisibility(View.VISIBLE);
            F_TrashFile.updateSelectedCount(file);
        }

        // Returns true to mark the menu click as handled.
        return true;
    }
}
