/*
 * Binds a list of MediaItem entries to rows that hold both a list layout and a grid layout,
 * showing one of them by visibility. getView reuses a recycled view through the AlbumViewHolder
 * stored in its tag and then fills the list or grid half according to layoutMode. imageMode
 * chooses what the thumbnail and second text show: an item count with a stored bitmap, or an image
 * file loaded from disk by Glide with a date or size. Callers change the public mode fields or the
 * shared items list and then call notifyDataSetChanged to redraw.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

public final class AlbumImageAdapter extends BaseAdapter {
    /**
     * Zero shows folder-style rows with an item count and a stored bitmap; any other value loads
     * the file at the item's path through Glide.
     */
    public int imageMode = 0;
    public final Context context;
    public final LayoutInflater inflater;
    public final ArrayList<MediaItem> items;
    /**
     * Zero draws the list half of each row; any other value draws the grid half.
     */
    public int layoutMode;

    /**
     * Keeps BaseAdapter's single view type, so every recycled view comes from the same layout and
     * the holder cast in getView holds.
     */
    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    public AlbumImageAdapter(Context ctx, ArrayList<MediaItem> list) {
        super();
        items = list;
        context = ctx;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // The id is just the position, so ids shift when the items list is reordered or shortened.
        return index;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        AlbumViewHolder holder;

        // A new view is inflated and its child views looked up once; later binds read them back
        // from the tag instead of searching again.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_album_image, null);

            holder = new AlbumViewHolder();
            holder.listRow = convertView.findViewById(R.id.re_item_list);
            holder.listName = convertView.findViewById(R.id.textView28);
            holder.listDate = convertView.findViewById(R.id.textView29);
            holder.listCheck = convertView.findViewById(R.id.checkBox);
            holder.listThumb = convertView.findViewById(R.id.imageView19);
            holder.listCount = convertView.findViewById(R.id.textView21);

            holder.gridRow = convertView.findViewById(R.id.re_item_gridview);
            holder.gridName = convertView.findViewById(R.id.textView281);
            holder.gridCount = convertView.findViewById(R.id.textView291);
            holder.gridCheck = convertView.findViewById(R.id.checkBox1);
            holder.gridThumb = convertView.findViewById(R.id.imageView191);

            convertView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) convertView.getTag();
        }


        // Both halves exist in every row, so the unused one is hidden on each bind, since a
        // recycled view may last have shown the other mode.
        if (this.layoutMode == 0) {
            holder.listRow.setVisibility(View.VISIBLE);
            holder.gridRow.setVisibility(View.GONE);

            holder.listName.setText(items.get(pos).name);
            // In list mode the size goes to the view held as listCount, while listDate gets either
            // the item count or the date below.
            holder.listCount.setText(FileUtils.formatSize(items.get(pos).sizeBytes));

            if (this.imageMode == 0) {
                holder.listDate.setText(items.get(pos).itemCount + " item");
                // The folder icon is set first so a recycled view never keeps the previous row's
                // bitmap when this item has no thumbnail.
                holder.listThumb.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_blue));
                if (items.get(pos).thumbnail != null) {
                    holder.listThumb.setImageBitmap(items.get(pos).thumbnail);
                }
            } else {
                holder.listDate.setText(items.get(pos).dateText);
                File imageFile = new File(items.get(pos).path);
                // Shows the loader drawable while the file loads and the folder icon if loading
                // fails, with the image sized to 250 by 250 and center-cropped.
                Glide.with(context).load(imageFile).placeholder(R.drawable.loader).error(R.drawable.ic_folder_blue)
                        .override(250, 250).centerCrop().into(holder.listThumb);
            }

            // Both checkbox flags are applied in both directions because a recycled row keeps
            // whatever state its last item set.
            if (items.get(pos).checkVisible == 0) {
                holder.listCheck.setVisibility(View.GONE);
            } else {
                holder.listCheck.setVisibility(View.VISIBLE);
            }

            if (items.get(pos).checked == 0) {
                holder.listCheck.setChecked(false);
            } else {
                holder.listCheck.setChecked(true);
            }

            // Clips the thumbnail to the view's outline, so the image follows the shape of its
            // background.
            holder.listThumb.setClipToOutline(true);
        } else {
            holder.listRow.setVisibility(View.GONE);
            holder.gridRow.setVisibility(View.VISIBLE);

            holder.gridName.setText(items.get(pos).name);

            if (this.imageMode == 0) {
                // The grid half has no date view: its second text shows the item count in folder
                // mode and the formatted size otherwise.
                holder.gridCount.setText(items.get(pos).itemCount + " item");
                holder.gridThumb.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_folder_blue));
                if (items.get(pos).thumbnail != null) {
                    holder.gridThumb.setImageBitmap(items.get(pos).thumbnail);
                }
            } else {
                holder.gridCount.setText(FileUtils.formatSize(items.get(pos).sizeBytes));
                File imageFile = new File(items.get(pos).path);
                Glide.with(context).load(imageFile).placeholder(R.drawable.loader).error(R.drawable.ic_folder_blue)
                        .override(250, 250).centerCrop().into(holder.gridThumb);
            }

            if (items.get(pos).checkVisible == 0) {
                holder.gridCheck.setVisibility(View.GONE);
            } else {
                holder.gridCheck.setVisibility(View.VISIBLE);
            }

            if (items.get(pos).checked == 0) {
                holder.gridCheck.setChecked(false);
            } else {
                holder.gridCheck.setChecked(true);
            }

            holder.gridThumb.setClipToOutline(true);
        }

        return convertView;
    }

    /**
     * Holds the child views of both halves of one row so getView can rebind them without lookups.
     */
    public static final class AlbumViewHolder {
        public CheckBox gridCheck;
        public TextView gridCount;
        public ImageView gridThumb;
        public CheckBox listCheck;
        public TextView listDate;
        public ImageView listThumb;
        public RelativeLayout listRow;
        public TextView listName;
        public RelativeLayout gridRow;
        public TextView gridName;
        public TextView listCount;
    }
}
