/*
 * Sends one request per server call and returns an Observable of that call's payload, building
 * each request from the caller's EntityBean and a fixed request-name string. Every method follows
 * the same chain. It makes a Gson TypeToken for BaseResponse of the payload type and passes that
 * type, the body and the name to ApiService.request. Network work runs on the io scheduler and
 * delivery on the Android main thread. RxResponseFuncForCar then turns the response envelope into
 * the payload. The class holds no fields, so one instance can serve every call.
 */
package com.quarador.co.ui.carfiles.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarFilesModel implements CarFilesContract.Model {

    @Override
    public Observable<RepairRecord> repairRecordRequest(EntityBean postJsonBean) {
        // The empty braces create an anonymous TypeToken subclass, which keeps
        // BaseResponse<RepairRecord> readable at runtime; BaseResponse.class alone would lose the
        // RepairRecord argument to erasure.
        Type type = new TypeToken<BaseResponse<RepairRecord>>() {
        }.getType();
        // Because map comes after observeOn, RxResponseFuncForCar runs on the main thread rather
        // than the io thread; moving observeOn below map would push that conversion into the
        // background.
        return ApiService.getInstance()
                .request(type, postJsonBean, "appsearchrepairlist")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }

    @Override
    public Observable<UploadBean> uploadPhotoRequest(EntityBean postJsonBean) {
        Type type = new TypeToken<BaseResponse<UploadBean>>() {
        }.getType();
        return ApiService.getInstance()
                .request(type, postJsonBean, "uploadImages")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }

    /**
     * The payload is the two-string ComplaintBean; only the type token and request name differ
     * from the other methods.
     */
    @Override
    public Observable<ComplaintBean> carComplaintRequest(EntityBean postJsonBean) {
        Type type = new TypeToken<BaseResponse<ComplaintBean>>() {
        }.getType();
        return ApiService.getInstance()
                .request(type, postJsonBean, "appcomplain")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }

    @Override
    public Observable<EvaluationBean> carEvaluationRequest(EntityBean postJsonBean) {
        Type type = new TypeToken<BaseResponse<EvaluationBean>>() {
        }.getType();
        return ApiService.getInstance()
                .request(type, postJsonBean, "appevaluate")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }

    @Override
    public Observable<RepairRecordDetail> repairRecordDetailRequest(EntityBean postJsonBean) {
        Type type = new TypeToken<BaseResponse<RepairRecordDetail>>() {
        }.getType();
        return ApiService.getInstance()
                .request(type, postJsonBean, "appsearchrepairdetail")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }

    /**
     * Unlike the other five methods, the payload is a bare String rather than a bean, so
     * subscribers receive the data value itself.
     */
    @Override
    public Observable<String> photoAddVerifiedCarRequest(EntityBean postJsonBean) {
        Type type = new TypeToken<BaseResponse<String>>() {
        }.getType();
        return ApiService.getInstance()
                .request(type, postJsonBean, "appaddcarlicense")//传入对应的Type和PB
                .subscribeOn(Schedulers.io())//指定被观察者执行的线程环境
                .observeOn(AndroidSchedulers.mainThread())//指定观察者执行的线程环境
                .map(new RxResponseFuncForCar<>());
    }
}
