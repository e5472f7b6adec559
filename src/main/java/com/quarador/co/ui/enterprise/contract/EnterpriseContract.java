/*
 * Declares the MVP contract for the enterprise screens. The Model issues four requests, each
 * returning an rx Observable built from an EntityBean of parameters. The views receive the results
 * through success callbacks and a completion callback that carries a request code. The abstract
 * Presenter joins View and Model through BasePresenter and exposes one fetch method for each
 * request.
 */
package com.quarador.co.ui.enterprise.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.enterprise.model.AreaAreaIdBean;
import com.quarador.co.ui.enterprise.model.CarBrandBean;
import com.quarador.co.ui.enterprise.model.CarCompany;
import com.quarador.co.ui.enterprise.model.CityAreaIdBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

public interface EnterpriseContract {

    interface Model extends BaseModel {

        Observable<CityAreaIdBean> cityNameAndAreaIdRequest(EntityBean areaIdBean);

        Observable<CarCompany> carCompanyRequest(EntityBean areaIdBean);

        Observable<CarBrandBean> carBrandRequest(EntityBean carBrandBean);

        Observable<AreaAreaIdBean> AreaAreaIdRequest(EntityBean areaIdBean);

    }

    /**
     * Adds typed success callbacks for the city, brand and area queries on top of the generic
     * requestSuccess.
     */
    interface EnterpriseView<T> extends View<T>{

        void QuerySuccess(CityAreaIdBean cityBean);

        void QueryBrandSuccess(CarBrandBean brandBean);

        void QueryAreaSuccess(AreaAreaIdBean areaBean);

    }


    interface View<T> extends BaseView {

        void requestSuccess(T data);

        /**
         * Receives the request code, so a view that issues several requests can tell which one has
         * finished.
         */
        void onRequestComplete(int RequestCode);

    }

    /**
     * BasePresenter is typed on the plain View, not on EnterpriseView. A presenter that needs the
     * typed callbacks must therefore work with an EnterpriseView itself.
     */
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getProvinceAreaId(String areaid, boolean isShowDialog);

        /**
         * Every fetch method takes isShowDialog, which tells the implementation whether to show a
         * dialog while the request runs.
         */
        public abstract void getCarCompany(int voucher, final int extranum, String isshop, String sortid, String areaid, String key, String brandid, boolean isShowDialog);

        public abstract void getCarBrand(String spellname, boolean isShowDialog);

        public abstract void getArea(String countyid, boolean isShowDialog);

    }

}
