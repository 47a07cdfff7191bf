/*
 * Counts the checked entries in the video screen's files and opens single-item details for exactly
 * one, or multi-item details otherwise, passing the full list.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_VideoFile;

public final class VideoActionClickListener implements View.OnClickListener {
    public final F_VideoFile videoFile;

    public VideoActionClickListener(F_VideoFile videoFile) {
        this.videoFile = videoFile;
    }

    @Override
    public final void onClick(View clickView) {
        int selectedCount = 0;
        for (int i = 0; i < videoFile.files.size(); i++) {
            if (videoFile.files.get(i).checked == 1) {
                selectedCount++;
            }
        }
        // Zero checked entries also fall through to showMultiDetails.
        if (selectedCount == 1) {
            FileUtils.showSingleDetails(videoFile, videoFile.files);
        } else {
            FileUtils.showMultiDetails(videoFile, videoFile.files);
        }
    }
}
