/*
 * Long-press handler that puts the other-files screen into selection mode. It marks the items
 * checkVisible, refreshes gridAdapter, hides the back, view toggle and more buttons, shows the
 * select-all box and count label, and updates the count text. If selectionMode is already 1, the
 * long press changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

public final class OtherFileLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_LargeFile_Otherfile otherFile;


    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (otherFile.selectionMode == 0) {
            otherFile.selectionMode = 1;
            int i = 0;
            // An exception in the loop is dropped, so the visibility changes below still happen.
            try {
                for (; i < otherFile.fileItems.size(); i++) {
                    otherFile.fileItems.get(i).checkVisible = 1;
                }
            } catch (Exception e) {
            }

            otherFile.gridAdapter.notifyDataSetChanged();
            otherFile.backButton.setVisibility(View.GONE);
            otherFile.viewToggleButton.setVisibility(View.GONE);
            otherFile.moreButton.setVisibility(View.GONE);
            otherFile.selectAllBox.setVisibility(View.VISIBLE);
            otherFile.selectedCountText.setVisibility(View.VISIBLE);


            F_LargeFile_Otherfile.updateSelectedCount(otherFile);
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }

    public OtherFileLongClickListener(F_LargeFile_Otherfile otherFile) {
        super();
        this.otherFile = otherFile;
    }
}
