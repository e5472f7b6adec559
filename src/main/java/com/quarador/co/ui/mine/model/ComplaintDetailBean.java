/*
 * Holds one complaint record for display. Each field is a String whose getter and setter store and
 * return it unchanged, with no parsing, defaults or checks, so every getter returns null until its
 * setter runs. Codes, dates, amounts, phone numbers and image references all stay as text, and the
 * code sets in the field notes are not enforced. A caller testing a flag must compare strings, for
 * example "-1".equals(getComplaintflag()). Several fields are declared after the methods that use
 * them, which Java permits.
 */
package com.quarador.co.ui.mine.model;

public class ComplaintDetailBean {


    /**
     * realname : 真实姓名
     */

    private String realname;
    /**
     * photo : 用户头像
     */

    private String photo;
    /**
     * supervisoryperson : 监督人
     */

    private String supervisoryperson;
    /**
     * repairdate : 维修时间
     */

    private String repairdate;
    /**
     * complainttype : 投诉类型(1:车主，2：修理企业，3：保险企业)
     */

    private String complainttype;
    /**
     * userflag : 投诉用户标志
     */

    private String userflag;
    /**
     * star : "星级"
     */

    private String star;
    /**
     * faultdescript : 故障描述
     */

    private String faultdescript;
    /**
     * total : 合计（包含配件费、小时费和管理费）
     */

    private String total;
    /**
     * companyaddress : 维修企业地址
     */

    private String companyaddress;
    /**
     * complaintimg : 投诉图片
     */

    private String complaintimg;
    /**
     * mobile : 投诉修理方电话
     */

    private String mobile;
    /**
     * vin : 车架号
     */

    private String vin;
    /**
     * evaluatedetails : 评价内容
     */

    private String evaluatedetails;
    /**
     * supervisetime : "投诉时间"
     * state : "处理状态 (已回复|未回复)"
     * vehicleplatenumber : 车牌号
     * recordid : 记录ID
     */

    private String state;
    /**
     * supervisetime and complainttime are separate fields that are both noted as complaint time;
     * each is filled and read independently of the other.
     */
    private String supervisetime;
    private String vehicleplatenumber;
    /**
     * recordid is kept as a String, so an id such as "0012" keeps its leading zeros.
     */
    private String recordid;
    /**
     * complaintflag : 是否可投诉(-1：已投诉过，1：未投诉）
     * repairtype : 维修类型(1：机动车维修，2：机动车碰撞维修)
     * company : 投诉企业（2为维修，3为保险）
     * settledate : 结算日期
     * companyid : 企业ID
     * companyphoto : 企业图片
     * feedbacktime : 处理时间
     * linktel : 联系电话
     * busphone : 报修电话
     * isok : 处理结果
     */

    private String companyid;
    /**
     * complaintflag uses -1 and 1 as text, so "1" and "01" are different values for a caller
     * comparing strings.
     */
    private String complaintflag;
    /**
     * repairmileage : 里程数
     */

    private String repairmileage;
    /**
     * faultreason : 故障原因
     */

    private String faultreason;
    /**
     * areaid : 区域ID
     */

    private String areaid;
    /**
     * repairtype, settledate, company, feedbacktime, isok, linktel and busphone have no notes of
     * their own; they are described in the block above companyid.
     */
    private String repairtype;
    private String settledate;
    private String company;
    private String feedbacktime;
    private String isok;
    private String linktel;
    /**
     * linktel and busphone are two separate phone strings; reading one does not give the other.
     */
    private String busphone;

    /**
     * The company's image reference, kept as a plain string like photo and complaintimg.
     */
    private String companyphoto;

    /**
     * Like every accessor in this class, returns the stored field directly, including null or an
     * empty string.
     */
    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getBusphone() {
        return busphone;
    }

    public void setBusphone(String busphone) {
        this.busphone = busphone;
    }


    public String getRepairmileage() {
        return repairmileage;
    }

    public void setRepairmileage(String repairmileage) {
        this.repairmileage = repairmileage;
    }


    public String getFaultreason() {
        return faultreason;
    }

