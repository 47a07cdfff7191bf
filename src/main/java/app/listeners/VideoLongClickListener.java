package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_VideoFile;

/**
 * A long press on a video enters selection mode, showing checkboxes and hiding navigation.
 */
public final class VideoLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_VideoFile file;

	public VideoLongClickListener(F_VideoFile f_VideoFile) {
		this.file = f_VideoFile;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		F_VideoFile f_VideoFile = this.file;
		if (f_VideoFile.selectionMode == 0) {
			f_VideoFile.selectionMode = 1;
			try {
				for (int i = 0; i < f_VideoFile.files.size(); i++) {
					((MediaItem) f_VideoFile.files.get(i)).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			f_VideoFile.albumVideoAdapter.notifyDataSetChanged();
			f_VideoFile.homeButton.setVisibility(View.GONE);
			f_VideoFile.viewModeButton.setVisibility(View.GONE);
			f_VideoFile.menuButton.setVisibility(View.GONE);
			f_VideoFile.selectAllBox.setVisibility(View.VISIBLE);
			f_VideoFile.selectedCountText.setVisibility(View.VISIBLE);
			F_VideoFile.updateSelectedCount(f_VideoFile);
		}
		// Returning false leaves the long press unconsumed, so normal item-click handling can
		// follow.
		return false;
	}
}
