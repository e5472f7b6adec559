/*
 * Binds a list of Baidu driving route lines to a list view, one row per route showing a numbered
 * plan label, the travel time in whole minutes and the distance in kilometres. Callers hand the
 * routes over through setLists, which also asks the list to redraw. getCount sizes the list, and
 * getView fills each row through a holder kept in the row's tag.
 */
package com.quarador.co.ui.kckp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.quarador.co.R;

import java.util.List;

/**
 *  导航路线数据适配器
 */

public class NavLinesAdapter extends BaseAdapter
{
	private Context mContext;
	public NavLinesAdapter( Context context )
	{
		this.mContext = context;
	}
	private List<DrivingRouteLine> lists;
	
	public void setLists( List lists )
	{
		this.lists = lists;
		notifyDataSetChanged();
	}
	
	public List<DrivingRouteLine> getLists()
	{
		return lists;
	}
	
	@Override
	public int getCount()
	{
		// A null list counts as zero rows, so getView is not reached before setLists supplies
		// data.
		return null == lists ? 0 : lists.size();
	}
	
	@Override
	public Object getItem(int position)
	{
		return null;
	}
	
	@Override
	public long getItemId(int position)
	{
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		// Only fresh rows are inflated and have their three text views looked up; recycled rows
		// reuse the holder stored in their tag.
		if( null == convertView ){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_navlines_item, null);
			holder.typeTV = (TextView) convertView.findViewById(R.id.navlines_tv_type);
			holder.distanceTV = (TextView) convertView.findViewById(R.id.navlines_tv_distance);
			holder.timeTV = (TextView) convertView.findViewById(R.id.navlines_tv_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		DrivingRouteLine data = lists.get(position);
		// Labels are 1-based: position 0 gets the suffix 1.
		holder.typeTV.setText("方案" + (position + 1));
		// Divides the duration by 60 and rounds, e.g. 1530 gives 25.5, shown as 26.
		float time = ( float ) data.getDuration() / 60f;
		holder.timeTV.setText(Math.round(time) + "分钟");
		// Divides the distance by 1000 and keeps one decimal, e.g. 12345 gives 12.345, shown as
		// 12.3.
		float distance = ( float ) data.getDistance() / 1000f;
		holder.distanceTV.setText(String.format("%.1f", distance) + "公里");
		return convertView;
	}
	
	private class ViewHolder
	{
		private TextView typeTV; // 方案描述
		private TextView distanceTV; // 距离
		private TextView timeTV; // 时间
	}
}
