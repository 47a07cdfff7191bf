/*
 * Opens a details view for the search-folder selection, choosing the single-item or multi-item
 * version by the number of selected items.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SearchFolder;

import java.util.ArrayList;

public final class SearchFolderTrashClickListener implements View.OnClickListener {
    public final F_SearchFolder folder;


    @Override
    public final void onClick(View view) {
        ArrayList<MediaItem> arr = F_SearchFolder.collectSelectedItems(folder);


        if (arr.size() > 0) {

            // One item goes to showSingleDetails; two or more go to showMultiDetails.
            if (arr.size() == 1) {
                FileUtils.showSingleDetails(folder, arr);
            } else {
                FileUtils.showMultiDetails(folder, arr);
            }
        } else {
            // Shown when collectSelectedItems returns no items.
            Toast.makeText(folder, "Please select item", Toast.LENGTH_SHORT).show();
        }
    }

    public SearchFolderTrashClickListener(F_SearchFolder folder) {
        super();
        this.folder = folder;
    }
}
