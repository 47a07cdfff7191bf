/*
 * Shows details for the large-video screen. Checked entries are counted; exactly one picks the
 * single-item view, and zero or several pick the multi-item view. The whole video list is passed
 * in both cases.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_largeFile_Video;

public final class LargeVideoActionClickListener implements View.OnClickListener {
   public final F_largeFile_Video video;

   public LargeVideoActionClickListener(F_largeFile_Video video) {
      this.video = video;
   }

   @Override
   public final void onClick(View view) {
      int checkedCount = 0;

      for(int index = 0; index < this.video.videoList.size(); ++index) {
         if(this.video.videoList.get(index).checked == 1) {
            ++checkedCount;
         }
      }

      if(checkedCount == 1) {
         FileUtils.showSingleDetails(this.video, this.video.videoList);
      } else {
         FileUtils.showMultiDetails(this.video, this.video.videoList);
      }

   }
}
