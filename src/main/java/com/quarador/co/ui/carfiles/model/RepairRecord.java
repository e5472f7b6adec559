/*
 * Mirrors the payload of repairRecordRequest: a count string plus a list of per-record entries,
 * each a flat set of strings. Field names match the response keys shown in the Javadoc samples.
 * Every value is kept as a String, including numeric-looking ones such as totalnum, repairmile,
 * longitude and latitude, so callers must null-check and parse before doing arithmetic.
 */
package com.quarador.co.ui.carfiles.model;

import java.util.List;

public class RepairRecord  {

    /**
     * totalnum : string
     * list : [{"vin":"string","years":"string","carvin":"string","company":"string","carno":"string","repairdate":"string","repairmile":"string","enginenumber":"string","settleno":"string","settledate":"string","repairnature":"string","companyid":"string","recordid":"string","backflag":"string","areaid":"string","complaintflag":"string","evaluateid":"string","repairtype":"string","userflag":"string","evaluateflag":"string","companyaddress":"string","longitude":"string","latitude":"string","companyphoto":"string","total":"string"}]
     */

    private String totalnum;
    /**
     * Nothing here defaults this to an empty list, so it is null until set; check it before
     * iterating or calling size.
     */
    private List<ListBean> list;

    /**
     * Returns the count exactly as received; for example "12" must go through Integer.parseInt to
     * become 12, and a null or non-numeric value throws there. It is not computed from the size of
     * list.
     */
    public String getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(String totalnum) {
        this.totalnum = totalnum;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the list, made of twenty-five String fields named after the response keys. A
     * key added to the response is only kept once a field of the same name is added here.
     */
    public static class ListBean {
        /**
         * vin : string
         * years : string
         * carvin : string
         * company : string
         * carno : string
         * repairdate : string
         * repairmile : string
         * enginenumber : string
         * settleno : string
         * settledate : string
         * repairnature : string
         * companyid : string
         * recordid : string
         * backflag : string
         * areaid : string
         * complaintflag : string
         * evaluateid : string
         * repairtype : string
         * userflag : string
         * evaluateflag : string
         * companyaddress : string
         * longitude : string
         * latitude : string
         * companyphoto : string
         * total : string
         */

        private String vin;
        private String years;
        /**
         * carvin and vin are separate keys and separate fields; neither is filled from the other.
         */
        private String carvin;
        private String company;
        private String carno;
        private String repairdate;
        private String repairmile;
        private String enginenumber;
        private String settleno;
        private String settledate;
        private String repairnature;
        private String companyid;
        private String recordid;
        /**
         * backflag, complaintflag, userflag and evaluateflag are Strings here, whereas
         * RepairRecordDetail declares evaluateflag and complaintflag as int. Compare these with
         * equals on the string form, never with ==.
         */
        private String backflag;
        private String areaid;
        private String complaintflag;
        private String evaluateid;
        private String repairtype;
        private String userflag;
        private String evaluateflag;
        private String companyaddress;
        /**
         * Coordinates arrive as text; Double.parseDouble throws on a null or blank value, so guard
         * before converting.
         */
        private String longitude;
        private String latitude;
        private String companyphoto;
        /**
         * This per-record total is a separate key and has no link in code to the outer totalnum.
         */
        private String total;

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getYears() {
            return years;
        }

        public void setYears(String years) {
            this.years = years;
        }

        public String getCarvin() {
            return carvin;
        }

        public void setCarvin(String carvin) {
            this.carvin = carvin;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }

        public String getRepairdate() {
            return repairdate;
        }

        public void setRepairdate(String repairdate) {
            this.repairdate = repairdate;
        }

        /**
         * Returns the mileage string unchanged; nothing here trims, parses or defaults it.
         */
        public String getRepairmile() {
            return repairmile;
        }

        public void setRepairmile(String repairmile) {
            this.repairmile = repairmile;
        }

        public String getEnginenumber() {
            return enginenumber;
        }

        public void setEnginenumber(String enginenumber) {
            this.enginenumber = enginenumber;
        }

        public String getSettleno() {
            return settleno;
        }

        public void setSettleno(String settleno) {
            this.settleno = settleno;
        }

        public String getSettledate() {
            return settledate;
        }

        public void setSettledate(String settledate) {
            this.settledate = settledate;
        }

        public String getRepairnature() {
            return repairnature;
        }

        public void setRepairnature(String repairnature) {
            this.repairnature = repairnature;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        /**
         * Returns the record key as received, with no conversion or validation.
         */
        public String getRecordid() {
            return recordid;
        }

        public void setRecordid(String recordid) {
            this.recordid = recordid;
        }

        public String getBackflag() {
            return backflag;
        }

        public void setBackflag(String backflag) {
            this.backflag = backflag;
        }

        public String getAreaid() {
            return areaid;
        }

        public void setAreaid(String areaid) {
            this.areaid = areaid;
        }

        public String getComplaintflag() {
            return complaintflag;
        }

        public void setComplaintflag(String complaintflag) {
            this.complaintflag = complaintflag;
        }

        public String getEvaluateid() {
            return evaluateid;
        }

        public void setEvaluateid(String evaluateid) {
            this.evaluateid = evaluateid;
        }

        public String getRepairtype() {
            return repairtype;
        }

        public void setRepairtype(String repairtype) {
            this.repairtype = repairtype;
        }

        public String getUserflag() {
            return userflag;
        }

        public void setUserflag(String userflag) {
            this.userflag = userflag;
        }

        public String getEvaluateflag() {
            return evaluateflag;
        }

        public void setEvaluateflag(String evaluateflag) {
            this.evaluateflag = evaluateflag;
        }

        public String getCompanyaddress() {
            return companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            this.companyaddress = companyaddress;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getCompanyphoto() {
            return companyphoto;
        }

        public void setCompanyphoto(String companyphoto) {
            this.companyphoto = companyphoto;
        }

        /**
         * Like every getter in this class, returns the stored string unchanged and possibly null.
         */
        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }
}
