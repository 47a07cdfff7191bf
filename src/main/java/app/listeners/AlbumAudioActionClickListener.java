/*
 * Opens the details view for the audio screen's list. It counts the entries whose checked flag is
 * 1, then uses the single-item view for exactly one and the multi-item view for any other count.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_Audio;

public final class AlbumAudioActionClickListener implements View.OnClickListener {
   public final F_Audio audio;

   public AlbumAudioActionClickListener(F_Audio audio) {
      this.audio = audio;
   }

   @Override
   public final void onClick(View view) {
      int checkedCount = 0;

      for(int index = 0; index < this.audio.audioItems.size(); ++index) {
         if(this.audio.audioItems.get(index).checked == 1) {
            ++checkedCount;
         }
      }

      // Zero checked entries also take the multi-item branch. Both branches receive the full list,
      // not only the checked entries.
      if(checkedCount == 1) {
         FileUtils.showSingleDetails(this.audio, this.audio.audioItems);
      } else {
         FileUtils.showMultiDetails(this.audio, this.audio.audioItems);
      }

   }
}
