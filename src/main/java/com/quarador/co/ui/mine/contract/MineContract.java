/*
 * Declares the MVP contract for the user's own section: messages, complaints, evaluations, cars,
 * profile and password. Model calls each take a single EntityBean and return an rx Observable for
 * the caller to subscribe to. View implementations receive a generic success callback plus a
 * completion signal. The sub-interfaces add callbacks for specific outcomes. A concrete Presenter,
 * bound to a View and Model through BasePresenter, implements the abstract actions, which take
 * plain parameters.
 */
package com.quarador.co.ui.mine.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.mine.model.ComplaintDetailBean;
import com.quarador.co.ui.mine.model.EditCarBean;
import com.quarador.co.ui.mine.model.EvaluationDetailBean;
import com.quarador.co.ui.mine.model.Message;
import com.quarador.co.ui.mine.model.MessageDetail;
import com.quarador.co.ui.mine.model.MineComplaintBean;
import com.quarador.co.ui.mine.model.MineEvaluationBean;
import com.quarador.co.ui.mine.model.UserInfo;
import com.quarador.co.ui.mine.model.VerifiedCarBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

public interface MineContract {

    /**
     * Responses are typed per request. Delete, profile change and password change return only a
     * String, while the others return parsed beans.
     */
    interface Model extends BaseModel {
        Observable<Message> messageList(EntityBean entity);
        Observable<MessageDetail> messageDetail(EntityBean entity);

        Observable<MineComplaintBean> complaintListRequest(EntityBean entity);
        Observable<ComplaintDetailBean> complaintDetailRequest(EntityBean entity);

        Observable<MineEvaluationBean> evaluationListRequest(EntityBean entity);
        Observable<EvaluationDetailBean> evaluationDetailRequest(EntityBean entity);

        Observable<EditCarBean> editCarRequest(EntityBean entity);
        Observable<String> deleteCarRequest(EntityBean entity);

        Observable<String> modifyUserInfoRequest(EntityBean entity);
        Observable<UserInfo> userInfoRequest(EntityBean entity);
        Observable<VerifiedCarBean> verifiedCarRequest(EntityBean entity);
        Observable<String> modifyPwdRequest(EntityBean entity);

    }

    /**
     * T is the payload type one screen expects. requestSuccess delivers it, and onRequestComplete
     * signals that a request finished.
     */
    interface View<T> extends BaseView {
        void requestSuccess(T t);

        void onRequestComplete();
    }

    /**
     * The sub-views below extend View with callbacks for outcomes that carry no payload, or that
     * carry an upload result.
     */
    interface MineView<T> extends MineContract.View<T>{
        void modifySuccess();
    }

    interface AuthCarView<T> extends MineContract.View<T>{
        void sendMsgSuccess();
        void uploadSuccess(UploadBean data);
    }

    interface MyCarView<T> extends MineContract.View<T>{
        void modifyCarSuccess();
        void deleteCarSuccess();
    }

    /**
     * BasePresenter is parameterised with the raw View type, so the presenter sees the view's
     * generic T as erased.
     */
    abstract class Presenter extends BasePresenter<MineContract.View, MineContract.Model>{
        /**
         * isPage and isRefresh flags are passed through to the implementation, which decides how
         * they affect paging and reloading.
         */
        public abstract void getComplaintList(String userId,int page,boolean isPage);
        public abstract void getComplaintDetail(String id,String userId);

        public abstract void getEvaluationList(String userId,int page,boolean isPage);
        public abstract void getEvaluationDetail(String id, String userId);

        public abstract void editCar(EntityBean key) ;
        public abstract void deleteCar(String id,String uid) ;

        public abstract void modifyUserInfo(EntityBean key) ;
        public abstract void userFeedBack(String content) ;
        public abstract void verifiedCar(EntityBean key) ;
        public abstract void getMessageList();
        public abstract void uploadPhoto(String type, String imageToBase64) ;
        public abstract void modifyPwd(String oldPwd, String newPwd, String confirmNewPwd, String uuid) ;
        public abstract void getUserInfo(boolean isRefresh);
        public abstract void sendSmsRequest(String uid,String type);

        public abstract void getMyCarList(String uid,boolean isRefresh) ;
        public abstract void getMessageDetail(String uid, String messageId);

    }

}
