/*
 * Builds the move-to-trash popup for the other-files screen. It inflates the dialog and wires one
 * view to dismiss it. It wires another view to TrashConfirmClickListener with the screen's item
 * list. Totals for the checked items are filled in once, when the popup opens.
 */
package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

public final class OtherFileMoveToPopupListener implements View.OnClickListener {
	public final F_LargeFile_Otherfile otherfile;

	public OtherFileMoveToPopupListener(F_LargeFile_Otherfile otherfileInstance) {
		this.otherfile = otherfileInstance;
	}

	public final void onClick(View view) {
		ArrayList<MediaItem> items = otherfile.fileItems;

		AlertDialog.Builder builder = new AlertDialog.Builder(otherfile);
		View inflatedView = DialogInflater.inflate(
				(LayoutInflater) otherfile.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				R.layout.popup_moveto_trash,
				null,
				builder
		);
		AlertDialog dialog = builder.show();
		Window window = dialog.getWindow();
		TextView textView = (TextView) bg2.b(0, window, inflatedView, R.id.textView40);
		TextView textView2 = inflatedView.findViewById(R.id.textView38);
		TextView textView3 = inflatedView.findViewById(R.id.textView43);

		// Set click listener for dismissing dialog on a button
		inflatedView.findViewById(R.id.textView41).setOnClickListener(new DialogDismissClickListener(dialog));
		// The confirm listener gets the same list object that the totals below are read from.
		textView.setOnClickListener(new TrashConfirmClickListener(otherfile, items, dialog));


		long itemSize = 0;
		int foldersCount = 0;
		int markedCount = 0;

		// Calculate total size, folders count, and marked items
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).checked == 1) {
				itemSize += items.get(i).sizeBytes;
				foldersCount++;
				markedCount += items.get(i).itemCount;
			}
		}

		// Set calculated values in the text views
		textView3.setText(FileUtils.formatSize(itemSize));
		textView2.setText(markedCount + " files, " + foldersCount + " folders");

	}
}
