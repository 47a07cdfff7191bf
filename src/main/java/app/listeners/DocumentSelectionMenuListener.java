/*
 * Popup-menu handler that moves a document list from browsing into selection mode. Starting from
 * selectionMode 0, it sets mode 1, marks every row selectable, refreshes the adapter, and replaces
 * the toolbar buttons with the select-all box and the selected counter. Any other mode leaves
 * everything unchanged.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_DocumentFile;

// Listener for selecting from the document menu
public final class DocumentSelectionMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final F_DocumentFile document;

    public DocumentSelectionMenuListener(F_DocumentFile document)
    {
        this.document = document;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        if (document.selectionMode == 0)
        {
            document.selectionMode = 1;

            // Show checkboxes for all items
            try
            {
                // An exception only stops this row loop; the refresh and the visibility changes
                // below still run.
                for (int i = 0; i < document.documentItems.size(); i++)
                    document.documentItems.get(i).selectable = 1;
            }
            catch (Exception e) {}

            document.documentAdapter.notifyDataSetChanged();

            // Update UI visibility
            document.backButton.setVisibility(View.GONE);
            document.viewToggle.setVisibility(View.GONE);
            document.menuButton.setVisibility(View.GONE);
            document.selectAllBox.setVisibility(View.VISIBLE);
            document.selectedText.setVisibility(View.VISIBLE);
            F_DocumentFile.showSelectedCount(document);
        }

        // Returns true in every case, so the menu click always counts as handled.
        return true;
    }
}
