/*
 * Opens the move-to-trash confirmation dialog for the F_VideoFile list and shows how much is
 * selected. The click reads the screen's files list and folder level and shows the dialog. It
 * binds cancel to VideoDialogCancelListener and confirm to VideoDeleteConfirmListener with the
 * level, list and dialog, then fills in the totals.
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
import com.zalneren.copy.sdcard.F_VideoFile;

import java.util.ArrayList;

public final class VideoDetailsClickListener implements View.OnClickListener {

    public final F_VideoFile video;

    public VideoDetailsClickListener(F_VideoFile video) {
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<MediaItem> files = video.files;
        // folderLevel is copied as an int at click time, so later changes to video.folderLevel do
        // not reach the value given to VideoDeleteConfirmListener.
        int browseLevel = video.folderLevel;

        AlertDialog.Builder builder = new AlertDialog.Builder(video);
        LayoutInflater factory = (LayoutInflater) video.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = DialogLayouts.DialogInflater.inflate(factory, R.layout.popup_moveto_trash, null, builder);

        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();

        TextView textView40 = (TextView) bg2.b(0, window, dialogView, R.id.textView40);
        TextView size2 = (TextView) dialogView.findViewById(R.id.textView38);
        TextView count2 = (TextView) dialogView.findViewById(R.id.textView43);

        View cancel2 = dialogView.findViewById(R.id.textView41);
        cancel2.setOnClickListener(new VideoDialogCancelListener(dialog));

        textView40.setOnClickListener(new VideoDeleteConfirmListener(video, browseLevel, files, dialog));

        long tSelectedBytes = 0;
        int tSelectedFolder = 0;
        int tSelectedFiles = 0;

        // Each checked entry counts as one folder and adds its itemCount and sizeBytes. Checked
        // entries of 2 and 6 items and 1024 and 1024 bytes give "8 files, 2 folders" and "2 kB".
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).checked == 1) {
                tSelectedBytes += files.get(i).sizeBytes;
                tSelectedFiles += files.get(i).itemCount;
                tSelectedFolder++;
            }
        }

        // count2 receives the formatted byte total and size2 the file and folder counts.
        count2.setText(FileUtils.formatSize(tSelectedBytes));
        size2.setText(tSelectedFiles + " files, " + tSelectedFolder + " folders");
    }
}
