package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_largeFile_Video;

/**
 * Menu action that enters selection mode for the video list.
 */
public final class VideoSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_largeFile_Video video;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        F_largeFile_Video llambdaActivity = this.video;
        if (llambdaActivity.selectMode == 0) {
            llambdaActivity.selectMode = 1;
            int it = 0;
            // An exception aborts the loop silently and the toolbar switch still happens.
            try {
                while (it < llambdaActivity.videoList.size()) {
                    MediaItem fileItem = llambdaActivity.videoList.get(it);

                    fileItem.checkVisible = 1;
                    ++it;
                }
            } catch (Exception e) {
            }
            // The adapter is refreshed before the toolbar changes so the check boxes appear.
            llambdaActivity.videoAdapter.notifyDataSetChanged();

            llambdaActivity.homeButton.setVisibility(View.GONE);
            llambdaActivity.viewModeButton.setVisibility(View.GONE);
            llambdaActivity.moreMenuButton.setVisibility(View.GONE);

            llambdaActivity.selectAllCheckBox.setVisibility(View.VISIBLE);
            llambdaActivity.selectedCountText.setVisibility(View.VISIBLE);
            F_largeFile_Video.updateSelectedCount(llambdaActivity);
        }
        // Always consumes the menu click.
        return true;
    }

    public VideoSelectMenuListener(F_largeFile_Video llambdaActivity) {
        super();
        this.video = llambdaActivity;
    }
}
