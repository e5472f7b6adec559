package com.quarador.co.ui.carlife.model;

/**
 * Reply of "lcipcarinspection": days until the inspection sticker can be applied for, and its type
 * ("1"/"2").
 */
public class YearCheckBean {

    private String days;
    private String type;

    public String getDays() {
        return days;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
