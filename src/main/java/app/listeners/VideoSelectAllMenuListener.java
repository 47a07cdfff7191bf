/*
 * Enters selection mode for the video list from a popup menu item. It shows each item's checkbox
 * and refreshes the adapter, then swaps the toolbar buttons for the select-all box and count text.
 */
package app.listeners;

import android.view.View;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_VideoFile;

public final class VideoSelectAllMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final F_VideoFile file;

	public VideoSelectAllMenuListener(F_VideoFile file) {
		this.file = file;
	}

	public boolean onMenuItemClick(MenuItem item) {
		if (this.file.selectionMode == 0) {
			this.file.selectionMode = 1;
			// An exception while marking items is swallowed, so the toolbar swap below still
			// happens.
			try {
				for (int i = 0; i < this.file.files.size(); i++) {
					this.file.files.get(i).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			this.file.albumVideoAdapter.notifyDataSetChanged();
			this.file.homeButton.setVisibility(View.GONE);
			this.file.viewModeButton.setVisibility(View.GONE);
			this.file.menuButton.setVisibility(View.GONE);
			this.file.selectAllBox.setVisibility(View.VISIBLE);
			this.file.selectedCountText.setVisibility(View.VISIBLE);
			F_VideoFile.updateSelectedCount(this.file);
		}
		// The menu click is reported as handled even when selection mode was already on.
		return true;
	}
}
