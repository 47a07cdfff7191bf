/*
 * Handles taps on the large-image grid. In selection mode a tap toggles the item's check and
 * updates the count, the select-all box, the bottom bar and the share button. Outside it, the tap
 * opens the image's file. Any other mode value makes the tap do nothing.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

import java.io.File;

public final class ImageItemClickListener implements AdapterView.OnItemClickListener {
    public final F_LargeFile_Image image;

    public ImageItemClickListener(F_LargeFile_Image image) {
        this.image = image;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        MediaItem mediaItem = image.fileItems.get(i);
        int mode = image.selectionMode;
        if (mode == 1) {
            if (mediaItem.checked == 0) {
                mediaItem.checked = 1;
                image.selectedCount++;
            } else {
                mediaItem.checked = 0;
                image.selectedCount--;
            }
            F_LargeFile_Image.updateSelectedCount(image);
            // For example, with 5 items and 4 checked, tapping the fifth makes the count 5. That
            // equals the size, so select-all is ticked, the bar shows and share hides.
            int selected = image.selectedCount;
            if (selected == image.fileItems.size()) {
                image.selectAllBox.setChecked(true);
            } else {
                image.selectAllBox.setChecked(false);
            }
            // The action bar shows only while something is
            // selected.
            if (selected > 0) {
                image.bottomBar.setVisibility(View.VISIBLE);
            } else {
                image.bottomBar.setVisibility(View.GONE);
            }
            // Share is offered only when exactly one image is selected.
            if (image.selectedCount == 1) {
                image.shareButton.setVisibility(View.VISIBLE);
            } else {
                image.shareButton.setVisibility(View.GONE);
            }
            image.gridAdapter.notifyDataSetChanged();
        } else if (mode == 0) {
            FileUtils.openFile(image, new File(mediaItem.path));
        }
    }
}
