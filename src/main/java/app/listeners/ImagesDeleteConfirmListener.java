/*
 * Confirm action of the images trash dialog. When mode is not 1, it moves each checked entry to
 * trash and removes it from the shared list. It then clears the selection count and bottom bar and
 * refreshes imageAdapter. The dialog is dismissed in every case.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_ImagesFile;

import java.util.ArrayList;

public final class ImagesDeleteConfirmListener implements View.OnClickListener {
    public final F_ImagesFile images;
    public final int mode;
    public final ArrayList<MediaItem> selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // mode is the screen's browseMode at the time the dialog was built. With 1, nothing is
        // moved and the click only closes the dialog.
        if (mode != 1) {
            // Counting down keeps the indices valid. With A, B and C where A and C are checked, C
            // is removed at index 2, then A at index 0, and B stays.
            for (int size_i = selected.size() - 1; -1 < size_i; --size_i) {
                if (selected.get(size_i).checked == 1) {
                    String name = selected.get(size_i).name;
                    String path = selected.get(size_i).path;
                    FileUtils.moveToTrash(images, path, name);
                    selected.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            images.bottomBar.setVisibility(View.GONE);
            // The count is set straight to 0 because every checked entry has just been removed.
            images.selectedCount = 0;
            F_ImagesFile.updateSelectionLabel(images);
            // Selection mode ends only when the selected becomes empty.
            if (selected.size() == 0) {
                images.selectionMode = 0;
                images.homeButton.setVisibility(View.VISIBLE);
                images.viewToggle.setVisibility(View.VISIBLE);
                images.menuButton.setVisibility(View.VISIBLE);

                images.selectAll.setVisibility(View.GONE);
                images.selectedText.setVisibility(View.GONE);
            }
            images.imageAdapter.notifyDataSetChanged();
        }

        dialog.dismiss();
    }

    public ImagesDeleteConfirmListener(F_ImagesFile images, int mode, ArrayList<MediaItem> selected, AlertDialog dialog) {
        this.images = images;
        this.mode = mode;
        this.selected = selected;
        this.dialog = dialog;
    }
}
