/*
 * Handles taps in F_OtherFile's list of FileItem entries. In selection mode 1, a tap toggles the
 * entry's checked flag between 0 and 1 and moves selectedCount by one. It then updates the
 * selection label and sets the select-all box, bottom bar and share action from the new count
 * before redrawing. In mode 0, the tapped path is opened through FileUtils.openFile.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zalneren.copy.sdcard.F_OtherFile;

import java.io.File;

public final class OtherFileItemClickListener implements AdapterView.OnItemClickListener {

    public final F_OtherFile otherFile;

    public OtherFileItemClickListener(F_OtherFile otherFile) {
        this.otherFile = otherFile;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FileItem clickedItem = this.otherFile.fileItems.get(position);
        if (this.otherFile.selectionMode == 1) {
            if (clickedItem.checked == 0) {
                clickedItem.checked = 1;
                this.otherFile.selectedCount = this.otherFile.selectedCount + 1;
            } else {
                clickedItem.checked = 0;
                this.otherFile.selectedCount = this.otherFile.selectedCount - 1;
            }
            F_OtherFile.updateSelectionLabel(this.otherFile);
            // For example, with 4 entries and 3 checked, checking the fourth gives 4 == size and
            // ticks select-all; any smaller count unticks it.
            if (this.otherFile.selectedCount == this.otherFile.fileItems.size()) {
                this.otherFile.selectAllCheckBox.setChecked(true);
            } else {
                this.otherFile.selectAllCheckBox.setChecked(false);
            }
            // The bottom bar stays visible while at least one entry is checked.
            if (this.otherFile.selectedCount > 0) {
                this.otherFile.bottomBar.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.otherFile.bottomBar.setVisibility(LinearLayout.GONE);
            }
            // Sharing is offered only when exactly one entry is checked.
            if (this.otherFile.selectedCount == 1) {
                this.otherFile.shareLayout.setVisibility(LinearLayout.VISIBLE);
            } else {
                this.otherFile.shareLayout.setVisibility(LinearLayout.GONE);
            }
            this.otherFile.fileAdapter.notifyDataSetChanged();
        } else if (this.otherFile.selectionMode == 0) {
            File clickedFile = new File(clickedItem.path);
            FileUtils.openFile(this.otherFile, clickedFile);
        }
    }
}
