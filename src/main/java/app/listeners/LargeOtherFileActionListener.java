package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

/**
 * Shows details for the checked other-file entries: the single view for exactly one, the multi
 * view otherwise, including zero.
 */
public final class LargeOtherFileActionListener implements View.OnClickListener {
	public final F_LargeFile_Otherfile otherfile;

	public LargeOtherFileActionListener(F_LargeFile_Otherfile f_LargeFile_Otherfile) {
		this.otherfile = f_LargeFile_Otherfile;
	}

	public void onClick(View view) {
		F_LargeFile_Otherfile f_LargeFile_Otherfile = this.otherfile;
		int index = 0;
		int checkedCount = 0;
		while (true) {
			if (index >= f_LargeFile_Otherfile.fileItems.size()) {
				break;
			}
			if (f_LargeFile_Otherfile.fileItems.get(index).checked == 1) {
				checkedCount++;
			}
			index++;
		}
		// Zero or several checked items both fall through to the multi-item details.
		if (checkedCount == 1) {
			F_LargeFile_Otherfile f_LargeFile_Otherfile2 = this.otherfile;
			FileUtils.showSingleDetails(f_LargeFile_Otherfile2, f_LargeFile_Otherfile2.fileItems);
			return;
		}
		F_LargeFile_Otherfile f_LargeFile_Otherfile3 = this.otherfile;
		FileUtils.showMultiDetails(f_LargeFile_Otherfile3, f_LargeFile_Otherfile3.fileItems);
	}
}
