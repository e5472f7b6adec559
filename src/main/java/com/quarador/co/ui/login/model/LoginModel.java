/*
 * Wraps each login-screen backend call as an RxJava Observable. Every method builds a Gson Type
 * for the BaseResponse wrapper and sends an EntityBean to ApiService under a fixed action name. It
 * runs the request on the io scheduler, delivers results on the Android main thread, and maps the
 * wrapper to its payload type with RxResponseFuncForCar. The methods share no state and can be
 * called in any order; LoginPresenter subscribes to them.
 */
package com.quarador.co.ui.login.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.login.contract.LoginContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<SmsCodeBean> sendSms(EntityBean bean) {
        // The anonymous TypeToken subclass keeps the generic argument SmsCodeBean at runtime,
        // which erasure would otherwise drop, so the response can be parsed as
        // BaseResponse<SmsCodeBean>.
        Type type = new TypeToken<BaseResponse<SmsCodeBean>>() {}.getType();
        // subscribeOn moves the network call onto the io pool, and observeOn puts the map and
        // every subscriber callback on the main thread, where the presenter updates views.
        return ApiService.getInstance()
                .request(type,bean, "appgetcode")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<SmsCodeBean>());
    }

    @Override
    public Observable<LoginBean> login(EntityBean bean) {
        Type type = new TypeToken<BaseResponse<LoginBean>>() {}.getType();
        return ApiService.getInstance()
                .request(type,bean,"appchecklogin")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<LoginBean>());
    }

    @Override
    public Observable<RegisterBean> register(EntityBean bean) {
        Type type = new TypeToken<BaseResponse<RegisterBean>>() {}.getType();
        return ApiService.getInstance()
                .request(type,bean,"appreg")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<RegisterBean>());
    }

    @Override
    public Observable<String> resetPwd(EntityBean bean) {
        // resetPwd and checkImageCode need only a String payload, so the wrapper is typed
        // BaseResponse<String>.
        Type type = new TypeToken<BaseResponse<String>>() {}.getType();
        return ApiService.getInstance()
                .request(type,bean,"appresetpass")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<String>());
    }

    @Override
    public Observable<ImageValidateCode> getImageCode() {
        Type type = new TypeToken<BaseResponse<ImageValidateCode>>() {}.getType();
        // The caller passes nothing, so a fresh empty EntityBean is sent under "appcodecreater".
        return ApiService.getInstance()
                .request(type,new EntityBean(),"appcodecreater")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<ImageValidateCode>());
    }

    @Override
    public Observable<String> checkImageCode(EntityBean bean) {
        Type type = new TypeToken<BaseResponse<String>>() {}.getType();
        return ApiService.getInstance()
                .request(type,bean,"appcheckimgcode")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<String>());
    }
}
