package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_DownloadFile;

/**
 * A long press on a download entry enters selection mode when it is not already on.
 */
public final class DownloadLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_DownloadFile file;

	public DownloadLongClickListener(F_DownloadFile f_DownloadFile) {
		this.file = f_DownloadFile;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		F_DownloadFile f_DownloadFile = this.file;
		if (f_DownloadFile.selectionMode == 0) {
			f_DownloadFile.selectionMode = 1;
			try {
				for (int i = 0; i < f_DownloadFile.items.size(); i++) {
					((MediaItem) f_DownloadFile.items.get(i)).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			// The adapter refresh comes first so the checkboxes appear together with the toolbar
			// change.
			f_DownloadFile.listAdapter.notifyDataSetChanged();
			f_DownloadFile.homeButton.setVisibility(View.GONE);
			f_DownloadFile.viewToggle.setVisibility(View.GONE);
			f_DownloadFile.menuButton.setVisibility(View.GONE);
			f_DownloadFile.selectAll.setVisibility(View.VISIBLE);
			f_DownloadFile.selectedText.setVisibility(View.VISIBLE);
			F_DownloadFile.updateSelectionLabel(f_DownloadFile);
		}
		// false means the long press is not consumed.
		return false;
	}
}
