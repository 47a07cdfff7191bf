package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_ImagesFile;

import java.util.ArrayList;

/**
 * Confirm handler for the images trash dialog; mode comes from the screen's navState.
 */
public final class ImagesDeleteConfirmListener implements View.OnClickListener {
    public final F_ImagesFile images;
    public final int mode;
    public final ArrayList selected;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        // When mode is 1, nothing is trashed and the dialog just closes.
        if (mode != 1) {
            ArrayList list = selected;
            F_ImagesFile f_imagesFile = images;
            // A reverse loop makes remove(size_i) safe during iteration.
            for (int size_i = list.size() - 1; -1 < size_i; --size_i) {
                if (((MediaItem) list.get(size_i)).checked == 1) {
                    String name = ((MediaItem) list.get(size_i)).name;
                    String path = ((MediaItem) list.get(size_i)).path;
                    FileUtils.moveToTrash(f_imagesFile, path, name);
                    list.remove(size_i);
                }
            }
            // Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
            f_imagesFile.bottomBar.setVisibility(View.GONE);
            f_imagesFile.selectedCount = 0;
            F_ImagesFile.updateSelectionLabel(f_imagesFile);
            // Selection mode ends only when the list becomes empty.
            if (list.size() == 0) {
                f_imagesFile.selectionMode = 0;
                f_imagesFile.homeButton.setVisibility(View.VISIBLE);
                f_imagesFile.viewToggle.setVisibility(View.VISIBLE);
                f_imagesFile.menuButton.setVisibility(View.VISIBLE);

                f_imagesFile.selectAll.setVisibility(View.GONE);
                f_imagesFile.selectedText.setVisibility(View.GONE);
            }
            f_imagesFile.imageAdapter.notifyDataSetChanged();
        }

        dialog.dismiss();
    }

    public ImagesDeleteConfirmListener(F_ImagesFile images, int mode, ArrayList selected, AlertDialog dialog) {
        this.images = images;
        this.mode = mode;
        this.selected = selected;
        this.dialog = dialog;
    }
}
