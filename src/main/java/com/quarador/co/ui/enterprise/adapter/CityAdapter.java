/*
 * Shows a list of cities in a RecyclerView, with one tappable row for each CityAreaIdBean entry,
 * named by getAreacn(). Each row's text color and selected state follow that entry's select flag.
 * The adapter never changes those flags. On a tap it reports the previous and the new position to
 * OnCityItemClickListener, and that listener must update the beans and refresh the list.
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
import com.quarador.co.ui.enterprise.model.CityAreaIdBean;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> implements View.OnClickListener {

    private CityAreaIdBean mData;

    private OnCityItemClickListener mOnCityItemClickListener = null;

    public interface OnCityItemClickListener {
        void onCityItemClick(int olderPosition, int newPosition);
    }




    /**
     * Updated only by onClick while a listener is registered, or by setOlderPosition.
     */
    private int olderPosition = 0;//把0设置成默认选择 记录点击的城市

    public CityAdapter(CityAreaIdBean items) {

        mData = items;
    }

    public void setNewData(CityAreaIdBean items) {

        // Replaces the data reference only; the caller must notify the adapter for the new cities
        // to appear.
        mData = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enterprise_city_adapter, parent, false);

        ViewHolder hv = new ViewHolder(view);

        return hv;
    }

    /**
     * 上一次的点击位置
     * @param olderPosition
     */

    public void setOlderPosition(int olderPosition) {

        // Sets which position the next click reports as old, for example to go back to 0 after a
        // new city list loads.
        this.olderPosition = olderPosition;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (mData != null) {
            holder.citynameTv.setText(mData.getList().get(position).getAreacn());

            // The text color and the background's selected drawable state are both driven by
            // getSelect(), so they always agree for a given row.
            holder.citynameTv.setTextColor(Color.parseColor(mData.getList().get(position).getSelect() ? "#098edd" : "#333333"));
            holder.citynameBg.setSelected(mData.getList().get(position).getSelect());

            holder.citynameBg.setOnClickListener(this);

            // The tag records the row's position for the shared click handler.
            holder.citynameBg.setTag(position);
        }

    }

    @Override
    public int getItemCount() {

        return mData != null ? mData.getList().size() : 0;
    }


    public void setOnItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        this.mOnCityItemClickListener = onCityItemClickListener;

    }


    @Override
    public void onClick(View v) {

        if(mOnCityItemClickListener != null){

            // The listener is called before olderPosition moves. Example: after taps on rows 2 and
            // then 5, the second call receives (2, 5).
            mOnCityItemClickListener.onCityItemClick(olderPosition, (Integer) v.getTag());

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
