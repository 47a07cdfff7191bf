/*
 * Shares one large video. The last entry in list order whose checked flag is 1 supplies the path,
 * and with none checked the path of a freshly built MediaItem is passed.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_largeFile_Video;

public final class VideoShareClickListener implements View.OnClickListener {
   public final F_largeFile_Video video;

   public VideoShareClickListener(F_largeFile_Video video) {
      this.video = video;
   }

   @Override
   public final void onClick(View view) {
      MediaItem selected = new MediaItem();

      for(int index = 0; index < this.video.videoList.size(); ++index) {
         if(this.video.videoList.get(index).checked == 1) {
            selected = this.video.videoList.get(index);
         }
      }

      FileUtils.shareFile(this.video, selected.path);
   }
}
