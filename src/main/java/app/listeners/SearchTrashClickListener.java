/*
 * On click, opens the move-to-trash confirmation for the search screen if
 * F_Search_InternalStorage.collectFolderItems returns any items; otherwise it shows a toast asking
 * for a selection. The dialog's cancel view gets a DismissListener. Its confirm view gets a
 * SearchMoveDialogConfirmListener holding the activity, the collected list and the dialog. The two
 * text views are filled with the totals of the checked entries.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_Search_InternalStorage;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

public final class SearchTrashClickListener implements View.OnClickListener {

    public final F_Search_InternalStorage searchActivity;

    public SearchTrashClickListener(F_Search_InternalStorage activity) {
        this.searchActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<MediaItem> selectedItems = F_Search_InternalStorage.collectFolderItems(this.searchActivity);
        // An empty collection never opens a dialog.
        if (selectedItems.size() > 0) {
            AlertDialog.Builder dialogBuilder = new android.app.AlertDialog.Builder(this.searchActivity);
            View dialogView = DialogInflater.inflate((LayoutInflater) this.searchActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, dialogBuilder);
            AlertDialog dialog = dialogBuilder.show();
            TextView confirmButton = (TextView) bg2.b(0, dialog.getWindow(), dialogView, R.id.textView40);
            TextView totalSize = dialogView.findViewById(R.id.textView38);
            TextView totalItems = dialogView.findViewById(R.id.textView43);
            dialogView.findViewById(R.id.textView41).setOnClickListener(new DismissListener(dialog));
            confirmButton.setOnClickListener(new SearchMoveDialogConfirmListener(this.searchActivity, selectedItems, dialog));
            long size = 0L;
            int selectedCount = 0;
            int fileCount = 0;
            // Only entries with checked 1 are counted. For example, checked items of 2048 and 1024
            // bytes with itemCount 4 and 1 give 3072 bytes and "5 files, 2 folders".
            for (int i = 0; i < selectedItems.size(); i++) {
                if (selectedItems.get(i).checked == 1) {
                    size += selectedItems.get(i).sizeBytes;
                    selectedCount++;
                    fileCount += selectedItems.get(i).itemCount;
                }
            }
            totalItems.setText(FileUtils.formatSize(size));
            totalSize.setText("" + fileCount + " files, " + selectedCount + " folders");
        } else {
            Toast.makeText(this.searchActivity, "Please select item", Toast.LENGTH_SHORT).show();
        }
    }
}
