/*
 * Network side of the mine screen's contract. Each of its twelve methods hands the caller's
 * EntityBean to ApiService under one fixed action string and returns an Observable of the typed
 * payload. Every method follows the same pipeline: build a Gson TypeToken for BaseResponse<T>,
 * call ApiService.getInstance().request with that Type, the sign object and the action name,
 * subscribe on the io scheduler, observe on the Android main thread, then map through
 * RxResponseFuncForCar<T>. The class holds no fields, so calls can be made in any order and
 * instances are interchangeable.
 */
package com.quarador.co.ui.mine.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.mine.contract.MineContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements MineContract.Model, so adding an endpoint means declaring the method there and
 * repeating the pipeline here with its own T and action string.
 */
public class MineModel implements MineContract.Model {

    /**
     * Emits a UserInfo for the appsearchinfo action, whose getters then turn stored values into
     * display text.
     */
    @Override
    public Observable<UserInfo> userInfoRequest(EntityBean sign) {
        // The anonymous subclass, the trailing {}, is what lets TypeToken read
        // BaseResponse<UserInfo> from its generic superclass. Without it the type argument is
        // erased, and only a raw Type would reach ApiService.
        Type objectType = new TypeToken<BaseResponse<UserInfo>>() {
        }.getType();
        // subscribeOn moves the subscription to the io scheduler, and observeOn switches delivery
        // to the main thread before map, so RxResponseFuncForCar and the subscriber both run on
        // the UI thread. Moving map above observeOn would run it on a background thread instead.
        return ApiService.getInstance().request(objectType,sign,"appsearchinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<UserInfo>());
    }

    /**
     * The payload type is String, so this and the other String-typed calls, modifyPwdRequest and
     * deleteCarRequest, give the caller only that text, with no structured result.
     */
    @Override
    public Observable<String> modifyUserInfoRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appupdateuserinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<String>());
    }

    /**
     * Emits a MineComplaintBean from the appsearchmyomplain action, with the action string used
     * exactly as spelled here.
     */
    @Override
    public Observable<MineComplaintBean> complaintListRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<MineComplaintBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appsearchmyomplain")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<MineComplaintBean>());
    }

    /**
     * Same pipeline, yielding MineEvaluationBean for appsearchevaluate.
     */
    @Override
    public Observable<MineEvaluationBean> evaluationListRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<MineEvaluationBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appsearchevaluate")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<MineEvaluationBean>());
    }

    @Override
    public Observable<ComplaintDetailBean> complaintDetailRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<ComplaintDetailBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appgetmycomplaindetail")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<ComplaintDetailBean>());
    }

    @Override
    public Observable<EvaluationDetailBean> evaluationDetailRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<EvaluationDetailBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appevaludetails")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<EvaluationDetailBean>());
    }

    /**
     * Yields a VerifiedCarBean carrying carid and crttime from the appaddcar action.
     */
    @Override
    public Observable<VerifiedCarBean> verifiedCarRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<VerifiedCarBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appaddcar")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<VerifiedCarBean>());
    }

    @Override
    public Observable<String> modifyPwdRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appupdatepass")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<String>());
    }

    @Override
    public Observable<String> deleteCarRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<String>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"appcardelv")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<String>());
    }

    /**
     * Yields an EditCarBean from the apprecommenddetails action.
     */
    @Override
    public Observable<EditCarBean> editCarRequest(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<EditCarBean>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"apprecommenddetails")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<EditCarBean>());
    }

    /**
     * messageList and messageDetail use action strings with an lcip prefix, unlike the
     * app-prefixed ones above, and yield Message and MessageDetail.
     */
    @Override
    public Observable<Message> messageList(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<Message>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"lcipusermessagelist")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<Message>());
    }

    @Override
    public Observable<MessageDetail> messageDetail(EntityBean sign) {
        Type objectType = new TypeToken<BaseResponse<MessageDetail>>() {
        }.getType();
        return ApiService.getInstance().request(objectType,sign,"lcipusermessageinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<MessageDetail>());
    }
}
