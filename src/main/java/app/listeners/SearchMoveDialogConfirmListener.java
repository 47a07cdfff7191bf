/*
 * Confirm handler for the trash dialog on the internal-storage search screen. It moves each
 * checked result to trash with FileUtils.moveToTrash, resets the screen's adapter and listeners,
 * reruns the search with the saved query, and closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_Search_InternalStorage;

import java.util.ArrayList;

public final class SearchMoveDialogConfirmListener implements View.OnClickListener{
    public final F_Search_InternalStorage storage;
    public final AlertDialog dialog;
    public final ArrayList<MediaItem> items;
    /**
     * action is final and the only constructor sets it to 0, so the trash branch in onClick always
     * runs.
     */
    public final int action;

    public SearchMoveDialogConfirmListener(F_Search_InternalStorage ax, ArrayList<MediaItem> items, AlertDialog dialog){
        storage = ax;
        action = 0;
        this.items = items;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View prs)
    {
        if (action != 1)
        {
            // Walks the list from last to first and trashes each entry whose checked value is
            // exactly 1.
            for (int zx = items.size() - 1; zx >= 0; zx--)
            {
                int val = items.get(zx).checked;
                if (val == 1)
                {
                    String path = items.get(zx).path;
                    String filename = items.get(zx).name;
                    FileUtils.moveToTrash(storage, path, filename);
                }
            }
            // The adapter is reset, then the search reruns with the same query to rebuild the
            // results. Any failure starting it is ignored.
            String query = storage.query;
            // The adapter and listeners are reset before the search task starts.
            storage.resetAdapter();
            storage.bindListeners();
            try
            {
                // SearchTask is an inner class, so each run is tied to this storage screen.
                storage.new SearchTask().execute(new String[] { query });
            }
            catch (Exception xjkf)
            {
                xjkf.toString();
            }
        }
        // The dialog is closed last, whatever path was taken above.
        dialog.dismiss();
    }

}
