/*
 * Shares one checked entry of the SD card list once requestStoragePermission returns true. Entries
 * with mediaId 0 are refused with a toast instead of being shared.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_SDCard;

public final class SdCardShareClickListener implements View.OnClickListener {
    public final F_SDCard card;

    public SdCardShareClickListener(F_SDCard card) {
        super();
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        if (this.card.requestStoragePermission()) {
            try {
                MediaItem file = new MediaItem();

                // When several entries are checked, the last one in list order is the one shared.
                for (int i = 0; i < this.card.files.size(); ++i) {
                    if (this.card.files.get(i).checked == 1) {
                        file = this.card.files.get(i);
                    }
                }

                if (file.mediaId == 0) {
                    Toast.makeText(this.card, "Can't share folder", Toast.LENGTH_SHORT).show();
                } else {
                    FileUtils.shareFile(this.card, file.path);
                }
            } catch (Exception ex) {
                Toast.makeText(this.card, "Can't share", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
