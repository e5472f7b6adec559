package com.quarador.co.ui.home.model;

/**
 * One option of a filter pop-up, built by the client: code goes into the request, value is the
 * label, type tells which filter it belongs to.
 */
public class DictionaryBean {

    private String code;
    private String value;
    private int type;

    public DictionaryBean(String code, String value, int type) {
        this.code = code;
        this.value = value;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
