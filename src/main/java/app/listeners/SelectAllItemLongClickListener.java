/*
 * A long press on any grid item switches the F_LargeFile_Image screen into selection mode; while
 * selectionMode is already 1, the press changes nothing. Entering sets checkVisible on every
 * fileItems entry and swaps the back, view-toggle and more buttons for the select-all box and
 * count text.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

public final class SelectAllItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final F_LargeFile_Image image;

    public SelectAllItemLongClickListener(F_LargeFile_Image image) {
        this.image = image;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (image.selectionMode == 0) {
            image.selectionMode = 1;
            // A failure inside the loop is ignored, so the toolbar still switches.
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
            F_LargeFile_Image.updateSelectedCount(image);
        }

        // Returning false leaves the long press unconsumed.
        return false;
    }
}
