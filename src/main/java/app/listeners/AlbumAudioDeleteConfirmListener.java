/*
 * Handles the confirm button of a delete dialog over the F_Audio list. Unless mode is 1, it hands
 * every checked entry's path and name to FileUtils.moveToTrash and removes the entry from the
 * shared list. It then clears the screen's selection state and refreshes the audio adapter. The
 * dialog is dismissed in every case, so mode 1 acts as a plain cancel.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_Audio;

import java.util.ArrayList;

public final class AlbumAudioDeleteConfirmListener implements View.OnClickListener {

    public final int mode;
    public final ArrayList<MediaItem> list;
    public final F_Audio audio;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        // Mode 1 skips deletion entirely; any other value deletes.
        if (mode != 1) {
            // An empty list gives last = -1, so the loop never runs and only the reset below
            // happens.
            int last = list.size() - 1;
            // Walk backwards so removals don't shift the indices still to visit
            for (int i = last; i >= 0; i--) {
                if (list.get(i).checked == 1) {
                    FileUtils.moveToTrash(audio, list.get(i).path, list.get(i).name);
                    list.remove(i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            audio.bottomBar.setVisibility(View.GONE);
            audio.selectedCount = 0;
            F_Audio.showSelectedCount(audio);
            // Only an emptied list leaves selection mode and restores the normal toolbar.
            // Otherwise selection mode stays on with zero items checked.
            if (list.size() == 0) {
                audio.selectionMode = 0;
                audio.backButton.setVisibility(View.VISIBLE);
                audio.viewToggle.setVisibility(View.VISIBLE);
                audio.menuButton.setVisibility(View.VISIBLE);
                audio.selectAllBox.setVisibility(View.GONE);
                audio.selectedText.setVisibility(View.GONE);
            }
            // Redraw after the removals so the view stops showing the deleted rows.
            audio.audioAdapter.notifyDataSetChanged();
        }
        this.dialog.dismiss();
    }

    public AlbumAudioDeleteConfirmListener(F_Audio audio, int mode, ArrayList<MediaItem> list, AlertDialog dialog) {
        this.audio = audio;
        this.mode = mode;
        this.list = list;
        this.dialog = dialog;
    }
}
