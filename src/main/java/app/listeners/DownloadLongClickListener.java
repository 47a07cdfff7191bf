/*
 * A long press on any download item switches the screen into selection mode. Each item's checkbox
 * is made visible and the adapter redraws. The home, view toggle and menu buttons then give way to
 * the select-all box and the selected-count label.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_DownloadFile;

public final class DownloadLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_DownloadFile file;

	public DownloadLongClickListener(F_DownloadFile file) {
		this.file = file;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (file.selectionMode == 0) {
			file.selectionMode = 1;
			try {
				for (int i = 0; i < file.items.size(); i++) {
					file.items.get(i).checkVisible = 1;
				}
			} catch (Exception ignored) {
			}
			file.listAdapter.notifyDataSetChanged();
			file.homeButton.setVisibility(View.GONE);
			file.viewToggle.setVisibility(View.GONE);
			file.menuButton.setVisibility(View.GONE);
			file.selectAll.setVisibility(View.VISIBLE);
			file.selectedText.setVisibility(View.VISIBLE);
			F_DownloadFile.updateSelectionLabel(file);
		}
		// Returning false reports the long press as not consumed, whether or not selection mode
		// was just entered.
		return false;
	}
}
