/*
 * Lists the entries of a CityInfoBean as rows that show each entry's name. A tapped row is
 * reported by posting its adapter position on the "rxEvent21" channel through an RxManager, so
 * listeners on that channel pick the selected area by index.
 */
package com.quarador.co.ui.home.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.ly.common.baserx.RxManager;

public class AreaSelectDialogAdapter extends BaseQuickAdapter<CityInfoBean.ListBean> {

    private Context mContext;
    private RxManager rxManager = new RxManager();

    public AreaSelectDialogAdapter(Context context, CityInfoBean cityInfoBean) {
        super(R.layout.dialog_area_select_adapter_item, cityInfoBean.getList());
        this.mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, CityInfoBean.ListBean listBean) {
        baseViewHolder.setText(R.id.province_name, listBean.getName())
                .getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound, so a
                // recycled row reports its current index.
                rxManager.post("rxEvent21", baseViewHolder.getPosition());
            }
        });

    }
}
