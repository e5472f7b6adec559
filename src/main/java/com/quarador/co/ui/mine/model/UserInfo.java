/*
 * User profile emitted by MineModel.userInfoRequest, which is Serializable so it can be passed as
 * an Intent or Bundle extra. Plain getters return stored values. getAuthstatus, getCarnum and the
 * three getDisplay methods turn values into display text: a label in place of the raw status, a
 * fallback count, and masked mobile, name and card number.
 */
package com.quarador.co.ui.mine.model;

import com.ly.common.commonutils.StringUtils;

import java.io.Serializable;

public class UserInfo implements Serializable {

    private String userflag;
    private String photo;
    private String mobile;
    private String password;
    private String evaluatenum;
    /**
     * complainnum is an int, defaulting to 0 when unset, while evaluatenum and carnum are Strings.
     */
    private int complainnum;
    private String authstatus;
    private String nickname;
    private String carnum;
    private String usertype;
    private String cardno;
    private String name;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getComplainnum() {
        return complainnum;
    }

    public void setComplainnum(int complainnum) {
        this.complainnum = complainnum;
    }

    /**
     * Returns a label, never the raw value. Only the exact string "1" yields "已认证"; null, "0" or
     * anything else yields "未认证".
     */
    public String getAuthstatus() {
        String as = "未认证";
        if ("1".equals(this.authstatus))
            as = "已认证";
        return as;
    }

    public void setAuthstatus(String authstatus) {
        this.authstatus = authstatus;
    }

    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getCarnum() {
        // When StringUtils.isEmpty reports carnum empty, "0" is returned in place of the stored
        // value.
        return StringUtils.isEmpty(carnum) ? "0" : carnum;
    }

    public void setCarnum(String carnum) {
        this.carnum = carnum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Values of 7 or more chars keep the first 3 and last 4 around "***", e.g. "12345678901"
     * becomes "123***8901". Shorter or empty values come back unchanged.
     */
    public String getDisplayMobile() {
        String m = this.mobile;
        if (!StringUtils.isEmpty(m) && m.length() >= 7) {
            int len = m.length();
            m = m.substring(0, 3) + "***" + m.substring(len - 4, len);
        }
        return m;
    }

    /**
     * Replaces the first char with "*", so "abc" becomes "*bc" and a one-char name becomes "*".
     */
    public String getDisplayName() {
        String m = this.name;
        if (!StringUtils.isEmpty(m) && m.length() >= 1) {
            int len = m.length();
            m = "*" + m.substring(1, len);
        }
        return m;
    }

    /**
     * From 6 chars up, keeps the first 3 and last 4 around 11 stars, e.g. "ABCDEFGHIJKLMNOPQR"
     * becomes "ABC***********OPQR". Shorter values are returned as is.
     */
    public String getDisplayCardNo() {
        String m = this.cardno;
        if (!StringUtils.isEmpty(m) && m.length() >= 6) {
            int len = m.length();
            m = m.substring(0, 3) + "***********" + m.substring(len - 4, len);
        }
        return m;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEvaluatenum() {
        return evaluatenum;
    }

    public void setEvaluatenum(String evaluatenum) {
        this.evaluatenum = evaluatenum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }
}
