/*
 * Counts the checked entries of the other-files list. It shows single-item details when exactly
 * one is checked, and multi-item details for none or several.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

public final class LargeOtherFileActionListener implements View.OnClickListener {
	public final F_LargeFile_Otherfile otherfile;

	public LargeOtherFileActionListener(F_LargeFile_Otherfile otherfile) {
		this.otherfile = otherfile;
	}

	public void onClick(View view) {
		int index = 0;
		int checkedCount = 0;
		while (true) {
			if (index >= otherfile.fileItems.size()) {
				break;
			}
			if (otherfile.fileItems.get(index).checked == 1) {
				checkedCount++;
			}
			index++;
		}
		// For example, two checked items give a count of 2 and reach the multi-item view.
		if (checkedCount == 1) {
			FileUtils.showSingleDetails(otherfile, otherfile.fileItems);
			return;
		}
		FileUtils.showMultiDetails(otherfile, otherfile.fileItems);
	}
}
