/*
 * Popup-menu action that enters selection mode on the images screen. It sets checkVisible on the
 * items, redraws imageAdapter, swaps the home, view toggle and menu buttons for the select-all box
 * and selection text, and refreshes the label.
 */
package app.listeners;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_ImagesFile;

public final class ImagesSelectMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final F_ImagesFile images;


    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // If selection mode is already on, nothing changes and existing checks stay.
        if (images.selectionMode == 0) {
            images.selectionMode = 1;
            int i = 0;
            // An exception partway through is ignored, and the UI switch below still happens.
            try {
                for (; i < images.items.size(); i++) {
                    images.items.get(i).checkVisible = 1;
                }
            } catch (Exception e) {
            }

            images.imageAdapter.notifyDataSetChanged();
            images.homeButton.setVisibility(View.GONE);
            images.viewToggle.setVisibility(View.GONE);
            images.menuButton.setVisibility(View.GONE);
            images.selectAll.setVisibility(View.VISIBLE);
            images.selectedText.setVisibility(View.VISIBLE);
            F_ImagesFile.updateSelectionLabel(images);
        }
        // Returns true in both cases, so the menu click counts as handled.
        return true;
    }

    public ImagesSelectMenuListener(F_ImagesFile images) {
        super();
        this.images = images;
    }
}
