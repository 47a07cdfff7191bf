/*
 * Handles the F_InternalStorage popup menu. The one1 item opens the pop_creatfolder dialog with
 * "new folder" prefilled. Its cancel view is bound to NewFolderDialogCancelListener and its create
 * view to InternalFolderCreateListener, which receives the EditText and the dialog. Any other item
 * enters selection mode when not already in it. That flags every entry's checkVisible, hides the
 * home, view-toggle, menu and search buttons, and shows the select-all box and count text.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.copyfiles.moveto.sdcard.R;
import com.google.android.gms.internal.ads.bg2;
import com.zalneren.copy.sdcard.F_InternalStorage;

public final class StorageMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final F_InternalStorage storage;

    public StorageMenuItemClickListener(F_InternalStorage storage) {
        this.storage = storage;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();

        // one1 is tested first, so the folder dialog opens even during selection mode.
        if (itemId == R.id.one1) {
            // Ask for the name of a new folder
            AlertDialog.Builder builderSingle = new AlertDialog.Builder(storage);
            LayoutInflater factory = (LayoutInflater) storage.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = DialogLayouts.DialogInflater.inflate(factory, R.layout.pop_creatfolder, null, builderSingle);
            AlertDialog dialog = builderSingle.show();
            Window window = dialog.getWindow();

            EditText editText = (EditText) bg2.b(0, window, dialogView, R.id.editText);
            editText.setText("new folder");

            View textView211 = dialogView.findViewById(R.id.textView21);
            textView211.setOnClickListener(new NewFolderDialogCancelListener(dialog));

            View textView24 = dialogView.findViewById(R.id.textView24);
            textView24.setOnClickListener(new InternalFolderCreateListener(storage, editText, dialog));
        } else if (storage.selectionMode == 0) {
            storage.selectionMode = 1;

            // A failure inside the loop is swallowed, so the toolbar still switches.
            try {
                for (int i = 0; i < storage.fileList.size(); i++) {
                    storage.fileList.get(i).checkVisible = 1;
                }
            } catch (Exception e) {
            }

            storage.gridAdapter.notifyDataSetChanged();
            storage.homeButton.setVisibility(View.GONE);
            storage.viewToggleButton.setVisibility(View.GONE);
            storage.menuButton.setVisibility(View.GONE);
            storage.searchButton.setVisibility(View.GONE);
            storage.selectAllBox.setVisibility(View.VISIBLE);
            storage.selectedCountText.setVisibility(View.VISIBLE);
            // The count text is updated after it becomes visible.
            F_InternalStorage.updateSelectedText(storage);
        }
        return true;
    }
}
