/*
 * A long press on any video item turns on selection mode once. Each item's checkbox is made
 * visible and the adapter redraws. The home, view mode and menu buttons then give way to the
 * select-all box and the selected-count text.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_VideoFile;

public final class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_VideoFile file;

	public VideoLongClickListener(F_VideoFile file) {
		this.file = file;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (file.selectionMode == 0) {
			file.selectionMode = 1;
			try {
				for (int i = 0; i < file.files.size(); i++) {
					file.files.get(i).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			file.albumVideoAdapter.notifyDataSetChanged();
			file.homeButton.setVisibility(View.GONE);
			file.viewModeButton.setVisibility(View.GONE);
			file.menuButton.setVisibility(View.GONE);
			file.selectAllBox.setVisibility(View.VISIBLE);
			file.selectedCountText.setVisibility(View.VISIBLE);
			F_VideoFile.updateSelectedCount(file);
		}
		// Returning false reports the long press as not consumed, whether or not the mode changed.
		return false;
	}
}
