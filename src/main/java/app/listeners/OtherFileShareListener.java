/*
 * Click handler that shares the checked file of an F_OtherFile list through FileUtils.shareFile.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_OtherFile;

public final class OtherFileShareListener implements View.OnClickListener
{
    public final F_OtherFile file;

    public OtherFileShareListener(F_OtherFile file)
    {
        this.file = file;
    }

    @Override
    public void onClick(View v)
    {
        FileItem selectedItem = new FileItem();

        // Find the selected file
        for (int i = 0; i < file.fileItems.size(); i++)
        {
            // When several files are checked, the last one wins; when none is, a fresh FileItem's
            // path is passed.
            if (file.fileItems.get(i).checked == 1)
                selectedItem = file.fileItems.get(i);
        }

        // Share the selected file
        FileUtils.shareFile(file, selectedItem.path);
    }
}
