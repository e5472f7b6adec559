/*
 * Defines the contracts that connect the home screens' views, presenter and model. The view
 * interfaces receive results: the generic View delivers a typed result through requestSuccess, and
 * the screen-specific interfaces add their own callbacks. The abstract Presenter takes plain
 * request parameters, and most of its methods also take a flag that says whether to show a dialog.
 * Each Model method takes an EntityBean and returns an rx Observable of one response bean, so the
 * results can be subscribed to asynchronously.
 */
package com.quarador.co.ui.home.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.home.model.AreaIdBean;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.CarCompany;
import com.quarador.co.ui.home.model.CityAreaIdBean;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.CompanyDetail;
import com.quarador.co.ui.home.model.EnterpriseCreditBean;
import com.quarador.co.ui.home.model.EnterpriseCreditInfoBean;
import com.quarador.co.ui.home.model.EvaluationList;
import com.quarador.co.ui.home.model.PreferentialBean;
import com.quarador.co.ui.home.model.UserBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import java.io.InputStream;
import java.util.List;

import rx.Observable;

public interface HomeContract {

    /*
    * HomeView  首页宣传页，是否绑定车信息 接口View
    * */
    interface HomeView<T> extends View<T> {

        void backHomeNewsList(NewsBean bean);

        void backBindCarList(BindCarInfo bean);

        void backChangeProvince(UserBean bean);

        //区域ID回调
        void backAreaId(AreaIdBean bean);


    }

    /**
     * Like HomeView, but it takes notice info and a plain URL string through getKckpSuccess, and
     * it has no area-id callback.
     */
    interface HomeView1<T> extends View<T> {

        void backNotifyInfo(NewsBean bean);

        void backBindCarList(BindCarInfo bean);

        void backChangeProvince(UserBean bean);

        void getKckpSuccess(String url);

    }

    interface EvaluationDetailView<T> extends View<T> {
        void returnEvaluationListSuccess(EvaluationList bean);
    }

    interface QueryView<T> extends View<T>{
        void QuerySuccess(CityAreaIdBean bean);
    }

    /**
     * Every other view interface in this contract extends this one, so each screen gets the typed
     * requestSuccess(T) and the pageFlag completion hook.
     */
    interface View<T> extends BaseView {

        void onRequestComplete(int pageFlag);

        void requestSuccess(T bean);
    }

    /**
     * Turns a city data stream into a list of CityInfoBean; it may throw any Exception, so callers
     * must catch it.
     */
    interface IXmlParser {

        List<CityInfoBean> parse(InputStream is) throws Exception;
    }

    /**
     * Typed against the raw View and Model, so implementations only get the generic callbacks
     * unless they cast to a specific view interface.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getProvinceInfo(EntityBean eb, boolean isShowDialog);

        /**
         * Paging values go in as strings here and in getEnterpriseCreditList, while
         * getHomeNewsList and getEvaluationList take ints.
         */
        public abstract void getPreferentialActivityList(String area,String num,String size,boolean isShowDialog);

        public abstract void getNearByCompanyList(EntityBean eb, boolean isShowDialog);

        public abstract void getEnterpriseCreditList(String lng,String lat,String order,String page, boolean isShowDialog);

        public abstract void getEnterpriseCreditInfo(String id, boolean isShowDialog);

        public abstract void getHomeNewsList(int pageNum, int pageSize, boolean isShowDialog);

        public abstract void getNotifyInfo(boolean isShowDialog);

        public abstract void getChangeProvince(EntityBean eb, boolean isShowDialog);

        /**
         * Only this method and getBindCarList have no isShowDialog flag.
         */
        public abstract void getCompanyDetail(String companyId, String areaId);

        /**
         * CompanyDetailFragment passes 1-based page numbers here: 1 first, then the next page on
         * each load-more.
         */
        public abstract void getEvaluationList(String companyId, int pageNum, boolean isShowDialog);

        public abstract void getBindCarList(String userId);

        public abstract void getCityAreaId(String cityName, boolean isShowDialog);

        public abstract void getKckpUrl(boolean isShowDialog);

    }

    /**
     * Each method takes its request parameters packed into one EntityBean.
     */
    interface Model extends BaseModel {

        Observable<CityInfoBean> getProvinceInfoRequest(EntityBean eb);

        Observable<PreferentialBean> getPreferentialRequest(EntityBean eb);

        Observable<CarCompany> nearByCompanyRequest(EntityBean eb);

        Observable<EnterpriseCreditBean> getEnterpriseCreditRequest(EntityBean eb);

        Observable<EnterpriseCreditInfoBean> getEnterpriseDreditInfoRequest(EntityBean eb);

        Observable<NewsBean> getHomeNewsRequest(EntityBean eb);

        Observable<UserBean> changeProvinceRequest(EntityBean eb);

        Observable<CompanyDetail> companyDetailRequest(EntityBean eb);

        Observable<EvaluationList> evaluationListRequest(EntityBean eb);

        Observable<BindCarInfo> bindCarListRequest(EntityBean eb);

        Observable<AreaIdBean> cityAreaIdRequest(EntityBean eb);
    }
}
