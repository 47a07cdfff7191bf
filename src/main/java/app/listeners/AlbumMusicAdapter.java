/*
 * Binds a list of MediaItem entries to rows of one inflated layout that holds both a list-style
 * block and a grid-style block, showing one and hiding the other according to displayMode. getView
 * inflates the layout only when no view is offered for reuse, caches its child views in an
 * AlbumMusicHolder stored as the view's tag, and reads that holder back on later calls instead of
 * searching again. displayMode, infoMode and the items list are read on every getView call, so
 * changes made to them show up the next time the list redraws.
 */
package app.listeners;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.util.ArrayList;


public final class AlbumMusicAdapter extends BaseAdapter {
    public final Context context;
    /**
     * The caller's list is held by reference, so entries added, removed or re-checked elsewhere
     * appear on the next redraw.
     */
    public final ArrayList<MediaItem> items;
    public final LayoutInflater inflater;
    /**
     * Returns the BaseAdapter default of a single view type, because both modes share one layout
     * and any recycled row can serve any position.
     */
    @Override
    final public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
    /**
     * 0 shows the list block; any other value shows the grid block.
     */
    public int displayMode;
    /**
     * 0 shows the item count with a folder icon; any other value shows the formatted byte size
     * with a music-file icon.
     */
    public int infoMode = 0;

    public AlbumMusicAdapter(Context context, ArrayList<MediaItem> albumFileArrayList) {
        this.items = albumFileArrayList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    /**
     * Cached child views for one inflated row: the first five belong to the list block, the
     * grid-prefixed ones to the grid block.
     */
    public static final class AlbumMusicHolder {
        public RelativeLayout listLayout;
        public TextView titleView;
        public TextView infoView;
        public CheckBox checkBox;
        public ImageView thumbView;
        public TextView dateView;
        public RelativeLayout gridLayout;
        public TextView gridTitle;
        public TextView gridInfo;
        public CheckBox gridCheckBox;
        public ImageView gridThumb;
    }
    @Override
    final public int getCount() {
        return this.items.size();
    }
    @Override
    final public Object getItem(int index) {
        return this.items.get(index);
    }
    @Override
    final public long getItemId(int index) {
        // The position doubles as the id, so an entry's id shifts when entries before it are
        // inserted or removed.
        return index;
    }
    @Override
    final public View getView(int index, View reusableView, ViewGroup parent) {
        AlbumMusicHolder holder;
        // A null reusableView means a new row must be inflated; otherwise the tag set below is
        // cast back to the holder.
        if (reusableView == null) {
            reusableView = this.inflater.inflate(R.layout.item_album_music, null);
            holder = new AlbumMusicHolder();
            holder.listLayout = reusableView.findViewById(R.id.re_item_list);
            holder.titleView = reusableView.findViewById(R.id.textView28);
            holder.infoView = reusableView.findViewById(R.id.textView29);
            holder.checkBox = reusableView.findViewById(R.id.checkBox);
            holder.thumbView = reusableView.findViewById(R.id.imageView19);
            holder.dateView = reusableView.findViewById(R.id.textView26);
            holder.gridLayout = reusableView.findViewById(R.id.re_item_gridview);
            holder.gridTitle = reusableView.findViewById(R.id.textView281);
            holder.gridInfo = reusableView.findViewById(R.id.textView291);
            holder.gridCheckBox = reusableView.findViewById(R.id.checkBox1);
            holder.gridThumb = reusableView.findViewById(R.id.imageView191);
            // The holder stored as the tag is what lets the else branch skip every findViewById
            // lookup.
            reusableView.setTag(holder);
        } else {
            holder = (AlbumMusicHolder) reusableView.getTag();
        }
        if (this.displayMode == 0) {
            holder.listLayout.setVisibility(View.VISIBLE);
            holder.gridLayout.setVisibility(View.GONE);
            final String name = this.items.get(index).name;
            holder.titleView.setText(name);
            holder.dateView.setText(this.items.get(index).dateText);
            // The fallback icon is set first and a non-null thumbnail then replaces it, so a
            // recycled row never keeps the previous entry's bitmap.
            if (this.infoMode == 0) {
                TextView infoView = holder.infoView;
                // For example, itemCount 3 shows "3 item"; no plural is formed.
                infoView.setText(this.items.get(index).itemCount + " item");
                holder.thumbView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_blue));
                if (this.items.get(index).thumbnail != null) {
                    holder.thumbView.setImageBitmap(this.items.get(index).thumbnail);
                }
            } else {
                // Formatter.formatFileSize turns the raw byte count into a short, localized string
                // with a unit suffix.
                String readableFileSizeShort = Formatter.formatFileSize(this.context, this.items.get(index).sizeBytes);
                holder.infoView.setText(readableFileSizeShort);
                holder.thumbView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_music));
                if (this.items.get(index).thumbnail != null) {
                    holder.thumbView.setImageBitmap(this.items.get(index).thumbnail);
                }
            }
            // Both the visibility and the checked state are written on every bind from int flags,
            // where 0 means off and any other value means on, so a recycled row never carries
            // another entry's checkbox state.
            if (this.items.get(index).checkVisible == 0) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            if (this.items.get(index).checked == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
            // Clipping to the outline makes the thumbnail follow its view's outline shape, such as
            // a rounded background, if the layout defines one.
            holder.thumbView.setClipToOutline(true);
        } else {
            // The grid branch mirrors the list branch using the grid views, except that no date is
            // shown.
            holder.listLayout.setVisibility(View.GONE);
            holder.gridLayout.setVisibility(View.VISIBLE);
            String name = this.items.get(index).name;
            holder.gridTitle.setText(name);
            if (this.infoMode == 0) {
                TextView gridInfo = holder.gridInfo;
                gridInfo.setText(this.items.get(index).itemCount + " item");
                holder.gridThumb.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_blue));
                if (this.items.get(index).thumbnail != null) {
                    holder.gridThumb.setImageBitmap(this.items.get(index).thumbnail);
                }
            } else {
                holder.gridInfo.setText(Formatter.formatFileSize(this.context, this.items.get(index).sizeBytes));
                holder.gridThumb.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_music));
                if (this.items.get(index).thumbnail != null) {
                    holder.gridThumb.setImageBitmap(this.items.get(index).thumbnail);
                }
            }
            if (this.items.get(index).checkVisible == 0) {
                holder.gridCheckBox.setVisibility(View.GONE);
            } else {
                holder.gridCheckBox.setVisibility(View.VISIBLE);
            }
            if (this.items.get(index).checked == 0) {
                holder.gridCheckBox.setChecked(false);
            } else {
                holder.gridCheckBox.setChecked(true);
            }
            holder.gridThumb.setClipToOutline(true);
        }
        // The same view object comes back to the caller, whether it was just inflated or reused.
        return reusableView;
    }
}
