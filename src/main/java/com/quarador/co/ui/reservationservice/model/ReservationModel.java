/*
 * Implements the reservation model by turning each request into a server call. Every method
 * captures the generic BaseResponse type for its payload and hands it to ApiService, together with
 * the caller's parameter bean and a fixed method name. It returns an observable of the bare
 * payload. All eight methods share one shape: work is subscribed on the IO scheduler, results are
 * observed on the Android main thread, and RxResponseFuncForCar maps each emission to the payload
 * type. No state is kept between calls.
 */
package com.quarador.co.ui.reservationservice.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import java.lang.reflect.Type;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReservationModel implements ReservationContract.Model {

    @Override
    public Observable<BrandType> brandTypeRequest(EntityBean paraBean) {
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<BrandType> at
        // run time, which a plain class literal would lose to erasure, and that type is passed to
        // ApiService.request.
        Type type = new TypeToken<BaseResponse<BrandType>>() {
        }.getType();
        // Because map comes after observeOn, the response-to-payload step runs on the main thread,
        // as do the subscriber callbacks; moving observeOn below map would move that step off the
        // main thread.
        return ApiService.getInstance().request(type, paraBean, "lcipappgetbrand")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<BrandType>());

    }

    @Override
    public Observable<BrandTypeChild> brandTypeChildRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<BrandTypeChild>>() {
        }.getType();
        // Same shape as the brand request except for payload type and method name; the presenter
        // signs this call with the brand name rather than the user id.
        return ApiService.getInstance().request(type, paraBean, "lcipappgetbrandchild")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<BrandTypeChild>());

    }

    @Override
    public Observable<ReservationServiceProject> serviceProjectRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<ReservationServiceProject>>() {
        }.getType();
        return ApiService.getInstance().request(type, paraBean, "lcipappgetservicecontent")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<ReservationServiceProject>());

    }

    @Override
    public Observable<SelectCarBean> selectCarRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<SelectCarBean>>() {
        }.getType();
        return ApiService.getInstance().request(type, paraBean, "appsearchcarslist")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<SelectCarBean>());
    }

    @Override
    public Observable<ReservationCompany> selectCompanyRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<ReservationCompany>>() {
        }.getType();
        return ApiService.getInstance().request(type, paraBean, "appcomcreateappointment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<ReservationCompany>());
    }

    @Override
    public Observable<ReservationSuccess> submitReservationRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<ReservationSuccess>>() {
        }.getType();
        // The parameter bean arrives unchanged from the caller of submitReservation, and this
        // layer adds nothing to it.
        return ApiService.getInstance().request(type, paraBean, "appcarsubmitappointment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<ReservationSuccess>());
    }

    @Override
    public Observable<OrderList> orderListRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<OrderList>>() {
        }.getType();
        return ApiService.getInstance().request(type, paraBean, "appcarsearchappointment")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<OrderList>());
    }

    @Override
    public Observable<OrderDetail> orderDetailRequest(EntityBean paraBean) {
        Type type = new TypeToken<BaseResponse<OrderDetail>>() {
        }.getType();
        return ApiService.getInstance().request(type, paraBean, "appcarsearchappointmentinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<OrderDetail>());
    }
}
