/*
 * Long-press handler that switches the large-audio screen into selection mode. It sets
 * checkVisible on the items, refreshes the adapter, hides the home, view toggle and more buttons,
 * shows the select-all box and count label, and updates the count text. Nothing happens when
 * selectionMode is already 1.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

public final class LargeAudioLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_LargeFile_Audio audio;

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (audio.selectionMode == 0) {
            audio.selectionMode = 1;
            int it = 0;
            // An exception in the loop is caught and dropped, so the UI changes below still apply.
            try {
                while (it < audio.fileItems.size()) {
                    audio.fileItems.get(it).checkVisible = 1;
                    ++it;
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
        // Returning false reports the long press as not consumed.
        return false;
    }

    public LargeAudioLongClickListener(F_LargeFile_Audio audio) {
        super();
        this.audio = audio;
    }
}
