/*
 * Confirms the delete dialog of F_InternalStorage. Each checked fileList entry goes to
 * FileUtils.moveToTrash and is removed from the list. Then selection mode ends, the normal toolbar
 * returns, the selection bar and count are hidden, the grid is refreshed and the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_InternalStorage;

public final class StorageDeleteConfirmListener implements View.OnClickListener {
    public final F_InternalStorage storage;
    public final AlertDialog dialog;

    public StorageDeleteConfirmListener(F_InternalStorage storage, AlertDialog dialog) {
        this.storage = storage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // Iterate backwards so removing entries keeps the remaining indices valid
        for (int i = storage.fileList.size() - 1; i >= 0; i--) {
            // For [A checked, B, C checked]: i = 2 removes C, i = 1 skips B, i = 0 removes A,
            // leaving [B].
            if (storage.fileList.get(i).checked == 1) {
                FileUtils.moveToTrash(storage, storage.fileList.get(i).path, storage.fileList.get(i).name);
                storage.fileList.remove(i);
            }
        }
        // selectionMode returns to 0 and selectedCount is zeroed here as well as calling
        // clearSelectionState.
        storage.selectionMode = 0;
        storage.clearSelectionState();
        storage.homeButton.setVisibility(View.VISIBLE);
        storage.viewToggleButton.setVisibility(View.VISIBLE);
        storage.menuButton.setVisibility(View.VISIBLE);
        storage.searchButton.setVisibility(View.VISIBLE);
        storage.bottomBar.setVisibility(View.GONE);
        storage.selectAllBox.setVisibility(View.GONE);
        storage.selectedCountText.setVisibility(View.GONE);
        storage.selectedCount = 0;
        storage.gridAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
