/*
 * Long-press handler that turns on selection mode for the large-video screen. It sets checkVisible
 * on the videos, refreshes videoAdapter, hides the home, view mode and more buttons, shows the
 * select-all box and count label, and updates the count. Nothing changes if selectMode is already
 * 1.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_largeFile_Video;

public final class LargeVideoLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_largeFile_Video video;


    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // The mode is read into a local, set to 1 and written back to the screen field.
        int selectMode = video.selectMode;
        if (selectMode == 0) {
            selectMode = 1;
            video.selectMode = selectMode;
            int i = 0;
            // An exception in the loop is swallowed, so the toolbar changes still run.
            try {
                for (; i < video.videoList.size(); ++i) {
                    MediaItem fileItem = video.videoList.get(i);

                    fileItem.checkVisible = 1;
                }
            } catch (Exception e) {

            }

            video.videoAdapter.notifyDataSetChanged();
            video.homeButton.setVisibility(View.GONE);
            video.viewModeButton.setVisibility(View.GONE);
            video.moreMenuButton.setVisibility(View.GONE);
            video.selectAllCheckBox.setVisibility(View.VISIBLE);
            video.selectedCountText.setVisibility(View.VISIBLE);
            F_largeFile_Video.updateSelectedCount(video);
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    public LargeVideoLongClickListener(F_largeFile_Video video) {
        super();
        this.video = video;
    }
}
