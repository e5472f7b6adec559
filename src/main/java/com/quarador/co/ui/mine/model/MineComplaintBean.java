/*
 * Data holder for the complaint list that MineModel.complaintListRequest emits after passing the
 * Type of BaseResponse<MineComplaintBean> to ApiService. The outer object carries a count and a
 * list. Each list entry is a ListBean whose fields are all Strings, so numbers, dates and flags
 * arrive as raw text and any parsing or comparison is left to the caller. No member validates or
 * converts anything, and each getter returns null until its setter has run.
 */
package com.quarador.co.ui.mine.model;

import java.util.List;

/**
 * There is no explicit constructor, so the implicit no-argument one applies and both fields start
 * null.
 */
public class MineComplaintBean {

    /**
     * The count is sent alongside the list and kept as text. It is not derived from list.size(),
     * so the two can differ, and nothing here keeps them in step.
     */
    private String totalnum;
    /**
     * This is null until setList runs, so code iterating it has to allow for null as well as an
     * empty list.
     */
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the list are seen by every
     * later getList call.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it, so later edits the caller makes to
     * that list show through this bean.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declared static so an entry can be constructed on its own, without an enclosing
     * MineComplaintBean instance to attach to.
     */
    public static class ListBean {

        /**
         * Held as text, so equality checks must use equals, since two identical ids can be
         * distinct String objects.
         */
        private String complaintid;
        private String realname;
        private String linkman;
        private String company;
        private String busphone;
        private String companyaddress;
        private String areaid;
        /**
         * superviseflag, userflag and complaintflag are opaque text values. No getter maps them to
         * a label or boolean, so any branching on them happens in the caller by string comparison.
         */
        private String superviseflag;
        private String userflag;
        private String complaintflag;
        private String complainttype;
        private String recordid;
        /**
         * vin and carno are held verbatim, with no normalisation of case or spacing.
         */
        private String vin;
        private String repairtype;
        /**
         * Every time and date field in this entry, such as settledate, complainttime,
         * feedbacktime, supervisetime and repairdate, is a plain String, so sorting on them
         * compares text, not instants.
         */
        private String settledate;
        private String mobile;
        private String carno;
        private String complainttime;
        private String feedbacktime;
        /**
         * repairmile is text too, so convert it before any arithmetic and expect null when it is
         * absent.
         */
        private String repairmile;
        private String linktel;
        private String supervisetime;
        private String supervisevalue;
        /**
         * isok is another raw text marker with no boolean accessor.
         */
        private String isok;
        /**
         * complaintimg, companyphoto and photo are each a single String, and the bean neither
         * splits nor resolves them.
         */
        private String complaintimg;
        private String companyphoto;
        private String valuateflag;
        private String valuatevalue;
        private String evaluatedetails;
        private String repairdate;
        private String photo;
        /**
         * This per-entry total is separate from the outer totalnum, and neither is computed from
         * the other.
         */
        private String total;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getComplaintflag() {
            return complaintflag;
        }

        public void setComplaintflag(String complaintflag) {
            this.complaintflag = complaintflag;
        }

        public String getSettledate() {
            return settledate;
        }

        public void setSettledate(String settledate) {
            this.settledate = settledate;
        }

        public String getComplainttime() {
            return complainttime;
        }

        public void setComplainttime(String complainttime) {
            this.complainttime = complainttime;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }

        public String getFeedbacktime() {
            return feedbacktime;
        }

        public void setFeedbacktime(String feedbacktime) {
            this.feedbacktime = feedbacktime;
        }

        public String getRepairmile() {
            return repairmile;
        }

        public void setRepairmile(String repairmile) {
            this.repairmile = repairmile;
        }

        public String getLinktel() {
            return linktel;
        }

        public void setLinktel(String linktel) {
            this.linktel = linktel;
        }

        public String getCompanyphoto() {
            return companyphoto;
        }

        public void setCompanyphoto(String companyphoto) {
            this.companyphoto = companyphoto;
        }

        public String getComplaintid() {
            return complaintid;
        }

        public void setComplaintid(String complaintid) {
            this.complaintid = complaintid;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getUserflag() {
            return userflag;
        }

        public void setUserflag(String userflag) {
            this.userflag = userflag;
        }

        public String getComplaintimg() {
            return complaintimg;
        }

        public void setComplaintimg(String complaintimg) {
            this.complaintimg = complaintimg;
        }

        public String getComplainttype() {
            return complainttype;
        }

        public void setComplainttype(String complainttype) {
            this.complainttype = complainttype;
        }

        public String getIsok() {
            return isok;
        }

        public void setIsok(String isok) {
            this.isok = isok;
        }

        public String getRepairtype() {
            return repairtype;
        }

        public void setRepairtype(String repairtype) {
            this.repairtype = repairtype;
        }

        public String getSuperviseflag() {
            return superviseflag;
        }

        public void setSuperviseflag(String superviseflag) {
            this.superviseflag = superviseflag;
        }

        public String getValuateflag() {
            return valuateflag;
        }

        public void setValuateflag(String valuateflag) {
            this.valuateflag = valuateflag;
        }

        public String getSupervisevalue() {
            return supervisevalue;
        }

        public void setSupervisevalue(String supervisevalue) {
            this.supervisevalue = supervisevalue;
        }

        public String getSupervisetime() {
            return supervisetime;
        }

        public void setSupervisetime(String supervisetime) {
            this.supervisetime = supervisetime;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getEvaluatedetails() {
            return evaluatedetails;
        }

        public void setEvaluatedetails(String evaluatedetails) {
            this.evaluatedetails = evaluatedetails;
        }

        public String getRepairdate() {
            return repairdate;
        }

        public void setRepairdate(String repairdate) {
            this.repairdate = repairdate;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getValuatevalue() {
            return valuatevalue;
        }

        public void setValuatevalue(String valuatevalue) {
            this.valuatevalue = valuatevalue;
        }

        public String getBusphone() {
            return busphone;
        }

        public void setBusphone(String busphone) {
            this.busphone = busphone;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
