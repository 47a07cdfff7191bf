/*
 * Shares the file at the path of a checked entry in the document list through FileUtils.shareFile.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_DocumentFile;

public final class OpenSelectedClickListener implements View.OnClickListener {
    public final F_DocumentFile document;

    public OpenSelectedClickListener(F_DocumentFile sdCardFile) {
        this.document = sdCardFile;
    }

    @Override
    public final void onClick(View view) {
        FileItem item = new FileItem();
        // Later checked entries overwrite earlier ones, so when several are checked only the last
        // one is shared.
        for (int i = 0; i < document.documentItems.size(); i++) {
            if (document.documentItems.get(i).checked == 1) {
                item = document.documentItems.get(i);
            }
        }
        FileUtils.shareFile(document, item.path);
    }
}
