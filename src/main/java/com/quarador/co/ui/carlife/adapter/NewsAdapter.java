/*
 * Binds news items into item_car_life rows with a title, a publish time and a picture loaded from
 * the item's imgtitle, falling back to a bundled drawable.
 */
package com.quarador.co.ui.carlife.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

/**
 * 车生活 adapter
 */
public class NewsAdapter extends BaseQuickAdapter<NewsBean.ListBean> {

    /**
     * Kept for ImageLoaderUtils, which needs a Context to load pictures.
     */
    private Context mContext;

    public NewsAdapter(List<NewsBean.ListBean> listData, Context context) {
        super(R.layout.item_car_life, listData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsBean.ListBean bean) {
        baseViewHolder.setText(R.id.item_car_life_title, bean.getTitle())
                .setText(R.id.item_car_life_time, bean.getPublishtime());

        ImageView iv = (ImageView) baseViewHolder.getView(R.id.item_car_life_iv);
        // When imgtitle is empty the ImageView shows the default picture.
        if (!StringUtils.isEmpty(bean.getImgtitle())) {
            // The same drawable is handed to the loader as its default, so both branches share one
            // fallback picture.
            ImageLoaderUtils.displayWithDefault(mContext, iv, bean.getImgtitle(), R.drawable.test_car_life);
        } else {
            // The image is set explicitly because rows are reused; otherwise a reused row would
            // keep the previous item's picture.
            iv.setImageResource(R.drawable.test_car_life);
        }
    }
}
