/*
 * Click handler that shares the checked internal-storage entry through FileUtils.shareFile and
 * refuses entries whose mediaId is 0 as folders.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_InternalStorage;

// Listener for the share button in F_InternalStorage
public final class InternalStorageShareListener implements View.OnClickListener
{
    public final F_InternalStorage storage;

    public InternalStorageShareListener(F_InternalStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            MediaItem selectedItem = new MediaItem();

            // Get selected item
            for (int i = 0; i < storage.fileList.size(); i++)
            {
                // When several entries are checked, the last one is shared.
                if (storage.fileList.get(i).checked == 1) {
                    selectedItem = storage.fileList.get(i);
                }
            }

            // A mediaId of 0 is treated as a folder here; only other ids reach the share call.
            if (selectedItem.mediaId == 0L) {
                Toast.makeText(storage, "Can't share folder", Toast.LENGTH_SHORT).show();
            } else {
                FileUtils.shareFile(storage, selectedItem.path);
            }
        }
        catch (Exception e) {
            // Any exception, including one from the share call, ends in a generic failure toast.
            Toast.makeText(storage, "Can't share", Toast.LENGTH_SHORT).show();
        }
    }
}
