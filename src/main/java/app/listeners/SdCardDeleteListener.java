/*
 * Click handler that, after the storage permission check passes, opens the rename dialog for the
 * checked SD-card file and its index.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_SDCard;

// Listener for the action icon in F_SDCard
public final class SdCardDeleteListener implements View.OnClickListener
{
    public final F_SDCard card;

    public SdCardDeleteListener( F_SDCard card)
    {
        this.card = card;
    }

    @Override
    public void onClick(View v)
    {
        // Check storage permission first
        if (card.requestStoragePermission())
        {
            // Exceptions from the lookup or the dialog call are swallowed silently.
            try
            {
                MediaItem selectedItem = new MediaItem();
                int selectedIndex = 0;

                // Find selected file
                for (int i = 0; i < card.files.size(); i++)
                {
                    // The last checked file wins; when none is checked, a fresh MediaItem and
                    // index 0 are passed.
                    if (card.files.get(i).checked == 1)
                    {
                        selectedItem = card.files.get(i);
                        selectedIndex = i;
                    }
                }

                F_SDCard.showRenameDialog(card, selectedItem, selectedIndex);
            }
            catch (Exception e) {}
        }
    }
}
