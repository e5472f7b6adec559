/*
 * Lists the user's cars in the select-car dialog, one row per car number. Each bind attaches a new
 * OnItemChildClickListener to the car number view.
 */
package com.quarador.co.ui.reservationservice.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;

import java.util.List;

public class SelectCarAdapter extends BaseQuickAdapter<SelectCarBean.ListBean>{
    public SelectCarAdapter(List<SelectCarBean.ListBean> listData) {
        super(R.layout.item_dialog_select_car,listData);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectCarBean.ListBean selectCarBean) {
         // The click listener is set again on every bind, so a recycled row always carries a
         // listener for its current position rather than a stale one.
         baseViewHolder.setText(R.id.car_no,selectCarBean.getCarno())
          .setOnClickListener(R.id.car_no,new OnItemChildClickListener());

    }
}
