/*
 * Checks what the user typed on the login, register, password-reset and image-code screens, builds
 * a request EntityBean and subscribes to the matching LoginModel Observable. Problems reach the
 * view through mView.showErrorTip. Login, register, reset and image-code checks add a "user" value
 * from CommonPara and a "sign" made by encrypting the user flag, mobile or image id with
 * EnCryptDeCrypt2. Login, register and reset set a boolean during onNext and call
 * requestSuccess(null) only from onCompleted. Results meant for registration go only to a
 * LoginContract.RegisterView, and each subscription is added to mRxManage.
 */
package com.quarador.co.ui.login.presenter;

import android.util.Log;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.android.util.EnCryptDeCrypt;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.login.contract.LoginContract;
import com.quarador.co.ui.login.model.ImageValidateCode;
import com.quarador.co.ui.login.model.LoginBean;
import com.quarador.co.ui.login.model.RegisterBean;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt1;
import com.ly.common.security.EnCryptDeCrypt2;

public class LoginPresenter extends LoginContract.Presenter {
    /**
     * Set true by the register and reset-password onNext handlers and read in their onCompleted,
     * so both flows share it.
     */
    private boolean isRegisterSuccess = false;
    /**
     * Cleared before each login request and set in onNext, so onCompleted reports success only
     * when this request delivered a LoginBean.
     */
    private boolean isLoginSuccess = false;

