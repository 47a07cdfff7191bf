/*
 * Shares one entry of the F_VideoFile list through FileUtils.shareFile, refusing at folder level
 * 1.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_VideoFile;

public final class ShareVideoClickListener implements View.OnClickListener {
    public final F_VideoFile video;

    public ShareVideoClickListener(F_VideoFile video) {
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // At level 1 nothing is shared and a toast explains why.
        if (video.folderLevel == 1) {
            Toast.makeText(video, "Can't share folder", Toast.LENGTH_SHORT).show();
        } else {
            // The last checked item is the one that gets shared
            MediaItem isSelectItem = new MediaItem();
            for (int i = 0; i < video.files.size(); i++) {
                if (video.files.get(i).checked == 1)
                    isSelectItem = video.files.get(i);
            }
            // With no checked entry, the path of a freshly built MediaItem is passed on.
            FileUtils.shareFile(video, isSelectItem.path);
        }
    }
}
