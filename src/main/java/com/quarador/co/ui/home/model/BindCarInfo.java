/*
 * Holds a list of per-car records as plain mutable data. The outer class wraps one List of
 * ListBean, and each ListBean keeps one car's values in private fields reached only through
 * matching get/set pairs. No method validates, converts or derives anything. Every getter returns
 * exactly what the last setter stored, or the Java default (null for references, 0 for int) if
 * nothing was set. The item type implements Serializable but the wrapper does not, so single
 * records can be serialized on their own.
 */
package com.quarador.co.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with list as null rather
 * than an empty list, and callers iterating getList() must handle null.
 */
public class BindCarInfo {
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, so adding or removing elements through the result
     * changes this object's contents too.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the passed list as is, without copying: later changes the caller makes to that list
     * show up here, and passing null clears it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so it can be created without an outer BindCarInfo instance. It declares
     * no serialVersionUID, so Java computes one from the class structure; adding, removing or
     * retyping a field makes earlier serialized forms unreadable by the changed class.
     */
    public static class ListBean implements Serializable{
        /**
         * All fields except appraisenum and repairnum are Strings, stored exactly as given with no
         * parsing, trimming or format check.
         */
        private String auditid;
        private String state;
        private String licensetime;
        private String certificatedate;
        private String brandname;
        private String updatetime;
        private String reason;
        private String carno;
        private String usertypecode;
        private String fueltype;
        private String usertype;
        private String cartype;
        private String enginenumber;
        private String carphoto;
        private String brandletter;
        private String createtime;
        private String isapprove;
        private String fueltypecode;
        private String details;
        private String registerdate;
        /**
         * Primitive int, so an unset count reads 0 and cannot be told apart from an explicit 0,
         * and null can never be stored here.
         */
        private int appraisenum;
        private int repairnum;
        private String vin;
        private String cartypecode;
        /**
         * The List holding these items does not enforce uniqueness, so two entries with the same
         * carid are both kept.
         */
        private String carid;

        /**
         * Accessors are get/set plus the field name with its first letter capitalised (auditid
         * becomes getAuditid and setAuditid), which is the JavaBean pattern for a property named
         * auditid.
         */
        public String getAuditid() {
            return auditid;
        }

        public void setAuditid(String auditid) {
            this.auditid = auditid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLicensetime() {
            return licensetime;
        }

        public void setLicensetime(String licensetime) {
            this.licensetime = licensetime;
        }

        public String getCertificatedate() {
            return certificatedate;
        }

        public void setCertificatedate(String certificatedate) {
            this.certificatedate = certificatedate;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getCarno() {
            return carno;
        }

        public void setCarno(String carno) {
            this.carno = carno;
        }

        public String getUsertypecode() {
            return usertypecode;
        }

        public void setUsertypecode(String usertypecode) {
            this.usertypecode = usertypecode;
        }

        public String getFueltype() {
            return fueltype;
        }

        public void setFueltype(String fueltype) {
            this.fueltype = fueltype;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getCartype() {
            return cartype;
        }

        public void setCartype(String cartype) {
            this.cartype = cartype;
        }

        public String getEnginenumber() {
            return enginenumber;
        }

        public void setEnginenumber(String enginenumber) {
            this.enginenumber = enginenumber;
        }

        public String getCarphoto() {
            return carphoto;
        }

        public void setCarphoto(String carphoto) {
            this.carphoto = carphoto;
        }

        public String getBrandletter() {
            return brandletter;
        }

        public void setBrandletter(String brandletter) {
            this.brandletter = brandletter;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIsapprove() {
            return isapprove;
        }

        public void setIsapprove(String isapprove) {
            this.isapprove = isapprove;
        }

        public String getFueltypecode() {
            return fueltypecode;
        }

        public void setFueltypecode(String fueltypecode) {
            this.fueltypecode = fueltypecode;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getRegisterdate() {
            return registerdate;
        }

        public void setRegisterdate(String registerdate) {
            this.registerdate = registerdate;
        }

        public int getAppraisenum() {
            return appraisenum;
        }

        /**
         * Takes a primitive, so a caller passing a null Integer gets a NullPointerException from
         * unboxing before this body runs.
         */
        public void setAppraisenum(int appraisenum) {
            this.appraisenum = appraisenum;
        }

        public int getRepairnum() {
            return repairnum;
        }

        public void setRepairnum(int repairnum) {
            this.repairnum = repairnum;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getCartypecode() {
            return cartypecode;
        }

        public void setCartypecode(String cartypecode) {
            this.cartypecode = cartypecode;
        }

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }
    }
}
