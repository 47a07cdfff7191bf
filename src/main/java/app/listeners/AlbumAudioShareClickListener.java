/*
 * Shares a single checked audio entry from the album screen through FileUtils.shareFile, and shows
 * a toast instead when navState is 1.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_Audio;

public final class AlbumAudioShareClickListener implements View.OnClickListener {
    public final F_Audio audio;


    @Override
    public final void onClick(View view) {

        int navState = audio.navState;
        // navState 1 is handled as a folder listing, and nothing is shared in that state.
        if (navState == 1) {
            Toast.makeText(audio, "Can't share folder", Toast.LENGTH_SHORT).show();
        } else {
            MediaItem fileItem = new MediaItem();
            // The last checked item is the one shared; with none checked, an empty MediaItem's path
            // is passed on.
            for (int i = 0; i < audio.audioItems.size(); i++) {
                if (audio.audioItems.get(i).checked == 1) {
                    fileItem = audio.audioItems.get(i);
                }
            }

            // Only the path is handed on; shareFile receives the screen as its context.
            FileUtils.shareFile(audio, fileItem.path);
        }

    }

    public AlbumAudioShareClickListener(F_Audio audio) {
        super();
        this.audio = audio;
    }
}
