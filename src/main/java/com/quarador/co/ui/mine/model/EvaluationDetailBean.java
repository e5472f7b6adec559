/*
 * Holds one repair evaluation for display: the order and company, the owner, the ratings, the
 * reply and follow-up threads, images and location, all as String fields with getters and setters.
 * Four getters differ from the rest. getAddevaluation, getAddreplyvalue, getEvaluatetotledetails
 * and getReplyvalue return a fixed Chinese placeholder when StringUtils.isEmpty reports the field
 * empty, so callers get display text instead of an empty value. The setters store raw values, so
 * the placeholder exists only on read and is never written into a field. All other getters return
 * the field as stored, which is null until set.
 */
package com.quarador.co.ui.mine.model;

import com.quarador.co.utils.StringUtils;

public class EvaluationDetailBean {

    /**
     * recordid : 记录编号
     * companyname : 企业名称
     * evaluatetime : 评价时间
     * repairmile : 行驶里程
     * statementno : 结算单号
     * nickname : 车主昵称
     * addevaluation : 追评内容
     * addreplyvalue : 追评回复
     * settleno : 结算单id
     * faultdescription : 故障描述
     * comevaluatetotle : 对企业综合评价
     * evaluateservice : 服务评价
     * replytime : 回复时间
     * repairdate : 维修日期
     * complainttype : 投诉类型（1：车主，2：修理企业，3：保险企业）
     * userflag : 投诉用户标志
     * star : 星级
     * superviseflag : 处理状态（-1.处理中1.处理完成）
     * imgrepairbefor : 维修前图片（逗号隔开）
     * evaluatetotledetails : 评价内容
     * busphone : 联系电话
     * carno : 车牌号码
     * settledate : 结算日期
     * companyid : 企业ID
     * longitude : 经度
     * companyaddress : 修理企业地址
     * areaid : 地区ID
     * niming : 匿名（1匿名）
     * mobile : 手机号
     * evaluatetotle : 综合评价
     * evaluateprice : 价格评价
     * imgrepairafter : 维修后图片（逗号隔开）
     * addimg : 追评图片
     * replyvalue : 维修方回复
     * addevaluationtime : 追评时间
     * ownerphoto : 车主头像
     * latitude : 纬度
     */

    private String recordid;
    private String companyname;
    private String evaluatetime;
    /**
     * repairmile holds the mileage as text; no unit or number check is made.
     */
    private String repairmile;
    private String statementno;
    private String nickname;
    private String addevaluation;
    private String addreplyvalue;
    private String settleno;
    private String faultdescription;
    private String comevaluatetotle;
    private String evaluateservice;
    private String replytime;
    private String repairdate;
    private String complainttype;
    private String userflag;
    private String star;
    private String superviseflag;
    /**
     * imgrepairbefor and imgrepairafter each hold several image references joined by commas, for
     * example "a.jpg,b.jpg" for two pictures; splitting them is up to the caller.
     */
    private String imgrepairbefor;
    private String busphone;
    private String carno;
    private String settledate;
    private String companyid;
    /**
     * longitude and latitude are strings; any map or distance use must parse them, which fails on
     * null.
     */
    private String longitude;
    private String companyaddress;
    private String areaid;
    /**
     * niming marks anonymity with the text "1"; this class gives no special meaning to any value,
     * including null.
     */
    private String niming;
    private String mobile;
    /**
     * The rating fields evaluatetotle, evaluateprice, evaluateservice, evaluatequality,
     * evaluateefficiency and evaluateenvironment are separate text values with no range check.
     */
    private String evaluatetotle;
    private String evaluateprice;
    private String imgrepairafter;
    private String addimg;
    private String replyvalue;
    private String addevaluationtime;
    private String ownerphoto;
    private String latitude;

    private String evaluateefficiency;//效率评价
    private String evaluateenvironment;//环境评价

    public String getEvaluateefficiency() {
        return evaluateefficiency;
    }

    public void setEvaluateefficiency(String evaluateefficiency) {
        this.evaluateefficiency = evaluateefficiency;
    }

    public String getEvaluateenvironment() {
        return evaluateenvironment;
    }

