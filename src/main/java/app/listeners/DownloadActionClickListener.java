/*
 * Counts the checked entries in the download screen's items and opens single-item details when
 * exactly one is checked, or multi-item details otherwise; the full list is passed either way.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_DownloadFile;

public final class DownloadActionClickListener implements View.OnClickListener {
    public final F_DownloadFile downloadFile;

    public DownloadActionClickListener(F_DownloadFile downloadFile) {
        this.downloadFile = downloadFile;
    }

    @Override
    public final void onClick(View clickView) {
        int selectedCount = 0;
        for (int i = 0; i < downloadFile.items.size(); i++) {
            if (downloadFile.items.get(i).checked == 1) {
                selectedCount++;
            }
        }
        // Zero checked entries also go to showMultiDetails.
        if (selectedCount == 1) {
            FileUtils.showSingleDetails(downloadFile, downloadFile.items);
        } else {
            FileUtils.showMultiDetails(downloadFile, downloadFile.items);
        }
    }
}
