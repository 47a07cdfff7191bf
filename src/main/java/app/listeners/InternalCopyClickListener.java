/*
 * Starts a copy of the checked entries on the internal storage screen. It collects every fileList
 * item whose checked flag is 1, and with none it only shows a toast. Otherwise it leaves selection
 * mode, restores the normal toolbar, shows the copy bar layout and stores the chosen paths in the
 * "Mypress" preferences under STR_PATH with is_showcopy set to "1", then calls setupCopyBar.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.zalneren.copy.sdcard.F_InternalStorage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class InternalCopyClickListener implements View.OnClickListener {
    public final F_InternalStorage storage;

    public InternalCopyClickListener(F_InternalStorage instorage) {
        super();
        this.storage = instorage;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<MediaItem> selected = new ArrayList<>();
        if (selected.size() > 0) {
            selected.clear();
        }

        int position;
        int index;
        for (position = 0; position < this.storage.fileList.size(); ++position) {
            if (this.storage.fileList.get(position).checked == 1) {
                selected.add(this.storage.fileList.get(position));
            }
        }

        if (selected.size() == 0) {
            Toast.makeText(this.storage, "select file", Toast.LENGTH_SHORT).show();
        } else {
            // The checked items were gathered above, before clearSelectionState runs here.
            this.storage.selectionMode = 0;
            this.storage.clearSelectionState();
            this.storage.gridAdapter.notifyDataSetChanged();
            this.storage.homeButton.setVisibility(View.VISIBLE);
            this.storage.viewToggleButton.setVisibility(View.VISIBLE);
            this.storage.menuButton.setVisibility(View.VISIBLE);
            this.storage.searchButton.setVisibility(View.VISIBLE);
            this.storage.selectAllBox.setVisibility(View.GONE);
            this.storage.selectedCountText.setVisibility(View.GONE);
            this.storage.selectedCount = 0;
            this.storage.bottomBar.setVisibility(View.GONE);
            this.storage.copyShowLayout.setVisibility(View.VISIBLE);
            SharedPreferences.Editor editor = this.storage.getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
            // "1" marks a copy; the move listener writes "2" to the same key with its paths under
            // the same STR_PATH entry.
            editor.putString("is_showcopy", "1");
            // A HashSet, so duplicate paths are stored once and the selection order is not kept.
            Set<String> paths = new HashSet<>();

            for (index = 0; index < selected.size(); ++index) {
                paths.add(selected.get(index).path);
            }

            editor.putStringSet("STR_PATH", paths);
            // commit writes synchronously, so both values are stored before setupCopyBar runs.
            editor.commit();
            this.storage.setupCopyBar();
        }
    }
}
