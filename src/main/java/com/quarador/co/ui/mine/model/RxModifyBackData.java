/*
 * Mutable holder with public fields: an int type and three Strings.
 */
package com.quarador.co.ui.mine.model;

public class RxModifyBackData {
    public int type;
    public String name;
    public String cardNo;
    public String value;
}
