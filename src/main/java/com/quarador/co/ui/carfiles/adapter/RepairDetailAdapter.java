/*
 * Renders a repair-record detail list made of three row kinds: section titles, parts and labour
 * projects. Each ItemRepairDetailEntity carries an item type and an untyped payload from getObj().
 * The payload class must match the type: ItemTitleBean for 1, LcipmaterialsBean for 2 and
 * LciptimesheetBean for 3.
 */
package com.quarador.co.ui.carfiles.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.model.ItemRepairDetailEntity;
import com.quarador.co.ui.carfiles.model.ItemTitleBean;
import com.quarador.co.ui.carfiles.model.RepairRecordDetail;

import java.util.List;

/**
 * @Description: 维修记录详情 adpter
 */

public class RepairDetailAdapter extends BaseMultiItemQuickAdapter<ItemRepairDetailEntity> {
    public RepairDetailAdapter(List<ItemRepairDetailEntity> list) {
        super(list);

        // 1: title, 2: parts, 3: project
        addItemType(1, R.layout.item_repair_detail_title);
        addItemType(2, R.layout.item_repair_parts);
        addItemType(3, R.layout.item_repair_project);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemRepairDetailEntity item) {
        // The holder's view type is the entity's item type, which picks one of the layouts
        // registered in the constructor.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                // The cast relies on the type/payload pairing, and a mismatch throws
                // ClassCastException.
                ItemTitleBean tmp = (ItemTitleBean) item.getObj();
                baseViewHolder.setText(R.id.title, tmp.getName())
                        .setBackgroundRes(R.id.arrow_right, tmp.isExpansion() ? R.drawable.arrow_right : R.drawable.top);

                break;
            case 2:
                RepairRecordDetail.LcipmaterialsBean partsBean = (RepairRecordDetail.LcipmaterialsBean) item.getObj();
                baseViewHolder.setText(R.id.name_value, partsBean.getPartsname())
                        .setText(R.id.no_value, partsBean.getPartscode())
                        .setText(R.id.count_value, partsBean.getPartsquantity());

                break;
            case 3:
                RepairRecordDetail.LciptimesheetBean projectBean = (RepairRecordDetail.LciptimesheetBean) item.getObj();
                baseViewHolder.setText(R.id.project_value, projectBean.getRepairproject())
                        .setText(R.id.time_value, projectBean.getWorkinghours());

                break;
            // Types other than 1 to 3 have no registered layout here and get no binding.
            default:
                break;
        }
    }
}
