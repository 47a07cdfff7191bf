/*
 * A long press on the internal storage grid starts selection mode. It makes every entry's checkbox
 * visible. It hides the home, view toggle, menu and search buttons, and shows the select-all box
 * and count text in their place.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_InternalStorage;

public final class InternalLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_InternalStorage storage;

	public InternalLongClickListener(F_InternalStorage storage) {
		this.storage = storage;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

		// Enter selection mode if not already active
		if (storage.selectionMode == 0) {
			// While the flag stays 1, later long presses skip this whole block.
			storage.selectionMode = 1;

			try {
				// Set all items as selectable (visible checkbox)
				for (int i = 0; i < storage.fileList.size(); i++) {
					storage.fileList.get(i).checkVisible = 1;
				}
			} catch (Exception e) {
			}

			// Update UI for selection mode
			storage.homeButton.setVisibility(View.GONE);
			storage.viewToggleButton.setVisibility(View.GONE);
			storage.menuButton.setVisibility(View.GONE);
			storage.searchButton.setVisibility(View.GONE);
			storage.selectAllBox.setVisibility(View.VISIBLE);
			storage.selectedCountText.setVisibility(View.VISIBLE);

			F_InternalStorage.updateSelectedText(storage);
		}

		// Returning false reports the long press as not consumed.
		return false;
	}
}
