package com.quarador.co.ui.carlife.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.carlife.model.IllegalInquiriesBean;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.carlife.model.YearCheckBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

/**
 * Contract for the car life screens: view callbacks, the data requests and the presenter actions
 * that drive them.
 */
public interface CarLifeContract {

    /**
     * T is the result type passed to requestSuccess. onComplete is a separate callback from
     * requestSuccess.
     */
    interface View<T> extends BaseView {

        void requestSuccess(T bean);

        void onComplete();
    }

    /**
     * Adds the callback for the insurance page URL on top of the generic result callbacks.
     */
    interface CarLifeView<T> extends View<T>{

        /**
         * 车险页获取url成功的回调
         * @param url
         */
        void getKcKpUrlSuccess(String url);
    }

    /**
     * Every request takes its parameters in an EntityBean and returns an Observable. The two kckp
     * requests return plain strings, not beans.
     */
    interface Model extends BaseModel {

        /**
         * 车生活新闻数据请求
         * @param entityBean
         * @return
         */
        Observable<NewsBean> carLifeNewsRequest(EntityBean entityBean);

        /**
         * 违章查询数据请求
         * @param entityBean
         * @return
         */
        Observable<IllegalInquiriesBean> illegalInquiriesRequest(EntityBean entityBean);

        /**
         * 车检查询
         * @param entityBean
         * @return
         */
        Observable<YearCheckBean> yearCheckRequest(EntityBean entityBean);

        /**
         * 保险页查询
         * @param entityBean
         * @return
         */
        Observable<String> kckpUrlRequest(EntityBean entityBean);

        /**
         * 上传图片
         * @param entityBean
         * @return
         */
        Observable<String> kckpUploadPhotoRequest(EntityBean entityBean);
    }

    /**
     * One presenter covers news, violations, inspection and the insurance page. It is typed on the
     * generic View, not CarLifeView.
     */
    abstract class Presenter extends BasePresenter<CarLifeContract.View, CarLifeContract.Model> {

        /**
         * 生活新闻
         * @param currentPage
         * @param pageSize
         * @param isRefresh
         */
        public abstract void getLifeNewsList(int currentPage, int pageSize, boolean isRefresh);

        /**
         * 违章查询数据请求
         * @param carNo
         * @param frameNo
         * @param engineNo
         */
        public abstract void getIllegalInquiries(String carNo, String frameNo, String engineNo);

        /**
         * 车检查询
         * @param carno
         * @param frameno
         * @param engineno
         */
        public abstract void getYearCheckRequest(String carno, String frameno, String engineno);

        /**
         * 车险界面的网页地址
         */
        public abstract void getKckpUrl();

        /**
         * 保险页 上传图片
         * @param path
         * @param type
         */
        public abstract void kckpUploadPhoto(String path, String type);
    }
}
