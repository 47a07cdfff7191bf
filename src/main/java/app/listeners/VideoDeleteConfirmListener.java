/*
 * Moves each checked video to trash and drops it from the screen's list when the confirm view is
 * clicked. It then resets the selection count and, if the list is now empty, leaves selection
 * mode. A mode of 1 skips all of this and only closes the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_VideoFile;

import java.util.ArrayList;

public final class VideoDeleteConfirmListener implements View.OnClickListener {
	public final F_VideoFile file;
	public final int mode;
	public final ArrayList<MediaItem> list;
	public final AlertDialog dialog;

	public VideoDeleteConfirmListener(F_VideoFile file, int mode, ArrayList<MediaItem> list, AlertDialog dialog) {
		this.file = file;
		this.mode = mode;
		this.list = list;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		if (this.mode != 1) {
			// Walking from the end keeps indices valid after removal. For [A checked, B, C
			// checked], C goes at 2, B stays and A goes at 0, leaving [B].
			int i = list.size() - 1;
			while (i >= 0) {
				if (list.get(i).checked == 1) {
					FileUtils.moveToTrash(this.file, list.get(i).path, list.get(i).name);
					list.remove(i);
				}
				i--;
			}
			// Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
			this.file.bottomBar.setVisibility(View.GONE);
			this.file.selectedCount = 0;
			F_VideoFile.updateSelectedCount(this.file);
			if (list.size() == 0) {
				this.file.selectionMode = 0;
				this.file.homeButton.setVisibility(View.VISIBLE);
				this.file.viewModeButton.setVisibility(View.VISIBLE);
				this.file.menuButton.setVisibility(View.VISIBLE);
				this.file.selectAllBox.setVisibility(View.GONE);
				this.file.selectedCountText.setVisibility(View.GONE);
			}
			this.file.albumVideoAdapter.notifyDataSetChanged();
		}
		this.dialog.dismiss();
	}
}
