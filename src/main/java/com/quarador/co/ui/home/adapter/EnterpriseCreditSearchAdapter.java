/*
 * Binds each search result to a row showing the company name and two year-and-level pairs, taken
 * from the first two entries of its info list. The second pair and its divider are shown only when
 * that entry's show flag is set.
 */
package com.quarador.co.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.EnterpriseCreditInfoBean;

import java.util.List;

/**
 *   Describe ：企业信用搜索页面
 */
public class EnterpriseCreditSearchAdapter extends BaseQuickAdapter<EnterpriseCreditInfoBean.ListBean> {

    public EnterpriseCreditSearchAdapter(List<EnterpriseCreditInfoBean.ListBean> listData) {
        super(R.layout.item_enterprise_credit_search, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EnterpriseCreditInfoBean.ListBean listBean) {

        // The info list must hold at least two entries, since indexes 0 and 1 are read for every
        // row; with fewer entries, an index error is thrown.
        baseViewHolder.setText(R.id.name_tv,listBean.getName())
                      .setText(R.id.year_tv1,listBean.getInfo().get(0).getYear())
                      .setText(R.id.level_tv1,levelText(listBean.getInfo().get(0).getCreditlevel()))
                      .setVisible(R.id.view,listBean.getInfo().get(1).getShow())
                      .setVisible(R.id.item_ll,listBean.getInfo().get(1).getShow())
                      .setText(R.id.year_tv2,listBean.getInfo().get(1).getYear())
                      .setText(R.id.level_tv2,levelText(listBean.getInfo().get(1).getCreditlevel()));
    }

    /**
     * Each level under its own word, as the credit list names them: AAA 优秀, AA 良好, A 合格, B 不合格.
     */
    private String levelText(String level) {
        // An unknown level keeps its code with no word, e.g. "C" gives 等级 (C) 企业.
        String word = "AAA".equals(level) ? "优秀" : "AA".equals(level) ? "良好" : "A".equals(level) ? "合格" : "B".equals(level) ? "不合格" : "";
        return word + "等级 (" + level + ") 企业";
    }
}
