/*
 * Binds the car-brand list rows, which come in two kinds. Type 1 rows are letter headers and type
 * 2 rows are brands. The constructor ties each kind to its own layout, and convert picks what to
 * display from the holder's view type.
 */
package com.quarador.co.ui.reservationservice.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.MultiBrandType;

import java.util.List;

public class BrandTypeAdapter extends BaseMultiItemQuickAdapter<MultiBrandType> {


    public BrandTypeAdapter(List<MultiBrandType> data) {
        super(data);
        addItemType(1, R.layout.item_car_type_one);
        addItemType(2, R.layout.item_car_type_two);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiBrandType brandType) {
        // Both row kinds carry the same bean: headers show its group name and brands its name. Any
        // view type other than 1 or 2 leaves the row as inflated.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                baseViewHolder.setText(R.id.index, brandType.getBean().getGroupName());
                break;
            case 2:
                baseViewHolder.setText(R.id.content, brandType.getBean().getName());
                break;
        }
    }

}
