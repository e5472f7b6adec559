/*
 * Builds the RxJava request streams behind the car-life contract model. Each method hands an
 * EntityBean of parameters and an operation name to the ApiService singleton. The call runs on the
 * IO scheduler and results arrive on the Android main thread. Four methods go through request or
 * kckpRequest with a Gson TypeToken naming the response wrapper, and a mapping function turns that
 * wrapper into the payload the presenter receives. The photo upload instead receives the raw
 * response string and checks its status itself.
 */
package com.quarador.co.ui.carlife.model;

import com.google.gson.reflect.TypeToken;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.ApiService;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.ly.common.basebean.BaseResponse;
import com.ly.common.basebean.KckpBaseResponse;
import com.ly.common.baserx.RxResponseFuncForCar;
import com.ly.common.baserx.RxResponseFuncForKcKp;
import com.ly.common.commonutils.JsonUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CarLifeModel implements CarLifeContract.Model {
    @Override
    public Observable<NewsBean> carLifeNewsRequest(EntityBean entityBean) {
        // The anonymous TypeToken subclass keeps the full generic type BaseResponse<NewsBean> at
        // runtime so the response can be parsed into it. Because observeOn comes before map, the
        // RxResponseFuncForCar mapping runs on the main thread.
        return ApiService
                .getInstance()
                .request(new TypeToken<BaseResponse<NewsBean>>() {
                         }.getType(),
                        entityBean, "appsearchcarnewslist")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<NewsBean>());
    }

    @Override
    public Observable<IllegalInquiriesBean> illegalInquiriesRequest(EntityBean entityBean) {
        return ApiService
                .getInstance()
                .request(new TypeToken<BaseResponse<IllegalInquiriesBean>>() {
                         }.getType(),
                        entityBean, "lcipsearchpeccancy")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<IllegalInquiriesBean>());
    }

    @Override
    public Observable<YearCheckBean> yearCheckRequest(EntityBean entityBean) {
        return ApiService
                .getInstance()
                .request(new TypeToken<BaseResponse<YearCheckBean>>() {
                         }.getType(),
                        entityBean, "lcipcarinspection")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForCar<YearCheckBean>());
    }

    @Override
    public Observable<String> kckpUrlRequest(EntityBean entityBean) {
        // kckpRequest with a KckpBaseResponse<String> token and RxResponseFuncForKcKp yields a
        // plain String payload rather than a bean.
        return ApiService
                .getInstance()
                .kckpRequest(new TypeToken<KckpBaseResponse<String>>() {
                        }.getType(),
                        entityBean, "gethnkckpurl")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new RxResponseFuncForKcKp<String>());
    }

    @Override
    public Observable<String> kckpUploadPhotoRequest(EntityBean entityBean) {
        // No TypeToken is passed here: kckpUploadPhotoRequest emits the response as a raw String,
        // which the mapping below validates and then passes on unchanged.
        return ApiService
                .getInstance()
                .kckpUploadPhotoRequest(entityBean, "uploadimageinfo")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // This runs on the main thread, since it follows observeOn. The JSON is
                        // parsed only to read its status.
                        KcKpUploadPhotoBean bean = (KcKpUploadPhotoBean) JsonUtils.fromJson(s, KcKpUploadPhotoBean.class);
                        if (bean != null) {
                            String restate = bean.getRestate();
                            // Only a restate of exactly "1" counts as success. A body like
                            // {"restate":"0"}, a missing restate or a null bean all fall through
                            // to the throw.
                            if ("1".equals(restate)) {
                                return s;
                            }
                        }
                        // Throwing inside map makes RxJava end the stream with onError, so the
                        // subscriber gets this failure on its error path instead of onNext.
                        throw new IllegalStateException("上传图片失败");
                    }
                });
    }
}
