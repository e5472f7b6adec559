/*
 * Holds the login reply as plain strings, with one getter and one setter per field. Nothing here
 * parses, trims or checks a value, so any field the reply leaves out stays null.
 */
package com.quarador.co.ui.login.model;

/**
 * Reply of "appchecklogin". CommonPara keeps each field in the shared preferences under its own
 * key.
 */
public class LoginBean {

    /**
     * userflag and usertype are kept as raw strings; no code in this class reads or compares their
     * values.
     */
    private String userflag;
    private String userid;
    private String mobile;
    /**
     * The password is stored exactly as it arrives in the reply; this class neither hashes nor
     * masks it.
     */
    private String password;
    private String nickname;
    private String name;
    private String cardno;
    private String authstatus;
    private String photo;
    private String usertype;

    public String getUserflag() {
        return userflag;
    }

    public void setUserflag(String userflag) {
        this.userflag = userflag;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The accessors are spelled NickName while the field is nickname, so code that maps by field
     * name sees "nickname", not the accessor spelling.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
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

    public String getAuthstatus() {
        return authstatus;
    }

    public void setAuthstatus(String authstatus) {
        this.authstatus = authstatus;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }
}
