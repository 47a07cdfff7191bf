package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

import java.util.ArrayList;

/**
 * Confirm button of the audio move-to-trash dialog.
 */
public final class AudioDeleteConfirmListener implements View.OnClickListener {
    public final F_LargeFile_Audio audio;
    public final int mode;
    public final ArrayList selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // mode is always 0 from this constructor, so the trash branch always runs.
        if (mode != 1) {
            ArrayList list2 = selected;
            F_LargeFile_Audio f_LargeFile_Audio = audio;
            // Walk backwards so remove(size_i) never shifts the indices still to be visited.
            for (int size_i = list2.size() - 1; -1 < size_i; --size_i) {
                if (((MediaItem) list2.get(size_i)).checked == 1) {
                    String name = ((MediaItem) list2.get(size_i)).name;
                    String path = ((MediaItem) list2.get(size_i)).path;
                    FileUtils.moveToTrash(f_LargeFile_Audio, path, name);
                    list2.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            f_LargeFile_Audio.bottomBar.setVisibility(View.GONE);
            f_LargeFile_Audio.selectedCount = 0;
            F_LargeFile_Audio.updateSelectedCount(f_LargeFile_Audio);
            // Leave selection mode and restore the normal toolbar only once nothing is left in the
            // list.
            if (list2.size() == 0) {
                f_LargeFile_Audio.selectionMode = 0;
                f_LargeFile_Audio.homeButton.setVisibility(View.VISIBLE);
                f_LargeFile_Audio.viewToggleButton.setVisibility(View.VISIBLE);
                f_LargeFile_Audio.moreButton.setVisibility(View.VISIBLE);
                f_LargeFile_Audio.selectAllCheckBox.setVisibility(View.GONE);
                f_LargeFile_Audio.selectedCountText.setVisibility(View.GONE);
            }
            f_LargeFile_Audio.adapter.notifyDataSetChanged();
        }
        // The dialog is dismissed on every path, including mode 1.
        dialog.dismiss();
    }

    public AudioDeleteConfirmListener(F_LargeFile_Audio audio, ArrayList list, AlertDialog dialog) {
        this.audio = audio;
        this.mode = 0;
        this.selected = list;
        this.dialog = dialog;
    }
}
