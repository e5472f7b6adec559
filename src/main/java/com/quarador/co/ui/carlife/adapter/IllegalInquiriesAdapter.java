/*
 * Binds each traffic-violation record into one item_peccancy row, filling in date, place, penalty
 * points, fine, reason and issuing department.
 */
package com.quarador.co.ui.carlife.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.model.IllegalInquiriesBean;
import com.ly.common.commonutils.TimeUtil;

import java.util.List;

/**
 * 违章查询
 */
public class IllegalInquiriesAdapter extends BaseQuickAdapter<IllegalInquiriesBean.ListBean> {


    public IllegalInquiriesAdapter(List<IllegalInquiriesBean.ListBean> listData) {
        super(R.layout.item_peccancy, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IllegalInquiriesBean.ListBean bean) {
        // Points and fine get their unit suffixes by string concatenation, so a degree of 3 and
        // money of 200 show as 3分 and 200元. The time is formatted by TimeUtil.getDateYMD.
        baseViewHolder.setText(R.id.peccancy_tv_time, TimeUtil.getDateYMD(bean.getTime()))
                .setText(R.id.peccancy_tv_add, bean.getAddress())
                .setText(R.id.peccancy_tv_score, bean.getDegree() + "分")
                .setText(R.id.peccancy_tv_pay, bean.getMoney() + "元")
                .setText(R.id.peccancy_tv_info, bean.getReason())
                .setText(R.id.peccancy_tv_police, bean.getDepartment());
    }
}
