/*
 * Shows reservation service items grouped under collapsible section headers. Header rows use
 * item_rs_section and item rows use item_rs_content. Headers turn a category code into a display
 * label and pick an arrow icon from the section's expand flag. Item rows show the code value and a
 * selected or unselected icon.
 */
package com.quarador.co.ui.reservationservice.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.model.ReservationSection;

import java.util.List;

//创建继承ReservationSectionAdapter，BaseSectionQuickAdapter
public class ReservationSectionAdapter extends BaseSectionQuickAdapter<ReservationSection> {
    public ReservationSectionAdapter(List<ReservationSection> data) {
        super(R.layout.item_rs_content, R.layout.item_rs_section, data);
    }

    /**
     * The header text comes from getValue, so an unknown code gives a null label. An expanded
     * section shows the dropdown icon and a collapsed one shows the right arrow.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ReservationSection item) {
        //展示header
        helper.setText(R.id.irs_section_value, getValue(item.header))
                //根据isExplan，显示不同icon
                .setImageResource(R.id.irs_section_image, item.isExplan() ? R.drawable.rs_dropdown: R.drawable.arrow_right);
    }

    /**
     * Item rows read the wrapped object in t, so content sections must carry a non-null t.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReservationSection item) {
        //展示content
        helper.setText(R.id.irs_value, item.t.getCodevalue())
                .setImageResource(R.id.irs_image, item.t.isSelect()?R.drawable.rs_select:R.drawable.rs_un_select);

    }

    /**
     * Maps the codes 01, 02, 03 and 06 to fixed labels and returns null for any other code. A null
     * header throws NullPointerException, because Java cannot switch on a null String.
     */
    private String  getValue(String s){
        String value=null;
        switch (s){

            case "01":
                value= "保养";
                break;
            case "02":
                value= "美容";
                break;
            case "03":
                value= "装饰";
                break;
            case "06":
                value= "其他";
                break;

        }
        return value;
    }
}
