/*
 * Shares a search-folder selection only when exactly one item is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SearchFolder;

import java.util.ArrayList;

public final class SearchFolderShareClickListener implements View.OnClickListener {
    public final F_SearchFolder folder;


    @Override
    public final void onClick(View view) {

        ArrayList<MediaItem> arrayList = F_SearchFolder.collectSelectedItems(folder);
        String msg3;
        // With no items, the toast asks for a selection; with two or more, it says multiple
        // sharing is not possible.
        if (arrayList.size() > 0) {

            if (arrayList.size() == 1) {
                FileUtils.shareFile(folder, arrayList.get(0).path);
                // Returning here skips the toast below.
                return;
            } else {
                msg3 = "Can not share multiple files at the same time";
            }
        } else {
            msg3 = "Please select item";
        }
        Toast.makeText(folder, msg3, Toast.LENGTH_SHORT).show();

    }


    public SearchFolderShareClickListener(F_SearchFolder folder) {
        super();
        this.folder = folder;
    }
}
