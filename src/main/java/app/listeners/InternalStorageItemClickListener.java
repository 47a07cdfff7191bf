/*
 * Handles taps in the internal-storage browser held by F_InternalStorage. In selection mode 1, a
 * tap toggles the item's checked flag, keeps selectedCount in step, and updates the label,
 * select-all box and action bar. In mode 0, an entry whose mediaId is 0 is entered as a directory:
 * the list is reloaded and the folder is pushed onto pathStack. Any other entry is opened through
 * FileUtils.openFile.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zalneren.copy.sdcard.F_InternalStorage;

import java.io.File;

public final class InternalStorageItemClickListener implements AdapterView.OnItemClickListener {

    public final F_InternalStorage storage;

    public InternalStorageItemClickListener(F_InternalStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fileList directly, so the adapter's order must match that list.
        MediaItem clickedItem = this.storage.fileList.get(position);
        if (this.storage.selectionMode == 1) {
            if (clickedItem.checked == 0) {
                clickedItem.checked = 1;
                this.storage.selectedCount = this.storage.selectedCount + 1;
            } else {
                clickedItem.checked = 0;
                this.storage.selectedCount = this.storage.selectedCount - 1;
            }
            F_InternalStorage.updateSelectedText(this.storage);
            // For example, with 6 entries and 5 checked, checking the last gives 6 == size and
            // ticks select-all; unchecking one clears it again.
            if (this.storage.selectedCount == this.storage.fileList.size()) {
                this.storage.selectAllBox.setChecked(true);
            } else {
                this.storage.selectAllBox.setChecked(false);
            }
            if (this.storage.selectedCount > 0) {
                this.storage.bottomBar.setVisibility(LinearLayout.VISIBLE);
                this.storage.copyShowLayout.setIgnoreGravity(8);
            } else {
                this.storage.bottomBar.setVisibility(LinearLayout.GONE);
            }
            // Share and rename only make sense for a single item, so both appear only when exactly
            // one is selected. Move, hidden by select-all, works for any number.
            this.storage.moveLayout.setVisibility(LinearLayout.VISIBLE);
            if (this.storage.selectedCount == 1) {
                this.storage.shareLayout.setVisibility(LinearLayout.VISIBLE);
                this.storage.renameLayout.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.storage.shareLayout.setVisibility(LinearLayout.GONE);
                this.storage.renameLayout.setVisibility(LinearLayout.GONE);
            }
            this.storage.gridAdapter.notifyDataSetChanged();
        } else if (this.storage.selectionMode == 0) {
            // A mediaId of 0 sends the tap down the directory branch; any non-zero value opens the
            // path as a file.
            long dirSize = clickedItem.mediaId;
            String clickedPath = clickedItem.path;
            if (dirSize == 0L) {
                File clickedDir = new File(clickedPath);
                // The folder's contents are loaded before its name and path are pushed, so
                // pathStack ends with the folder now shown when fileAdapter.refresh redraws.
                this.storage.loadFiles(clickedDir);
                this.storage.gridAdapter.notifyDataSetChanged();
                this.storage.pathStack.add(new StringPair(clickedItem.name, clickedPath));
                this.storage.fileAdapter.refresh();
            } else {
                File clickedFile = new File(clickedPath);
                FileUtils.openFile(this.storage, clickedFile);
            }
        }
    }
}
