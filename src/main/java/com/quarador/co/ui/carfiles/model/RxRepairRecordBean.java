/*
 * Carries repair-record values in public mutable fields, filled through one of four constructors
 * that each set a different subset. Fields a constructor skips keep Java defaults: isComplaint and
 * isEvaluation false, the ints 0, the strings null.
 */
package com.quarador.co.ui.carfiles.model;

public class RxRepairRecordBean {
    public boolean isComplaint; //投诉
    public boolean isEvaluation;//评价
    public String type;
    public String companyId;
    public String repairId;
    public String years;
    public int evaluationType;      //评价类型
    public String carNo;
    public int evaluationStatus;      //评价状态


    public RxRepairRecordBean(String type, String companyId) {
        this.type = type;
        this.companyId = companyId;
    }

    public RxRepairRecordBean(String type, String companyId, String repairId, String years) {
        this.type = type;
        this.companyId = companyId;
        this.repairId = repairId;
        this.years = years;
    }

    public RxRepairRecordBean(String type, String companyId, String repairId, String years, int evaluationType) {
        this.type = type;
        this.companyId = companyId;
        this.repairId = repairId;
        this.years = years;
        this.evaluationType = evaluationType;
    }

    /**
     * Sets carNo but not evaluationType, so evaluationType stays 0. No constructor sets
     * isComplaint, isEvaluation or evaluationStatus; callers assign those directly.
     */
    public RxRepairRecordBean(String type, String companyId, String repairId, String years, String carNo) {
        this.type = type;
        this.repairId = repairId;
        this.companyId = companyId;
        this.years = years;
        this.carNo = carNo;
    }
}
