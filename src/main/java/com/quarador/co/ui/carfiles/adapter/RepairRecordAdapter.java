/*
 * Binds one repair record row showing its date, company, repair type and mileage, plus three
 * buttons: complaint, evaluation and detail. None of the buttons acts directly. Each posts an
 * RxRepairRecordBean on the RxBus under the tag "rxEvent03", and the bean's first argument names
 * the action: "1" submits a complaint, "2" evaluates and "3" opens the detail. A subscriber to
 * that tag decides what to show. The complaint and evaluation buttons appear only for records
 * whose year is later than 2016.
 */
package com.quarador.co.ui.carfiles.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.model.RepairRecord;
import com.quarador.co.ui.carfiles.model.RxRepairRecordBean;
import com.ly.common.baserx.RxBus;

import java.util.List;

public class RepairRecordAdapter extends BaseQuickAdapter<RepairRecord.ListBean> {
    public RepairRecordAdapter(List<RepairRecord.ListBean> listData) {
        super(R.layout.item_repair_record, listData);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final RepairRecord.ListBean data) {
        // The label stays empty when the evaluate flag is none of "0", "1" or "-1".
        String evaluationStr = "";
        if ("0".equals(data.getEvaluateflag())) {
            //0 待评价
            evaluationStr = "评价";
        } else if ("1".equals(data.getEvaluateflag())) {
            //1  可追评
            evaluationStr = "追评";
        } else if ("-1".equals(data.getEvaluateflag())) {
            //-1 已经追评,不可再操作
            evaluationStr = "已追评";
        }

        baseViewHolder
                .setText(R.id.irr_date, data.getRepairdate())
                .setText(R.id.irr_title, data.getCompany())
                .setText(R.id.irr_normal_maintain_value, data.getRepairtype())
                .setText(R.id.irr_mileage_value, data.getRepairmile())
                .setVisible(R.id.repair_complaint, Integer.parseInt(data.getRepairdate().substring(0, 4)) > 2016)
                .setText(R.id.repair_complaint, Integer.parseInt(data.getComplaintflag()) == 1 ? "投诉" : "已投诉")
                .setVisible(R.id.repair_evaluation, Integer.parseInt(data.getRepairdate().substring(0, 4)) > 2016 ? true : false)
                .setOnClickListener(R.id.repair_complaint, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An unfiled complaint posts action "1" with company, record and years.
                        // Otherwise the detail bean is posted with its flags filled in.
                        if (Integer.parseInt(data.getComplaintflag()) == 1) {
                            //未投诉  提交投诉信息
                            RxBus.getInstance().post("rxEvent03", new RxRepairRecordBean("1", data.getCompanyid(), data.getRecordid(), data.getYears()));
                        } else {
                            RxRepairRecordBean rrd = new RxRepairRecordBean("3", data.getCompanyid(), data.getRecordid(), data.getYears(), data.getCarno());
                            //已投诉  查看详情
                            rrd.isEvaluation = "0".equals(data.getEvaluateflag()) ? false : true;

                            rrd.isComplaint = "1".equals(data.getComplaintflag()) ? false : true;
                            // The detail bean carries the numeric evaluate flag, so that flag must
                            // parse as an integer.
                            rrd.evaluationStatus = Integer.parseInt(data.getEvaluateflag());

                            RxBus.getInstance().post("rxEvent03", rrd);
                        }
                    }
                })
                .setText(R.id.repair_evaluation, evaluationStr)
                .setOnClickListener(R.id.repair_evaluation, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flag 0 posts action "2" with 1 for a first evaluation, and flag 1 posts
                        // "2" with 0 for a follow-up. Flag -1 opens the detail instead, and any
                        // other number posts nothing.
                        if (Integer.parseInt(data.getEvaluateflag()) == 0) {
                            //未 评价
                            // 1 评价    0 追评
                            RxBus.getInstance().post("rxEvent03", new RxRepairRecordBean("2", data.getCompanyid(), data.getRecordid(), data.getYears(), 1));
                        } else if (Integer.parseInt(data.getEvaluateflag()) == -1) {
                            // 不可追评
                            RxRepairRecordBean rrd = new RxRepairRecordBean("3", data.getCompanyid(), data.getRecordid(), data.getYears(), data.getCarno());
                            rrd.evaluationStatus = Integer.parseInt(data.getEvaluateflag());
                            rrd.isComplaint = "1".equals(data.getComplaintflag()) ? false : true;
                            RxBus.getInstance().post("rxEvent03", rrd);
                        } else if (Integer.parseInt(data.getEvaluateflag()) == 1) {
                            RxBus.getInstance().post("rxEvent03", new RxRepairRecordBean("2", data.getCompanyid(), data.getRecordid(), data.getYears(), 0));
                        }
                    }
                }).setOnClickListener(R.id.repair_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail button always posts action "3", carrying the evaluation status and
                // whether a complaint has been filed.
                RxRepairRecordBean rrd = new RxRepairRecordBean("3", data.getCompanyid(), data.getRecordid(), data.getYears(), data.getCarno());
                rrd.evaluationStatus = Integer.parseInt(data.getEvaluateflag());
                rrd.isComplaint = "1".equals(data.getComplaintflag()) ? false : true;

                RxBus.getInstance().post("rxEvent03", rrd);
            }
        });
    }
}
