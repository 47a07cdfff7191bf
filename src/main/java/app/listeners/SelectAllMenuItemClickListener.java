/*
 * Any item of the popup menu it is set on switches F_LargeFile_Image into selection mode. Every
 * entry's checkVisible becomes 1, the grid is refreshed, and the toolbar buttons give way to the
 * select-all box and count text.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

public final class SelectAllMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final F_LargeFile_Image image;

    public SelectAllMenuItemClickListener(F_LargeFile_Image image) {
        this.image = image;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Nothing changes when selectionMode is already 1, yet the menu click is still reported as
        // handled.
        if (image.selectionMode == 0) {
            image.selectionMode = 1;
            try {
                for (int i = 0; i < image.fileItems.size(); i++) {
                    image.fileItems.get(i).checkVisible = 1;
                }
            } catch (Exception localException) {
            }
            image.gridAdapter.notifyDataSetChanged();
            image.backButton.setVisibility(View.GONE);
            image.viewToggleButton.setVisibility(View.GONE);
            image.moreButton.setVisibility(View.GONE);
            image.selectAllBox.setVisibility(View.VISIBLE);
            image.selectedCountText.setVisibility(View.VISIBLE);
            // The count is refreshed last, once the count text is visible.
            F_LargeFile_Image.updateSelectedCount(image);
        }
        return true;
    }
}
