/*
 * On click, counts the checked entries in fileItems. It calls FileUtils.showSingleDetails when
 * exactly one is checked and showMultiDetails otherwise.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

public final class DocumentActionListener implements View.OnClickListener {

    public final F_LargeFile_Document document;


    @Override
    public final void onClick(View view) {

        // Details for exactly one checked item, a summary otherwise
        int selected = 0;
        for (int i = 0; i < this.document.fileItems.size(); i++) {
            if (this.document.fileItems.get(i).checked == 1) selected++;
        }
        if (selected == 1) {
            FileUtils.showSingleDetails(this.document, this.document.fileItems);
        } else {
            FileUtils.showMultiDetails(this.document, this.document.fileItems);
        }

    }

    public DocumentActionListener(F_LargeFile_Document document) {
        this.document = document;
    }
}
