/*
 * Binds one service-company row with name, address and opening hours. It also shows a discount
 * strip only when the company has a discount.
 */
package com.quarador.co.ui.reservationservice.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.ReservationCompany;
import com.quarador.co.utils.StringUtils;

import java.util.List;

public class SelectCompanyAdapter extends BaseQuickAdapter<ReservationCompany.ListBean> {
    public SelectCompanyAdapter(List<ReservationCompany.ListBean> data) {
        super(R.layout.item_reservation_company, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, ReservationCompany.ListBean bean) {

        LinearLayout discountLL=(LinearLayout) baseViewHolder.getView(R.id.irc_discount_ll);

        //如果存在折扣优惠就显示，否则隐藏
        if(StringUtils.isEmpty(bean.getDiscount())){
            discountLL.setVisibility(View.GONE);
        }else {
            discountLL.setVisibility(View.VISIBLE);
            baseViewHolder.setText(R.id.irc_discount,bean.getDiscount()+"折优惠");
        }

        // The hours line joins three fields. For example, timecycle "Mon-Fri", begin "09:00" and
        // end "18:00" give "Mon-Fri 09:00~18:00".
        baseViewHolder.setText(R.id.irc_company_name,bean.getCompanyname())//公司名
                .setText(R.id.irc_address,bean.getAddress())//地址
                .setText(R.id.irc_time,bean.getTimecycle()+" "+bean.getBegintime()+"~"+bean.getEndtime());//营业时间

    }
}
