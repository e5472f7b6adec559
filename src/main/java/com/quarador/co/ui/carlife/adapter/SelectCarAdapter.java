/*
 * Lists bound cars for selection, binding each car's number into one item_selectcar row; no other
 * field of the item is shown.
 */
package com.quarador.co.ui.carlife.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.BindCarInfo;

import java.util.List;

/**
 * 车生活-查询 選擇车辆
 */
public class SelectCarAdapter extends BaseQuickAdapter<BindCarInfo.ListBean> {

    public SelectCarAdapter(List<BindCarInfo.ListBean> listData) {
        super(R.layout.item_selectcar, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BindCarInfo.ListBean bean) {
        baseViewHolder.setText(R.id.selectcar_item_carnum, bean.getCarno());
    }
}
