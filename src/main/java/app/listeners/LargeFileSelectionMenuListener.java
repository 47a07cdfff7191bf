/*
 * Popup-menu handler that enters selection mode on the large-file list with the same steps as the
 * long-press handler. From mode 0 it sets mode 1, shows each row's checkbox, refreshes the adapter
 * and swaps the toolbar for the select-all box and counter.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

// Listener for selecting from the large file menu
public final class LargeFileSelectionMenuListener implements PopupMenu.OnMenuItemClickListener
{
    public final F_LargeFile_Document document;

    public LargeFileSelectionMenuListener(F_LargeFile_Document document)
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
                // An exception stops only this loop, and the UI switch below still runs.
                for (int i = 0; i < document.fileItems.size(); i++)
                    document.fileItems.get(i).checkVisible = 1;
            }
            catch (Exception e) {}

            document.adapter.notifyDataSetChanged();

            // Update UI visibility
            document.homeButton.setVisibility(View.GONE);
            document.viewToggleButton.setVisibility(View.GONE);
            document.moreButton.setVisibility(View.GONE);
            document.selectAllCheckBox.setVisibility(View.VISIBLE);
            document.selectedCountText.setVisibility(View.VISIBLE);
            F_LargeFile_Document.updateSelectedCount(document);
        }

        // Unlike the long-press path, this reports the menu click as handled.
        return true;
    }
}
