/*
 * Shares the file of the checked entry in the other-files list.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Otherfile;

public final class OtherFileOpenListener implements View.OnClickListener {
	public final F_LargeFile_Otherfile otherfile;

	public OtherFileOpenListener(F_LargeFile_Otherfile otherfile) {
		this.otherfile = otherfile;
	}

	public void onClick(View view) {
		// The last checked item in list order wins; with none checked, this fresh MediaItem's path
		// is passed.
		MediaItem selectedItem = new MediaItem();
		for (int i = 0; i < otherfile.fileItems.size(); i++) {
			MediaItem item = otherfile.fileItems.get(i);
			if (item.checked == 1) {
				selectedItem = item;
			}
		}
		FileUtils.shareFile(otherfile, selectedItem.path);
	}
}
