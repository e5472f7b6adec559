/*
 * Binds each preferential activity to a detail row showing its name, time span, company,
 * description, address and option text. Each value is taken straight from the bean, with no
 * formatting or handling of empty values.
 */
package com.quarador.co.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.PreferentialBean;

import java.util.List;

/**
 *   Describe ：优惠活动详情列表
 */
public class PreferentialDetailedAdapter extends BaseQuickAdapter<PreferentialBean.ListBean> {

    public PreferentialDetailedAdapter(List<PreferentialBean.ListBean> listData) {
        super(R.layout.item_preferential_detailed, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PreferentialBean.ListBean listBean) {
        baseViewHolder.setText(R.id.acvtivity_name_tv,listBean.getActivityname())
                      .setText(R.id.activity_time_tv,listBean.getBegintime()+"--"+listBean.getEndtime())
                      .setText(R.id.company_name_tv,listBean.getCompany())
                      .setText(R.id.description_tv,listBean.getDescription())
                      .setText(R.id.address_tv,listBean.getAddress())
                      .setText(R.id.activityoption_tv,listBean.getActivityoption());
    }
}
