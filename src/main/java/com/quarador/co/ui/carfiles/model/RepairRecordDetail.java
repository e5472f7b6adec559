/*
 * Mirrors the payload of repairRecordDetailRequest for one repair. It holds flat strings, two int
 * flags and four lists: timesheet rows, material rows, owner evaluations and an untyped list. Each
 * typed list element is a nested bean whose fields mirror response keys. Costs, hours and scores
 * are all Strings, so any figure shown to a user must be parsed by the caller. The class computes
 * nothing: its accessors only read and write fields, and list setters store the given reference.
 */
package com.quarador.co.ui.carfiles.model;

import java.util.List;

public class RepairRecordDetail {

    /**
     * faultreason : string
     * carvin : string
     * busphone : string
     * companyaddress : string
     * carno : string
     * warrantymsg : string
     * evaluatetotle : string
     * repairdate : string
     * companyid : string
     * total : string
     * faultdescript : string
     * settledate : string
     * repairtype : string
     * linktel : string
     * settleno : string
     * companyname : string
     * years : string
     * areaid : string
     * repairmile : string
     * lciptimesheet : [{"repairhours":"string","repairname":"string","repairproject":"string","repaircost":"string","workinghours":"string","laborhourprice":"string"}]
     * lcipmaterials : [{"partscode":"string","partscost":"string","partsattribute":"string","partsquantity":"string","partsname":"string","partsallcost":"string","partsno":"string"}]
     * carownerevaluate : [{"evaluatetotle":"string","publicid":"string","showname":"string","addevaluation":"string","complainttype":"string","evaluateenvironment":"string","evaluateprice":"string","valuateflag":"string","evaluatequality":"string","supervisevalue":"string","evaluateservice":"string","evaluateefficiency":"string","evaluatetotledetails":"string","valuatevalue":"string","evaluatedetails":"string"}]
     */

    private String faultreason;
    private String carvin;
    private String busphone;
    private String companyaddress;
    private String carno;
    private String warrantymsg;
    /**
     * The nested CarownerevaluateBean has a field with the same name. The record-level value and
     * each evaluation's own value are therefore read from different objects.
     */
    private String evaluatetotle;
    private String repairdate;
    private String companyid;
    /**
     * Stands apart from the per-row repaircost and partsallcost strings; nothing here checks that
     * it equals their sum.
     */
    private String total;
    private String faultdescript;
    private String settledate;
    private String repairtype;
    private String linktel;
    private String settleno;
    private String companyname;
    private String years;
    private String areaid;
    private String repairmile;
    /**
     * star, evaluateflag, complaintflag and lcipother are absent from the sample above. They stay
     * null or 0 whenever nothing sets them.
     */
    private String star;
    /**
     * These two flags are int, unlike the String flags in RepairRecord.ListBean. An unset flag
     * therefore reads as 0, and a caller cannot tell it apart from a real 0.
     */
    private int evaluateflag;
    private int complaintflag;
    /**
     * Each list is null until set, and nothing here swaps null for an empty list, so check before
     * iterating.
     */
    private List<LciptimesheetBean> lciptimesheet;
    private List<LcipmaterialsBean> lcipmaterials;
    private List<CarownerevaluateBean> carownerevaluate;
    /**
     * Declared with a wildcard element type, so its items carry no bean type and a caller must
     * inspect or cast them.
     */
    private List<?> lcipother;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Returns the primitive value, which is never null and is 0 when never set.
     */
    public int getComplaintflag() {
        return complaintflag;
    }

    public void setComplaintflag(int complaintflag) {
        this.complaintflag = complaintflag;
    }

    public String getSettledate() {
        return settledate;
    }

    public void setSettledate(String settledate) {
        this.settledate = settledate;
    }

    public String getFaultreason() {
        return faultreason;
    }

