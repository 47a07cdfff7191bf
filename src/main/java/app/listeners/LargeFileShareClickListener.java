/*
 * Shares the file of a checked entry in the large-file list through FileUtils.shareFile.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

public final class LargeFileShareClickListener implements View.OnClickListener {
    public final F_LargeFile_Image image;

    public LargeFileShareClickListener(F_LargeFile_Image image1) {
        super();
        image = image1;
    }

    @Override
    public final void onClick(View view) {
        MediaItem folderItem = new MediaItem();

        // When several entries are checked, the last one in list order is the one shared.
        for (int i = 0; i < this.image.fileItems.size(); ++i) {
            if (this.image.fileItems.get(i).checked == 1) {
                folderItem = this.image.fileItems.get(i);
            }
        }

        FileUtils.shareFile(this.image, folderItem.path);
    }
}
