/*
 * Defines the MVP contract for the car-files screens. View interfaces receive results, the
 * Presenter declares user actions, and the Model turns EntityBean parameters into rx Observables.
 * The base View<T> delivers a typed result and a completion signal. Sub-views add screen-specific
 * callbacks for photo upload and submission, SMS sending and user info. The Presenter is tied to
 * the raw View and Model types through BasePresenter.
 */
package com.quarador.co.ui.carfiles.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.carfiles.model.ComplaintBean;
import com.quarador.co.ui.carfiles.model.EvaluationBean;
import com.quarador.co.ui.carfiles.model.RepairRecord;
import com.quarador.co.ui.carfiles.model.RepairRecordDetail;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.mine.model.UserInfo;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

public interface CarFilesContract {

    /**
     * T is the result type each screen expects through requestSuccess, and onComplete signals the
     * end of a request.
     */
    public interface View<T> extends BaseView {
        void requestSuccess(T result);

        void onComplete();
    }

    /**
     * Complaint screens also learn of each finished photo upload and of the final submission.
     */
    public interface ComplaintView<T> extends View<T> {
        void uploadPhotoSuccess(UploadBean uploadBean);

        void submitSuccess();
    }

    public interface AuthCarView<T> extends View<T> {
        void sendMsgSuccess(String msg);
    }

    public interface CarFileView<T> extends View<T> {

        void getUserInfoSuccess(UserInfo userInfo);
    }

    /**
     * Because the View is bound raw, the result passed to requestSuccess is not type-checked
     * against the screen's T.
     */
    public abstract class Presenter extends BasePresenter<View, Model> {

        //verifiedCar
        public abstract void verifiedCar(EntityBean entity);

        public abstract void carEvaluation(EntityBean entity);

        /**
         * The complaint takes plain strings, while the Model's carComplaintRequest takes an
         * EntityBean.
         */
        public abstract void carComplaint(String recordId, String companyId, String carNo, String phone);

        //维修记录
        public abstract void getRepairRecordList(String regNumber, String params, String specChar, boolean isRefresh);

        //维修记录详情
        public abstract void repairRecordDetailRequest(String recordId, String companyId, String carNo);

        //绑定车辆的列表
        public abstract void getBindCarList(String userId, boolean is);

        public abstract void photoVerifiedCar(EntityBean entityBean);

        public abstract void sendSmsRequest(String recordId, String params);

        public abstract void getUserInfo();

        public abstract void uploadPhoto(String path, String imageName);

        public abstract void getCompanyDetail(String companyId);
    }

    /**
     * Each request returns an Observable, and photoAddVerifiedCarRequest yields its response as a
     * plain String.
     */
    public interface Model extends BaseModel {
        Observable<EvaluationBean> carEvaluationRequest(EntityBean entityBean);

        Observable<ComplaintBean> carComplaintRequest(EntityBean entityBean);

        Observable<RepairRecord> repairRecordRequest(EntityBean entityBean);

        Observable<RepairRecordDetail> repairRecordDetailRequest(EntityBean entityBean);

        Observable<String> photoAddVerifiedCarRequest(EntityBean entityBean);

        Observable<UploadBean> uploadPhotoRequest(EntityBean entityBean);
    }
}
