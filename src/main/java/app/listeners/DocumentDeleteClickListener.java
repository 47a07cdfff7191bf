/*
 * Clicking delete on the large-document screen opens a move-to-trash confirmation dialog that
 * summarises the checked items. It totals the size and counts of the entries whose checked flag is
 * 1, fills the dialog's labels, and wires up the two buttons. Cancel goes to
 * DismissDialogListener. Delete goes to TrashDialogConfirmListener, which receives the full item
 * list and the open dialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_LargeFile_Document;

import java.util.ArrayList;

import DialogLayouts.DialogInflater;

public final class DocumentDeleteClickListener implements View.OnClickListener
{
    public final F_LargeFile_Document document;


    public DocumentDeleteClickListener(F_LargeFile_Document document){
        this.document =  document;

    }

    @Override
    public void onClick(View v)
    {
        // This is the screen's own list, held by reference, and the same list is later passed to
        // the confirm listener.
        ArrayList<MediaItem> items = document.fileItems;
        long toltalSize = 0;
        final AlertDialog.Builder builder = new AlertDialog.Builder(document);
        LayoutInflater inflater = (LayoutInflater) document.getSystemService(document.LAYOUT_INFLATER_SERVICE);
        final View view = DialogInflater.inflate(inflater, R.layout.popup_moveto_trash, null, builder);
        // The dialog is shown before the button and label views are looked up from the inflated
        // layout.
        final AlertDialog dialog = builder.show();
        TextView deleteButton = (TextView) bg2.b(0, dialog.getWindow(), view, R.id.textView40);
        View cancelButton = view.findViewById(R.id.textView41);
        TextView tFileSize = (TextView) view.findViewById(R.id.textView43);
        TextView flistSize = (TextView) view.findViewById(R.id.textView38);
        // folder counts the checked entries and files adds up their itemCount. For example, two
        // checked entries with itemCount 3 and 5 produce "8 files, 2 folders".
        int folder = 0;
        int files = 0;
        for (int x = 0; x < items.size(); x++)
        {
            int checkVal = items.get(x).checked;
            // Only a value of exactly 1 counts as checked, so other non-zero values are left out
            // of the totals.
            if (checkVal == 1) {
                toltalSize += items.get(x).sizeBytes;
                folder++;
                files += items.get(x).itemCount;
            }
        }
        String fileSize = FileUtils.formatSize(toltalSize);
        tFileSize.setText(fileSize);
        flistSize.setText(files + " files, " + folder + " folders");
        cancelButton.setOnClickListener(new DismissDialogListener(dialog));
        // The whole list is passed, not just the checked entries, so the confirm listener has to
        // pick out the checked items itself.
        deleteButton.setOnClickListener(new TrashDialogConfirmListener(document, items, dialog));


    }

}
