/*
 * Binds each complaint entry to one item_mine_complaint row, showing plate number, company, repair
 * type and mileage with a "KM" suffix. A tap on the detail button does not navigate from here. It
 * posts the bound entry on RxBus under the "rxEvent07" tag, and a subscriber to that tag handles
 * it.
 */
package com.quarador.co.ui.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.mine.model.MineComplaintBean;
import com.ly.common.baserx.RxBus;

import java.util.List;

public class ComplaintAdapter extends BaseQuickAdapter<MineComplaintBean.ListBean>{

    public ComplaintAdapter(List<MineComplaintBean.ListBean> listData) {
       super(R.layout.item_mine_complaint,listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MineComplaintBean.ListBean data) {
        // The solved marker shows only when getValuateflag() equals "1". Because equals is called
        // on the literal, a null flag hides the marker instead of throwing.
        baseViewHolder.setText(R.id.card_num,data.getCarno())
                .setText(R.id.name,data.getCompany())
                .setText(R.id.irr_normal_maintain_value,data.getRepairtype())
                .setText(R.id.irr_mileage_value,data.getRepairmile()+"KM")
                .setVisible(R.id.is_solve,"1".equals(data.getValuateflag()))
                .setOnClickListener(R.id.repair_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().post("rxEvent07",data);
                    }
                });

    }

}
