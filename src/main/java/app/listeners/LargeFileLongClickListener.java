/*
 * Long-press handler that puts the large-file list into selection mode when it is in mode 0. Each
 * row gets a visible checkbox and the adapter refreshes. The navigation buttons give way to the
 * select-all box and counter, and the counter is redrawn.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

// Handles long click on large file items
public final class LargeFileLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final F_LargeFile_Document document;

    public LargeFileLongClickListener(F_LargeFile_Document document)
    {
        this.document = document;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Enter selection mode
        if (document.selectionMode == 0)
        {
            document.selectionMode = 1;

            // Show checkboxes
            try
            {
                // An exception stops only this loop; the refresh and the visibility changes still
                // run.
                for (int i = 0; i < document.fileItems.size(); i++)
                    document.fileItems.get(i).checkVisible = 1;
            }
            catch (Exception e) {}

            document.adapter.notifyDataSetChanged();

            // Update UI for selection mode
            document.homeButton.setVisibility(View.GONE);
            document.viewToggleButton.setVisibility(View.GONE);
            document.moreButton.setVisibility(View.GONE);
            document.selectAllCheckBox.setVisibility(View.VISIBLE);
            document.selectedCountText.setVisibility(View.VISIBLE);
            F_LargeFile_Document.updateSelectedCount(document);
        }

        // Returning false reports the long click as not consumed.
        return false;
    }
}
