/*
 * Shares one checked document from the large-document screen by handing its path to
 * FileUtils.shareFile.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_LargeFile_Document;

public final class DocumentShareClickListener implements View.OnClickListener
{
    public final F_LargeFile_Document document;

    public DocumentShareClickListener(F_LargeFile_Document document){
        this.document = document;
    }

    @Override
    public void onClick(View v)
    {
        MediaItem imagePath = new MediaItem();
        // The loop keeps overwriting the choice, so the last checked item wins. If nothing is
        // checked, the path of a newly constructed MediaItem is passed instead.
        for (int q = 0; q < document.fileItems.size(); q++)
        {
            int value = document.fileItems.get(q).checked;
            if (value == 1)
            {
                imagePath = document.fileItems.get(q);
            }
        }
        FileUtils.shareFile(document, imagePath.path);
    }

}
