/*
 * Enters selection mode on the trash screen after a long press: every entry's checkbox is made
 * visible, the adapter redraws, and the home, view-mode and menu buttons give way to the
 * select-all box and the count text.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_TrashFile;

public final class TrashLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_TrashFile file;

    public TrashLongClickListener(F_TrashFile file2) {
        super();
        file = file2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press while selection mode is already on changes nothing.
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

        // Returns false, so the long press is reported as not consumed; the menu listener runs the
        // same steps but returns true.
        return false;
    }
}
