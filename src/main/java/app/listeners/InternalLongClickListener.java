package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_InternalStorage;

/**
 * A long press on an internal-storage item turns on selection mode for the whole list.
 */
public final class InternalLongClickListener implements AdapterView.OnItemLongClickListener {
	public final F_InternalStorage storage;

	public InternalLongClickListener(F_InternalStorage f_InternalStorage) {
		this.storage = f_InternalStorage;
	}

	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		F_InternalStorage f_InternalStorage = this.storage;

		// Enter selection mode if not already active
		if (f_InternalStorage.selectionMode == 0) {
			f_InternalStorage.selectionMode = 1;

			try {
				// Set all items as selectable (visible checkbox)
				for (int i = 0; i < f_InternalStorage.fileList.size(); i++) {
					f_InternalStorage.fileList.get(i).checkVisible = 1;
				}
			} catch (Exception e) {
			}

			// Update UI for selection mode
			f_InternalStorage.homeButton.setVisibility(View.GONE);
			// This screen also hides its search button, unlike the other selection screens.
			f_InternalStorage.viewToggleButton.setVisibility(View.GONE);
			f_InternalStorage.menuButton.setVisibility(View.GONE);
			f_InternalStorage.searchButton.setVisibility(View.GONE);
			f_InternalStorage.selectAllBox.setVisibility(View.VISIBLE);
			f_InternalStorage.selectedCountText.setVisibility(View.VISIBLE);

			F_InternalStorage.updateSelectedText(f_InternalStorage);
		}

		// Returning false leaves the long press unconsumed, so the view's normal click handling
		// may still run for this item.
		return false;
	}
}
