/*
 * Binds video MediaItem entries to rows of one layout that carries both a list block and a grid
 * block; displayMode picks which block is visible, and the child views are cached in an
 * AlbumVideoHolder stored as the row's tag. List rows show the name, date, formatted size, a
 * thumbnail over a folder-icon fallback, and a count or detail line chosen by infoMode. Grid rows
 * show the name, date, a thumbnail over a video-icon fallback and the same count or detail line.
 * Both mode fields and the shared items list are read on every getView call.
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

public final class AlbumVideoAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Held by reference, so changes the caller makes to this list appear on the next redraw.
     */
    public final ArrayList<MediaItem> items;
    public final LayoutInflater inflater;
    @Override
    final public int getViewTypeCount() {
        return super.getViewTypeCount();
    }
    /**
     * 0 shows the list block; any other value shows the grid block.
     */
    public int displayMode;
    /**
     * 0 shows "N item" from itemCount; any other value shows the detail string. Unlike the music
     * adapter, this choice does not change the icon.
     */
    public int infoMode = 0;

    public AlbumVideoAdapter(Context context, ArrayList<MediaItem> albumFileArrayList) {
        this.items = albumFileArrayList;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    public static final class AlbumVideoHolder {
        public RelativeLayout listLayout;
        public TextView titleView;
        public TextView dateView;
        public CheckBox checkBox;
        public ImageView thumbView;
        public TextView itemCountView;
        public TextView sizeView;
        public RelativeLayout gridLayout;
        public TextView gridTitle;
        public TextView gridDateView;
        public CheckBox gridCheckBox;
        public ImageView gridThumb;
        public TextView gridCountView;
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
        // The position serves as the id, so ids shift when the list changes.
        return index;
    }
    @Override
    final public View getView(int index, View reusableView, ViewGroup parent) {
        AlbumVideoHolder holder;
        // Inflates and caches the views only when no recycled row is offered; otherwise the tag is
        // cast back to the holder.
        if (reusableView == null) {
            reusableView = this.inflater.inflate(R.layout.item_album_video, null);
            holder = new AlbumVideoHolder();
            holder.listLayout = reusableView.findViewById(R.id.re_item_list);
            holder.titleView = reusableView.findViewById(R.id.textView28);
            holder.dateView = reusableView.findViewById(R.id.textView29);
            holder.checkBox = reusableView.findViewById(R.id.checkBox);
            holder.thumbView = reusableView.findViewById(R.id.imageView19);
            holder.itemCountView = reusableView.findViewById(R.id.textView22);
            holder.sizeView = reusableView.findViewById(R.id.textView21);
            holder.gridLayout = reusableView.findViewById(R.id.re_item_gridview);
            holder.gridTitle = reusableView.findViewById(R.id.textView281);
            holder.gridDateView = reusableView.findViewById(R.id.textView291);
            holder.gridCheckBox = reusableView.findViewById(R.id.checkBox1);
            holder.gridThumb = reusableView.findViewById(R.id.imageView191);
            holder.gridCountView = reusableView.findViewById(R.id.textView23);
            reusableView.setTag(holder);
        } else {
            holder = (AlbumVideoHolder) reusableView.getTag();
        }
        if (this.displayMode == 0) {
            holder.listLayout.setVisibility(View.VISIBLE);
            holder.gridLayout.setVisibility(View.GONE);
            holder.titleView.setText(this.items.get(index).name);
            holder.dateView.setText(this.items.get(index).dateText);
            // The size is shown in list mode whatever infoMode is; the grid block has no size
            // view.
            holder.sizeView.setText(Formatter.formatFileSize(this.context, this.items.get(index).sizeBytes));
            // The fallback icon is written before the thumbnail check, so a recycled row does not
            // keep the previous entry's bitmap when this entry has none.
            holder.thumbView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_folder_blue));
            if (this.items.get(index).thumbnail != null) {
                holder.thumbView.setImageBitmap(this.items.get(index).thumbnail);
            }
            if (this.infoMode == 0) {
                // For example, itemCount 12 shows "12 item".
                holder.itemCountView.setText(this.items.get(index).itemCount + " item");
            } else {
                holder.itemCountView.setText(this.items.get(index).detail);
            }
            // The checkbox flags are ints, where 0 means hidden or unchecked and any other value
            // means shown or checked; both are rewritten on every bind so recycled rows stay
            // consistent.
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
            holder.thumbView.setClipToOutline(true);
        } else {
            holder.listLayout.setVisibility(View.GONE);
            holder.gridLayout.setVisibility(View.VISIBLE);
            holder.gridTitle.setText(this.items.get(index).name);
            holder.gridDateView.setText(this.items.get(index).dateText);
            // Grid mode falls back to the video icon instead of the folder icon that the list
            // block uses.
            holder.gridThumb.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_file_video));
            if (this.items.get(index).thumbnail != null) {
                holder.gridThumb.setImageBitmap(this.items.get(index).thumbnail);
            }
            if (this.infoMode == 0) {
                holder.gridCountView.setText(this.items.get(index).itemCount + " item");
            } else {
                holder.gridCountView.setText(this.items.get(index).detail);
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
        return reusableView;
    }
}
