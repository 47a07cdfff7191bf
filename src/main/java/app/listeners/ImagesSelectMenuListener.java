package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_ImagesFile;

/**
 * Menu action that enters selection mode for the images grid.
 */
public final class ImagesSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_ImagesFile images;


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        F_ImagesFile f_imagesFile = this.images;
        if (f_imagesFile.selectionMode == 0) {
            f_imagesFile.selectionMode = 1;
            int i = 0;
            // An exception ends the loop quietly, leaving any remaining items without a check box.
            try {
                for (; i < f_imagesFile.items.size(); i++) {
                    f_imagesFile.items.get(i).checkVisible = 1;
                }
            } catch (Exception e) {
            }

            f_imagesFile.imageAdapter.notifyDataSetChanged();
            f_imagesFile.homeButton.setVisibility(View.GONE);
            f_imagesFile.viewToggle.setVisibility(View.GONE);
            f_imagesFile.menuButton.setVisibility(View.GONE);
            f_imagesFile.selectAll.setVisibility(View.VISIBLE);
            f_imagesFile.selectedText.setVisibility(View.VISIBLE);
            // This screen refreshes its label with updateSelectionLabel, not updateSelectedCount.
            F_ImagesFile.updateSelectionLabel(f_imagesFile);
        }
        // Always consumes the menu click, even if selection mode was already on.
        return true;
    }

    public ImagesSelectMenuListener(F_ImagesFile f_imagesFile) {
        super();
        this.images = f_imagesFile;
    }
}
