/*
 * Confirm action of the large-video trash dialog. It moves each checked entry to trash and removes
 * it from the given list in place. It then zeroes the selection count, hides the bottom bar and
 * refreshes videoAdapter. Once the list is empty, it also leaves selection mode and restores the
 * toolbar.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_largeFile_Video;

import java.util.ArrayList;

public final class LargeVideoDeleteConfirmListener implements View.OnClickListener {
    public final F_largeFile_Video video;
    public final int mode;
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // mode is fixed at 0 by the constructor, so this block always runs.
        if (mode != 1) {
            // Walking backward keeps indices valid across remove(size_i). Walking forward would
            // skip the entry after each one removed.
            for (int size_i = selected.size() - 1; -1 < size_i; --size_i) {
                if (selected.get(size_i).checked == 1) {
                    String name = selected.get(size_i).name;
                    String path = selected.get(size_i).path;
                    FileUtils.moveToTrash(video, path, name);
                    selected.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            video.bottomBar.setVisibility(View.GONE);
            video.selectedCount = 0;
            F_largeFile_Video.updateSelectedCount(video);
            // Only an empty list ends selection mode and brings back the home, view mode and more
            // buttons.
            if (selected.size() == 0) {
                video.selectMode = 0;
                video.homeButton.setVisibility(View.VISIBLE);
                video.viewModeButton.setVisibility(View.VISIBLE);
                video.moreMenuButton.setVisibility(View.VISIBLE);
                video.selectAllCheckBox.setVisibility(View.GONE);
                video.selectedCountText.setVisibility(View.GONE);
            }
            video.videoAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

    public LargeVideoDeleteConfirmListener(F_largeFile_Video videoActivity, ArrayList<MediaItem> arrayList, AlertDialog dialog) {
        this.video = videoActivity;
        this.mode = 0;
        this.selected = arrayList;
        this.dialog = dialog;
    }
}
