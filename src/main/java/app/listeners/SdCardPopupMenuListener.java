/*
 * Handles the SD card screen's popup menu: the item with id one1 opens a new-folder dialog, and
 * every other item turns on selection mode. The dialog opens only when requestStoragePermission
 * returns true. Its two views get ConfirmCloseListener and SdCardCreateFolderListener, which share
 * the shown dialog and the prefilled field.
 */
package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_SDCard;

import DialogLayouts.DialogInflater;

public final class SdCardPopupMenuListener implements PopupMenu.OnMenuItemClickListener {
	public final F_SDCard sdCard;
	public SdCardPopupMenuListener(F_SDCard sdCard) {
		this.sdCard = sdCard;
	}
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == R.id.one1) {
			if (sdCard.requestStoragePermission()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(sdCard);
				View view = DialogInflater.inflate((LayoutInflater) sdCard.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.pop_creatfolder, null, builder);
				AlertDialog dialog = builder.show();
				EditText editText = (EditText) bg2.b(0, dialog.getWindow(), view, R.id.editText);
				// The field starts as "newfolder", so confirming without typing still submits that
				// name.
				editText.setText("newfolder");
				view.findViewById(R.id.textView21).setOnClickListener(new ConfirmCloseListener(dialog));
				view.findViewById(R.id.textView24).setOnClickListener(new SdCardCreateFolderListener(sdCard, editText, dialog));
			}
		} else {
			// When selection mode is already on, picking another item changes nothing.
			if (sdCard.selectionMode == 0) {
				sdCard.selectionMode = 1;
				try {
					int i = 0;
					while (i < sdCard.files.size()) {
						sdCard.files.get(i).checkVisible = 1;
						i++;
					}
				} catch (Exception unused) {
				}
				sdCard.gridAdapter.notifyDataSetChanged();
				// Navigation controls hide while the
				// selection controls show.
				sdCard.homeButton.setVisibility(View.GONE);
				sdCard.viewToggle.setVisibility(View.GONE);
				sdCard.moreMenuButton.setVisibility(View.GONE);
				sdCard.selectAllCheck.setVisibility(View.VISIBLE);
				sdCard.selectedCountText.setVisibility(View.VISIBLE);
				F_SDCard.updateSelectedCount(sdCard);
			}
		}
		// The item is reported as handled in every case, including a refused permission.
		return true;
	}
}
