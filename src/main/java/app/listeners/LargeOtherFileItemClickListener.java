package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

import java.io.File;

/**
 * A tap toggles the check mark in selection mode, otherwise it opens the file.
 */
public final class LargeOtherFileItemClickListener implements AdapterView.OnItemClickListener {

    public final F_LargeFile_Otherfile otherFile;


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

        F_LargeFile_Otherfile f_LargeFile_Otherfile = otherFile;
        MediaItem fileItem = f_LargeFile_Otherfile.fileItems.get(i);

        int selectionMode = f_LargeFile_Otherfile.selectionMode;
        if (selectionMode == 1) {
            if (fileItem.checked == 0) {
                fileItem.checked = 1;
                // selectedCount is kept in step with the checked flags by hand; it must change
                // together with every toggle.
                f_LargeFile_Otherfile.selectedCount++;
            } else {
                fileItem.checked = 0;
                f_LargeFile_Otherfile.selectedCount--;
            }

            F_LargeFile_Otherfile.updateSelectedCount(f_LargeFile_Otherfile);

            // The select-all box is ticked only when every item is checked.
            if (f_LargeFile_Otherfile.selectedCount == f_LargeFile_Otherfile.fileItems.size()) {
                f_LargeFile_Otherfile.selectAllBox.setChecked(true);
            } else {
                f_LargeFile_Otherfile.selectAllBox.setChecked(false);
            }
            if (f_LargeFile_Otherfile.selectedCount > 0) {
                f_LargeFile_Otherfile.bottomBar.setVisibility(View.VISIBLE);
            } else {
                f_LargeFile_Otherfile.bottomBar.setVisibility(View.GONE);
            }

            // Share is offered only when exactly one item is selected.
            if (f_LargeFile_Otherfile.selectedCount == 1) {
                f_LargeFile_Otherfile.shareButton.setVisibility(View.VISIBLE);
            } else {
                f_LargeFile_Otherfile.shareButton.setVisibility(View.GONE);
            }

            f_LargeFile_Otherfile.gridAdapter.notifyDataSetChanged();

        } else if (selectionMode == 0) {
            FileUtils.openFile(f_LargeFile_Otherfile, new File(fileItem.path));
        }
    }

    public LargeOtherFileItemClickListener(F_LargeFile_Otherfile otherFile) {
        super();
        this.otherFile = otherFile;
    }
}
