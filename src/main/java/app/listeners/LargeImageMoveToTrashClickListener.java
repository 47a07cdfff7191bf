/*
 * Builds the move-to-trash confirmation dialog for the large-image screen. Cancel closes it, and
 * confirm hands the activity's own fileItems list to DeleteConfirmClickListener. Two labels show
 * the totals over the checked entries.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_LargeFile_Image;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

public final class LargeImageMoveToTrashClickListener implements View.OnClickListener {
    public final F_LargeFile_Image activity;

    public LargeImageMoveToTrashClickListener(F_LargeFile_Image largeFile) {
        this.activity = largeFile;
    }

    @Override
    public final void onClick(View view) {
        // This is the activity's list itself, so deletions confirmed later remove entries from
        // fileItems directly.
        ArrayList<MediaItem> items = activity.fileItems;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View popUpLayout = DialogInflater.inflate((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
        AlertDialog dialog = builder.show();
        TextView cancel = popUpLayout.findViewById(R.id.textView41);
        TextView yes = (TextView) bg2.b(0, dialog.getWindow(), popUpLayout, R.id.textView40);
        TextView files_folder = popUpLayout.findViewById(R.id.textView38);
        TextView item_size = popUpLayout.findViewById(R.id.textView43);
        cancel.setOnClickListener(new CloseDialogListener(dialog));
        yes.setOnClickListener(new DeleteConfirmClickListener(activity, items, dialog));
        long sizeBytes = 0;
        int folders = 0;
        int files = 0;
        // Each checked entry adds one to the folder count, its itemCount to the file count and its
        // sizeBytes to the size. For example, two checked entries with itemCount 3 and 5 and sizes
        // 1000 and 2000 give "8 files, 2 folders" and 3000 bytes.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked == 1) {
                sizeBytes += items.get(i).sizeBytes;
                folders++;
                files = items.get(i).itemCount + files;
            }
        }
        item_size.setText(FileUtils.formatSize(sizeBytes));
        files_folder.setText(files + " files, " + folders + " folders");
    }
}
