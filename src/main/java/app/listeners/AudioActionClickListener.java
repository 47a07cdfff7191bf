/*
 * Counts the checked audio entries and opens the matching details view: the single-item view for
 * exactly one, the multi-item view otherwise.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Audio;

public final class AudioActionClickListener implements View.OnClickListener {
	public final F_LargeFile_Audio audio;

	public AudioActionClickListener(F_LargeFile_Audio audio) {
		this.audio = audio;
	}

	public void onClick(View view) {
		int index = 0;
		int checkedCount = 0;
		while (true) {
			if (index >= audio.fileItems.size()) {
				break;
			}
			if (audio.fileItems.get(index).checked == 1) {
				checkedCount++;
			}
			index++;
		}
		// Zero checked also falls to the multi view; for example, 3 checked gives a count of 3 and
		// goes there too.
		if (checkedCount == 1) {
			FileUtils.showSingleDetails(audio, audio.fileItems);
			return;
		}
		FileUtils.showMultiDetails(audio, audio.fileItems);
	}
}
