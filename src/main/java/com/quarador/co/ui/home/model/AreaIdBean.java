/*
 * Holds only the area id, as text, with no setter.
 */
package com.quarador.co.ui.home.model;

/**
 * Reply of "lcipgetcityareaid".
 */
public class AreaIdBean {

    private String areaid;

    public String getAreaid() {
        return areaid;
    }
}
