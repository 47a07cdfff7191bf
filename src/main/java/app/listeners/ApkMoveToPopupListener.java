package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_Apks;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

/**
 * Opens the move-to-trash confirmation for the checked APK entries and fills in their totals.
 */
public final class ApkMoveToPopupListener implements View.OnClickListener {
	public final F_Apks apks;

	public ApkMoveToPopupListener(F_Apks apksInstance) {
		this.apks = apksInstance;
	}

	public final void onClick(View view) {
		// The confirm listener gets this same list, so deletion removes entries from the screen's
		// own data.
		ArrayList<FileItem> fileList = apks.apkList;
		AlertDialog.Builder builder = new AlertDialog.Builder(apks);
		View inflatedView = DialogInflater.inflate(
				(LayoutInflater) apks.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
				R.layout.popup_moveto_trash,
				null,
				builder
		);
		AlertDialog dialog = builder.show();
		Window window = dialog.getWindow();

		// Access the confirm button and TextViews from the dialog layout
		TextView confirmButton = (TextView) bg2.b(0, window, inflatedView, R.id.textView40);
		TextView fileCountTextView = inflatedView.findViewById(R.id.textView38);
		TextView totalSizeTextView = inflatedView.findViewById(R.id.textView43);

		// Set "Cancel" button click listener
		inflatedView.findViewById(R.id.textView41).setOnClickListener(
				new ApkDialogCancelListener(dialog)
		);

		// Set confirm button click listener
		confirmButton.setOnClickListener(
				new ApkDeleteConfirmListener(apks, fileList, dialog)
		);

		// Totals cover only checked items; with nothing checked they show zero size and "0 files,
		// 0 folders".
		long fileSize = 0;
		int folderCount = 0;
		int fileCount = 0;

		// Calculate file size, folder count, and file count in the selected items
		for (int i = 0; i < fileList.size(); i++) {
			if (fileList.get(i).checked == 1) {
				fileSize += fileList.get(i).size;
				// Each checked entry counts as one folder, and its count field adds to the file
				// total. For example two checked entries with counts 3 and 5 show "8 files, 2
				// folders".
				folderCount++;
				fileCount = fileCount + fileList.get(i).count;
			}
		}

		// Display the calculated values in the TextViews
		totalSizeTextView.setText(FileUtils.formatSize(fileSize));
		fileCountTextView.setText(fileCount + " files, " + folderCount + " folders");
	}
}
