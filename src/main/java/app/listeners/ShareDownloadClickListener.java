/*
 * Shares the last checked entry of the download list through FileUtils.shareFile, or shows a toast
 * when that entry has no media id.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_DownloadFile;

public final class ShareDownloadClickListener implements View.OnClickListener {
    public final F_DownloadFile download;

    public ShareDownloadClickListener(F_DownloadFile download) {
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        try {
            MediaItem isSelectItem = new MediaItem();
            // Later checked entries overwrite earlier ones, so only the last one is shared.
            for (int i = 0; i < download.items.size(); i++) {
                if (download.items.get(i).checked == 1)
                    isSelectItem = download.items.get(i);
            }
            // An item without a media id is treated as a folder
            if (isSelectItem.mediaId == 0L)
                Toast.makeText(download, "Can't share folder", Toast.LENGTH_SHORT).show();
            else
                FileUtils.shareFile(download, isSelectItem.path);
        } catch (Exception e) {
            // This catches failures while picking the entry; shareFile shows its own toast for
            // failures inside it.
            Toast.makeText(download, "Can't share", Toast.LENGTH_SHORT).show();
        }
    }
}
