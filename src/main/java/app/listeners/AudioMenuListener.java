/*
 * Choosing any item in the audio screen's popup menu turns on selection mode in the same way a
 * long press does. The chosen MenuItem is never read. Every audio item gets checkVisible 1, the
 * adapter redraws, the navigation controls are hidden, and the select-all box and count label
 * appear.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_Audio;

public final class AudioMenuListener implements PopupMenu.OnMenuItemClickListener
{
     public final F_Audio audio;

    public  AudioMenuListener(F_Audio a){
        audio = a;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // When selectionMode is already non-zero the menu click has no effect, but it is still
        // reported as handled.
        if (audio.selectionMode == 0)
        {
            audio.selectionMode = 1;
            try
            {
                for (int fh = 0; fh < audio.audioItems.size(); fh++)
                {
                    audio.audioItems.get(fh).checkVisible = 1;
                }
            }
            catch (Exception kdi)
            {

            }
            audio.audioAdapter.notifyDataSetChanged();
            audio.backButton.setVisibility(View.GONE);
            audio.viewToggle.setVisibility(View.GONE);
            audio.menuButton.setVisibility(View.GONE);
            audio.selectAllBox.setVisibility(View.VISIBLE);
            audio.selectedText.setVisibility(View.VISIBLE);

            F_Audio.showSelectedCount(audio);
        }
        // Returning true tells PopupMenu that the click was consumed.
        return true;
    }
}
