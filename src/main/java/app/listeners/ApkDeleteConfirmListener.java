package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.zalneren.copy.sdcard.F_Apks;

import java.util.ArrayList;

/**
 * Trashes the checked APK entries from the shared list after confirmation; mode is always 0 here.
 */
public final class ApkDeleteConfirmListener implements View.OnClickListener {
	public final F_Apks apks;
	public final int mode;
	public final ArrayList<FileItem> list;
	public final AlertDialog dialog;

	public ApkDeleteConfirmListener(F_Apks apks, ArrayList<FileItem> list, AlertDialog dialog) {
		this.apks = apks;
		this.mode = 0;
		this.list = list;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		// Only process if mode is not 1
		if (mode != 1) {
			ArrayList<FileItem> itemList = list;

			// Loop through items in reverse order for safe removal
			for (int i = itemList.size() - 1; i >= 0; i--) {
				// Check if the item is selected
				if (itemList.get(i).checked == 1) {
					// Move item to trash
					FileUtils.moveToTrash(apks, itemList.get(i).path, itemList.get(i).name);
					// Remove item from list
					itemList.remove(i);
				}
			}

			// Nothing checked is left, so the count and the bottom bar are reset even when entries remain.
			apks.bottomBar.setVisibility(View.GONE);
			apks.selectedCount = 0;
			F_Apks.updateSelectionText(apks);
			// If the list is now empty, reset selection mode and UI
			if (itemList.size() == 0) {
				// Leaves selection mode only once nothing remains; partial deletion keeps the
				// selection controls, with nothing checked.
				apks.selectionMode = 0;
				apks.homeButton.setVisibility(View.VISIBLE);
				apks.viewToggleButton.setVisibility(View.VISIBLE);
				apks.menuButton.setVisibility(View.VISIBLE);
				apks.selectAllCheckBox.setVisibility(View.GONE);
				apks.selectedCountText.setVisibility(View.GONE);
			}

			// Show "empty" message if no items are left
			if (itemList.size() == 0) {
				// This runs under the same condition as the reset above, so an empty list shows
				// both the restored toolbar and the empty message.
				apks.emptyText.setVisibility(View.VISIBLE);
			}

			// Notify adapter of changes
			apks.apkAdapter.notifyDataSetChanged();
		}

		// Dismiss the dialog
		dialog.dismiss();
	}
}
