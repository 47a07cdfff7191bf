/*
 * Confirm action for trashing search-folder entries. It moves each checked entry to trash, removes
 * it from the list in place, refreshes the folder's adapter and then closes the dialog. Unlike the
 * other confirm listeners, it leaves the selection count and toolbar as they are.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_SearchFolder;

import java.util.ArrayList;

public final class SearchFolderDeleteConfirmListener implements View.OnClickListener {
    public final F_SearchFolder folder;
    public final int mode;
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // The constructor always sets mode to 0, so this runs on every click.
        if (mode != 1) {
            // Counting down means each removal only shifts entries already checked.
            for (int size_i = selected.size() - 1; -1 < size_i; --size_i) {
                if (selected.get(size_i).checked == 1) {
                    String name = selected.get(size_i).name;
                    String path = selected.get(size_i).path;
                    FileUtils.moveToTrash(folder, path, name);
                    selected.remove(size_i);
                }
            }

            folder.adapter.notifyDataSetChanged();
        }

        dialog.dismiss();
    }

    public SearchFolderDeleteConfirmListener(F_SearchFolder folder, ArrayList<MediaItem> list, AlertDialog dialog) {
        this.folder = folder;
        this.mode = 0;
        this.selected = list;
        this.dialog = dialog;
    }
}
