/*
 * Builds MediaItem copies of the checked FileItems in F_OtherFile. It shows FileUtils' single-item
 * details when exactly one is checked and the multi-item details otherwise.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_OtherFile;

import java.util.ArrayList;

public final class OtherFileActionListener implements View.OnClickListener {

    public final F_OtherFile otherFile;

    public OtherFileActionListener(F_OtherFile otherFile) {
        this.otherFile = otherFile;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<MediaItem> selectedItems = new ArrayList<>();
        int selectedCount = 0;
        for (int i = 0; i < this.otherFile.fileItems.size(); i++) {
            if (this.otherFile.fileItems.get(i).checked == 1) {
                FileItem fileItem = this.otherFile.fileItems.get(i);
                // The copy keeps id, name, size, path and modified text with no thumbnail, so the
                // details helpers, which take MediaItem lists, can be reused for FileItem entries.
                selectedItems.add(new MediaItem(fileItem.id, fileItem.name, "", 1, null, 1, fileItem.size, fileItem.path, fileItem.modified));
                selectedCount++;
            }
        }
        // A count of zero also goes to showMultiDetails, with an empty list.
        if (selectedCount == 1) {
            FileUtils.showSingleDetails(this.otherFile, selectedItems);
        } else {
            FileUtils.showMultiDetails(this.otherFile, selectedItems);
        }
    }
}
