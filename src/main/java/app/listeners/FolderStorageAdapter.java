/*
 * Binds MediaItem entries for a storage browser to rows that hold both a list layout and a grid
 * layout, showing one of them by layoutMode. Each item is drawn as a folder when its mediaId is 0
 * and as a file otherwise. getView reuses recycled views through the FolderViewHolder in their
 * tag, sets a default icon, then replaces it with the item's stored bitmap or one returned by
 * FileUtils.loadThumbnail. Callers change layoutMode or the shared items list and then call
 * notifyDataSetChanged.
 */
package app.listeners;

import android.content.Context;
import android.graphics.Bitmap;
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


public final class FolderStorageAdapter extends BaseAdapter {
    /**
     * Zero draws the list half of each row; any other value draws the grid half.
     */
    public int layoutMode;
    public final ArrayList<MediaItem> items;
    public final Context context;
    public final LayoutInflater inflater;

    /**
     * One view type, so every recycled view has this adapter's layout and the tag cast in getView
     * holds.
     */
    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    public FolderStorageAdapter(Context ctx, ArrayList<MediaItem> list) {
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
    public final Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // The id is the position, so it shifts when the items list changes.
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        // Inflates and looks up child views once per new view; recycled views read the holder back
        // from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_folder_storage, null);

            holder = new FolderViewHolder();
            holder.listRow = convertView.findViewById(R.id.re_item_list);
            holder.listName = convertView.findViewById(R.id.textView28);
            holder.listCount = convertView.findViewById(R.id.textView46);
            holder.listCheck = convertView.findViewById(R.id.checkBox);
            holder.listThumb = convertView.findViewById(R.id.imageView19);
            holder.listDate = convertView.findViewById(R.id.textView29);

            holder.gridRow = convertView.findViewById(R.id.re_item_gridview);
            holder.gridCount = convertView.findViewById(R.id.textView281);
            holder.gridCheck = convertView.findViewById(R.id.checkBox1);
            holder.gridThumb = convertView.findViewById(R.id.imageView191);

            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        // mediaId 0 marks a folder: the list row then shows an item count and the folder icon,
        // while other items show the size and a generic file icon.
        boolean isFolder = items.get(pos).mediaId == 0;

        if (layoutMode == 0) {
            // Both halves exist in every row, so the unused one is hidden on each bind in case the
            // recycled view last showed the other mode.
            holder.listRow.setVisibility(View.VISIBLE);
            holder.gridRow.setVisibility(View.GONE);

            holder.listName.setText(items.get(pos).name);

            Bitmap thumb = null;
            if (isFolder) {
                holder.listCount.setText(items.get(pos).itemCount + " item");
                // The default icon is set first so a recycled view never shows the previous row's
                // image when no thumbnail is found.
                holder.listThumb.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.ic_folder_blue));

                if (items.get(pos).thumbnail == null) {
                    // Used only when the item has no stored bitmap; the result is shown but not
                    // saved on the item, so each bind of this row calls it again, and a null
                    // result leaves the default icon.
                    thumb = FileUtils.loadThumbnail(context, items.get(pos).path, holder.listThumb);
                    if (thumb != null) {
                        holder.listThumb.setImageBitmap(thumb);
                    }
                } else {
                    holder.listThumb.setImageBitmap(items.get(pos).thumbnail);
                }
            } else {
                holder.listCount.setText(FileUtils.formatSize(items.get(pos).sizeBytes));
                holder.listThumb.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.ic_file_unknow));

                if (items.get(pos).thumbnail == null) {
                    thumb = FileUtils.loadThumbnail(context, items.get(pos).path, holder.listThumb);
                    if (thumb != null) {
                        holder.listThumb.setImageBitmap(thumb);
                    }
                } else {
                    holder.listThumb.setImageBitmap(items.get(pos).thumbnail);
                }
            }

            // Checkbox visibility and state are set both ways because a recycled row keeps its
            // last item's values.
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

            // In list mode the date line always comes from dateText, for folders and files alike.
            holder.listDate.setText(items.get(pos).dateText);
        } else {
            holder.listRow.setVisibility(View.GONE);
            holder.gridRow.setVisibility(View.VISIBLE);

            // The grid half has only a name line, shown in the view held as gridCount; counts,
            // sizes and dates are not drawn there.
            holder.gridCount.setText(items.get(pos).name);

            Bitmap thumb = null;
            if (isFolder) {
                holder.gridThumb.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.ic_folder_blue));

                if (items.get(pos).thumbnail == null) {
                    thumb = FileUtils.loadThumbnail(context, items.get(pos).path, holder.gridThumb);
                    if (thumb != null) {
                        holder.gridThumb.setImageBitmap(thumb);
                    }
                } else {
                    holder.gridThumb.setImageBitmap(items.get(pos).thumbnail);
                }
            } else {
                holder.gridThumb.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.ic_file_unknow));

                if (items.get(pos).thumbnail == null) {
                    thumb = FileUtils.loadThumbnail(context, items.get(pos).path, holder.gridThumb);
                    if (thumb != null) {
                        holder.gridThumb.setImageBitmap(thumb);
                    }
                } else {
                    holder.gridThumb.setImageBitmap(items.get(pos).thumbnail);
                }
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
        }

        return convertView;
    }

    /**
     * Holds the child views of both halves of one row so getView can rebind them without lookups.
     */
    public static final class FolderViewHolder {
        public RelativeLayout listRow;
        public TextView listName;
        public TextView listCount;
        public CheckBox listCheck;
        public ImageView listThumb;
        public TextView listDate;
        public RelativeLayout gridRow;
        public CheckBox gridCheck;
        public TextView gridCount;
        public ImageView gridThumb;
    }
}
