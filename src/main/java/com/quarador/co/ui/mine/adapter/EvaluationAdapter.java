/*
 * Lists evaluation entries in the same row layout the complaint list uses, so the view ids are the
 * same. The row's solved marker is hidden and its detail button is relabelled for evaluations. A
 * tap posts the bound entry on RxBus under "rxEvent08" for a subscriber to open.
 */
package com.quarador.co.ui.mine.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.mine.model.MineEvaluationBean;
import com.ly.common.baserx.RxBus;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<MineEvaluationBean.ListBean>{

    public EvaluationAdapter( List<MineEvaluationBean.ListBean> listData) {
       // The complaint row layout is shared, so any id change in item_mine_complaint affects both
       // adapters.
       super(R.layout.item_mine_complaint,listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MineEvaluationBean.ListBean data) {
        // The company comes from getCompanyname() here, not getCompany(). The shared layout's
        // solved marker is always hidden, and the button text is overwritten with "评价详情".
        baseViewHolder.setText(R.id.card_num,data.getCarno())
                .setText(R.id.name,data.getCompanyname())
                .setText(R.id.irr_normal_maintain_value,data.getRepairtype())
                .setText(R.id.irr_mileage_value,data.getRepairmile()+"KM")
                .setVisible(R.id.is_solve,false)
                .setText(R.id.repair_detail,"评价详情")
                .setOnClickListener(R.id.repair_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().post("rxEvent08",data);
                    }
                });

    }





}
