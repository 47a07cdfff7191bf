/*
 * Handles taps on the large-video list. In selection mode 1, a tap toggles the item's checked flag
 * and adjusts selectedCount. It then syncs the select-all box, bottom bar and share layout to the
 * new count before redrawing. In mode 0 it opens the file at the item's path, and any other mode
 * ignores the tap.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_largeFile_Video;

import java.io.File;

public final class LargeVideoItemClickListener implements
        AdapterView.OnItemClickListener {
    public final F_largeFile_Video video;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Position i indexes videoList directly, so the adapter must show items in the same order.
        MediaItem file = this.video.videoList.get(i);
        int mode = this.video.selectMode;
        if (mode == 1) {
            // The count stays correct only if checked holds 0 or 1 and selectedCount began in step
            // with the flags.
            if (file.checked == 0) {
                file.checked = 1;
                this.video.selectedCount++;
            } else {
                file.checked = 0;
                this.video.selectedCount--;
            }
            F_largeFile_Video.updateSelectedCount(this.video);
            // With 3 videos, checking the third makes selectedCount 3 and ticks select-all.
            // Unchecking one drops it to 2 and clears the box.
            if (this.video.selectedCount == this.video.videoList.size()) {
                this.video.selectAllCheckBox.setChecked(true);
            } else {
                this.video.selectAllCheckBox.setChecked(false);
            }
            if (this.video.selectedCount > 0) {
                this.video.bottomBar.setVisibility(View.VISIBLE);
            } else {
                this.video.bottomBar.setVisibility(View.GONE);
            }
            // Sharing is offered only when exactly one item is selected.
            if (this.video.selectedCount == 1) {
                this.video.shareLayout.setVisibility(View.VISIBLE);
            } else {
                this.video.shareLayout.setVisibility(View.GONE);
            }
            this.video.videoAdapter.notifyDataSetChanged();
        } else if (mode == 0) {
            FileUtils.openFile(this.video, new File(file.path));
        }
    }

    public LargeVideoItemClickListener(F_largeFile_Video video) {
        this.video = video;
    }
}
