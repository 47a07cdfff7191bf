/*
 * Shows details for the image screen. Entries whose checked flag is 1 are counted; exactly one
 * picks the single-item view, and any other count, zero included, picks the multi-item view. The
 * full item list is passed either way.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_ImagesFile;

public final class ImageActionClickListener implements View.OnClickListener {
   public final F_ImagesFile images;

   public ImageActionClickListener(F_ImagesFile images) {
      this.images = images;
   }

   @Override
   public final void onClick(View view) {
      int checkedCount = 0;

      for(int index = 0; index < this.images.items.size(); ++index) {
         if(this.images.items.get(index).checked == 1) {
            ++checkedCount;
         }
      }

      if(checkedCount == 1) {
         FileUtils.showSingleDetails(this.images, this.images.items);
      } else {
         FileUtils.showMultiDetails(this.images, this.images.items);
      }

   }
}
