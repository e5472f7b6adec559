/*
 * Fills one reservation row per order with its company name, car model and reservation time. It
 * also sets an image flag from the order's isNew code. A code of 1 shows the expired drawable, and
 * codes 0 and 2 hide it.
 */
package com.quarador.co.ui.reservationservice.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.OrderList;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<OrderList.ListBean> {

    public MyOrderAdapter(List<OrderList.ListBean> data) {
        super(R.layout.item_reservation_list, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderList.ListBean bean) {
        baseViewHolder.setText(R.id.irl_company_name,bean.getCompanyname())//公司名
                .setText(R.id.irl_car_type,bean.getCarname())//车型
                .setText(R.id.irl_car_time,bean.getTime());//预约时间

        // The flag is looked up on every bind because rows are recycled. An isNew value outside 0,
        // 1 and 2, including null, matches no branch, so the flag keeps whatever visibility and
        // image the reused view last had.
        ImageView flag=(ImageView)baseViewHolder.getView(R.id.irl_flag);
        //0和2隐藏标记，1显示过期标记
        if("0".equals(bean.getIsNew())){
            flag.setVisibility(View.GONE);
        }else if("1".equals(bean.getIsNew())){
            flag.setVisibility(View.VISIBLE);
            flag.setImageResource(R.drawable.expired);
        }else if("2".equals(bean.getIsNew())){
            flag.setVisibility(View.GONE);
        }
    }
}
