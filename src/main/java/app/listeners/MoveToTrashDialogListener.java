/*
 * Click handler that opens the move-to-trash confirmation popup for the internal-storage list. It
 * inflates the popup layout and shows the dialog. It wires the cancel text to HideDialogListener
 * and the confirm text to StorageDeleteConfirmListener, then fills in the totals for the checked
 * entries.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_InternalStorage;

public final class MoveToTrashDialogListener implements View.OnClickListener
{
    public final F_InternalStorage storage;

    public MoveToTrashDialogListener(F_InternalStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onClick(View v)
    {
        int selectedCount = 0;
        // The sum is a long so that byte totals of large files cannot overflow an int.
        long totalSize = 0;
        int itemCount = 0;

        AlertDialog.Builder dlg = new AlertDialog.Builder(storage);
        View view = DialogLayouts.DialogInflater.inflate((LayoutInflater) storage.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.popup_moveto_trash, null, dlg);
        AlertDialog dialog = dlg.show();

        TextView moveToTrashText = (TextView) bg2.b(0, dialog.getWindow(), view, R.id.textView40);
        TextView fileCountText = (TextView) view.findViewById(R.id.textView38);
        TextView totalSizeText = (TextView) view.findViewById(R.id.textView43);

        view.findViewById(R.id.textView41).setOnClickListener(new HideDialogListener(dialog));
        moveToTrashText.setOnClickListener(new StorageDeleteConfirmListener(storage, dialog));

        // Count selected files and calculate size
        for (int i = 0; i < storage.fileList.size(); i++)
        {
            if (storage.fileList.get(i).checked == 1)
            {
                totalSize += storage.fileList.get(i).sizeBytes;
                selectedCount++;
                itemCount += storage.fileList.get(i).itemCount;
            }
        }

        totalSizeText.setText(FileUtils.formatSize(totalSize));
        // The summed itemCount fills the files figure and the number of checked entries fills the
        // folders figure: two entries with itemCount 3 and 5 read "8 files, 2 folders".
        fileCountText.setText(itemCount + " files, " + selectedCount + " folders");
    }
}
