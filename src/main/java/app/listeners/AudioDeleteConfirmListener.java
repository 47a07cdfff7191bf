/*
 * Confirm action of the audio trash dialog. It moves each checked entry of the given list to trash
 * and removes it from that list in place. It then resets the F_LargeFile_Audio selection count and
 * bottom bar, restores the normal toolbar once the list is empty, refreshes the adapter and closes
 * the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

import java.util.ArrayList;

public final class AudioDeleteConfirmListener implements View.OnClickListener {
    public final F_LargeFile_Audio audio;
    public final int mode;
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // The constructor always sets mode to 0, so this branch runs on every click.
        if (mode != 1) {
            // Counts down so that remove(size_i) only shifts entries already visited. A forward
            // walk would skip the entry that follows each removal.
            for (int size_i = selected.size() - 1; -1 < size_i; --size_i) {
                if (selected.get(size_i).checked == 1) {
                    String name = selected.get(size_i).name;
                    String path = selected.get(size_i).path;
                    FileUtils.moveToTrash(audio, path, name);
                    selected.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            audio.bottomBar.setVisibility(View.GONE);
            audio.selectedCount = 0;
            F_LargeFile_Audio.updateSelectedCount(audio);
            // Selection mode is left only when no entries remain. The home, view toggle and more
            // buttons then return, and the select-all box and count label hide.
            if (selected.size() == 0) {
                audio.selectionMode = 0;
                audio.homeButton.setVisibility(View.VISIBLE);
                audio.viewToggleButton.setVisibility(View.VISIBLE);
                audio.moreButton.setVisibility(View.VISIBLE);
                audio.selectAllCheckBox.setVisibility(View.GONE);
                audio.selectedCountText.setVisibility(View.GONE);
            }
            audio.adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }

    public AudioDeleteConfirmListener(F_LargeFile_Audio audio, ArrayList<MediaItem> list, AlertDialog dialog) {
        this.audio = audio;
        this.mode = 0;
        this.selected = list;
        this.dialog = dialog;
    }
}
