/*
 * Holds process-wide user, login and location settings in one lazily created instance, backed by
 * shared preferences through SPUtils. Most string getters return a cached field and reload it from
 * a preference key while it is empty. Some of them fall back to a built-in default. Most setters
 * write both the preference and the field. init must run with a Context before any
 * preference-backed call, since every SPUtils call uses mContext. The login profile is stored
 * under the same keys as the single-field accessors, so setLoginBean, the individual setters and
 * clear all act on one shared set of stored values.
 */
package com.quarador.co.api;

import android.content.Context;

import com.quarador.co.ui.login.model.LoginBean;
import com.ly.common.commonutils.SPUtils;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

public class CommonPara{
    /**
     * Set only by init. Every preference read and write here passes it to SPUtils, so any such
     * call made before init passes null.
     */
    private Context mContext;
    /**
     * Written by setDisplaySideLetterBar, but getDisplaySideLetterBar reads the preference instead
     * of this field.
     */
    private boolean isDisplaySideLetterBar;

    private static CommonPara instance;
    /**
     * Default account name kept in memory only. setUser does not persist it, so it returns to this
     * value when the class is loaded again in a new process.
     */
    private String user="chezhutong";
    private String password;
    private String photo;
    private String mobile;
    private String userFlag;
    private String enUserFlag;
    private String city;
    private String provinceName;
    private String areaId;
    private String enAreaId;
    private String kckpUrl;
    private String longitude;
    private String latitude;
    private String userAreaid;
    private String defaultAreaid;
    private String mUserId;
    private String nickname;
    private String name;
    private String cardno;
    private LoginBean loginBean;
    /**
     * In-memory flag only, distinct from the "authstatus" preference string that setLoginBean
     * stores and clear empties.
     */
    private boolean authStatus=false;
    private String locationname;
    private String histroyname;
    private String baseurl;
    private boolean isShowKckpSet=false;
    /**
     * -1 marks the value as not yet loaded. getSelected reads the stored int only while the field
     * still holds it.
     */
    private int selected=-1;
    /**
     * Like authStatus and isShowKckpSet, this is held only in memory and left untouched by clear.
     */
    private boolean modifyPwd=false;

    public boolean isModifyPwd() {
        return modifyPwd;
    }

