/*
 * Long-pressing an item on the audio screen turns on selection mode in the F_Audio screen. Every
 * audio item's checkVisible flag is set to 1 and the list is redrawn. The back, view-toggle and
 * menu controls are hidden, and the select-all box and the selected-count label are shown. A long
 * press made while selectionMode is already non-zero changes nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_Audio;

public final class AudioLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final F_Audio audio;
    public  AudioLongClickListener(F_Audio audio){
        this.audio = audio;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, int pos, long idl)
    {
        // Only selectionMode 0 enters selection mode, so a repeated long press does not reset the
        // UI.
        if (audio.selectionMode == 0)
        {
            audio.selectionMode = 1;
            try
            {
                // Any exception raised while flagging the items is swallowed, and the UI switch
                // below still runs.
                for (int fh = 0; fh < audio.audioItems.size(); fh++)
                {
                    audio.audioItems.get(fh).checkVisible = 1;
                }
            }
            catch (Exception kdi2)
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
        // Returning false leaves the long press unconsumed, so the list may still go on to treat
        // it as a click.
        return false;
    }
}
