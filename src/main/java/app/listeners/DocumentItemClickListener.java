/*
 * Handles a tap on a document row: in selection mode it flips the row's checked flag and keeps
 * selectedCount, the select-all box, the bottom bar and the share button in step; otherwise it
 * opens the file at the row's path.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_DocumentFile;

import java.io.File;

public final class DocumentItemClickListener implements AdapterView.OnItemClickListener {
    public final F_DocumentFile file;

    public DocumentItemClickListener(F_DocumentFile file2) {
        super();
        file = file2;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        FileItem item = file.documentItems.get(pos);

        // Mode 1 toggles and mode 0 opens; any other value makes the tap do nothing.
        if (file.selectionMode == 1) {
            if (item.checked == 0) {
                item.checked = 1;
                ++file.selectedCount;
            } else {
                item.checked = 0;
                --file.selectedCount;
            }

            F_DocumentFile.showSelectedCount(file);

            // Example: with 3 rows and 2 checked, checking the third makes the count 3, so
            // select-all is ticked and the share button hides.
            if (file.selectedCount == file.documentItems.size()) {
                file.selectAllBox.setChecked(true);
            } else {
                file.selectAllBox.setChecked(false);
            }

            if (file.selectedCount > 0) {
                file.bottomBar.setVisibility(View.VISIBLE);
            } else {
                file.bottomBar.setVisibility(View.GONE);
            }

            // Share is offered only when exactly one row is checked.
            if (file.selectedCount == 1) {
                file.shareButton.setVisibility(View.VISIBLE);
            } else {
                file.shareButton.setVisibility(View.GONE);
            }

            file.documentAdapter.notifyDataSetChanged();
        } else if (file.selectionMode == 0) {
            FileUtils.openFile(file, new File(item.path));
        }
    }
}
