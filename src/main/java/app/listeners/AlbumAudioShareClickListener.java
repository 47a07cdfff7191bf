package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_Audio;

/**
 * Share action for the audio screen.
 */
public final class AlbumAudioShareClickListener implements View.OnClickListener {
    public final F_Audio audio;


    @Override
    public final void onClick(View view) {

        F_Audio shareActivity = audio;
        int navState = shareActivity.navState;
        // navState 1 is refused with the same folder toast.
        if (navState == 1) {
            Toast.makeText(shareActivity, "Can't share folder", Toast.LENGTH_SHORT).show();
        } else {
            MediaItem fileItem = new MediaItem();
            // The last checked item is the one shared; with none checked, an empty MediaItem's path
            // is passed on.
            for (int i = 0; i < shareActivity.audioItems.size(); i++) {
                if (shareActivity.audioItems.get(i).checked == 1) {
                    fileItem = shareActivity.audioItems.get(i);
                }
            }

            FileUtils.shareFile(shareActivity, fileItem.path);
        }

    }

    public AlbumAudioShareClickListener(F_Audio audio) {
        super();
        this.audio = audio;
    }
}
