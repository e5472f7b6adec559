/*
 * Groups the entries of a CityInfoBean by an initial key computed from each name. It then shows
 * one ListView row per key: the key in upper case as a header and each entry of that group as a
 * tappable cell in a four-column grid. The constructor does all the grouping once. It fills the
 * sorted map and the ordered key list that getCount and getView index by position, and gives the
 * same keys to the SideLetterBar. A tap passes the cell's text to the registered
 * OnProvinceClickListenter.
 */
package com.quarador.co.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.utils.ChineseInitial;
import com.quarador.co.utils.SideLetterBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProvinceListViewAdapter extends BaseAdapter {

    /**
     * Group keys in ascending order; row n shows the group stored under the n-th key, and the same
     * list goes to the side bar.
     */
    public  List<String> initial = new ArrayList<>();
    private CityInfoBean mList;
    private Context mContext;
    private Map<String, List<CityInfoBean.ListBean>> mData;
    /**
     * Raw pixels, not dp: used as each cell's margin on all four sides, doubled as its top and
     * bottom padding, and subtracted once from its width.
     */
    private int margin = 5;   // 布局的间距
    private OnProvinceClickListenter onProvinceClickListenter;
    private ListView mListView;
    private SideLetterBar mSideLetterBar;

    public ProvinceListViewAdapter(CityInfoBean mList, Context mContext, ListView mListView, SideLetterBar mSideLetterBar) {
        this.mList = mList;
        this.mContext = mContext;
        this.mListView = mListView;
        this.mSideLetterBar = mSideLetterBar;
        initial.clear();


        if (mList!=null) {
            // Plain String order, so the keys sort ascending and the entrySet walk below yields
            // them already sorted, for example "a", "b", "z".
            mData = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });

            for (int i = 0; i < mList.getList().size(); i++) {
                // The first name with a key opens a new group and later ones are appended, so each
                // group keeps the input order of its names.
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
            // Only reached when mList is non-null; with null input the side bar is left untouched,
            // mData stays null and initial stays empty, so the count is zero.
            mSideLetterBar.setLetters(initial);
            mSideLetterBar.invalidate();
        }
    }

    @Override
    public int getCount() {
        return initial!=null ? initial.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (mData==null){
            view=null;
        } else {
            // A new row is inflated on each call, so its grid starts empty and cells from another
            // position never carry over.
            view= LayoutInflater.from(mContext).inflate(R.layout.adapter_provincepicker_item, parent,false);
            TextView mInitial=(TextView)view.findViewById(R.id.initail_tv);
            GridLayout mGridLayout=(GridLayout)view.findViewById(R.id.gridlayout);

            // The header shows the key in upper case, but the map lookups below use the key as
            // stored.
            mInitial.setText(initial.get(position).toUpperCase());

            for (int i = 0; i < mData.get(initial.get(position)).size(); i++) {
                TextView tv = new TextView(mContext);
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Takes the list width minus 36 dp and 11 dp converted to pixels, splits it into
                // four columns and takes off one margin. At density 2 with a 1080 px list: (1080 -
                // 72 - 22) / 4 = 246 by integer division, minus 5 gives 241 px.
                params.width = (mListView.getWidth() - dip2px(mContext, 12 * 3) - dip2px(mContext, 11)) / 4 - margin;
                params.setMargins(margin, margin, margin, margin);
                tv.setLayoutParams(params);
                tv.setPadding(0, margin * 2, 0, margin * 2);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.bg_provincepickeradapter_item_textview);
                tv.setText(mData.get(initial.get(position)).get(i).getName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name is read back from the tapped cell's own text, and the listener
                        // is looked up at tap time, so it can be set any time after construction
                        // and before the first tap.
                        String province=((TextView)v).getText().toString();
                        onProvinceClickListenter.OnProvinceClick(province);
                    }
                });

                mGridLayout.addView(tv);
            }
       }


        return view;
    }

    /**
     * Converts dp to pixels by the screen density and adds 0.5 before truncating, which rounds to
     * nearest; 11 dp at density 1.5 gives 16.5 + 0.5 = 17.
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
