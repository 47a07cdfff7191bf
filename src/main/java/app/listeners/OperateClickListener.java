/*
 * Counts the checked entries in F_InternalStorage's fileList. It shows FileUtils' single-item
 * details when exactly one is checked and the multi-item details otherwise, passing the whole list
 * either way.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_InternalStorage;

public final class OperateClickListener implements View.OnClickListener {

    public final F_InternalStorage storage;

    public OperateClickListener(F_InternalStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void onClick(View v) {
        int selectedCount = 0;
        for (int i = 0; i < this.storage.fileList.size(); i++) {
            if (this.storage.fileList.get(i).checked == 1) {
                selectedCount++;
            }
        }
        // Zero checked entries also fall through to showMultiDetails.
        if (selectedCount == 1) {
            FileUtils.showSingleDetails(this.storage, this.storage.fileList);
        } else {
            FileUtils.showMultiDetails(this.storage, this.storage.fileList);
        }
    }
}
