/*
 * On click, opens the move-to-trash confirmation dialog for F_DocumentFile and fills in totals for
 * its checked documentItems. The cancel view gets a DialogDismissListener. The confirm view gets a
 * MoveDialogConfirmListener holding the activity, the whole list and the dialog.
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
import com.zalneren.copy.sdcard.F_DocumentFile;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

public final class MoveToTrashClickListener implements View.OnClickListener {

    public final F_DocumentFile activity;

    public MoveToTrashClickListener(F_DocumentFile activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The whole list is passed on, and only entries with checked 1 are counted below.
        ArrayList<FileItem> selectedItems = this.activity.documentItems;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        View dialogView = DialogInflater.inflate((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, dialogBuilder);
        AlertDialog dialog = dialogBuilder.show();
        Window window = dialog.getWindow();
        TextView confirmButton = (TextView) bg2.b(0, window, dialogView, R.id.textView40);
        TextView totalSize = dialogView.findViewById(R.id.textView38);
        TextView totalItems = dialogView.findViewById(R.id.textView43);
        dialogView.findViewById(R.id.textView41).setOnClickListener(new DialogDismissListener(dialog));
        confirmButton.setOnClickListener(new MoveDialogConfirmListener(this.activity, selectedItems, dialog));
        // For example, two checked entries of 1000 and 3000 bytes with count 2 and 5 give 4000
        // bytes and "7 files, 2 folders".
        long size = 0L;
        int selectedCount = 0;
        int fileCount = 0;
        for (int i = 0; i < selectedItems.size(); i++) {
            if(selectedItems.get(i).checked == 1){
                size += selectedItems.get(i).size;
                selectedCount ++;
                fileCount += selectedItems.get(i).count;
            }
        }
        // textView43 shows the formatted byte total, and textView38 shows the file and folder
        // counts.
        totalItems.setText(FileUtils.formatSize(size));
        totalSize.setText("" + fileCount + " files, " + selectedCount + " folders");
    }

}
