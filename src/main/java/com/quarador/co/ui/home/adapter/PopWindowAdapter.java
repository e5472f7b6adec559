/*
 * Fills a popup option list with one row per DictionaryBean, showing only its value text; the list
 * passed in becomes the adapter's data.
 */
package com.quarador.co.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.DictionaryBean;

import java.util.List;

/**
 * 弹出窗口选项的适配器
 */
public class PopWindowAdapter extends BaseQuickAdapter<DictionaryBean> {

    public PopWindowAdapter(List<DictionaryBean> listData) {
        super(R.layout.item_popwindow_company, listData);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, DictionaryBean data) {
        baseViewHolder.setText(R.id.value, data.getValue());
    }

}