    public void setModifyPwd(boolean modifyPwd) {
        this.modifyPwd = modifyPwd;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public boolean isShowKckpSet() {
        return isShowKckpSet;
    }

    public void setShowKckpSet(boolean showKckpSet) {
        isShowKckpSet = showKckpSet;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    /**
     * Returns the same field as isAuthStatus, boxed as a Boolean.
     */
    public Boolean getAuthstatus() {
        return authStatus;
    }

    /**
     * Creates the single instance on first use. The null check is repeated inside the lock so a
     * thread that waited on the lock does not build a second one. The lock is taken on
     * ApiService.class, not on this class.
     */
    public static CommonPara getInstance() {
        if(instance==null){
            synchronized (ApiService.class){
                if(instance==null){
                    instance = new CommonPara();
                }
            }
        }
        return instance;
    }

    private CommonPara(){

    }

    /**
     * A later call replaces the Context that every preference-backed accessor uses.
     */
    public void init(Context context){
        this.mContext = context;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Lazy load: a null or empty cached value is refreshed from the "password" key, so a stored
     * empty string is read again on every call. The same key is written by setLoginBean and
     * emptied by clear.
     */
    public String getPassword() {
        if(StringUtils.isEmpty(password)){
            password = SPUtils.getSharedStringData(mContext, "password");
        }
        return password;
    }

    /**
     * Updates the preference and the cache, but not a LoginBean that is already loaded, so
     * getLoginBean may still return the old password.
     */
    public void setPassword(String password) {
        SPUtils.setSharedStringData(mContext,"password",password);
        this.password = password;
    }

    public String getPhoto() {
        if(StringUtils.isEmpty(photo)){
            photo = SPUtils.getSharedStringData(mContext, "photo");

        }
        return photo;


    }

    public void setPhoto(String photo) {
        SPUtils.setSharedStringData(mContext,"photo",photo);
        this.photo = photo;
    }

    public String getMobile() {
        if (StringUtils.isEmpty(mobile)){
            mobile=SPUtils.getSharedStringData(mContext, "mobile");
        }
        return mobile;
    }

    public void setMobile(String mobile) {
        SPUtils.setSharedStringData(mContext,"mobile",mobile);
        this.mobile = mobile;
    }

    public String getUserFlag() {
        if(StringUtils.isEmpty(userFlag)){
            userFlag = SPUtils.getSharedStringData(mContext, "userflag");

        }
        return userFlag;
    }

    public void setUserFlag(String userFlag) {
        SPUtils.setSharedStringData(mContext,"userflag",userFlag);
        this.userFlag = userFlag;
    }

    /**
     * Returns a stored value set through setEnUserFlag; unlike getEnAreaId, nothing is encrypted
     * here.
     */
    public String getEnUserFlag() {
        if(StringUtils.isEmpty(enUserFlag)){
            enUserFlag = SPUtils.getSharedStringData(mContext, "enuserflag");
        }
        return enUserFlag;
    }

    public void setEnUserFlag(String enUserFlag) {
        SPUtils.setSharedStringData(mContext,"enuserflag",enUserFlag);
        this.enUserFlag = enUserFlag;
    }

    public String getCity() {
        if(StringUtils.isEmpty(city)){
            city = SPUtils.getSharedStringData(mContext,"city");
        }
        return city;
    }

    public void setCity(String city) {
        this.city = city;
        SPUtils.setSharedStringData(mContext,"city", city);
    }

    /**
     * Builds the bean from ten stored keys only when none is cached. Afterwards the same object is
     * returned, so setters such as setMobile change the stored value but not this bean until
     * setLoginBean or clear resets it.
     */
    public LoginBean getLoginBean() {
        if(loginBean==null){
            loginBean = new LoginBean();
            loginBean.setNickName(SPUtils.getSharedStringData(mContext,"nickname"));
            loginBean.setCardno(SPUtils.getSharedStringData(mContext,"cardno"));
            loginBean.setName(SPUtils.getSharedStringData(mContext,"name"));
            loginBean.setPassword(SPUtils.getSharedStringData(mContext,"password"));
            loginBean.setAuthstatus(SPUtils.getSharedStringData(mContext,"authstatus"));
            loginBean.setMobile(SPUtils.getSharedStringData(mContext,"mobile"));
            loginBean.setPhoto(SPUtils.getSharedStringData(mContext,"photo"));
            loginBean.setUserflag(SPUtils.getSharedStringData(mContext,"userflag"));
            loginBean.setUsertype(SPUtils.getSharedStringData(mContext,"usertype"));
            loginBean.setUserid(SPUtils.getSharedStringData(mContext,"userid"));
        }
        return loginBean;
    }

    /**
     * Caches the given bean and copies its ten fields into their keys. Passing null only drops the
     * cache: nothing stored is erased, so the next getLoginBean rebuilds the bean from the old
     * values.
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
        if(loginBean!=null){
            SPUtils.setSharedStringData(mContext,"cardno", loginBean.getCardno());//身份证号
            SPUtils.setSharedStringData(mContext,"name", loginBean.getName());//姓名
            SPUtils.setSharedStringData(mContext,"nickname", loginBean.getNickName());//昵称
            SPUtils.setSharedStringData(mContext,"password", loginBean.getPassword());//密码
            SPUtils.setSharedStringData(mContext,"authstatus", loginBean.getAuthstatus());//是否实名认证
            SPUtils.setSharedStringData(mContext,"mobile", loginBean.getMobile());//手机号
            SPUtils.setSharedStringData(mContext,"photo", loginBean.getPhoto());//头像
            SPUtils.setSharedStringData(mContext,"userflag", loginBean.getUserflag());//唯一标示
            SPUtils.setSharedStringData(mContext,"usertype", loginBean.getUsertype());//用户类型
            SPUtils.setSharedStringData(mContext,"userid", loginBean.getUserid());//用户id

        }
    }

    /**
     * When nothing is stored, the built-in area id is cached in the field but not written to
     * preferences. Only setAreaId persists a value.
     */
    public String getAreaId() {
        if(StringUtils.isEmpty(areaId)){
            areaId = SPUtils.getSharedStringData(mContext, "areaid");
            if(StringUtils.isEmpty(areaId)){
                areaId="410100000000000000";
            }
        }
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
        SPUtils.setSharedStringData(mContext,"areaid", areaId);
    }


    /**
     * Encrypts the current area id on every call rather than reusing enAreaId. If encryption
     * throws, the trace is printed and the previous result is returned, which is null before the
     * first success.
     */
    public String getEnAreaId() {
        try{
            // Going through getAreaId ensures the lazy load and its fallback have run before
            // encryption.
            areaId=getAreaId();
            enAreaId= EnCryptDeCrypt2.getInstance().EnCrypt(areaId);
        }catch(Exception e){
            e.printStackTrace();
        }
        return enAreaId;
    }


    /**
     * Shares the "userid" key with LoginBean, so an id saved by setLoginBean is also returned
     * here.
     */
    public String getmUserId() {

        if(StringUtils.isEmpty(mUserId)){
            mUserId= SPUtils.getSharedStringData(mContext, "userid");

        }
        return mUserId;
    }

    public void setmUserId(String mUserId) {
        SPUtils.setSharedStringData(mContext,"userid", mUserId);
        this.mUserId = mUserId;
    }

    /**
     * Drops the cached profile fields and empties each key that setLoginBean writes. Area,
     * location, URL, display and selection values, and the in-memory flags, are left as they are.
     */
    public void clear(){
        userFlag=null;
        enUserFlag=null;
        loginBean=null;
        mobile=null;
        // The chained assignment nulls all six fields in one statement.
        photo=nickname=name=cardno=password=mUserId=null;
        SPUtils.setSharedStringData(mContext,"name", null);
        SPUtils.setSharedStringData(mContext,"nickname", null);
        SPUtils.setSharedStringData(mContext,"password", null);
        SPUtils.setSharedStringData(mContext,"cardno", null);
        SPUtils.setSharedStringData(mContext,"authstatus", null);
        SPUtils.setSharedStringData(mContext,"mobile", null);
        SPUtils.setSharedStringData(mContext,"photo", null);
        SPUtils.setSharedStringData(mContext,"userflag", null);
        SPUtils.setSharedStringData(mContext,"usertype", null);
        SPUtils.setSharedStringData(mContext,"userid", null);
    }

    /**
     * Reads the stored flag directly rather than the cached userFlag, so the result turns false as
     * soon as clear, or setUserFlag with an empty value, reaches preferences.
     */
    public boolean isLogin(){
        String userFlag = SPUtils.getSharedStringData(mContext, "userflag");
        return !StringUtils.isEmpty(userFlag);
    }

    /**
     * Follows the same load-then-default steps as getAreaId. The default URL is cached in the
     * field but not stored.
     */
    public String getKckpUrl() {
        if(StringUtils.isEmpty(kckpUrl)){
            kckpUrl = SPUtils.getSharedStringData(mContext, "kckpurl");
            if(StringUtils.isEmpty(kckpUrl)){
                kckpUrl="http://kckp.example/restservices/hnh5rest/";
            }
        }
        return kckpUrl;
    }

    public void setKckpUrl(String kckpUrl) {
        SPUtils.setSharedStringData(mContext,"kckpurl", kckpUrl);
        this.kckpUrl = kckpUrl;
    }

    /**
     * Coordinates are kept as strings. When none is stored, a fixed default is cached in the field
     * but not persisted; getLongitude works the same way.
     */
    public String getLatitude() {
        if(StringUtils.isEmpty(latitude)){
            latitude = SPUtils.getSharedStringData(mContext, "latitude");
            if(StringUtils.isEmpty(latitude)){
                latitude="34.7533581487";
            }
        }
        return latitude;
    }

    public void setLatitude(String latitude) {
        SPUtils.setSharedStringData(mContext,"latitude", latitude);
        this.latitude = latitude;
    }

    public String getLongitude() {
        if(StringUtils.isEmpty(longitude)){
            longitude = SPUtils.getSharedStringData(mContext, "longitude");
            if(StringUtils.isEmpty(longitude)){
                longitude="113.6313915479";
            }
        }
        return longitude;
    }

    public void setLongitude(String longitude) {
        SPUtils.setSharedStringData(mContext,"longitude", longitude);
        this.longitude = longitude;
    }

    public void setUserAreaid(String userAreaid) {
        SPUtils.setSharedStringData(mContext,"userareaid", userAreaid);
        this.userAreaid = userAreaid;
    }

    /**
     * Uses its own key, separate from "areaid", and has no fallback, so the result is whatever
     * SPUtils returns for that key until setUserAreaid is called.
     */
    public String getUserAreaid() {
        if(StringUtils.isEmpty(userAreaid)){
            userAreaid =  SPUtils.getSharedStringData(mContext, "userareaid");
        }
        return userAreaid;
    }

    public void setDefaultAreaid(String defaultAreaid) {
        SPUtils.setSharedStringData(mContext,"defaultAreaid", defaultAreaid);
        this.defaultAreaid = defaultAreaid;
    }

    /**
     * Like getUserAreaid, this has no default value.
     */
    public String getDefaultAreaid() {
        if(StringUtils.isEmpty(defaultAreaid)){
            defaultAreaid =  SPUtils.getSharedStringData(mContext, "defaultAreaid");
        }
        return defaultAreaid;
    }

    public void setProvinceName(String provinceName) {
        SPUtils.setSharedStringData(mContext,"provinceName", provinceName);
        this.provinceName = provinceName;
    }

    public String getProvinceName() {
        if(StringUtils.isEmpty(provinceName)){
            provinceName =  SPUtils.getSharedStringData(mContext, "provinceName");
        }
        return provinceName;
    }

    public String getNickName() {
        if(StringUtils.isEmpty(nickname)){
            nickname = SPUtils.getSharedStringData(mContext, "nickname");
        }
        return nickname;
    }

    public void setNickName(String nickname) {
        SPUtils.setSharedStringData(mContext,"nickname", nickname);
        this.nickname = nickname;
    }


    public String getName() {
        if(StringUtils.isEmpty(name)){
            name = SPUtils.getSharedStringData(mContext, "name");
        }
        return name;
    }

    public void setName(String name) {
        SPUtils.setSharedStringData(mContext,"name", name);
        this.name = name;
    }

    public String getCardno() {
        if(StringUtils.isEmpty(cardno)){
            cardno = SPUtils.getSharedStringData(mContext, "cardno");
        }
        return cardno;
    }

    public void setCardno(String cardno) {
        SPUtils.setSharedStringData(mContext,"cardno", cardno);
        this.cardno = cardno;
    }

    /**
     * Unlike the other defaults, the fallback name is returned without being cached, so every call
     * made while nothing is stored reads preferences again.
     */
    public String getLocationname() {
        if(StringUtils.isEmpty(locationname)){
            locationname = SPUtils.getSharedStringData(mContext, "locationname");
            if(StringUtils.isEmpty(locationname)){
                return "河南";
            }
        }
        return locationname;
    }

    public void setLocationname(String locationname) {
        SPUtils.setSharedStringData(mContext,"locationname", locationname);

        this.locationname = locationname;
    }

    public String getHistroyname() {

        if(StringUtils.isEmpty(histroyname)){
            histroyname = SPUtils.getSharedStringData(mContext, "histroyname");
        }
        return histroyname;
    }

    public void setHistroyname(String histroyname) {
        SPUtils.setSharedStringData(mContext,"histroyname", histroyname);
        this.histroyname = histroyname;
    }

    /**
     * Falls back to ApiConstants.baseUrlHN when no URL is stored. That fallback stays in memory
     * only; setBaseurl persists a replacement.
     */
    public String getBaseurl() {
        if(StringUtils.isEmpty(baseurl)){
            baseurl = SPUtils.getSharedStringData(mContext,"baseurl");
            if(StringUtils.isEmpty(baseurl)){
                baseurl=ApiConstants.baseUrlHN;
            }
        }
        return baseurl;
    }

    public void setBaseurl(String baseurl) {
        SPUtils.setSharedStringData(mContext, "baseurl", baseurl);

        this.baseurl = baseurl;
    }

    /**
     * Reads the preference on every call.
     */
    public boolean getDisplaySideLetterBar() {
        return SPUtils.getSharedBooleanData(mContext, "isdispalysideletterbar");
    }

    public void setDisplaySideLetterBar(boolean displaySideLetterBar) {
        isDisplaySideLetterBar = displaySideLetterBar;
        SPUtils.setSharedBooleanData(mContext,"isdispalysideletterbar", displaySideLetterBar);

    }

    public void setSelected(int selected) {
        SPUtils.setSharedIntData(mContext,"selected", selected);

        this.selected = selected;
    }

    /**
     * Loads the stored int only while the field holds -1, so if the stored value is also -1 the
     * read is repeated on each call.
     */
    public int getSelected() {
        if(selected==-1){
            selected = SPUtils.getSharedIntData(mContext, "selected");
        }
        return selected;

    }
}
