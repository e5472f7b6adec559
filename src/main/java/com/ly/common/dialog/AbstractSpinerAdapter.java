/*
 * Keeps its own copy of the items and shows each one as text in a reused row view. refreshData
 * replaces the copy and tells the list to redraw. IOnItemSelectListener reports a click by
 * position only.
 */
package com.ly.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarador.co.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the spinner popup: one text row per item.
 */
public class AbstractSpinerAdapter<T> extends BaseAdapter {

    public interface IOnItemSelectListener {
        void onItemClick(int pos);
    }

    private final Context mContext;
    private final List<T> mObjects = new ArrayList<>();

    public AbstractSpinerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list empties the adapter. The items are copied, so later changes to objects don't
     * show until the next refresh.
     */
    public void refreshData(List<T> objects, int selIndex) {
        mObjects.clear();
        if (objects != null) {
            mObjects.addAll(objects);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mObjects.size();
    }

    @Override
    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text is set again below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_spiner_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.common_spiner_text)).setText(String.valueOf(getItem(position)));
        // The text is String.valueOf(item), so items need a readable toString, and a null item
        // shows "null".
        return convertView;
    }
}
