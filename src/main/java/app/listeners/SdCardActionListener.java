/*
 * Click handler that, once storage permission is granted, opens a details dialog for the checked
 * files in the SD-card list.
 */
package app.listeners;

import android.view.View;

import com.zalneren.copy.sdcard.F_SDCard;

public final class SdCardActionListener implements View.OnClickListener
{
    public final F_SDCard card;

    public SdCardActionListener(F_SDCard card)
    {
        this.card = card;
    }

    @Override
    public void onClick(View v)
    {
        // Check storage permission first
        if (card.requestStoragePermission())
        {
            int selectedCount = 0;

            // Count selected files
            for (int i = 0; i < card.files.size(); i++)
            {
                // Exactly one checked file selects the single-item dialog; zero or several select
                // the multi-item one, and both receive the whole list.
                if (card.files.get(i).checked == 1)
                    selectedCount++;
            }

            // Show details dialog
            if (selectedCount == 1)
                FileUtils.showSingleDetails(card, card.files);
            else
                FileUtils.showMultiDetails(card, card.files);
        }
    }
}
