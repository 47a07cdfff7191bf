package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_DownloadFile;

import java.util.ArrayList;

/**
 * Confirms trashing of the checked download entries; mode is fixed at 0 here, so deletion always
 * runs.
 */
public final class DownloadDeleteConfirmListener implements View.OnClickListener {
	public final AlertDialog dialog;
	public final F_DownloadFile file;
	public final int mode;
	public final ArrayList<MediaItem> list;

	public DownloadDeleteConfirmListener(F_DownloadFile file, ArrayList<MediaItem> list2, AlertDialog alertDialog) {
		this.file = file;
		this.mode = 0;
		this.list = list2;
		this.dialog = alertDialog;
	}

	public void onClick(View view) {
		if (this.mode != 1) {
			// Iterates from the end because entries are removed in place; a forward loop would
			// skip the item after each removal.
			int size = list.size() - 1;
			while (true) {
				if (size < 0) {
					break;
				}
				if (list.get(size).checked == 1) {
					FileUtils.moveToTrash(file, list.get(size).path, list.get(size).name);
					list.remove(size);
				}
				size--;
			}
			// Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
			file.bottomBar.setVisibility(View.GONE);
			file.selectedCount = 0;
			F_DownloadFile.updateSelectionLabel(file);
			// Only an emptied list restores the normal toolbar and leaves selection mode.
			if (list.size() == 0) {
				file.selectionMode = 0;
				file.homeButton.setVisibility(View.VISIBLE);
				file.viewToggle.setVisibility(View.VISIBLE);
				file.menuButton.setVisibility(View.VISIBLE);
				file.selectAll.setVisibility(View.GONE);
				file.selectedText.setVisibility(View.GONE);
			}
			file.listAdapter.notifyDataSetChanged();
		}
		this.dialog.dismiss();
	}
}