    @Override
    public void sendSmsRequest(String mobilePhone, String type) {
        try {
            // An empty phone and an empty type give the same enter-phone tip. The phone must also
            // pass isChinaPhoneLegal before any request is built.
            if (StringUtils.isEmpty(mobilePhone)||StringUtils.isEmpty(type)) {
                mView.showErrorTip("请输入手机号");
            } else if (!StringUtils.isChinaPhoneLegal(mobilePhone)) {
                mView.showErrorTip("请输入合法的手机号");
            } else {
                EntityBean bean = new EntityBean();
                bean.set("mobile",mobilePhone);
                bean.set("type",type);
                mRxManage.add(mModel.sendSms(bean)
                        .subscribe(new RxSubscriber<SmsCodeBean>(mContext, true) {
                            @Override
                            protected void _onNext(SmsCodeBean detail) {
                                // Only a RegisterView gets sendSmsSuccess; any other view gets no
                                // success callback, only error tips.
                                if (mView instanceof LoginContract.RegisterView){
                                    ((LoginContract.RegisterView)mView).sendSmsSuccess(detail);
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showErrorTip(message);
                            }
                        }));
            }

        } catch (Exception e) {
            // An exception while building or subscribing is printed and becomes a generic failure
            // tip, so the view shows an error instead of the app crashing.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void loginRequest(String userFlag, String password) {
        try {
            // Checks stop at the first empty field, so only one tip appears per attempt.
            if (StringUtils.isEmpty(userFlag)) {
                mView.showErrorTip("请输入用户名");
            } else if (StringUtils.isEmpty(password)) {
                mView.showErrorTip("请输入密码");
            } else {
                // Reset before the request so that a success flag left over from an earlier login
                // cannot make this request's onCompleted call requestSuccess.
                isLoginSuccess = false;
                EntityBean bean = new EntityBean();

                // The password is encrypted with EnCryptDeCrypt1. The userflag is sent as typed,
                // and its EnCryptDeCrypt2 form goes in as the sign.
                String enPwd = EnCryptDeCrypt1.getInstance().EnCrypt(password);

                String enUserFlag = EnCryptDeCrypt2.getInstance().EnCrypt(userFlag);
                bean.set("userflag", userFlag);
                bean.set("password",enPwd);
                // The "user" value is read from the CommonPara singleton; it is not set in this
                // class.
                bean.set("user",CommonPara.getInstance().getUser());
                bean.set("sign",enUserFlag);
                mRxManage.add(mModel.login(bean)
                        .subscribe(new RxSubscriber<LoginBean>(mContext, true) {
                            @Override
                            protected void _onNext(LoginBean bean) {
                                try {
                                    isLoginSuccess = true;
                                    // Stores the returned LoginBean in CommonPara for later
                                    // requests. The encrypted form of the server's userflag is
                                    // stored as well, but only when that userflag is non-empty.
                                    CommonPara.getInstance().setLoginBean(bean);
                                    if (!StringUtils.isEmpty(bean.getUserflag())){
                                        String enCurrentUserFlag = EnCryptDeCrypt2.getInstance().EnCrypt(bean.getUserflag());
                                        CommonPara.getInstance().setEnUserFlag(enCurrentUserFlag);
                                    }
                                    String enAreaId1 = EnCryptDeCrypt2.getInstance().EnCrypt("浙A12345");
                                    String enAreaId2 = EnCryptDeCrypt2.getInstance().EnCrypt("浙A23456");
                                    String enAreaId3 = EnCryptDeCrypt2.getInstance().EnCrypt("浙A34567");

                                    Log.i("en1",enAreaId1);
                                    Log.i("en2",enAreaId2);
                                    Log.i("en3",enAreaId3);

                                } catch (Exception e) {
                                    // A failure while storing the result is only printed.
                                    // isLoginSuccess is already true, so the view still gets
                                    // requestSuccess.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showErrorTip(message);
                            }

                            @Override
                            public void onCompleted() {
                                // RxJava calls onCompleted after onNext on a normal end but never
                                // after onError, so requestSuccess(null) follows only a completed
                                // login with a result. super.onCompleted runs first so the base
                                // class finishes before the view is told.
                                super.onCompleted();
                                if (isLoginSuccess)
                                    mView.requestSuccess(null);
                            }
                        }));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void registerRequest(String userFlag, String mobile,
                                String smsCode, String pwd, String rePwd, boolean isCheck,String imageCode,String imageId) {
        try {
            // The checks run in a fixed order and stop at the first failure, so only one tip
            // shows. For example, pwd "abc" with rePwd "abd" stops at the mismatch tip before the
            // mobile is looked at.
            if (StringUtils.isEmpty(userFlag)) {
                mView.showErrorTip("请输入用户名");
            } else if (StringUtils.isEmpty(pwd)) {
                mView.showErrorTip("请输入密码");
            } else if (StringUtils.isEmpty(rePwd)) {
                mView.showErrorTip("请输入确认密码");
            } else if (!pwd.equals(rePwd)) {
                mView.showErrorTip("确认密码与输入密码不一致");
            } else if (StringUtils.isEmpty(mobile)) {
                mView.showErrorTip("请输入手机号");
            } else if (!StringUtils.isChinaPhoneLegal(mobile)) {
                mView.showErrorTip("请输入合法的手机号");
            } else if (StringUtils.isEmpty(smsCode)) {
                mView.showErrorTip("请输入验证码");
            } else if (!isCheck) {
                mView.showErrorTip("请同意用户注册协议");
            } else if (StringUtils.isEmpty(imageCode)){
                mView.showErrorTip("请输入图片验证码");
            }else {
                EntityBean bean = new EntityBean();
                // The sign is the typed userflag encrypted with EnCryptDeCrypt2, the same scheme
                // that login uses.
                String enUserFlag = EnCryptDeCrypt2.getInstance().EnCrypt(userFlag);
                bean.set("userflag", userFlag);
                bean.set("mobile", mobile);
                bean.set("smscode", smsCode);
                // The password goes into the request as entered; only the sign is encrypted in
                // this request.
                bean.set("password", pwd);
                // usertype is the fixed value "11" for every registration sent from here.
                bean.set("usertype", "11");
                bean.set("imgcode", imageCode);
                bean.set("imgid", imageId);
                bean.set("user",CommonPara.getInstance().getUser());
                bean.set("sign",enUserFlag);

                mRxManage.add(mModel.register(bean)
                        .subscribe(new RxSubscriber<RegisterBean>(mContext, true) {
                            @Override
                            protected void _onNext(RegisterBean bean) {
                                // The RegisterBean payload is not read. The flag alone tells
                                // onCompleted to report success.
                                isRegisterSuccess = true;
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showErrorTip(message);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                                // requestSuccess(null) runs only when the stream completes and
                                // onNext has set the flag.
                                if (isRegisterSuccess)
                                    mView.requestSuccess(null);
                            }
                        }));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }

    }

    @Override
    public void resetPwdRequest(String mobile, String smsCode, String password) {
        try {
            // Clears the shared flag before sending, so onCompleted reports success only if this
            // reset's onNext ran.
            isRegisterSuccess = false;
            // No field is checked for emptiness here, so empty values go straight into the
            // request.
            EntityBean bean = new EntityBean();
            String enMobile = EnCryptDeCrypt2.getInstance().EnCrypt(mobile);

            // The new password is encrypted with EnCryptDeCrypt, a different class from the one
            // login uses. The sign is the mobile encrypted with EnCryptDeCrypt2.
            String enPwd = EnCryptDeCrypt.getInstance().EnCrypt(password);
            bean.set("mobile", mobile);
            bean.set("smscode", smsCode);
            bean.set("newpassword", enPwd);
            bean.set("user",CommonPara.getInstance().getUser());
            bean.set("sign",enMobile);
            mRxManage.add(mModel.resetPwd(bean)
                    .subscribe(new RxSubscriber<String>(mContext, true) {
                        @Override
                        protected void _onNext(String bean) {
                            // The String payload is ignored; only the fact that it arrived
                            // matters.
                            isRegisterSuccess = true;
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.showErrorTip(message);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // requestSuccess(null) runs only on completion after the flag was set,
                            // so a failed reset shows only the error tip.
                            if (isRegisterSuccess)
                                mView.requestSuccess(null);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void imageCodeRequest() {
        try {
            // This request sends no input, user or sign. The fetched ImageValidateCode is passed
            // only to a RegisterView.
            mRxManage.add(mModel.getImageCode()
                    .subscribe(new RxSubscriber<ImageValidateCode>(mContext, true) {
                        @Override
                        protected void _onNext(ImageValidateCode bean) {
                            if (mView instanceof LoginContract.RegisterView){
                                ((LoginContract.RegisterView)mView).getImageValidateCodeSuccess(bean);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.showErrorTip(message);
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void checkImageCodeRequest(String imgCode,String imgId) {
        try {
            // An empty imgId gets its own tip, which asks for a new image code rather than for
            // typed input.
            if (StringUtils.isEmpty(imgCode)) {
                mView.showErrorTip("请输入图片验证码");
            } else if (StringUtils.isEmpty(imgId)) {
                mView.showErrorTip("请重新获取图片验证码");
            } else {
                EntityBean bean = new EntityBean();
                bean.set("imgcode", imgCode);
                bean.set("imgid", imgId);
                bean.set("user",CommonPara.getInstance().getUser());
                // Here the sign is the encrypted image id, not a user flag.
                bean.set("sign",EnCryptDeCrypt2.getInstance().EnCrypt(imgId));
                mRxManage.add(mModel.checkImageCode(bean)
                        .subscribe(new RxSubscriber<String>(mContext, true) {
                            @Override
                            protected void _onNext(String bean) {
                                // Success goes straight from onNext to a RegisterView's
                                // checkImageCodeSuccess. The onCompleted override below only calls
                                // the base class.
                                if (mView instanceof LoginContract.RegisterView){
                                    ((LoginContract.RegisterView)mView).checkImageCodeSuccess();
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showErrorTip(message);
                            }

                            @Override
                            public void onCompleted() {
                                super.onCompleted();
                            }
                        }));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }
}
