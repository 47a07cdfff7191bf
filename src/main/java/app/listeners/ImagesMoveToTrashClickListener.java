/*
 * Shows the move-to-trash confirmation dialog for the images screen, with the total size and
 * counts of the checked items. Cancelling goes through TrashDialogCancelListener. Confirming goes
 * through ImagesDeleteConfirmListener, which receives the same items list, the current browseMode
 * and the dialog. Nothing is deleted here; the dialog is only built and filled.
 */
package app.listeners;

import android.content.Context;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_ImagesFile;

import java.util.ArrayList;

public final class ImagesMoveToTrashClickListener implements View.OnClickListener {
    public final F_ImagesFile imagesFile;


    @Override
    public final void onClick(View view) {
        ArrayList<MediaItem> list2 = imagesFile.items;
        // browseMode is captured now. A later change on the screen does not reach the confirm
        // listener.
        int navState = imagesFile.browseMode;

        AlertDialog.Builder builder = new AlertDialog.Builder(imagesFile);
        View dialogView = DialogLayouts.DialogInflater.inflate((LayoutInflater) imagesFile.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
        AlertDialog dialog = builder.show();
        TextView confirmButton =
                (TextView) bg2.b(0, (dialog.getWindow()), dialogView, R.id.textView40);
        TextView countText = (TextView) dialogView.findViewById(R.id.textView38);
        TextView sizeText = (TextView) dialogView.findViewById(R.id.textView43);
        dialogView.findViewById(R.id.textView41).setOnClickListener(new TrashDialogCancelListener(dialog));
        // The listener is attached after show(), but before any tap can reach it.
        confirmButton.setOnClickListener(new ImagesDeleteConfirmListener(imagesFile, navState, list2, dialog));
        long total_size = 0L;
        int count = 0;
        int folder_count = 0;
        // Each checked item adds one to folder_count, its itemCount to count and its sizeBytes to
        // total_size. Checked items of 2 and 4 files and 500 and 1500 bytes give "6 files, 2
        // folders" and 2000 bytes.
        for (int i2 = 0; i2 < list2.size(); i2++) {
            if (list2.get(i2).checked == 1) {
                total_size += list2.get(i2).sizeBytes;
                folder_count++;
                count += list2.get(i2).itemCount;
            }
        }
        String formatted_size = FileUtils.formatSize(total_size);

        sizeText.setText(formatted_size);
        String str = count + " files, " + folder_count + " folders";
        countText.setText(str);
    }

    public ImagesMoveToTrashClickListener(F_ImagesFile imagesFile) {
        super();
        this.imagesFile = imagesFile;
    }
}
