/*
 * Binds each EnterpriseCreditBean.ListBean to a credit list row. The row shows the company name, a
 * level header that appears only when the item's first flag is set, and a header label that names
 * the credit level in words.
 */
package com.quarador.co.ui.home.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.EnterpriseCreditBean;

import java.util.List;

/**
 *   Describe ：企业信用列表页面
 */
public class EnterpriseCreditListAdapter extends BaseQuickAdapter<EnterpriseCreditBean.ListBean> {

    public EnterpriseCreditListAdapter(List<EnterpriseCreditBean.ListBean> listData) {
        super(R.layout.item_enterprisecradit_list, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EnterpriseCreditBean.ListBean listBean) {

        // The header block is visible only for items whose first flag is true, so that flag alone
        // decides where a level heading appears in the list.
        baseViewHolder.setVisible(R.id.good_level_ll, listBean.getFirst())
                .setText(R.id.enterprise_name_tv, listBean.getName());

        // For example, level "AA" produces 良好等级 (AA) 级企业.
        String level = listBean.getCreditlevel();
        TextView textView = baseViewHolder.getView(R.id.good_level_name_tv);
        // Only the levels AAA, AA, A and B set a label; any other level clears the text view.
        if ("AAA".equals(level)) {
            textView.setText("优秀等级 (" + listBean.getCreditlevel() + ") 级企业");
        } else if ("AA".equals(level)) {
            textView.setText("良好等级 (" + listBean.getCreditlevel() + ") 级企业");
        } else if ("A".equals(level)) {
            textView.setText("合格等级 (" + listBean.getCreditlevel() + ") 级企业");
        } else if ("B".equals(level)) {
            textView.setText("不合格等级 (" + listBean.getCreditlevel() + ") 级企业");
        } else {
            textView.setText("");
        }
    }
}