    public void setFaultreason(String faultreason) {
        this.faultreason = faultreason;
    }


    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }


    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getFeedbacktime() {
        return feedbacktime;
    }

    public void setFeedbacktime(String feedbacktime) {
        this.feedbacktime = feedbacktime;
    }

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSupervisetime() {
        return supervisetime;
    }

    public void setSupervisetime(String supervisetime) {
        this.supervisetime = supervisetime;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * levels is declared further down the class; the getter reads it like any other field.
     */
    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getSupervisoryperson() {
        return supervisoryperson;
    }

    public void setSupervisoryperson(String supervisoryperson) {
        this.supervisoryperson = supervisoryperson;
    }

    public String getRepairdate() {
        return repairdate;
    }

    public void setRepairdate(String repairdate) {
        this.repairdate = repairdate;
    }

    /**
     * levels : 维修档次
     */

    private String levels;
    /**
     * valuatevalue : 处理结果
     */

    private String valuatevalue;

    /**
     * valuatevalue and isok are both noted as the handling result, yet they are independent
     * fields; setting one leaves the other unchanged.
     */
    public String getValuatevalue() {
        return valuatevalue;
    }

    public void setValuatevalue(String valuatevalue) {
        this.valuatevalue = valuatevalue;
    }

    /**
     * Returns the raw code; turning 1, 2 or 3 into a party name is left to the caller.
     */
    public String getComplainttype() {
        return complainttype;
    }

    public void setComplainttype(String complainttype) {
        this.complainttype = complainttype;
    }

    /**
     * supervisevalue : 投诉说明
     */

    private String supervisevalue;

    public String getSupervisevalue() {
        return supervisevalue;
    }

    public void setSupervisevalue(String supervisevalue) {
        this.supervisevalue = supervisevalue;
    }

    /**
     * complainttime : 投诉时间
     */

    private String complainttime;

    public String getComplainttime() {
        return complainttime;
    }

    public void setComplainttime(String complainttime) {
        this.complainttime = complainttime;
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

    public String getFaultdescript() {
        return faultdescript;
    }

    public void setFaultdescript(String faultdescript) {
        this.faultdescript = faultdescript;
    }

    /**
     * superviseflag : 处理状态(-1:待处理 1：已处理)
     */

    private String superviseflag;
    /**
     * valuateflag : "是否已评价（-1：已评价过，1：未评价 ）"
     */

    private String valuateflag;

    /**
     * superviseflag encodes handling as -1 or 1, while state holds a text status; the two are set
     * separately and nothing here keeps them in agreement.
     */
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

    /**
     * total is text; summing or formatting it requires a parse by the caller, which fails on null
     * or non-numeric text.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    /**
     * complaintimg is a single string; the bean does not split it into separate images.
     */
    public String getComplaintimg() {
        return complaintimg;
    }

    public void setComplaintimg(String complaintimg) {
        this.complaintimg = complaintimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * vin is stored exactly as given, with no length or character check.
     */
    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEvaluatedetails() {
        return evaluatedetails;
    }

    public void setEvaluatedetails(String evaluatedetails) {
        this.evaluatedetails = evaluatedetails;
    }

    public String getVehicleplatenumber() {
        return vehicleplatenumber;
    }

    public void setVehicleplatenumber(String vehicleplatenumber) {
        this.vehicleplatenumber = vehicleplatenumber;
    }

    public String getComplaintflag() {
        return complaintflag;
    }

    public void setComplaintflag(String complaintflag) {
        this.complaintflag = complaintflag;
    }

    public String getCompanyphoto() {
        return companyphoto;
    }

    public void setCompanyphoto(String companyphoto) {
        this.companyphoto = companyphoto;
    }

    /**
     * repairtype holds 1 or 2 as text, as listed in the block above companyid.
     */
    public String getRepairtype() {
        return repairtype;
    }

    public void setRepairtype(String repairtype) {
        this.repairtype = repairtype;
    }

    public String getSettledate() {
        return settledate;
    }

    public void setSettledate(String settledate) {
        this.settledate = settledate;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * areaid, like the other id fields, is text with no check that it matches a known region.
     */
    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }
}
