/*
 * Bundles the choices made before a company is picked into one Serializable object: a car number,
 * a chosen brand-child row and the selected service sections. The company is added later through
 * setCompany.
 */
package com.quarador.co.ui.reservationservice.model;

import java.io.Serializable;
import java.util.List;

public class SelectCompanyPara implements Serializable {

    private String carNo;
    private MultiBrandTypeChild brandType;
    private List<ReservationSection> reservationSectionsList;
    /**
     * The constructor does not set this, so getCompany returns null until setCompany is called.
     */
    private ReservationCompany.ListBean company;

    public SelectCompanyPara(String carNo, MultiBrandTypeChild brandType, List<ReservationSection> reservationSectionsList) {
        this.carNo = carNo;
        this.brandType = brandType;
        // The list reference is stored as given, not copied, so later changes to the caller's list
        // show through here.
        this.reservationSectionsList = reservationSectionsList;
    }


    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public MultiBrandTypeChild getBrandType() {
        return brandType;
    }

    public void setBrandType(MultiBrandTypeChild brandType) {
        this.brandType = brandType;
    }

    public List<ReservationSection> getReservationSectionsList() {
        return reservationSectionsList;
    }

    public void setReservationSectionsList(List<ReservationSection> reservationSectionsList) {
        this.reservationSectionsList = reservationSectionsList;
    }


    public ReservationCompany.ListBean getCompany() {
        return company;
    }

    public void setCompany(ReservationCompany.ListBean company) {
        this.company = company;
    }
}
