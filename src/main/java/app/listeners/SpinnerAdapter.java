/*
 * Adapter that lists PathCount entries by their path text in a single-TextView row and recycles
 * rows through a holder kept in the tag. Positions serve as item ids, and getItem returns the
 * PathCount itself.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.copyfiles.moveto.sdcard.R;

import java.util.List;

public final class SpinnerAdapter extends BaseAdapter
{

    public final List<PathCount> items;
    public final LayoutInflater inflater;

    public SpinnerAdapter(Context context, List<PathCount> items)
    {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        SpinnerViewHolder holder;

        // Reuse or inflate view
        if (convertView == null)
        {
            // A new row is inflated only when none is offered for reuse; its label is looked up
            // once and stored in the tag.
            convertView = inflater.inflate(R.layout.item_spinner, null);

            holder = new SpinnerViewHolder();
            holder.label = (TextView) convertView.findViewById(R.id.textView66);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SpinnerViewHolder) convertView.getTag();
        }

        // Set item text
        holder.label.setText(items.get(position).path);
        // Only the path is shown; the row carries nothing else from the entry.
        return convertView;
    }

    // Simple holder for views
    public static final class SpinnerViewHolder {
        public TextView label;
    }
}
