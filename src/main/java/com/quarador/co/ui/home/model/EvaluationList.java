/*
 * Holds evaluation records as a totalnum String plus a List of ListBean, each ListBean being a
 * flat set of String fields behind get/set pairs. No method computes, validates or links fields.
 * Getters hand back what the setters stored, or null before any set. Neither the wrapper nor its
 * items implement Serializable.
 */
package com.quarador.co.ui.home.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so list starts as null rather than empty.
 */
public class EvaluationList {
    /**
     * Independent of list.size(), so the count and the actual number of items can differ.
     */
    private String totalnum;
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    /**
     * Returns the live list, so edits made through it change this object; returns null before
     * setList.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference without copying it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, creatable without an EvaluationList instance.
     */
    public static class ListBean {
        /**
         * addevaluatedetails, addevaluation, addevaluatetime, addevaluationtime and addimg are
         * five separate fields. addevaluatetime and addevaluationtime each have their own
         * accessors and never mirror each other.
         */
        private String addevaluatedetails;
        private String nickname;
        private String addevaluation;
        private String evaluatequality;
        private String settleno;
        private String evaluateservice;
        private String recordid;
        private String replytime;
        private String userphoto;
        private String repairdate;
        private String userflag;
        private String star;
        /**
         * evaluatetotledetails, evaluatetotle and total are three independent Strings, and the
         * class never derives one from another.
         */
        private String evaluatetotledetails;
        /**
         * imgrepairbefor and imgrepairafter each hold a single String value, not a collection.
         */
        private String imgrepairbefor;
        private String companycode;
        private String addimg;
        private String addevaluatetime;
        private String replyvalue;
        private String addevaluationtime;
        private String repairtype;
        private String carno;
        private String settledate;
        private String evaluateid;
        private String evaluatetime;
        private String repairmile;
        private String evaluateprice;
        private String evaluateefficiency;
        private String imgrepairafter;
        private String mobile;
        /**
         * A String, not a boolean, so any hidden or shown test is a text comparison made by the
         * caller.
         */
        private String hideflag;
        private String total;
        private String evaluateenvironment;
        private String companyname;


        public String getEvaluateefficiency() {
            return evaluateefficiency;
        }

        public void setEvaluateefficiency(String evaluateefficiency) {
            this.evaluateefficiency = evaluateefficiency;
        }

        /**
         * Reads evaluatetotle, which is declared further down; Java allows that, because instance
         * field order does not affect methods.
         */
        public String getEvaluatetotle() {
            return evaluatetotle;
        }

        public void setEvaluatetotle(String evaluatetotle) {
            this.evaluatetotle = evaluatetotle;
        }

        public String getEvaluateprice() {
            return evaluateprice;
        }

        public void setEvaluateprice(String evaluateprice) {
            this.evaluateprice = evaluateprice;
        }

        private String evaluatetotle;

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }

        public String getEvaluatetime() {
            return evaluatetime;
        }

        public void setEvaluatetime(String evaluatetime) {
            this.evaluatetime = evaluatetime;
        }

        public String getRepairmile() {
            return repairmile;
        }

        public void setRepairmile(String repairmile) {
            this.repairmile = repairmile;
        }

        public String getAddevaluatedetails() {
            return addevaluatedetails;
        }

        public void setAddevaluatedetails(String addevaluatedetails) {
            this.addevaluatedetails = addevaluatedetails;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAddevaluation() {
            return addevaluation;
        }

        public void setAddevaluation(String addevaluation) {
            this.addevaluation = addevaluation;
        }

        public String getEvaluatequality() {
            return evaluatequality;
        }

        public void setEvaluatequality(String evaluatequality) {
            this.evaluatequality = evaluatequality;
        }

        public String getSettleno() {
            return settleno;
        }

        public void setSettleno(String settleno) {
            this.settleno = settleno;
        }

        public String getEvaluateservice() {
            return evaluateservice;
        }

        public void setEvaluateservice(String evaluateservice) {
            this.evaluateservice = evaluateservice;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getUserphoto() {
            return userphoto;
        }

        public void setUserphoto(String userphoto) {
            this.userphoto = userphoto;
        }

        public String getRepairdate() {
            return repairdate;
        }

        public void setRepairdate(String repairdate) {
            this.repairdate = repairdate;
        }

        public String getUserflag() {
            return userflag;
        }

        public void setUserflag(String userflag) {
            this.userflag = userflag;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getEvaluatetotledetails() {
            return evaluatetotledetails;
        }

        public void setEvaluatetotledetails(String evaluatetotledetails) {
            this.evaluatetotledetails = evaluatetotledetails;
        }

        /**
         * Returns total, which is separate from both the outer totalnum and evaluatetotle.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getImgrepairbefor() {
            return imgrepairbefor;
        }

        public void setImgrepairbefor(String imgrepairbefor) {
            this.imgrepairbefor = imgrepairbefor;
        }

        public String getCompanycode() {
            return companycode;
        }

        public void setCompanycode(String companycode) {
            this.companycode = companycode;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getImgrepairafter() {
            return imgrepairafter;
        }

        public void setImgrepairafter(String imgrepairafter) {
            this.imgrepairafter = imgrepairafter;
        }

        public String getAddimg() {
            return addimg;
        }

        public void setAddimg(String addimg) {
            this.addimg = addimg;
        }

        public String getAddevaluatetime() {
            return addevaluatetime;
        }

        public void setAddevaluatetime(String addevaluatetime) {
            this.addevaluatetime = addevaluatetime;
        }

        public String getReplyvalue() {
            return replyvalue;
        }

        public void setReplyvalue(String replyvalue) {
            this.replyvalue = replyvalue;
        }

        public String getAddevaluationtime() {
            return addevaluationtime;
        }

        public void setAddevaluationtime(String addevaluationtime) {
            this.addevaluationtime = addevaluationtime;
        }

        public String getRepairtype() {
            return repairtype;
        }

        public void setRepairtype(String repairtype) {
            this.repairtype = repairtype;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }

        public String getSettledate() {
            return settledate;
        }

        public void setSettledate(String settledate) {
            this.settledate = settledate;
        }

        public String getHideflag() {
            return hideflag;
        }

        /**
         * Stores the flag text as given, and null is accepted.
         */
        public void setHideflag(String hideflag) {
            this.hideflag = hideflag;
        }

        public String getEvaluateenvironment() {
            return evaluateenvironment;
        }

        /**
         * Like every setter here, this overwrites the previous value with no validation.
         */
        public void setEvaluateenvironment(String evaluateenvironment) {
            this.evaluateenvironment = evaluateenvironment;
        }
    }
}
