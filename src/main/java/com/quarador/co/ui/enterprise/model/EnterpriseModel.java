/*
 * Implements the enterprise Model. Each method sends its EntityBean of parameters through
 * ApiService to a named endpoint, together with a Gson TypeToken for BaseResponse of the expected
 * bean. The resulting Observable is set up to do the request on the IO scheduler and deliver on
 * the Android main thread, then mapped by RxResponseFuncForCar down to the bean type the method
 * returns.
 */
package com.quarador.co.ui.enterprise.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.enterprise.contract.EnterpriseContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EnterpriseModel implements EnterpriseContract.Model {


    @Override
    public Observable<CityAreaIdBean> cityNameAndAreaIdRequest(EntityBean areaIdBean) {

        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResponse<CityAreaIdBean> at runtime, which erasure would otherwise lose, so the
        // response can be parsed into the right classes.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<CityAreaIdBean>>() {
        }.getType(), areaIdBean, "appgetcitys").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new RxResponseFuncForCar<CityAreaIdBean>());

    }

    @Override
    public Observable<CarCompany> carCompanyRequest(EntityBean carBrandBean) {

        // Calls "appgetcompanylistv" and produces a CarCompany, the list that CarCompanyAdapter
        // shows.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<CarCompany>>() {
        }.getType(), carBrandBean, "appgetcompanylistv").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new RxResponseFuncForCar<CarCompany>());

    }

    @Override
    public Observable<CarBrandBean> carBrandRequest(EntityBean carBrandBean) {
        // Uses "lcipappgetbrand", which yields the CarBrandBean shown by CarBrandPopWindowAdapter.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<CarBrandBean>>() {
        }.getType(), carBrandBean, "lcipappgetbrand").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new RxResponseFuncForCar<CarBrandBean>());
    }

    @Override
    public Observable<AreaAreaIdBean> AreaAreaIdRequest(EntityBean areaIdBean) {

        // Calls "appgetcountys" and emits the AreaAreaIdBean list used by AreaAdapter.
        return ApiService.getInstance().request(new TypeToken<BaseResponse<AreaAreaIdBean>>() {
        }.getType(), areaIdBean, "appgetcountys").
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).map(new RxResponseFuncForCar<AreaAreaIdBean>());
    }
}
