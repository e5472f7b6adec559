/*
 * Turns each home-screen request bean into an RxJava Observable of a typed result. Every method
 * hands ApiService a Gson type for BaseResponse of its result type, the caller's EntityBean and a
 * fixed method-name string. It then runs the call on the io scheduler, switches to the Android
 * main thread and maps the response through RxResponseFuncForCar into the bare result type. The
 * presenter builds the beans and subscribes to these Observables, and nothing here holds state.
 */
package com.quarador.co.ui.home.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.home.contract.HomeContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stateless, so one instance can serve every request the presenter makes.
 */
public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<BindCarInfo> bindCarListRequest(EntityBean bean) {
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<BindCarInfo>
        // at runtime, which Gson needs to parse nested generics. Because map comes after
        // observeOn, RxResponseFuncForCar runs on the main thread, and whatever it throws reaches
        // the subscriber there.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<BindCarInfo>>() {}.getType(),bean,"appsearchcarsv")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<BindCarInfo>());
    }

    @Override
    public Observable<CompanyDetail> companyDetailRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<CompanyDetail>>() {}.getType(),bean,"appgetcompanyinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<CompanyDetail>());
    }

    @Override
    public Observable<NewsBean> getHomeNewsRequest(EntityBean bean) {
        // This one Observable serves two presenter methods, getHomeNewsList and getNotifyInfo, so
        // both hit the same endpoint name and differ only in the bean they send.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<NewsBean>>() {}.getType(),bean,"appsearchnoticeslist")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<NewsBean>());
    }

    @Override
    public Observable<CarCompany> nearByCompanyRequest(EntityBean bean) {
        // The bean arrives fully built from the caller; this method adds nothing to it.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<CarCompany>>() {}.getType(),bean,"appgetcompanylistrange")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<CarCompany>());
    }

    @Override
    public Observable<AreaIdBean> cityAreaIdRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<AreaIdBean>>() {}.getType(),bean,"lcipgetcityareaid")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<AreaIdBean>());
    }

    @Override
    public Observable<CityInfoBean> getProvinceInfoRequest(EntityBean bean) {
        // This is the only method in this class that goes through requestHN instead of request;
        // the typing, scheduling and mapping steps are the same as in the others.
        return ApiService.getInstance().requestHN(new TypeToken<BaseResponse<CityInfoBean>>() {}.getType(),bean,"appsearchpromenue")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<CityInfoBean>());
    }

    @Override
    public Observable<UserBean> changeProvinceRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<UserBean>>() {}.getType(),bean,"appchangeprovince")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<UserBean>());
    }

    @Override
    public Observable<EnterpriseCreditBean> getEnterpriseCreditRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<EnterpriseCreditBean>>() {}.getType(),bean,"appsearchcompanycreditlist")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<EnterpriseCreditBean>());
    }

    @Override
    public Observable<PreferentialBean> getPreferentialRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<PreferentialBean>>() {}.getType(),bean,"appsearchcomactivitys")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<PreferentialBean>());
    }

    @Override
    public Observable<EnterpriseCreditInfoBean> getEnterpriseDreditInfoRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<EnterpriseCreditInfoBean>>() {}.getType(),bean,"appsearchcreditcompany")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<EnterpriseCreditInfoBean>());
    }

    @Override
    public Observable<EvaluationList> evaluationListRequest(EntityBean bean) {
        return ApiService.getInstance().request(new TypeToken<BaseResponse<EvaluationList>>() {}.getType(),bean,"appsearchfixcomevaluate")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<EvaluationList>());
    }

}
