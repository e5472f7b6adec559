/*
 * Binds car-series rows with the same two layouts as the brand list. Type 1 rows put the bean's
 * text in the header view and type 2 rows put it in the content view. A header and an entry
 * therefore differ only in where the text lands.
 */
package com.quarador.co.ui.reservationservice.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.MultiBrandTypeChild;

import java.util.List;

public class BrandTypeChildAdapter extends BaseMultiItemQuickAdapter<MultiBrandTypeChild>{
    public BrandTypeChildAdapter(List<MultiBrandTypeChild> data) {
        super(data);
        addItemType(1, R.layout.item_car_type_one);
        addItemType(2, R.layout.item_car_type_two);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiBrandTypeChild MultiBrandTypeChild) {

        // Both cases read getText(), so the row kind chosen when the list was built decides only
        // the target view id, index or content.
        switch (baseViewHolder.getItemViewType()){
            case 1:
                baseViewHolder.setText(R.id.index,MultiBrandTypeChild.getBean().getText());
                break;
            case 2:
                baseViewHolder.setText(R.id.content,MultiBrandTypeChild.getBean().getText());
                break;
        }

    }
}
