/*
 * Opens the move-to-trash confirmation dialog for the audio album screen and fills it with a
 * summary of the checked entries. The cancel view only closes the dialog. The confirm view gets an
 * AlbumAudioDeleteConfirmListener built from the same item list, the screen's navState and this
 * dialog, so the deletion runs later, on the list as it stands when the user confirms.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_Audio;

import java.util.ArrayList;

public final class AlbumAudioMoveToTrashClickListener implements View.OnClickListener {
    public final F_Audio audio;


    @Override
    public final void onClick(View view) {
        // The list is passed to the confirm listener by reference, so any change to the screen's
        // list before confirmation is what gets trashed.
        ArrayList<MediaItem> items = audio.audioItems;
        int mode = audio.navState;

        AlertDialog.Builder builder = new AlertDialog.Builder(audio);
        View dialogView = DialogLayouts.DialogInflater.inflate((LayoutInflater) audio.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
        AlertDialog dialog = builder.show();
        TextView confirmButton =
                (TextView) bg2.b(0, (dialog.getWindow()), dialogView, R.id.textView40);
        TextView countText = (TextView) dialogView.findViewById(R.id.textView38);
        TextView sizeText = (TextView) dialogView.findViewById(R.id.textView43);
        dialogView.findViewById(R.id.textView41).setOnClickListener(new AudioDialogCancelListener(dialog));
        confirmButton.setOnClickListener(new AlbumAudioDeleteConfirmListener(audio, mode, items, dialog));
        long total_size = 0L;
        int count = 0;
        int folder_count = 0;
        // Each checked entry adds one to folder_count, its itemCount to count and its sizeBytes to
        // total_size. For example, two checked entries with 3 and 5 items and 1000 and 2000 bytes
        // show "8 files, 2 folders", and formatSize receives 3000.
        for (int i2 = 0; i2 < items.size(); i2++) {
            if (items.get(i2).checked == 1) {
                total_size += items.get(i2).sizeBytes;
                folder_count++;
                count += items.get(i2).itemCount;
            }
        }
        String formatted_size = FileUtils.formatSize(total_size);

        sizeText.setText(formatted_size);
        String str = count + " files, " + folder_count + " folders";
        countText.setText(str);
    }

    public AlbumAudioMoveToTrashClickListener(F_Audio audio) {
        super();
        this.audio = audio;
    }
}
