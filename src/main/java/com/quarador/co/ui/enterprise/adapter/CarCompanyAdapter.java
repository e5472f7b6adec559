/*
 * Fills each car-company card in a BaseQuickAdapter list from a CarCompany.ListBean. It shows the
 * company's name, address, rating bar, rating text, shop type and image.
 */
package com.quarador.co.ui.enterprise.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.enterprise.model.CarCompany;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

public class CarCompanyAdapter extends BaseQuickAdapter<CarCompany.ListBean> {

    /**
     * Kept for ImageLoaderUtils, which needs a context to load the company image.
     */
    private Context mContext;

    public CarCompanyAdapter(Context ctx, List<CarCompany.ListBean> listData) {

        super(R.layout.item_home_car_service, listData);

        mContext = ctx;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CarCompany.ListBean data) {

        RatingBar rb = (RatingBar) baseViewHolder.getView(R.id.ratingBar);
        // The rating comes from evaluatetotle when non-empty (else it is reset to 0), and the text must be numeric,
        // e.g. "4.5". Otherwise parseFloat throws NumberFormatException.
        if(data != null && !StringUtils.isEmpty(data.getEvaluatetotle())){
            rb.setRating(Float.parseFloat(data.getEvaluatetotle()));
        } else {
            rb.setRating(0);
        }

       // distance_tv shows getIsshop(), which already turns the raw value into a label. The rating
       // text is the raw evaluatetotle with the "分" suffix added.
       baseViewHolder.setText(R.id.title,data.getCompanyname())
                        .setText(R.id.address_tv,data.getCompanyaddress())
                        .setText(R.id.ratingValue,data.getEvaluatetotle()+"分")
                        .setText(R.id.distance_tv,data.getIsshop());

        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.en_iv);

        // The else branch sets the banner drawable so that a recycled row never keeps the image of
        // the company it showed before.
        if(!StringUtils.isEmpty(data.getCompanyimg()))
            ImageLoaderUtils.display(mContext,imageView,data.getCompanyimg());
        else
            imageView.setImageResource(R.drawable.banner);
    }
}
