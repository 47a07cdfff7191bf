/*
 * Shares one audio file. The last item in list order whose checked flag is 1 supplies the path,
 * and with none checked the path of a freshly built MediaItem is used.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

public final class AudioShareClickListener implements View.OnClickListener {
   public final F_LargeFile_Audio audio;

   public AudioShareClickListener(F_LargeFile_Audio audio) {
      this.audio = audio;
   }

   @Override
   public final void onClick(View view) {
      MediaItem selected = new MediaItem();

      for(int index = 0; index < this.audio.fileItems.size(); ++index) {
         if(this.audio.fileItems.get(index).checked == 1) {
            selected = this.audio.fileItems.get(index);
         }
      }

      FileUtils.shareFile(this.audio, selected.path);
   }
}
