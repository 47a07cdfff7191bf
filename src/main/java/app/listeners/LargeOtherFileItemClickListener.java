/*
 * Handles taps on the other-files grid. In selection mode, a tap toggles the item's checked flag,
 * adjusts selectedCount by one, and updates the select-all box, bottom bar and share button to
 * match. Outside selection mode, the tap opens the file through FileUtils.openFile.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

import java.io.File;

public final class LargeOtherFileItemClickListener implements AdapterView.OnItemClickListener {

    public final F_LargeFile_Otherfile otherFile;


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

        MediaItem fileItem = otherFile.fileItems.get(i);

        int selectionMode = otherFile.selectionMode;
        // Modes other than 0 and 1 leave the tap without effect.
        if (selectionMode == 1) {
            if (fileItem.checked == 0) {
                fileItem.checked = 1;
                otherFile.selectedCount++;
            } else {
                fileItem.checked = 0;
                otherFile.selectedCount--;
            }

            // The count label is refreshed before the other controls are recomputed from
            // selectedCount.
            F_LargeFile_Otherfile.updateSelectedCount(otherFile);

            // select-all is ticked only when every item is selected. With 5 items, it turns on at
            // count 5.
            if (otherFile.selectedCount == otherFile.fileItems.size()) {
                otherFile.selectAllBox.setChecked(true);
            } else {
                otherFile.selectAllBox.setChecked(false);
            }
            if (otherFile.selectedCount > 0) {
                otherFile.bottomBar.setVisibility(View.VISIBLE);
            } else {
                otherFile.bottomBar.setVisibility(View.GONE);
            }

            // The share button appears only for a single selected item.
            if (otherFile.selectedCount == 1) {
                otherFile.shareButton.setVisibility(View.VISIBLE);
            } else {
                otherFile.shareButton.setVisibility(View.GONE);
            }

            otherFile.gridAdapter.notifyDataSetChanged();

        } else if (selectionMode == 0) {
            FileUtils.openFile(otherFile, new File(fileItem.path));
        }
    }

    public LargeOtherFileItemClickListener(F_LargeFile_Otherfile otherFile) {
        super();
        this.otherFile = otherFile;
    }
}
