/*
 * Builds the move-to-trash confirmation for the other-files screen and fills it with the checked
 * entries' totals. Cancelling goes through SearchDialogCancelListener. Confirming goes through
 * DeleteConfirmListener, which receives the same fileItems list and the dialog but no mode value.
 * This listener itself moves nothing; it only shows and fills the dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_OtherFile;

import java.util.ArrayList;

/**
 * Trash dialog for the other-files screen, built from FileItem entries.
 */
public final class OtherFileMoveToTrashClickListener implements View.OnClickListener {
    public final F_OtherFile otherFile;


    @Override
    public final void onClick(View view) {
        // The list is passed on by reference, so the confirm step acts on whatever it holds when
        // the user confirms.
        ArrayList<FileItem> list2 = otherFile.fileItems;

        AlertDialog.Builder builder = new AlertDialog.Builder(otherFile);
        View dialogView = DialogLayouts.DialogInflater.inflate((LayoutInflater) otherFile.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, builder);
        AlertDialog dialog = builder.show();
        TextView confirmButton =
                (TextView) bg2.b(0, (dialog.getWindow()), dialogView, R.id.textView40);
        TextView countText = (TextView) dialogView.findViewById(R.id.textView38);
        TextView sizeText = (TextView) dialogView.findViewById(R.id.textView43);
        dialogView.findViewById(R.id.textView41).setOnClickListener(new SearchDialogCancelListener(dialog));
        confirmButton.setOnClickListener(new DeleteConfirmListener(otherFile, list2, dialog));
        int file_count = 0;
        int folder_count = 0;
        long totalSize = 0L;
        // Each checked entry adds one to folder_count, its count to file_count and its size to
        // totalSize. Entries of 1 and 6 files and 400 and 600 bytes show "7 files, 2 folders" and
        // 1000 bytes.
        for (int i2 = 0; i2 < list2.size(); i2++) {
            if (list2.get(i2).checked == 1) {
                totalSize += list2.get(i2).size;
                folder_count++;
                file_count += list2.get(i2).count;
            }
        }
        String formatted_size = FileUtils.formatSize(totalSize);

        sizeText.setText(formatted_size);
        String str = file_count + " files, " + folder_count + " folders";
        countText.setText(str);
    }

    public OtherFileMoveToTrashClickListener(F_OtherFile otherFile) {
        super();
        this.otherFile = otherFile;
    }
}