    public void setEvaluateenvironment(String evaluateenvironment) {
        this.evaluateenvironment = evaluateenvironment;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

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


    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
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

    public String getStatementno() {
        return statementno;
    }

    public void setStatementno(String statementno) {
        this.statementno = statementno;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEvaluatequality() {
        return evaluatequality;
    }

    public void setEvaluatequality(String evaluatequality) {
        this.evaluatequality = evaluatequality;
    }

    /**
     * evaluatequality is declared after its accessors; Java lets methods use fields declared later
     * in the class.
     */
    private String evaluatequality;

    /**
     * A null or empty addevaluation gives "暂无评价" (no evaluation yet); any other value, such as
     * "good", is returned as is.
     */
    public String getAddevaluation() {
        return StringUtils.isEmpty(addevaluation) ? "暂无评价" : addevaluation;
    }

    /**
     * Same pattern, with "暂无追评回复" (no follow-up reply yet) as the fallback for an empty follow-up
     * reply.
     */
    public String getAddreplyvalue() {
        return StringUtils.isEmpty(addreplyvalue) ? "暂无追评回复" : addreplyvalue;
    }

    /**
     * Stores the raw value; passing null here still makes the getter return the placeholder text.
     */
    public void setAddreplyvalue(String addreplyvalue) {
        this.addreplyvalue = addreplyvalue;
    }

    /**
     * Because the getter substitutes text, a caller cannot tell from getAddevaluation whether the
     * field is empty or actually holds the placeholder string.
     */
    public void setAddevaluation(String addevaluation) {
        this.addevaluation = addevaluation;
    }

    public String getSettleno() {
        return settleno;
    }

    public void setSettleno(String settleno) {
        this.settleno = settleno;
    }

    public String getFaultdescription() {
        return faultdescription;
    }

    public void setFaultdescription(String faultdescription) {
        this.faultdescription = faultdescription;
    }

    public String getComevaluatetotle() {
        return comevaluatetotle;
    }

    public void setComevaluatetotle(String comevaluatetotle) {
        this.comevaluatetotle = comevaluatetotle;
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

    public String getRepairdate() {
        return repairdate;
    }

    public void setRepairdate(String repairdate) {
        this.repairdate = repairdate;
    }

    public String getComplainttype() {
        return complainttype;
    }

    public void setComplainttype(String complainttype) {
        this.complainttype = complainttype;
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

    /**
     * superviseflag holds -1 or 1 as text; compare it with string equality, since the class never
     * parses it.
     */
    public String getSuperviseflag() {
        return superviseflag;
    }

    public void setSuperviseflag(String superviseflag) {
        this.superviseflag = superviseflag;
    }

    public String getImgrepairbefor() {
        return imgrepairbefor;
    }

    public void setImgrepairbefor(String imgrepairbefor) {
        this.imgrepairbefor = imgrepairbefor;
    }

    /**
     * Falls back to "暂无评价内容" (no evaluation content yet) when the details are empty; a non-empty
     * value passes through unchanged.
     */
    public String getEvaluatetotledetails() {
        return StringUtils.isEmpty(evaluatetotledetails) ? "暂无评价内容" : evaluatetotledetails;
    }

    public void setEvaluatetotledetails(String evaluatetotledetails) {
        this.evaluatetotledetails = evaluatetotledetails;
    }

    private String evaluatetotledetails;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCompanyaddress() {
        return companyaddress;
    }

    public void setCompanyaddress(String companyaddress) {
        this.companyaddress = companyaddress;
    }

    public String getNiming() {
        return niming;
    }

    public void setNiming(String niming) {
        this.niming = niming;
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

    /**
     * addimg is stored as one string; unlike the before and after image fields, no separator is
     * noted for it.
     */
    public String getAddimg() {
        return addimg;
    }

    public void setAddimg(String addimg) {
        this.addimg = addimg;
    }

    /**
     * Empty replies read as "暂无回复信息" (no reply information yet); replytime has no such fallback
     * and stays null.
     */
    public String getReplyvalue() {
        return StringUtils.isEmpty(replyvalue) ? "暂无回复信息" : replyvalue;
    }

    public void setReplyvalue(String replyvalue) {
        this.replyvalue = replyvalue;
    }

    /**
     * addevaluationtime has no fallback, so a caller can receive placeholder follow-up text next
     * to a null time.
     */
    public String getAddevaluationtime() {
        return addevaluationtime;
    }

    public void setAddevaluationtime(String addevaluationtime) {
        this.addevaluationtime = addevaluationtime;
    }

    public String getBusphone() {
        return busphone;
    }

    public void setBusphone(String busphone) {
        this.busphone = busphone;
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

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * ownerphoto is returned as stored, whatever niming holds; any hiding of anonymous owners
     * happens outside this class.
     */
    public String getOwnerphoto() {
        return ownerphoto;
    }

    public void setOwnerphoto(String ownerphoto) {
        this.ownerphoto = ownerphoto;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
