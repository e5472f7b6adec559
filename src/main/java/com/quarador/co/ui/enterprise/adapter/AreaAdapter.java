/*
 * Shows a list of areas in a RecyclerView, with one clickable row for each AreaAreaIdBean entry.
 * Each row's color and selected state follow that entry's select flag. A tap does not change any
 * flag here: the adapter sends the last tapped position and the new one to the registered
 * OnAreaItemClickListener, which must update the flags and refresh the list for the highlight to
 * move.
 */
package com.quarador.co.ui.enterprise.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.enterprise.model.AreaAreaIdBean;

public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> implements View.OnClickListener {

    private AreaAreaIdBean mData;

    private OnAreaItemClickListener mOnAreaItemClickListener = null;

    public interface OnAreaItemClickListener {
        void onAreaItemClick(int olderPosition, int newPosition);
    }




    /**
     * Changes only in onClick, and only while a listener is set, or through setOlderPosition.
     */
    private int olderPosition = 0;//把0设置成默认选择 记录点击的城市

    public AreaAdapter(AreaAreaIdBean items) {

        mData = items;
    }

    public void setNewData(AreaAreaIdBean items) {

        // Only swaps the reference, so rows are not redrawn until the caller notifies the adapter.
        mData = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_city_adapter, parent, false);

        ViewHolder hv = new ViewHolder(view);

        return hv;
    }

    /**
     *
     * 上一次的点击位置
     * @param olderPosition
     */

    public void setOlderPosition(int olderPosition) {

        // Lets the caller reset the position that the next click reports as old, for example after
        // new data is loaded.
        this.olderPosition = olderPosition;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (mData != null) {
            holder.citynameTv.setText(mData.getList().get(position).getAcname());

            // Both the text color and the background's selected state come from getSelect(), so a
            // row changes appearance only after its bean's flag changes.
            holder.citynameTv.setTextColor(Color.parseColor(mData.getList().get(position).getSelect() ? "#098edd" : "#333333"));
            holder.citynameBg.setSelected(mData.getList().get(position).getSelect());

            holder.citynameBg.setOnClickListener(this);

            // The bound position is stored as the tag so the single shared onClick can tell which
            // row was tapped.
            holder.citynameBg.setTag(position);
        }

    }

    @Override
    public int getItemCount() {

        return mData != null ? mData.getList().size() : 0;
    }


    public void setOnItemClickListener(OnAreaItemClickListener onAreaItemClickListener) {
        this.mOnAreaItemClickListener = onAreaItemClickListener;

    }


    @Override
    public void onClick(View v) {

        if(mOnAreaItemClickListener != null){

            // Example: with olderPosition 0, tapping row 3 reports (0, 3) and then stores 3;
            // tapping row 3 again reports (3, 3).
            mOnAreaItemClickListener.onAreaItemClick(olderPosition, (Integer) v.getTag());

            olderPosition = (Integer) v.getTag();

        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout citynameBg;
        public TextView citynameTv;

        public ViewHolder(View itemView) {

            super(itemView);

            citynameBg = (LinearLayout) itemView.findViewById(R.id.cityname_bg_ll);
            citynameTv = (TextView) itemView.findViewById(R.id.cityname_tv);

        }

    }

}
