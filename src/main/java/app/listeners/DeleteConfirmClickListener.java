/*
 * Confirms a move to trash: each checked entry in the given list goes to FileUtils.moveToTrash and
 * is removed from the list, then the activity's selection UI is reset and its grid adapter
 * refreshed before the dialog closes.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

import java.util.ArrayList;

public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final F_LargeFile_Image activity;
    /**
     * Held by reference, so removals here change the caller's list directly.
     */
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;
    public final int mode;

    public DeleteConfirmClickListener(F_LargeFile_Image largeFile, ArrayList<MediaItem> items, AlertDialog alertDialog) {
        this.activity = largeFile;
        this.selected = items;
        this.dialog = alertDialog;
        this.mode = 0;
    }

    @Override
    public final void onClick(View clickview) {
        if (mode == 1) {
            dialog.dismiss();
            return;
        }
        // Walking from the end keeps the remaining indices valid while entries are removed; a
        // forward loop would skip the element after each removal.
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i).checked == 1) {
                FileUtils.moveToTrash(activity, selected.get(i).path, selected.get(i).name);
                selected.remove(i);
            }
        }
        // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
        activity.bottomBar.setVisibility(View.GONE);
        activity.selectedCount = 0;
        F_LargeFile_Image.updateSelectedCount(activity);
        // The activity leaves selection mode and restores the normal toolbar buttons only when no
        // entries remain.
        if (selected.size() == 0) {
            activity.selectionMode = 0;
            activity.backButton.setVisibility(View.VISIBLE);
            activity.viewToggleButton.setVisibility(View.VISIBLE);
            activity.moreButton.setVisibility(View.VISIBLE);
            activity.selectAllBox.setVisibility(View.GONE);
            activity.selectedCountText.setVisibility(View.GONE);
        }
        activity.gridAdapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
