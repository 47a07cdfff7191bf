/*
 * Shares the single item returned by F_Search_InternalStorage.collectFolderItems by passing its
 * path to FileUtils.shareFile. With no items or several, it shows a toast instead.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_Search_InternalStorage;

import java.util.ArrayList;

public final class ShareClickListener implements View.OnClickListener {

    public final F_Search_InternalStorage searchActivity;

    public ShareClickListener(F_Search_InternalStorage searchActivity) {
        this.searchActivity = searchActivity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<MediaItem> selectedItems = F_Search_InternalStorage.collectFolderItems(this.searchActivity);
        // Zero items prompts for a selection. More than one is refused, since only one path can be
        // handed to shareFile.
        if (selectedItems.size() > 0) {
            if (selectedItems.size() == 1) {
                FileUtils.shareFile(this.searchActivity, selectedItems.get(0).path);
            } else {
                Toast.makeText(this.searchActivity, "Can not share multiple files at the same time", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.searchActivity, "Please select item", Toast.LENGTH_SHORT).show();
        }
    }
}
