/*
 * Builds the same initial-keyed groups as the ListView adapter but feeds them to a RecyclerView,
 * where each item is one key with a header and a four-column grid of tappable name cells. Grouping
 * runs once in the constructor into a sorted map and a parallel key list. onBindViewHolder looks
 * up the group for the item's key and rebuilds its cells, and getItemCount reports one item per
 * key. Taps send the cell text to the registered OnProvinceClickListenter.
 */
package com.quarador.co.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.utils.ChineseInitial;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProvincePickerAdapter extends RecyclerView.Adapter {

    /**
     * Keys in ascending order; the item at position n binds the group stored under the n-th key.
     */
    public  List<String> initial = new ArrayList<>();
    private CityInfoBean mList;
    private Context mContext;
    private Map<String, List<CityInfoBean.ListBean>> mData;
    private int margin = 5;   // 布局的间距
    private OnProvinceClickListenter onProvinceClickListenter;
    private RecyclerView mRecyclerView;

    public ProvincePickerAdapter(CityInfoBean mList, Context mContext, RecyclerView mRecyclerView) {
        this.mList = mList;
        this.mContext = mContext;
        this.mRecyclerView = mRecyclerView;
        initial.clear();

        if (mList!=null) {
            // String natural order, so iterating the entry set below fills initial already sorted.
            mData = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });

            for (int i = 0; i < mList.getList().size(); i++) {
                // Names sharing a key are appended to one list in input order, and a new key
                // starts a fresh list.
                if (!mData.containsKey(ChineseInitial.getChineseInitial(mList.getList().get(i).getName())) ) {
                    List<CityInfoBean.ListBean> Beans = new ArrayList<>();
                    Beans.add(mList.getList().get(i));
                    mData.put(ChineseInitial.getChineseInitial(mList.getList().get(i).getName()), Beans);
                } else {
                    List<CityInfoBean.ListBean> Beans = mData.get(ChineseInitial.getChineseInitial(mList.getList().get(i).getName()));
                    Beans.add(mList.getList().get(i));
                    mData.put(ChineseInitial.getChineseInitial(mList.getList().get(i).getName()), Beans);
                }
            }

            for (Map.Entry<String, List<CityInfoBean.ListBean>> entry : mData.entrySet()) {
                initial.add(entry.getKey());
            }
        }

    }

    /**
     * Keeps the header TextView and the GridLayout found once in the inflated row, so binding
     * reuses them instead of searching the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mInitial;
        public GridLayout mGridLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            mInitial=(TextView)itemView.findViewById(R.id.initail_tv);
            mGridLayout=(GridLayout)itemView.findViewById(R.id.gridlayout);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches item views itself.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_provincepicker_item, parent, false);
        ViewHolder hv=new ViewHolder(view);
        return hv;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Nothing is bound when the constructor got a null CityInfoBean.
        if (mData!=null) {
            ((ViewHolder)holder).mInitial.setText(initial.get(position).toUpperCase());

            // a recycled holder still holds the previous item's cities
            ((ViewHolder)holder).mGridLayout.removeAllViews();
            for (int i = 0; i < mData.get(initial.get(position)).size(); i++) {
                TextView tv = new TextView(mContext);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Width comes from the RecyclerView's current pixel width: subtract 36 dp and 11
                // dp, divide by four columns and take off the 5 px margin. A 720 px view at
                // density 1.5 gives (720 - 54 - 17) / 4 = 162 by integer division, minus 5 = 157
                // px.
                params.width = (mRecyclerView.getWidth() - dip2px(mContext, 12 * 3) - dip2px(mContext, 11)) / 4 - margin;
                params.setMargins(margin, margin, margin, margin);
                tv.setLayoutParams(params);
                tv.setPadding(0, margin * 2, 0, margin * 2);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.bg_provincepickeradapter_item_textview);
                tv.setText(mData.get(initial.get(position)).get(i).getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener receives exactly the displayed text of the tapped cell and
                        // is looked up only when the tap happens.
                        String province = ((TextView) v).getText().toString();
                        onProvinceClickListenter.OnProvinceClick(province);
                    }
                });

                ((ViewHolder)holder).mGridLayout.addView(tv);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One item per key, and zero when no CityInfoBean was supplied.
        return mData!=null ? initial.size() : 0;
    }

    /**
     * Same rounding conversion as in the ListView adapter: dp times density plus 0.5, truncated to
     * int.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnProvinceClickListenter(OnProvinceClickListenter onProvinceClickListenter){
        this.onProvinceClickListenter=onProvinceClickListenter;
    }

    public interface OnProvinceClickListenter{
        void OnProvinceClick(String province);
    }
}
