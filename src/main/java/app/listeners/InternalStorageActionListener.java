/*
 * Click handler that finds the checked entry in the internal-storage list and opens the rename
 * dialog for it, passing the entry's index.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_InternalStorage;

// Listener for the action icon in F_InternalStorage
public final class InternalStorageActionListener implements View.OnClickListener
{
    public final F_InternalStorage storage;

    public InternalStorageActionListener(F_InternalStorage storage)
    {
        this.storage = storage;
    }

    @Override
    public void onClick(View view)
    {
        // Any exception from the lookup or the dialog call is swallowed silently.
        try
        {
            MediaItem selectedItem = new MediaItem();
            int selectedIndex = 0;

            // Find the selected item
            for (int i = 0; i < storage.fileList.size(); i++)
            {
                // When several entries are checked, the last one wins; when none is, a fresh
                // MediaItem and index 0 are passed.
                if (storage.fileList.get(i).checked == 1)
                {
                    selectedItem = storage.fileList.get(i);
                    selectedIndex = i;
                }
            }

            F_InternalStorage.showRenameDialog(storage, selectedItem, selectedIndex);
        }
        catch (Exception e) {}
    }
}
