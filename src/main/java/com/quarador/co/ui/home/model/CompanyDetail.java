/*
 * Holds the details of one company as flat String fields, each reached through a get/set pair,
 * with no list, nesting or computed values. Many field names match CarCompany.ListBean, such as
 * companyname, latitude, rate and levels, but the two types are separate. Nothing converts one
 * into the other, so data has to be copied field by field. Every getter returns the last value
 * set, or null.
 */
package com.quarador.co.ui.home.model;

/**
 * Only the implicit no-argument constructor exists, so all fields start null; the class is not
 * Serializable.
 */
public class CompanyDetail {
    /**
     * Every field is a String, so any parsing, and any null check before it, is left to the
     * caller.
     */
    private String activitys;
    private String areaid;
    private String evaluatetotle;
    private String state;
    private String businessrange;
    private String linktel;
    private String busphone;
    private String evaluatenum;
    /**
     * Only levels exists here; unlike CarCompany.ListBean there is no separate level field.
     */
    private String levels;
    private String orgnumber;
    /**
     * The evaluate* fields (efficiency, environment, price, quality, service and totle) are stored
     * independently, and nothing here derives evaluatetotle from the others.
     */
    private String evaluateefficiency;
    private String badnum;
    private String industryid;
    private String star;
    /**
     * linkman, linktel, linkmobile and busphone are kept as given, with no format validation.
     */
    private String linkman;
    private String peoplenumber;
    private String recentactivities;
    private String evaluateenvironment;
    private String warrantymsg;
    private String ratenum;
    private String linkmobile;
    private String orgcode;
    /**
     * latitude and longitude are Strings and must be parsed before any numeric use.
     */
    private String latitude;
    private String rate;
    private String middlenum;
    private String majorbrands;
    private String companyaddress;
    private String isshop;
    private String companyimg;
    private String longitude;
    private String evaluatequality;
    private String evaluateprice;
    private String companyname;
    private String complaintnum;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLinktel() {
        return linktel;
    }

    public void setLinktel(String linktel) {
        this.linktel = linktel;
    }

    public String getMajorbrands() {
        return majorbrands;
    }

    public void setMajorbrands(String majorbrands) {
        this.majorbrands = majorbrands;
    }

    public String getOrgcode() {
        return orgcode;
    }

    public void setOrgcode(String orgcode) {
        this.orgcode = orgcode;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getIsshop() {
        return isshop;
    }

    /**
     * isshop is a String, not a boolean, so its accessor uses get naming and any true/false test
     * is a text comparison by the caller.
     */
    public void setIsshop(String isshop) {
        this.isshop = isshop;
    }

    public String getBusinessrange() {
        return businessrange;
    }

    public void setBusinessrange(String businessrange) {
        this.businessrange = businessrange;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getOrgnumber() {
        return orgnumber;
    }

    public void setOrgnumber(String orgnumber) {
        this.orgnumber = orgnumber;
    }

    public String getCompanyimg() {
        return companyimg;
    }

    public void setCompanyimg(String companyimg) {
        this.companyimg = companyimg;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getEvaluatetotle() {
        return evaluatetotle;
    }

    public void setEvaluatetotle(String evaluatetotle) {
        this.evaluatetotle = evaluatetotle;
    }

    public String getMiddlenum() {
        return middlenum;
    }

    public void setMiddlenum(String middlenum) {
        this.middlenum = middlenum;
    }

    public String getEvaluateprice() {
        return evaluateprice;
    }

    public void setEvaluateprice(String evaluateprice) {
        this.evaluateprice = evaluateprice;
    }

    public String getRatenum() {
        return ratenum;
    }

    public void setRatenum(String ratenum) {
        this.ratenum = ratenum;
    }

    public String getIndustryid() {
        return industryid;
    }

    public void setIndustryid(String industryid) {
        this.industryid = industryid;
    }

    public String getLinkmobile() {
        return linkmobile;
    }

    public void setLinkmobile(String linkmobile) {
        this.linkmobile = linkmobile;
    }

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

    public String getEvaluatenum() {
        return evaluatenum;
    }

    public void setEvaluatenum(String evaluatenum) {
        this.evaluatenum = evaluatenum;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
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

    public String getWarrantymsg() {
        return warrantymsg;
    }

    public void setWarrantymsg(String warrantymsg) {
        this.warrantymsg = warrantymsg;
    }

    public String getPeoplenumber() {
        return peoplenumber;
    }

    public void setPeoplenumber(String peoplenumber) {
        this.peoplenumber = peoplenumber;
    }

    public String getRecentactivities() {
        return recentactivities;
    }

    public void setRecentactivities(String recentactivities) {
        this.recentactivities = recentactivities;
    }

    public String getEvaluateenvironment() {
        return evaluateenvironment;
    }

    public void setEvaluateenvironment(String evaluateenvironment) {
        this.evaluateenvironment = evaluateenvironment;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getEvaluatequality() {
        return evaluatequality;
    }

    public void setEvaluatequality(String evaluatequality) {
        this.evaluatequality = evaluatequality;
    }

    /**
     * evaluateservice is declared below its accessors; Java resolves instance fields regardless of
     * declaration order, so its position has no effect.
     */
    public String getEvaluateservice() {
        return evaluateservice;
    }

    public void setEvaluateservice(String evaluateservice) {
        this.evaluateservice = evaluateservice;
    }

    private String evaluateservice;

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getComplaintnum() {
        return complaintnum;
    }

    public void setComplaintnum(String complaintnum) {
        this.complaintnum = complaintnum;
    }

    public String getBusphone() {
        return busphone;
    }

    public void setBusphone(String busphone) {
        this.busphone = busphone;
    }

    public String getBadnum() {
        return badnum;
    }

    public void setBadnum(String badnum) {
        this.badnum = badnum;
    }

    /**
     * activitys and recentactivities are separate fields, and setting one never fills the other.
     */
    public String getActivitys() {
        return activitys;
    }

    public void setActivitys(String activitys) {
        this.activitys = activitys;
    }
}
