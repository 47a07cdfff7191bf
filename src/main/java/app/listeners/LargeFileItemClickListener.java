/*
 * Item-click handler for the large-file list that acts by selectionMode. In mode 1 it toggles the
 * row's checked flag, keeps selectedCount in step and updates the counter, select-all box, bottom
 * bar and share button. In mode 0 it opens the file at the row's path; other modes do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

import java.io.File;

// Handles click events on large file list items
public final class LargeFileItemClickListener implements AdapterView.OnItemClickListener
{
    public final F_LargeFile_Document document;

    public LargeFileItemClickListener(F_LargeFile_Document document)
    {
        this.document = document;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        MediaItem item = document.fileItems.get(position);

        // Handle selection mode
        if (document.selectionMode == 1)
        {
            // Toggle selection state
            if (item.checked == 0)
            {
                item.checked = 1;
                // selectedCount must change with every flip, because all the visibility rules
                // below read it instead of recounting the list.
                document.selectedCount++;
            }
            else
            {
                item.checked = 0;
                document.selectedCount--;
            }

            // With 3 rows and 2 checked, select-all stays unchecked, the bottom bar shows and the
            // share button hides; checking the third row also ticks select-all.
            F_LargeFile_Document.updateSelectedCount(document);

            // Select-all checkbox state
            document.selectAllCheckBox.setChecked(document.selectedCount == document.fileItems.size());

            // Bottom bar visibility
            if (document.selectedCount > 0)
                document.bottomBar.setVisibility(View.VISIBLE);
            else
                document.bottomBar.setVisibility(View.GONE);

            // Share button visible only if one item selected
            if (document.selectedCount == 1)
                document.shareButton.setVisibility(View.VISIBLE);
            else
                document.shareButton.setVisibility(View.GONE);

            document.adapter.notifyDataSetChanged();
        }
        // Open file if not in selection mode
        else if (document.selectionMode == 0)
        {
            FileUtils.openFile(document, new File(item.path));
        }
    }
}
