/*
 * Popup-menu action that puts the large-audio screen into selection mode. It marks the items
 * checkVisible, redraws the adapter, hides three toolbar buttons, shows the select-all box and
 * count label, and refreshes the count text.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

public final class AudioSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_LargeFile_Audio audio;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Does nothing if selection mode is already 1, so the current checks are kept.
        if (audio.selectionMode == 0) {
            audio.selectionMode = 1;
            int i = 0;
            // Any exception in the loop is swallowed, so the toolbar switch below still runs.
            try {
                for (; i < audio.fileItems.size(); i++) {
                    audio.fileItems.get(i).checkVisible = 1;
                }
            } catch (Exception e) {

            }

            audio.adapter.notifyDataSetChanged();

            audio.homeButton.setVisibility(View.GONE);
            audio.viewToggleButton.setVisibility(View.GONE);
            audio.moreButton.setVisibility(View.GONE);

            audio.selectAllCheckBox.setVisibility(View.VISIBLE);
            audio.selectedCountText.setVisibility(View.VISIBLE);
            F_LargeFile_Audio.updateSelectedCount(audio);
        }
        // Returns true, marking the menu click as handled, whether or not the mode changed.
        return true;
    }

    public AudioSelectMenuListener(F_LargeFile_Audio audio) {
        super();
        this.audio = audio;
    }
}
