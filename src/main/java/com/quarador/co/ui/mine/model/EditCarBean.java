/*
 * Carries one update-time string that stays null until set and is stored without any format check.
 */
package com.quarador.co.ui.mine.model;

public class EditCarBean {

    /**
     * updatetime : 时间
     */

    private String updatetime;

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
