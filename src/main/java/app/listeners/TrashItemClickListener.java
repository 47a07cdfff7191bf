/*
 * Handles taps on the trash list. In selection mode 1 a tap toggles the entry's checked flag and
 * keeps the count, the select-all box and the bottom bar in step. In mode 0, an entry with mediaId
 * 0 has its path loaded as a directory and is pushed onto pathStack; any other entry is opened as
 * a file.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_TrashFile;

import java.io.File;

public final class TrashItemClickListener implements AdapterView.OnItemClickListener {
    public TrashItemClickListener(F_TrashFile trashFile) {
        this.trashFile = trashFile;
    }

    public final F_TrashFile trashFile;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int index, long id) {
        MediaItem mediaItem = trashFile.files.get(index);
        // Any selectionMode other than 0 or 1 ignores the tap.
        if (trashFile.selectionMode == 1) {
            if (mediaItem.checked == 0) {
                mediaItem.checked = 1;
                trashFile.selectedCount++;
            } else {
                mediaItem.checked = 0;
                trashFile.selectedCount--;
            }
            F_TrashFile.updateSelectedCount(trashFile);
            // Select-all is ticked only when every entry is checked; for example, 3 of 3 ticks it
            // and 2 of 3 clears it.
            if (trashFile.selectedCount == trashFile.files.size()) {
                trashFile.selectAllBox.setChecked(true);
            } else {
                trashFile.selectAllBox.setChecked(false);
            }
            if (trashFile.selectedCount > 0) {
                trashFile.bottomBar.setVisibility(View.VISIBLE);
            } else {
                trashFile.bottomBar.setVisibility(View.GONE);
            }
            trashFile.fileAdapter.notifyDataSetChanged();
        } else if (trashFile.selectionMode == 0) {
            long mediaId = mediaItem.mediaId;
            String filePath = mediaItem.path;
            // mediaId 0 is treated as a directory: its contents replace the list, and its name and
            // path are pushed onto pathStack before pathAdapter refreshes.
            if (mediaId == 0) {
                trashFile.loadFiles(new File(filePath));
                trashFile.fileAdapter.notifyDataSetChanged();
                trashFile.pathStack.add(new StringPair(mediaItem.name, filePath));
                trashFile.pathAdapter.refresh();
            } else {
                FileUtils.openFile(trashFile, new File(filePath));
            }
        }
    }
}
