/*
 * Opens details for the items that collectFolderItems returns from the search screen. One item
 * uses the single-item details view and several use the combined view. When there are none, a
 * toast asks the user to select an item.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_Search_InternalStorage;

import java.util.ArrayList;

public final class StorageDetailListener implements View.OnClickListener{

    public final F_Search_InternalStorage storage;
    public StorageDetailListener(F_Search_InternalStorage storage) {
        this.storage = storage;
    }


    @Override
    public void onClick(View v)
    {
        // Item selection is delegated entirely to collectFolderItems.
        ArrayList<MediaItem> ites = F_Search_InternalStorage.collectFolderItems(storage);
        if (ites.size() > 0)
        {
            if (ites.size() == 1)
            {
                FileUtils.showSingleDetails(storage, ites);
            }
            else
            {
                FileUtils.showMultiDetails(storage, ites);
            }
        }
        else
        {
            Toast.makeText(storage, "Please select item", Toast.LENGTH_SHORT).show();
        }
    }

}
