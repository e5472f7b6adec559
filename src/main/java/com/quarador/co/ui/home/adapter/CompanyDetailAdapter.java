/*
 * Renders a company detail list whose rows mix several layouts, chosen per item by
 * MultiCompanyDetail's item type. Each row's data is carried as an untyped object that convert
 * casts to the class its type expects. Type 1 shows an activity, type 3 the good, middle and bad
 * evaluation counts, and type 4 a single evaluation. Two helpers trim timestamps to their date
 * part and mask reviewer names.
 */
package com.quarador.co.ui.home.adapter;

import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.home.model.ActivityBean;
import com.quarador.co.ui.home.model.EvaluationList;
import com.quarador.co.ui.home.model.EvaluationNum;
import com.quarador.co.ui.home.model.MultiCompanyDetail;
import com.quarador.co.utils.StringUtils;

import java.util.List;

public class CompanyDetailAdapter extends BaseMultiItemQuickAdapter<MultiCompanyDetail> {
    public CompanyDetailAdapter(List<MultiCompanyDetail> data) {
        super(data);
        // The type number maps each item to its layout, and the numbers must match those returned
        // by getItemType for the cases handled in convert.
        addItemType(1, R.layout.item_company_detail_two);
        addItemType(2, R.layout.item_company_detail_three);
        addItemType(3, R.layout.item_company_detail_four);
        addItemType(4, R.layout.item_company_detail_five);
        addItemType(5, R.layout.item_company_detail_six);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiCompanyDetail multiCompanyDetail) {
        Object object = multiCompanyDetail.getObj();
        switch (multiCompanyDetail.getItemType()) {
            case 1://最新活动的item
                ActivityBean activityBean = (ActivityBean) object;
                if (activityBean != null) {
                    // Both times are cut to their first ten characters, so a value of the form
                    // yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd. A missing or shorter value becomes
                    // an empty string, which gives "活动时间：至" when both are absent.
                    String startTime = getPreTime(activityBean.getBegintime());
                    String endTime = getPreTime(activityBean.getEndtime());
                    baseViewHolder.setText(R.id.activity_title, activityBean.getActivityname())
                            .setText(R.id.activity_time, "活动时间：" + startTime + "至" + endTime)
                            .setText(R.id.activity_desc, "活动内容：" + activityBean.getActivity());
                    // The description row is set only when there is a description; otherwise it is
                    // cleared.
                    if (!StringUtils.isEmpty(activityBean.getActivitydescription())) {
                        baseViewHolder.setText(R.id.activity_content, "活动描述：" + activityBean.getActivitydescription());
                    } else {
                        baseViewHolder.setText(R.id.activity_content, "");
                    }
                }
                break;
            case 3://评价数量的item
                EvaluationNum evaluationNum = (EvaluationNum) object;
                baseViewHolder.setText(R.id.flower_one_value, evaluationNum.getGoodEvaluation());
                baseViewHolder.setText(R.id.flower_two_value, evaluationNum.getMiddleEvaluation());
                baseViewHolder.setText(R.id.flower_three_value, evaluationNum.getBadEvaluation());
                break;

            case 4://评价内容的item
                EvaluationList.ListBean list = (EvaluationList.ListBean) object;
                // The shown name comes from getNickName, which may mask it. An empty comment shows
                // the placeholder 暂无评价内容 instead.
                String nickName = getNickName(list);
                String comment = list.getEvaluatetotledetails();
                baseViewHolder.setText(R.id.five_nick_name, nickName)
                        .setText(R.id.five_time, list.getEvaluatetime())
                        .setText(R.id.five_content, StringUtils.isEmpty(comment) ? "暂无评价内容" : list.getEvaluatetotledetails());
                RatingBar ratingBar = baseViewHolder.getView(R.id.five_star);
                // The evaluation total must parse as a float; a null or non-numeric value throws
                // here.
                ratingBar.setRating(Float.parseFloat(list.getEvaluatetotle()));
                break;
        }
    }

    /**
     * 不显示用户的真实用户名
     */
    private String getNickName(EvaluationList.ListBean list) {
        String nickName;
        String userFlag = list.getUserflag();
        // A hide flag of "2" shows the user flag unchanged. Any other flag masks it to its first
        // character, then ***, then its last character, e.g. "zhang" becomes "z***g" and a single
        // character "a" becomes "a***a". An empty or null name passes through unmasked.
        if ("2".equals(list.getHideflag())) {
            nickName = userFlag;
        } else {
            if (StringUtils.isEmpty(userFlag)) {
                nickName = userFlag;
            } else {
                nickName = userFlag.substring(0, 1) + "***" + userFlag.substring(userFlag.length() - 1, userFlag.length());
            }
        }
        return nickName;

    }

    /**
     * 获取指定时间的(yyyy-MM-dd)
     */
    private String getPreTime(String str) {
        if (!StringUtils.isEmpty(str) && str.length() >= 10) {
            return str.substring(0, 10);
        }
        return "";
    }
}
