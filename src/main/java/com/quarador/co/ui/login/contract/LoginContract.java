/*
 * Declares the contract that links the login and registration screens to their presenter and data
 * layer in a view-presenter-model arrangement. Each model method returns an RxJava Observable for
 * one server call: login, registration, sending an SMS, password reset, and fetching or checking
 * an image captcha. Most of these calls take their parameters wrapped in an EntityBean. The
 * presenter is bound to a View and a Model, and its request methods take raw form input.
 * RegisterView adds callbacks for the SMS, captcha fetch and captcha check results, which the
 * registration screen chains: a passed captcha check leads on to the SMS request.
 */
package com.quarador.co.ui.login.contract;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ui.login.model.ImageValidateCode;
import com.quarador.co.ui.login.model.LoginBean;
import com.quarador.co.ui.login.model.RegisterBean;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.ly.common.base.BaseModel;
import com.ly.common.base.BasePresenter;
import com.ly.common.base.BaseView;

import rx.Observable;

/**
 * 登陆界面协定
 */

public interface LoginContract {
    /**
     * Generic success callback, where T is the type of result that a request delivers.
     */
    interface View<T> extends BaseView {
        void requestSuccess(T t);
    }

    /**
     * Extends the raw View, so implementers receive requestSuccess with an Object argument.
     */
    interface RegisterView extends View {
        void sendSmsSuccess(SmsCodeBean beanList);

        void getImageValidateCodeSuccess(ImageValidateCode imageValidateCode);

        void checkImageCodeSuccess();
    }

    interface Model extends BaseModel {
        /**
         * 登录请求
         */
        Observable<LoginBean> login(EntityBean paramValues);

        /**
         * 注册请求
         */
        Observable<RegisterBean> register(EntityBean paramValues);

        /**
         * 发送短信请求
         */
        Observable<SmsCodeBean> sendSms(EntityBean paramValues);

        /**
         * 重置密码
         */
        Observable<String> resetPwd(EntityBean paramValues);

        /**
         * 获取图片验证码
         */
        Observable<ImageValidateCode> getImageCode();

        /**
         * 效验图片验证码
         */
        Observable<String> checkImageCode(EntityBean paramValues);
    }

    /**
     * Bound to the raw View type, so the same presenter type can serve both plain views and
     * register views.
     */
    abstract class Presenter extends BasePresenter<LoginContract.View, Model> {

        /**
         * 发送登录请求
         *
         * @param username 账号
         * @param pwd      密码
         */
        public abstract void loginRequest(String username, String pwd);

        /**
         * 发送注册请求
         *
         * @param checked 是否选中
         */
        public abstract void registerRequest(String user, String phone, String smsCode, String pwd,
                                             String confirmPwd, boolean checked,
                                             String imageCodeValue, String imageCodeId);

        /**
         * 发送短信验证码请求
         *
         * @param phone 手机号
         * @param jt    短信类型
         */
        public abstract void sendSmsRequest(String phone, String jt);

        /**
         * 重置密码
         */
        public abstract void resetPwdRequest(String phone, String smsCode, String pwd);

        public abstract void imageCodeRequest();

        /**
         * Takes the typed captcha text along with the id of the captcha it answers.
         */
        public abstract void checkImageCodeRequest(String code, String id);

    }
}
