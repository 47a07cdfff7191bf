/*
 * Handles taps on the download list, sharing selectedCount, item flags and views with its screen.
 * In selection mode (1) a tap toggles the checked flag, updates the count label, select-all box,
 * bottom bar and share layout, then redraws the list. In browse mode (0) a folder entry is opened
 * in place and any other entry is opened as a file.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalneren.copy.sdcard.F_DownloadFile;

import java.io.File;

public final class DownloadItemClickListener implements AdapterView.OnItemClickListener {
  public final F_DownloadFile downloadFile;

  public DownloadItemClickListener(F_DownloadFile downloadFile) {
    this.downloadFile = downloadFile;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
    MediaItem item = downloadFile.items.get(position);
    if (downloadFile.selectionMode == 1) {
      if (item.checked == 0) {
        item.checked = 1;
        ++downloadFile.selectedCount;
      } else {
        item.checked = 0;
        --downloadFile.selectedCount;
      }

      F_DownloadFile.updateSelectionLabel(this.downloadFile);
      if (this.downloadFile.selectedCount == this.downloadFile.items.size()) {
        this.downloadFile.selectAll.setChecked(true);
      } else {
        this.downloadFile.selectAll.setChecked(false);
      }

      if (this.downloadFile.selectedCount > 0) {
        this.downloadFile.bottomBar.setVisibility(View.VISIBLE);
      } else {
        this.downloadFile.bottomBar.setVisibility(View.GONE);
      }

      // Share is offered only for exactly one selection; it hides again as soon as a second item
      // is checked.
      if (this.downloadFile.selectedCount == 1) {
        this.downloadFile.shareLayout.setVisibility(View.VISIBLE);
      } else {
        this.downloadFile.shareLayout.setVisibility(View.GONE);
      }

      this.downloadFile.listAdapter.notifyDataSetChanged();
    } else if (this.downloadFile.selectionMode == 0) {
      long mediaId = item.mediaId;
      String path = item.path;
      // An id of 0 marks a folder: descend into it instead of opening it
      if (mediaId == 0L) {
        // The folder is loaded and drawn first, then pushed onto pathStack as a name and path
        // pair, and fileAdapter is refreshed after the push.
        this.downloadFile.loadFiles(new File(path));
        this.downloadFile.listAdapter.notifyDataSetChanged();
        this.downloadFile.pathStack.add(new StringPair(item.name, path));
        this.downloadFile.fileAdapter.refresh();
      } else {
        FileUtils.openFile(this.downloadFile, new File(path));
      }
    }

  }

}
