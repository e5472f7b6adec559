package com.quarador.co.ui.carfiles.model;

/**
 * Title row of the repair detail list. expansion starts true because the rows below a title are
 * shown at first.
 */
public class ItemTitleBean {

    private String name;
    private boolean expansion = true;

    public ItemTitleBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpansion() {
        return expansion;
    }

    public void setExpansion(boolean expansion) {
        this.expansion = expansion;
    }
}
