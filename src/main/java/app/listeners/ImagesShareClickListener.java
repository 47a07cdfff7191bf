/*
 * Shares one checked image entry through FileUtils.shareFile. When browseMode is 1, it shows a
 * toast instead.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_ImagesFile;

public final class ImagesShareClickListener implements View.OnClickListener {
    public final F_ImagesFile imagesFile;


    @Override
    public final void onClick(View view) {
        int navState = imagesFile.browseMode;
        // browseMode 1 is the folder view, in which sharing is refused.
        if (navState == 1) {
            Toast.makeText(imagesFile, "Can't share folder", Toast.LENGTH_SHORT).show();
        } else {
            MediaItem fileItem = new MediaItem();
            // If several items are checked the last one wins; if none are, a blank MediaItem's path
            // is passed on.
            for (int i = 0; i < imagesFile.items.size(); i++) {
                if (imagesFile.items.get(i).checked == 1) {
                    fileItem = imagesFile.items.get(i);
                }
            }
            // The path comes from the last checked item found by the loop above.
            FileUtils.shareFile(imagesFile, fileItem.path);
        }
    }

    public ImagesShareClickListener(F_ImagesFile imagesFile) {
        this.imagesFile = imagesFile;
    }
}
