/*
 * Long-pressing an item on the images screen turns on selection mode in F_ImagesFile. Every item
 * gets checkVisible 1 and the image adapter redraws. The home, view-toggle and menu controls are
 * hidden, the select-all box and selected label are shown, and the label text is refreshed through
 * updateSelectionLabel.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_ImagesFile;

public final class ImagesSelectLongClickListener implements AdapterView.OnItemLongClickListener
{
    public final  F_ImagesFile imagesFile;
    public ImagesSelectLongClickListener(F_ImagesFile imagesFile){
        this.imagesFile = imagesFile;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> av, View view, int pos, long idl)
    {
        // Only selectionMode 0 switches modes, so a long press while already selecting changes
        // nothing.
        if (imagesFile.selectionMode == 0)
        {
            imagesFile.selectionMode = 1;
            try
            {
                // Any exception raised while flagging the items is swallowed, and the UI switch
                // still runs.
                for (int fh = 0; fh < imagesFile.items.size(); fh++)
                {
                    imagesFile.items.get(fh).checkVisible = 1;
                }
            }
            catch (Exception kdi2)
            {

            }
            imagesFile.imageAdapter.notifyDataSetChanged();
            imagesFile.homeButton.setVisibility(View.GONE);
            imagesFile.viewToggle.setVisibility(View.GONE);
            imagesFile.menuButton.setVisibility(View.GONE);
            imagesFile.selectAll.setVisibility(View.VISIBLE);
            imagesFile.selectedText.setVisibility(View.VISIBLE);

            F_ImagesFile.updateSelectionLabel(imagesFile);
        }
        // Returning false leaves the long press unconsumed, so the list may still treat it as a
        // click.
        return false;
    }
}