    public void setFaultreason(String faultreason) {
        this.faultreason = faultreason;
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

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getEvaluatetotle() {
        return evaluatetotle;
    }

    public void setEvaluatetotle(String evaluatetotle) {
        this.evaluatetotle = evaluatetotle;
    }

    public String getRepairtype() {
        return repairtype;
    }

    public void setRepairtype(String repairtype) {
        this.repairtype = repairtype;
    }

    public String getCarvin() {
        return carvin;
    }

    public void setCarvin(String carvin) {
        this.carvin = carvin;
    }

    /**
     * Kept as text. A caller needing a number must handle null first and then parse it; for
     * example, "4.5" through Float.parseFloat gives 4.5f.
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

    /**
     * Like getComplaintflag, gives 0 for an unset flag; compare with == here, not equals.
     */
    public int getEvaluateflag() {
        return evaluateflag;
    }

    public void setEvaluateflag(int evaluateflag) {
        this.evaluateflag = evaluateflag;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getFaultdescript() {
        return faultdescript;
    }

    public void setFaultdescript(String faultdescript) {
        this.faultdescript = faultdescript;
    }

    public String getRepairdate() {
        return repairdate;
    }

    public void setRepairdate(String repairdate) {
        this.repairdate = repairdate;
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

    public String getSettleno() {
        return settleno;
    }

    public void setSettleno(String settleno) {
        this.settleno = settleno;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getBusphone() {
        return busphone;
    }

    public void setBusphone(String busphone) {
        this.busphone = busphone;
    }

    /**
     * Returns the stored list itself, so edits a caller makes to it change this object's state.
     */
    public List<CarownerevaluateBean> getCarownerevaluate() {
        return carownerevaluate;
    }

    public void setCarownerevaluate(List<CarownerevaluateBean> carownerevaluate) {
        this.carownerevaluate = carownerevaluate;
    }

    /**
     * Items of the returned list are typed only as Object at compile time.
     */
    public List<?> getLcipother() {
        return lcipother;
    }

    public void setLcipother(List<?> lcipother) {
        this.lcipother = lcipother;
    }

    public List<LcipmaterialsBean> getLcipmaterials() {
        return lcipmaterials;
    }

    public void setLcipmaterials(List<LcipmaterialsBean> lcipmaterials) {
        this.lcipmaterials = lcipmaterials;
    }

    public List<LciptimesheetBean> getLciptimesheet() {
        return lciptimesheet;
    }

    /**
     * Keeps the given reference; passing null makes getLciptimesheet return null again.
     */
    public void setLciptimesheet(List<LciptimesheetBean> lciptimesheet) {
        this.lciptimesheet = lciptimesheet;
    }

    /**
     * One labour line whose hours, price and cost are independent strings. repaircost is whatever
     * the response sent and is not derived from the other two. For example, workinghours "2" and
     * laborhourprice "80" do not produce 160 anywhere in this class.
     */
    public static class LciptimesheetBean {
        /**
         * repairhours : string
         * repairname : string
         * repairproject : string
         * repaircost : string
         * workinghours : string
         * laborhourprice : string
         */

        private String repairhours;
        private String repairname;
        private String repairproject;
        private String repaircost;
        /**
         * repairhours and workinghours are separate keys; neither is copied into the other.
         */
        private String workinghours;
        private String laborhourprice;

        public String getLaborhourprice() {
            return laborhourprice;
        }

        public void setLaborhourprice(String laborhourprice) {
            this.laborhourprice = laborhourprice;
        }

        public String getRepairhours() {
            return repairhours;
        }

        public void setRepairhours(String repairhours) {
            this.repairhours = repairhours;
        }

        public String getRepaircost() {
            return repaircost;
        }

        public void setRepaircost(String repaircost) {
            this.repaircost = repaircost;
        }

        public String getRepairproject() {
            return repairproject;
        }

        public void setRepairproject(String repairproject) {
            this.repairproject = repairproject;
        }

        public String getWorkinghours() {
            return workinghours;
        }

        public void setWorkinghours(String workinghours) {
            this.workinghours = workinghours;
        }

        public String getRepairname() {
            return repairname;
        }

        public void setRepairname(String repairname) {
            this.repairname = repairname;
        }
    }

    /**
     * One parts line whose quantity, unit cost and total cost are independent strings. Quantity
     * "3" with partscost "10" does not make partsallcost "30" unless the response itself says so.
     */
    public static class LcipmaterialsBean {
        /**
         * partscode : string
         * partscost : string
         * partsattribute : string
         * partsquantity : string
         * partsname : string
         * partsallcost : string
         * partsno : string
         */

        private String partscode;
        private String partscost;
        private String partsattribute;
        private String partsquantity;
        private String partsname;
        private String partsallcost;
        /**
         * partsno and partscode are distinct keys and are stored separately.
         */
        private String partsno;

        public String getPartscode() {
            return partscode;
        }

        public void setPartscode(String partscode) {
            this.partscode = partscode;
        }

        public String getPartscost() {
            return partscost;
        }

        public void setPartscost(String partscost) {
            this.partscost = partscost;
        }

        public String getPartsattribute() {
            return partsattribute;
        }

        public void setPartsattribute(String partsattribute) {
            this.partsattribute = partsattribute;
        }

        public String getPartsquantity() {
            return partsquantity;
        }

        public void setPartsquantity(String partsquantity) {
            this.partsquantity = partsquantity;
        }

        public String getPartsname() {
            return partsname;
        }

        public void setPartsname(String partsname) {
            this.partsname = partsname;
        }

        public String getPartsallcost() {
            return partsallcost;
        }

        public void setPartsallcost(String partsallcost) {
            this.partsallcost = partsallcost;
        }

        public String getPartsno() {
            return partsno;
        }

        public void setPartsno(String partsno) {
            this.partsno = partsno;
        }
    }

    /**
     * One owner evaluation in which every score and flag, valuateflag included, is a String,
     * unlike the int flags on the outer class.
     */
    public static class CarownerevaluateBean {
        /**
         * evaluatetotle : string
         * publicid : string
         * showname : string
         * addevaluation : string
         * complainttype : string
         * evaluateenvironment : string
         * evaluateprice : string
         * valuateflag : string
         * evaluatequality : string
         * supervisevalue : string
         * evaluateservice : string
         * evaluateefficiency : string
         * evaluatetotledetails : string
         * valuatevalue : string
         * evaluatedetails : string
         */

        private String evaluatetotle;
        private String publicid;
        private String showname;
        private String addevaluation;
        private String complainttype;
        private String evaluateenvironment;
        private String evaluateprice;
        private String valuateflag;
        private String evaluatequality;
        private String supervisevalue;
        private String evaluateservice;
        private String evaluateefficiency;
        /**
         * A separate key from evaluatetotle; both are kept side by side in this bean.
         */
        private String evaluatetotledetails;
        private String valuatevalue;
        private String evaluatedetails;

        public String getPublicid() {
            return publicid;
        }

        public void setPublicid(String publicid) {
            this.publicid = publicid;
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

        public String getEvaluatedetails() {
            return evaluatedetails;
        }

        public void setEvaluatedetails(String evaluatedetails) {
            this.evaluatedetails = evaluatedetails;
        }

        public String getEvaluateefficiency() {
            return evaluateefficiency;
        }

        public void setEvaluateefficiency(String evaluateefficiency) {
            this.evaluateefficiency = evaluateefficiency;
        }

        public String getEvaluatetotledetails() {
            return evaluatetotledetails;
        }

        public void setEvaluatetotledetails(String evaluatetotledetails) {
            this.evaluatetotledetails = evaluatetotledetails;
        }

        public String getAddevaluation() {
            return addevaluation;
        }

        public void setAddevaluation(String addevaluation) {
            this.addevaluation = addevaluation;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public String getEvaluateenvironment() {
            return evaluateenvironment;
        }

        public void setEvaluateenvironment(String evaluateenvironment) {
            this.evaluateenvironment = evaluateenvironment;
        }

        public String getEvaluatetotle() {
            return evaluatetotle;
        }

        public void setEvaluatetotle(String evaluatetotle) {
            this.evaluatetotle = evaluatetotle;
        }

        public String getComplainttype() {
            return complainttype;
        }

        public void setComplainttype(String complainttype) {
            this.complainttype = complainttype;
        }

        public String getEvaluateprice() {
            return evaluateprice;
        }

        public void setEvaluateprice(String evaluateprice) {
            this.evaluateprice = evaluateprice;
        }

        public String getEvaluatequality() {
            return evaluatequality;
        }

        public void setEvaluatequality(String evaluatequality) {
            this.evaluatequality = evaluatequality;
        }

        public String getEvaluateservice() {
            return evaluateservice;
        }

        public void setEvaluateservice(String evaluateservice) {
            this.evaluateservice = evaluateservice;
        }

        /**
         * Returns the stored string unchanged; none of this bean's getters parse or default a
         * value.
         */
        public String getValuatevalue() {
            return valuatevalue;
        }

        public void setValuatevalue(String valuatevalue) {
            this.valuatevalue = valuatevalue;
        }
    }
}
