package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

/**
 * Menu action that puts the audio list into selection mode.
 */
public final class AudioSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_LargeFile_Audio audio;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        F_LargeFile_Audio f_LargeFile_Audio = audio;
        if (f_LargeFile_Audio.selectionMode == 0) {
            f_LargeFile_Audio.selectionMode = 1;
            int i = 0;
            try {
                // An exception ends this loop quietly, so the rest of the updates still run.
                for (; i < f_LargeFile_Audio.fileItems.size(); i++) {
                    f_LargeFile_Audio.fileItems.get(i).checkVisible = 1;
                }
            } catch (Exception e) {

            }

            f_LargeFile_Audio.adapter.notifyDataSetChanged();

            f_LargeFile_Audio.homeButton.setVisibility(View.GONE);
            f_LargeFile_Audio.viewToggleButton.setVisibility(View.GONE);
            f_LargeFile_Audio.moreButton.setVisibility(View.GONE);

            f_LargeFile_Audio.selectAllCheckBox.setVisibility(View.VISIBLE);
            f_LargeFile_Audio.selectedCountText.setVisibility(View.VISIBLE);
            F_LargeFile_Audio.updateSelectedCount(f_LargeFile_Audio);
        }
        // The menu click is always consumed, even when selection mode was already on.
        return true;
    }

    public AudioSelectMenuListener(F_LargeFile_Audio audio) {
        super();
        this.audio = audio;
    }
}
