/*
 * Popup-menu action that enters selection mode on the large-video screen. It sets checkVisible on
 * the videos, refreshes videoAdapter, hides the home, view mode and more buttons, shows the
 * select-all box and count label, and updates the count. If selectMode is already 1, nothing
 * changes.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_largeFile_Video;

public final class VideoSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_largeFile_Video video;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (video.selectMode == 0) {
            video.selectMode = 1;
            int it = 0;
            // An exception in the loop is swallowed, so the screen still switches below.
            try {
                while (it < video.videoList.size()) {
                    MediaItem fileItem = video.videoList.get(it);

                    fileItem.checkVisible = 1;
                    ++it;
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
        // Returns true in both cases, so the menu click is reported as handled.
        return true;
    }

    public VideoSelectMenuListener(F_largeFile_Video video) {
        super();
        this.video = video;
    }
}
