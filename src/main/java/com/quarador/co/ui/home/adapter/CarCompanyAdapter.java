/*
 * Binds each CarCompany.ListBean to a car service row showing the name, address, rating bar,
 * rating text and a rounded image. Rows are recycled, so each branch below either sets or clears
 * every view it touches, and nothing from the previous item is left behind.
 */
package com.quarador.co.ui.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.CarCompany;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

/**
 * 汽车服务的适配器
 */

public class CarCompanyAdapter extends BaseQuickAdapter<CarCompany.ListBean> {

    private Context mContext;

    public CarCompanyAdapter(Context context, List<CarCompany.ListBean> listData) {
        super(R.layout.item_home_car_service, listData);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarCompany.ListBean data) {

        //ratingbar 的赋值
        RatingBar rb = baseViewHolder.getView(R.id.ratingBar);
        // The rating is set from the total when present, else cleared; it must parse as a float,
        // e.g. "4.5" sets the rating to 4.5.
        if (data != null && !StringUtils.isEmpty(data.getEvaluatetotle())) {
            rb.setRating(Float.parseFloat(data.getEvaluatetotle()));
        } else {
            rb.setRating(0f);
        }

        // The rating text appends 分 to the raw total, e.g. "4.5" shows "4.5分", and an empty total
        // shows nothing. The distance field is always blank here.
        baseViewHolder
                .setText(R.id.title, data.getCompanyname())
                .setText(R.id.address_tv, data.getCompanyaddress())
                .setText(R.id.ratingValue, StringUtils.isEmpty(data.getEvaluatetotle()) ? "" : data.getEvaluatetotle() + "分")
                .setText(R.id.distance_tv, "");

        //得到图片,并赋值显示
        ImageView imageView = baseViewHolder.getView(R.id.en_iv);
        String imageURL = data.getCompanyimg();
        // With no image URL, the recycled drawable is cleared and the banner resource is shown as
        // the background instead, so the previous row's picture is not kept.
        if (!StringUtils.isEmpty(imageURL)) {
            ImageLoaderUtils.displayRound(mContext, imageView, data.getCompanyimg());
        } else {
            imageView.setImageDrawable(null);
            imageView.setBackgroundResource(R.drawable.banner);
        }

    }

}
