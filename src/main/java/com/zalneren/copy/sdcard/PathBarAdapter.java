/*
 * Shows each entry of pathStack, a list it shares with its owner instead of copying, as one crumb
 * row labelled by the pair's key. A tap hands the whole list and the crumb's position to
 * pathClickListener. After changing the list, the owner must call refresh, which rebinds every row
 * and scrolls to the last crumb.
 */
package com.zalneren.copy.sdcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.copyfiles.moveto.sdcard.R;

import java.util.ArrayList;

import app.listeners.StringPair;

/**
 * The path bar: one crumb per folder level opened (key = label, value = path); a tapped crumb is
 * handed to pathClickListener.
 */
public final class PathBarAdapter extends RecyclerView.Adapter<PathBarAdapter.CrumbHolder> {
    public final Context context;
    public final ArrayList<StringPair> pathStack;
    public PathClickListener pathClickListener;
    /**
     * Null until the adapter is attached; refresh needs it only to scroll.
     */
    private RecyclerView recyclerView;

    public PathBarAdapter(Context context, ArrayList<StringPair> pathStack) {
        this.context = context;
        this.pathStack = pathStack;
    }

    /** Redraws the bar after the stack changed and shows its last crumb. */
    public void refresh() {
        notifyDataSetChanged();
        // With an empty stack, pathStack.size() - 1 would be -1, so the scroll is skipped, as it
        // is before attachment.
        if (recyclerView != null && !pathStack.isEmpty()) {
            recyclerView.scrollToPosition(pathStack.size() - 1);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public CrumbHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrumbHolder(LayoutInflater.from(context).inflate(R.layout.item_path, parent, false));
    }

    @Override
    public void onBindViewHolder(CrumbHolder holder, int position) {
        holder.label.setText(pathStack.get(position).key);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows may
            // have shifted since. NO_POSITION means the row is no longer in the adapter, so the
            // tap is dropped.
            int tapped = holder.getAdapterPosition();
            if (pathClickListener != null && tapped != RecyclerView.NO_POSITION) {
                pathClickListener.openLevel(pathStack, tapped);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pathStack.size();
    }

    static final class CrumbHolder extends RecyclerView.ViewHolder {
        final TextView label;

        CrumbHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.textView);
        }
    }
}
