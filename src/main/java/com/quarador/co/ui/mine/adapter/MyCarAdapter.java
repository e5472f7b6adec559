/*
 * Binds each car bound to the user into an item_mine_car row, branching on a state code. "0" shows
 * a review-pending message and hides the detail and delete buttons. "2" shows a rejection message.
 * Any other state shows the plate number. The buttons and the photo post RxBus events instead of
 * acting themselves: "rxEvent02" to resubmit a rejected car, "rxEvent16" for details, "rxEvent15"
 * with the row position to delete, and "rxEvent19" with the car id for the photo.
 */
package com.quarador.co.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.fragment.PhotoAddCarFragment;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.ly.common.baserx.RxBus;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import java.util.List;

public class MyCarAdapter extends BaseQuickAdapter<BindCarInfo.ListBean>{

    private Context mContext;

    public MyCarAdapter(Context context,List<BindCarInfo.ListBean> listData) {
       super(R.layout.item_mine_car,listData);
       mContext=context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final BindCarInfo.ListBean data) {

        // The state is compared with equals on the literals, so a null state falls through to the
        // plate number branch.
        baseViewHolder.setText(R.id.car_number,"0".equals(data.getState())?"车辆审核中，敬请期待...":
                        "2".equals(data.getState())?"审核未通过":data.getCarno())
                .setVisible(R.id.repair_detail,!"0".equals(data.getState()))
                .setOnClickListener(R.id.repair_detail, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For a rejected car, the detail button carries a PhotoAddCarFragment
                        // built from the audit id, so the subscriber can show the resubmission
                        // screen.
                        if("2".equals(data.getState())){
                            RxBus.getInstance().post("rxEvent02",PhotoAddCarFragment.newInstance(data.getAuditid()));
                        }else{
                            RxBus.getInstance().post("rxEvent16",data);
                        }
                    }
                }).setVisible(R.id.delete_car,!"0".equals(data.getState()))
                .setOnClickListener(R.id.delete_car, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is read at click time rather than at bind time, so
                        // it reflects the row's current place in the list.
                        RxBus.getInstance().post("rxEvent15",baseViewHolder.getPosition());
                    }
                }).setOnClickListener(R.id.car_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().post("rxEvent19",data.getCarid());
                    }
                });

        ImageView imageView=(ImageView)baseViewHolder.getView(R.id.car_photo);
        // Without a photo URL nothing is loaded and the view keeps its existing image.
        if(imageView!=null&&!StringUtils.isEmpty(data.getCarphoto())){
            ImageLoaderUtils.display(mContext,imageView,data.getCarphoto());
        }
        // Each date keeps only its first ten characters, so a value shorter than ten throws
        // StringIndexOutOfBoundsException and a null one throws NullPointerException. State "0"
        // shows licensetime, "2" shows nothing, and any other state shows createtime.
        baseViewHolder.setText(R.id.auth_info,"0".equals(data.getState())?"提交日期："+data.getLicensetime().substring(0,10):
                "2".equals(data.getState())?"":"认证日期："+data.getCreatetime().substring(0,10))
                .setVisible(R.id.repair_evaluation,false);

    }

}
