/*
 * Enters selection mode for the download list from a popup menu item, with the same steps as the
 * long-press listener: checkboxes shown, adapter refresh, toolbar swap and label update.
 */
package app.listeners;

import android.view.View;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_DownloadFile;

public final class DownloadSelectAllMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final F_DownloadFile file;

	public DownloadSelectAllMenuListener(F_DownloadFile file) {
		this.file = file;
	}

	public boolean onMenuItemClick(MenuItem item) {
		if (this.file.selectionMode == 0) {
			this.file.selectionMode = 1;
			// An exception while marking the items is ignored, so the toolbar swap below still
			// runs.
			try {
				for (int i = 0; i < this.file.items.size(); i++) {
					this.file.items.get(i).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			this.file.listAdapter.notifyDataSetChanged();
			// Navigation hides, selection controls show.
			this.file.homeButton.setVisibility(View.GONE);
			this.file.viewToggle.setVisibility(View.GONE);
			this.file.menuButton.setVisibility(View.GONE);
			this.file.selectAll.setVisibility(View.VISIBLE);
			this.file.selectedText.setVisibility(View.VISIBLE);
			F_DownloadFile.updateSelectionLabel(this.file);
		}
		// The menu click is reported as handled even when selection mode was already on.
		return true;
	}
}
