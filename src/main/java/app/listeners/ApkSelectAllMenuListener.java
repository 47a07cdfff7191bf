/*
 * Turns on selection mode for the APK screen from a popup menu item. Each list entry gets its
 * selectable flag set, and then the adapter redraws. The toolbar then swaps its navigation buttons
 * for the select-all box and the count text.
 */
package app.listeners;

import android.view.View;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zalneren.copy.sdcard.F_Apks;

public final class ApkSelectAllMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final F_Apks apks;

	public ApkSelectAllMenuListener(F_Apks apksInstance) {
		this.apks = apksInstance;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		// Does nothing when selection mode is already on, so a second pick of the item keeps the
		// current checks.
		if (apks.selectionMode == 0) {
			apks.selectionMode = 1;
			try {
				for (int i = 0; i < apks.apkList.size(); i++) {
					apks.apkList.get(i).selectable = 1;
				}
			} catch (Exception ignored) {
			}
			apks.apkAdapter.notifyDataSetChanged();
			apks.homeButton.setVisibility(View.GONE);
			apks.viewToggleButton.setVisibility(View.GONE);
			apks.menuButton.setVisibility(View.GONE);
			apks.selectAllCheckBox.setVisibility(View.VISIBLE);
			apks.selectedCountText.setVisibility(View.VISIBLE);
			F_Apks.updateSelectionText(apks);
		}
		return true;
	}
}
