/*
 * Click handler that opens a details dialog for the trash list: the single-item form when exactly
 * one file is checked, and the multi-item form for zero or several.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_TrashFile;

public final class TrashActionListener implements View.OnClickListener
{
    public final F_TrashFile file;

    public TrashActionListener(F_TrashFile file)
    {
        this.file = file;
    }

    @Override
    public void onClick(View v)
    {
        int checkedCount = 0;

        // Count selected files
        for (int i = 0; i < file.files.size(); i++)
        {
            if (file.files.get(i).checked == 1)
                checkedCount++;
        }

        if (checkedCount == 1)
            FileUtils.showSingleDetails(file, file.files);
        else
            FileUtils.showMultiDetails(file, file.files);
    }
}
