package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_largeFile_Video;

import java.util.ArrayList;

/**
 * Confirm button of the video move-to-trash dialog; mode is always 0.
 */
public final class LargeVideoDeleteConfirmListener implements View.OnClickListener {
    public final F_largeFile_Video video;
    public final int mode;
    public final ArrayList selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        if (mode != 1) {
            ArrayList arrayList = selected;
            F_largeFile_Video videoActivity = video;
            // Reverse order keeps indices valid while items are removed.
            for (int size_i = arrayList.size() - 1; -1 < size_i; --size_i) {
                if (((MediaItem) arrayList.get(size_i)).checked == 1) {
                    String name = ((MediaItem) arrayList.get(size_i)).name;
                    String path = ((MediaItem) arrayList.get(size_i)).path;
                    FileUtils.moveToTrash(videoActivity, path, name);
                    arrayList.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            videoActivity.bottomBar.setVisibility(View.GONE);
            videoActivity.selectedCount = 0;
            F_largeFile_Video.updateSelectedCount(videoActivity);
            // An emptied list ends selection mode and brings the normal toolbar back.
            if (arrayList.size() == 0) {
                videoActivity.selectMode = 0;
                videoActivity.homeButton.setVisibility(View.VISIBLE);
                videoActivity.viewModeButton.setVisibility(View.VISIBLE);
                videoActivity.moreMenuButton.setVisibility(View.VISIBLE);
                videoActivity.selectAllCheckBox.setVisibility(View.GONE);
                videoActivity.selectedCountText.setVisibility(View.GONE);
            }
            videoActivity.videoAdapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

    public LargeVideoDeleteConfirmListener(F_largeFile_Video videoActivity, ArrayList arrayList, AlertDialog dialog) {
        this.video = videoActivity;
        this.mode = 0;
        this.selected = arrayList;
        this.dialog = dialog;
    }
}
