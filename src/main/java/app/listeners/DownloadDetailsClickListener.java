/*
 * Opens the move-to-trash confirmation dialog for the F_DownloadFile list and shows how much is
 * selected. The click reads the screen's items list and shows the dialog. It then binds the cancel
 * view to DownloadDialogCancelListener and the confirm view to DownloadDeleteConfirmListener,
 * passing that list and dialog. Last, it totals the checked entries.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_DownloadFile;

import java.util.ArrayList;

public final class DownloadDetailsClickListener implements View.OnClickListener {
    public final F_DownloadFile download;

    public DownloadDetailsClickListener(F_DownloadFile download) {
        this.download = download;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<MediaItem> items = download.items;

        AlertDialog.Builder builder = new AlertDialog.Builder(download);
        LayoutInflater factory = (LayoutInflater) download.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = DialogLayouts.DialogInflater.inflate(factory, R.layout.popup_moveto_trash, null, builder);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();

        TextView textView40 = (TextView) bg2.b(0, window, dialogView, R.id.textView40);
        TextView size4 = (TextView) dialogView.findViewById(R.id.textView38);
        TextView count4 = (TextView) dialogView.findViewById(R.id.textView43);

        View cancel2 = dialogView.findViewById(R.id.textView41);
        cancel2.setOnClickListener(new DownloadDialogCancelListener(dialog));

        textView40.setOnClickListener(new DownloadDeleteConfirmListener(download, items, dialog));

        long tSelectedBytes = 0;
        int tSelectedFiles = 0;
        int tSelectedFolder = 0;

        // Each checked entry counts as one folder and adds its itemCount and sizeBytes. Two
        // checked entries holding 4 and 1 items and 2048 and 1024 bytes give "5 files, 2 folders"
        // and "3 kB".
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked == 1) {
                tSelectedBytes += items.get(i).sizeBytes;
                tSelectedFiles += items.get(i).itemCount;
                tSelectedFolder++;
            }
        }

        // count4 receives the formatted byte total and size4 the file and folder counts.
        count4.setText(FileUtils.formatSize(tSelectedBytes));
        size4.setText(tSelectedFiles + " files, " + tSelectedFolder + " folders");
    }
}
