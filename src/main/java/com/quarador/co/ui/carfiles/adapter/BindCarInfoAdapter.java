/*
 * Binds each bound-car entry into an item_car_file row, with the state string choosing among three
 * layouts. State "0" shows a waiting message and a submission date taken from licensetime. State
 * "2" shows a rejection message, with the date and both counts blank and their icons and titles
 * hidden. Any other state shows the car number, a certification date from createtime, and the
 * repair and evaluation counts with their icons and titles. The car photo is loaded separately,
 * and only when a photo URL is present.
 */
package com.quarador.co.ui.carfiles.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

public class BindCarInfoAdapter extends BaseQuickAdapter<BindCarInfo.ListBean> {
    private Context mContext;

    public BindCarInfoAdapter(Context context, List<BindCarInfo.ListBean> listData) {
        super(R.layout.item_car_file, listData);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BindCarInfo.ListBean data) {
        // Both date fields keep only the text before the first space, so a "date time" string
        // shows just its date part.
        baseViewHolder
                .setText(R.id.car_no, "0".equals(data.getState()) ? "车辆审核中，请耐心等待..." : "2".equals(data.getState()) ? "审核未通过" : data.getCarno())
                .setText(R.id.car_date, "0".equals(data.getState()) ? "提交日期：" + data.getLicensetime().split(" ")[0] : "2".equals(data.getState()) ? "" : "认证日期：" + data.getCreatetime().split(" ")[0])
                .setVisible(R.id.repair_iv, "0".equals(data.getState()) ? false : !"2".equals(data.getState()))
                .setText(R.id.repair_count_tv, "0".equals(data.getState()) ? "" : "2".equals(data.getState()) ? "" : String.valueOf(data.getRepairnum()))
                .setVisible(R.id.repair_count_tv_title, "0".equals(data.getState()) ? false : !"2".equals(data.getState()))
                .setVisible(R.id.evaluation_iv, "0".equals(data.getState()) ? false : !"2".equals(data.getState()))
                .setText(R.id.evaluation_tv, "0".equals(data.getState()) ? "" : "2".equals(data.getState()) ? "" : String.valueOf(data.getAppraisenum()))
                .setVisible(R.id.evaluation_tv_title, !"0".equals(data.getState()) && !"2".equals(data.getState()));

        ImageView imageView = baseViewHolder.getView(R.id.car_file_iv);
        // With no view or an empty photo URL, no image request is made and the ImageView is left
        // unchanged.
        if (imageView != null && !StringUtils.isEmpty(data.getCarphoto())) {
            ImageLoaderUtils.display(mContext, imageView, data.getCarphoto());
        }
    }
}
