/*
 * Puts the document screen into selection mode on a long press: every item is marked selectable,
 * the adapter redraws, and the back, view and menu buttons give way to the select-all box and the
 * count text.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_DocumentFile;

public final class DocumentLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_DocumentFile file;

    public DocumentLongClickListener(F_DocumentFile file2) {
        super();
        file = file2;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press while selection mode is already on changes nothing.
        if (file.selectionMode == 0) {
            file.selectionMode = 1;

            // Any exception while marking items is swallowed, so the toolbar still switches even
            // if the loop stops early.
            try {
                for (int index = 0; index < file.documentItems.size(); ++index) {
                    file.documentItems.get(index).selectable = 1;
                }
            } catch (Exception ex) {
            }

            file.documentAdapter.notifyDataSetChanged();
            file.backButton.setVisibility(View.GONE);
            file.viewToggle.setVisibility(View.GONE);
            file.menuButton.setVisibility(View.GONE);
            file.selectAllBox.setVisibility(View.VISIBLE);
            file.selectedText.setVisibility(View.VISIBLE);
            F_DocumentFile.showSelectedCount(file);
        }

        // Returns false, so the long press is reported as not consumed.
        return false;
    }
}
