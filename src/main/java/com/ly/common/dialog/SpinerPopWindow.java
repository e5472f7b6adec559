package com.ly.common.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ly.common.commonutils.DisplayUtil;
import com.quarador.co.R;

import java.util.List;

/**
 * Drop-down list of texts. A chosen item closes the popup, is shown in the view given to setView
 * (when it is a TextView) and is reported to the item listener.
 */
public class SpinerPopWindow extends android.widget.PopupWindow implements AdapterView.OnItemClickListener {
    private final NormalSpinerAdapter mAdapter;
    private AbstractSpinerAdapter.IOnItemSelectListener mItemSelectListener;
    private View mView;

    public SpinerPopWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.common_spiner_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        ListView listView = (ListView) view.findViewById(R.id.common_spiner_list);
        mAdapter = new NormalSpinerAdapter(context);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    /** true: the list is as tall as its rows; false: at most 200dp tall. */
    public void setWarpContent(boolean isWarpContent) {
        setHeight(isWarpContent ? ViewGroup.LayoutParams.WRAP_CONTENT : DisplayUtil.dip2px(200));
    }

    public void refreshData(List<String> list, int selIndex) {
        mAdapter.refreshData(list, selIndex);
    }

    public void setItemListener(AbstractSpinerAdapter.IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    public void setView(View view) {
        mView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (mView instanceof TextView) {
            ((TextView) mView).setText(mAdapter.getItem(position));
        }
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(position);
        }
    }
}
