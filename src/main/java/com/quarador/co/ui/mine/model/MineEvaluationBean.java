/*
 * Data holder for the evaluation list that MineModel.evaluationListRequest emits after passing the
 * Type of BaseResponse<MineEvaluationBean> to ApiService. It mirrors MineComplaintBean's layout, a
 * text count plus a list of static ListBean entries, but declares its own ListBean. The two entry
 * types share field names such as recordid, carno and companyaddress without sharing any code, so
 * a change to one leaves the other untouched. Every entry field is a String and nothing is parsed
 * or checked here, so any field never set stays null.
 */
package com.quarador.co.ui.mine.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so both fields start null.
 */
public class MineEvaluationBean {
    /**
     * The count delivered with the page is held as text and is never compared with list.size()
     * inside this class.
     */
    private String totalnum;
    /**
     * getList hands out and setList stores this same reference, with no copy in either direction,
     * so the bean and its callers share one list.
     */
    private List<ListBean> list;

    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested type, so entries can be created without an enclosing MineEvaluationBean. It is
     * a different class from MineComplaintBean.ListBean despite the same simple name, so imports
     * and qualified references must name the right outer class.
     */
    public static class ListBean {

        /**
         * This per-entry total is distinct from the outer totalnum and not computed from it.
         */
        private String total;
        /**
         * evaluateid, companyid and recordid are kept as text, so compare them with equals rather
         * than ==, since equal values may be separate String objects.
         */
        private String evaluateid;
        private String companyid;
        private String recordid;
        private String mobile;
        private String carno;
        /**
         * repairdate, evaluatetime, settledate, addevaluatetime and replytime are all Strings, so
         * ordering by them is textual and only matches time order if the text format happens to
         * sort that way.
         */
        private String repairdate;
        private String evaluatetime;
        /**
         * settleno stays text, so any leading zeros in it are kept intact.
         */
        private String settleno;
        private String settledate;
        private String companyname;
        private String areaid;
        /**
         * evaluateprice, evaluateservice, evaluateefficiency, evaluateenvironment and
         * evaluatequality, like evaluatetotle and star, are Strings. Code that averages or draws
         * them must parse each one and decide what a null or non-numeric value means.
         */
        private String evaluateprice;
        private String evaluatetotle;
        /**
         * evaluatetotledetails and addevaluatedetails are free text, with no length limit applied
         * here.
         */
        private String evaluatetotledetails;
        private String evaluateservice;
        private String evaluateefficiency;
        private String evaluateenvironment;
        private String evaluatequality;
        /**
         * niming is raw text with no boolean accessor, so whatever it controls is decided by
         * callers comparing the string.
         */
        private String niming;
        /**
         * imgrepairbefor, imgrepairafter and addimg are single Strings each, and this class
         * neither splits nor resolves them.
         */
        private String imgrepairbefor;
        private String imgrepairafter;
        private String addimg;
        /**
         * replyflag and replyvalue are separate fields with nothing linking them, so the bean can
         * hold a replyvalue whatever replyflag contains.
         */
        private String replyflag;
        private String addevaluatetime;
        private String addevaluatedetails;
        private String replyvalue;
        private String companyaddress;
        private String linktel;
        private String busphone;
        private String linkman;
        /**
         * nickname is stored as given, and the class has no masking helper like the ones UserInfo
         * has.
         */
        private String nickname;
        private String star;
        private String replytime;
        private String replytopeople;
        /**
         * repairmile is text, so convert it before any arithmetic and expect null when it was
         * never set.
         */
        private String repairmile;
        private String companyphoto;
        /**
         * userflag and repairtype are opaque text, matched by callers as strings.
         */
        private String userflag;
        private String repairtype;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getReplyflag() {
            return replyflag;
        }

        public void setReplyflag(String replyflag) {
            this.replyflag = replyflag;
        }

        public String getSettledate() {
            return settledate;
        }

        public void setSettledate(String settledate) {
            this.settledate = settledate;
        }

        public String getNiming() {
            return niming;
        }

        public void setNiming(String niming) {
            this.niming = niming;
        }

        public String getEvaluatetime() {
            return evaluatetime;
        }

        public void setEvaluatetime(String evaluatetime) {
            this.evaluatetime = evaluatetime;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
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

        public String getEvaluatetotledetails() {
            return evaluatetotledetails;
        }

        public void setEvaluatetotledetails(String evaluatetotledetails) {
            this.evaluatetotledetails = evaluatetotledetails;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getImgrepairafter() {
            return imgrepairafter;
        }

        public void setImgrepairafter(String imgrepairafter) {
            this.imgrepairafter = imgrepairafter;
        }

        public String getImgrepairbefor() {
            return imgrepairbefor;
        }

        public void setImgrepairbefor(String imgrepairbefor) {
            this.imgrepairbefor = imgrepairbefor;
        }

        public String getReplytime() {
            return replytime;
        }

        public void setReplytime(String replytime) {
            this.replytime = replytime;
        }

        public String getUserflag() {
            return userflag;
        }

        public void setUserflag(String userflag) {
            this.userflag = userflag;
        }

        public String getEvaluatetotle() {
            return evaluatetotle;
        }

        public void setEvaluatetotle(String evaluatetotle) {
            this.evaluatetotle = evaluatetotle;
        }

        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }

        public String getEvaluateprice() {
            return evaluateprice;
        }

        public void setEvaluateprice(String evaluateprice) {
            this.evaluateprice = evaluateprice;
        }

        public String getAddimg() {
            return addimg;
        }

        public void setAddimg(String addimg) {
            this.addimg = addimg;
        }

        public String getRepairtype() {
            return repairtype;
        }

        public void setRepairtype(String repairtype) {
            this.repairtype = repairtype;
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

        /**
         * Returns the raw text, not a number, and a null here means the field was never set or was
         * set to null.
         */
        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getRepairdate() {
            return repairdate;
        }

        public void setRepairdate(String repairdate) {
            this.repairdate = repairdate;
        }

        public String getEvaluateefficiency() {
            return evaluateefficiency;
        }

        public void setEvaluateefficiency(String evaluateefficiency) {
            this.evaluateefficiency = evaluateefficiency;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getReplytopeople() {
            return replytopeople;
        }

        public void setReplytopeople(String replytopeople) {
            this.replytopeople = replytopeople;
        }

        public String getSettleno() {
            return settleno;
        }

        public void setSettleno(String settleno) {
            this.settleno = settleno;
        }

        public String getAddevaluatetime() {
            return addevaluatetime;
        }

        public void setAddevaluatetime(String addevaluatetime) {
            this.addevaluatetime = addevaluatetime;
        }

        public String getEvaluateenvironment() {
            return evaluateenvironment;
        }

        public void setEvaluateenvironment(String evaluateenvironment) {
            this.evaluateenvironment = evaluateenvironment;
        }

        public String getLinkman() {
            return linkman;
        }

        public void setLinkman(String linkman) {
            this.linkman = linkman;
        }

        public String getEvaluateservice() {
            return evaluateservice;
        }

        public void setEvaluateservice(String evaluateservice) {
            this.evaluateservice = evaluateservice;
        }

        public String getEvaluatequality() {
            return evaluatequality;
        }

        public void setEvaluatequality(String evaluatequality) {
            this.evaluatequality = evaluatequality;
        }

        public String getReplyvalue() {
            return replyvalue;
        }

        public void setReplyvalue(String replyvalue) {
            this.replyvalue = replyvalue;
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
