/*
 * Long-pressing an item on the other-files screen turns on selection mode in F_OtherFile. Every
 * entry in fileItems gets selectable set to 1 and fileAdapter redraws. The home, view-toggle and
 * menu controls are hidden, and the select-all checkbox and count text are shown and refreshed
 * through updateSelectionLabel.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_OtherFile;

public  final class ItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final F_OtherFile otherFile;

    public ItemLongClickListener(F_OtherFile otherFile) {
        this.otherFile = otherFile;
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, int pos, long idl)
    {
        // Only selectionMode 0 enters selection mode, so repeated long presses leave the UI
        // unchanged.
        if (otherFile.selectionMode == 0)
        {
            otherFile.selectionMode = 1;
            try
            {
                // Any exception raised during the loop is swallowed, and the UI switch below still
                // runs.
                for (int fh = 0; fh < otherFile.fileItems.size(); fh++)
                {
                    otherFile.fileItems.get(fh).selectable = 1;
                }
            }
            catch (Exception kdi)
            {

            }
            otherFile.fileAdapter.notifyDataSetChanged();
            otherFile.homeButton.setVisibility(View.GONE);
            otherFile.viewToggleButton.setVisibility(View.GONE);
            otherFile.menuButton.setVisibility(View.GONE);
            otherFile.selectAllCheckBox.setVisibility(View.VISIBLE);
            otherFile.selectionCountText.setVisibility(View.VISIBLE);

            F_OtherFile.updateSelectionLabel(otherFile);
        }
        // Returning false leaves the long press unconsumed, so the list may still deliver a click.
        return false;
    }
}
