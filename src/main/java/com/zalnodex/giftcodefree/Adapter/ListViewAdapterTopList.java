/*
 * Feeds a ListView with ranked TopList rows. getView inflates row_list only when no recycled view
 * is given, caches its two TextViews in a ViewHolder stored as the view's tag, and fills them from
 * the item at that position. Count, items and ids are all read straight from the list passed to
 * the constructor.
 */
package com.zalnodex.giftcodefree.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.models.TopList;

import java.util.List;

public class ListViewAdapterTopList extends ArrayAdapter<TopList> {
    private final Context context;
    private final List<TopList> topLists;
    private final LayoutInflater inflater;
    private ViewHolder holder;

    @Override
    public TopList getItem(int position) {
        return topLists.get(position);
    }
    public ListViewAdapterTopList(Context context, List<TopList> topLists) {
        super(context, 0, topLists);
        this.context = context;
        this.topLists = topLists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return topLists.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode, so items with equal hash codes share an id.
        return topLists.get(position).hashCode();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        TopList item = topLists.get(position);

        // A null view means no recycled row is available; otherwise the tag set below gives back
        // the cached holder, so findViewById is not called again.
        if (view == null) {
            view = inflater.inflate(R.layout.row_list, null);
            holder = new ViewHolder();

            holder.top_altin = view.findViewById(R.id.top_altin);
            holder.top_name = view.findViewById(R.id.top_name);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (item != null) {
            // The rank is 1-based: position 0 shows as "1-)  " followed by the name.
            holder.top_name.setText((position + 1) + "-)  " + item.getName());
            holder.top_altin.setText(item.getGold());
        }
        return view;
    }

    private static class ViewHolder {
        TextView top_name;
        TextView top_altin;
    }
}
