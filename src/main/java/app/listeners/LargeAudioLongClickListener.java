package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

/**
 * A long press on an audio item enters selection mode when it is not already on.
 */
public final class LargeAudioLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_LargeFile_Audio audio;

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        F_LargeFile_Audio llambdaActivity = this.audio;
        if (llambdaActivity.selectionMode == 0) {
            llambdaActivity.selectionMode = 1;
            int it = 0;
            // A failure part way through stops the loop with no error shown.
            try {
                while (it < llambdaActivity.fileItems.size()) {
                    llambdaActivity.fileItems.get(it).checkVisible = 1;
                    ++it;
                }
            } catch (Exception e) {
            }
            llambdaActivity.adapter.notifyDataSetChanged();
            llambdaActivity.homeButton.setVisibility(View.GONE);
            llambdaActivity.viewToggleButton.setVisibility(View.GONE);
            llambdaActivity.moreButton.setVisibility(View.GONE);
            llambdaActivity.selectAllCheckBox.setVisibility(View.VISIBLE);
            llambdaActivity.selectedCountText.setVisibility(View.VISIBLE);
            // The count label is refreshed after the views are shown.
            F_LargeFile_Audio.updateSelectedCount(llambdaActivity);
        }
        // Returning false lets the normal click handling run after the long press as well.
        return false;
    }

    public LargeAudioLongClickListener(F_LargeFile_Audio llambdaActivity) {
        super();
        this.audio = llambdaActivity;
    }
}
