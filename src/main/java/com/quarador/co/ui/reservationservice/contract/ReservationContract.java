/*
 * Declares the contract between model, view and presenter for the reservation screens. The Model
 * exposes one request per backend call; each takes its parameters in an EntityBean and returns an
 * rx Observable of the typed response. Views receive a result through requestSuccess.
 * Sub-interfaces add extra callbacks for screens that handle more than one kind of response. The
 * Presenter is an abstract BasePresenter over View and Model, with one entry point per user
 * action.
 */
package com.quarador.co.ui.reservationservice.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.reservationservice.model.BrandType;
import com.quarador.co.ui.reservationservice.model.BrandTypeChild;
import com.quarador.co.ui.reservationservice.model.OrderDetail;
import com.quarador.co.ui.reservationservice.model.OrderList;
import com.quarador.co.ui.reservationservice.model.ReservationCompany;
import com.quarador.co.ui.reservationservice.model.ReservationServiceProject;
import com.quarador.co.ui.reservationservice.model.ReservationSuccess;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

/**
 * Groups the nested Model, View and Presenter types, so implementations refer to them as
 * ReservationContract.Model and so on.
 */
public interface ReservationContract {

    /**
     * Model层 定义所有的网络请求
     */
    interface Model extends BaseModel {

        /**
         * Each request returns a deferred Observable, so nothing is sent until the caller
         * subscribes.
         */
        Observable<SelectCarBean> selectCarRequest(EntityBean params);

        Observable<ReservationServiceProject> serviceProjectRequest(EntityBean params);

        Observable<ReservationCompany> selectCompanyRequest(EntityBean params);

        Observable<OrderList> orderListRequest(EntityBean params);

        Observable<BrandType> brandTypeRequest(EntityBean params);

        Observable<BrandTypeChild> brandTypeChildRequest(EntityBean params);

        Observable<ReservationSuccess> submitReservationRequest(EntityBean params);

        Observable<OrderDetail> orderDetailRequest(EntityBean params);
    }

    /**
     * View层
     *
     * @param <T>
     */
    interface View<T> extends BaseView {
        /**
         * T is the screen's main response type. For example, the car-type screen uses BrandType.
         */
        void requestSuccess(T bean);
    }

    /**
     * Adds a second result path for the car list, alongside the service-project result in
     * requestSuccess.
     */
    interface ServiceProjectView<T> extends View<T>{
        void getSelectCarSuccess(SelectCarBean bean);
    }
    /**
     * Adds a result path for car series. CarTypeSelectFragment handles brands in requestSuccess
     * and series here.
     */
    interface CarTypeSelectView<T> extends View<T>{

        void backBrandChildSuccess(BrandTypeChild bean);

    }
    /**
     * Adds a completion signal beyond requestSuccess, which a paged company list can use to stop
     * its loading state.
     */
    interface ReservationCompanyView<T> extends View<T>{
        void complete();
    }

    /**
     * Presenter层
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * 获取服务项目的请求
         */
        abstract public void getServiceProject();

        /**
         * 获取选择车辆信息请求
         */
        abstract public void getSelectCarList();

        /**
         * 获取公司List
         */
        abstract public void getCompanyList(String type,int pageNumber,boolean isLoading);

        /**
         * 获取我的预约
         */
        abstract public void getOrderList(String type,int pageNumber,boolean isLoading);

        /**
         * 获取品牌信息
         */
        abstract public void getBrandType(boolean isLoading);

        /**
         * 获取车系信息
         */
        abstract public void getBrandTypeChild(String typeChild,boolean isLoading);


        /**
         * 提交预约服务
         */
        abstract public void submitReservation(EntityBean params);

        /**
         * 订单详情
         */
        abstract public void getOrderDetail(String id);

    }

}
