/*
 * A list adapter that shows place suggestions from Baidu Map POI city search. refresh sends the
 * typed text as a keyword within the city set by setCityName. The search listener fills infoLists
 * asynchronously and redraws the list, or shows a toast when the result or its POI list is null.
 * Callers can also replace the results directly with setInfoLists. Each row shows a POI's name and
 * address.
 */
package com.quarador.co.ui.kckp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quarador.co.R;

import java.util.List;

public class KeyResultAdapter extends BaseAdapter {
	private List<PoiInfo> infoLists;
	private Context mContext;

	/**
	 * Passing null empties the list, because getCount treats null as zero.
	 */
	public void setInfoLists(List<PoiInfo> infoLists) {
		this.infoLists = infoLists;
		this.notifyDataSetChanged();
	}

	private PoiSearch search;
	private PoiCitySearchOption option;

	public KeyResultAdapter(Context context) {
		mContext = context;
		initData();
	}

	/**
	 * A null or empty name becomes an empty string. It affects only later refresh calls, which
	 * reuse the same option.
	 */
	public void setCityName(String cityName) {
		if (TextUtils.isEmpty(cityName)) {
			cityName = "";
		}
		if (null != option) {
			option.city(cityName);
		}
	}

	public List<PoiInfo> getInfoLists() {
		return infoLists;
	}

	/**
	 * The null checks make the search and the option be created only once; the option starts with
	 * an empty city.
	 */
	private void initData() {
		if (null == search) {
			search = PoiSearch.newInstance();
			search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
				@Override
				public void onGetPoiResult(PoiResult res) {
					// A failed search leaves the previous results on screen.
					if (res == null || res.getAllPoi()==null) {
						Toast.makeText(mContext, "检索位置失败，请检查定位权限和网络连接",Toast.LENGTH_LONG).show();
						return;
					}else{
						infoLists = res.getAllPoi();
						KeyResultAdapter.this.notifyDataSetChanged();
					}
				}
				@Override
				public void onGetPoiDetailResult(PoiDetailResult result) {
				}
			});
		}

		if (null == option) {
			String cityName = "";
			option = new PoiCitySearchOption().city(cityName);
		}
	}

	/**
	 * prefix must not be null. The keyword is lowercased, and results arrive later in
	 * onGetPoiResult rather than as a return value.
	 */
	public void refresh(CharSequence prefix) {
		String prefixString = prefix.toString().toLowerCase();
		search.searchInCity(option.keyword(prefixString));
	}

	@Override
	public int getCount() {
		return infoLists == null ? 0 : infoLists.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns only the POI's name, not the PoiInfo, so item lookups see just the name.
		return infoLists.get(position).name;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Rows are inflated only when there is no recycled view; recycled rows reuse the holder
		// stored in their tag.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_keyresult_item, null);
			holder.nameTV = (TextView) convertView.findViewById(R.id.keyresult_tv_name);
			holder.addTV = (TextView) convertView.findViewById(R.id.keyresult_tv_address);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameTV.setText(infoLists.get(position).name);
		holder.addTV.setText(infoLists.get(position).address);
		return convertView;
	}

	private class ViewHolder {
		public TextView nameTV;
		public TextView addTV;
	}

}
