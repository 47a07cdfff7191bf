/*
 * Counts the checked entries of the large-file list and shows a details view for them, choosing
 * the single-item form only when exactly one is checked.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Image;

public final class LargeFileMoveClickListener implements View.OnClickListener {
    public final F_LargeFile_Image image;

    public LargeFileMoveClickListener(F_LargeFile_Image image1) {
        super();
        image = image1;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;

        int selectedCount;
        boolean counted;
        // The inner loop runs at most twice per index: an unchecked item breaks out at once, while
        // a checked one is counted and the counted flag sends control to the next index. Example:
        // flags 1, 0, 1 give selectedCount 2.
        nextItem:
        for (selectedCount = 0; index < this.image.fileItems.size(); ++index) {
            counted = false;

            while (true) {
                if (counted) {
                    continue nextItem;
                }

                if (this.image.fileItems.get(index).checked != 1) {
                    break;
                }

                ++selectedCount;
                counted = true;
            }
        }

        // Any count other than one, zero included, goes to showMultiDetails.
        if (selectedCount == 1) {
            FileUtils.showSingleDetails(this.image, this.image.fileItems);
        } else {
            FileUtils.showMultiDetails(this.image, this.image.fileItems);
        }
    }
}
