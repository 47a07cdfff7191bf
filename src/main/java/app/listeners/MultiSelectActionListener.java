/*
 * Copies each checked FileItem of the document screen into a new MediaItem list, then opens
 * single-item details when exactly one is checked and multi-item details otherwise.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_DocumentFile;

import java.util.ArrayList;

public final class MultiSelectActionListener implements View.OnClickListener {
    public final F_DocumentFile document;

    public MultiSelectActionListener(F_DocumentFile sdCardFile) {
        this.document = sdCardFile;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<MediaItem> list = new ArrayList<>();
        int count = 0;
        for (int i = 0; i < document.documentItems.size(); i++) {
            if (document.documentItems.get(i).checked == 1) {
                FileItem item = document.documentItems.get(i);
                // The copy keeps the id, name, checked flag, size, path and modified text, and
                // fills in an empty detail, itemCount 1 and no thumbnail.
                list.add(new MediaItem(item.id, item.name, "", 1, null, item.checked, item.size, item.path, item.modified));
                count++;
            }
        }
        // Zero checked entries take the multi-item path.
        if (count == 1) {
            FileUtils.showSingleDetails(document, list);
        } else {
            FileUtils.showMultiDetails(document, list);
        }
    }
}
