/*
 * Backs the "mine" screens by turning view calls into network requests and routing each reply back
 * to the view. Most request methods build an EntityBean, stamp it with the user and a sign made by
 * EnCryptDeCrypt2 from values in CommonPara, subscribe to a model call, and hand the subscription
 * to mRxManage. Replies arrive through RxSubscriber callbacks: _onNext passes the result to mView,
 * sometimes through a narrower view interface chosen by instanceof; _onError shows the message;
 * onCompleted, where overridden, signals onRequestComplete. Most requests go through mModel, while
 * the bound-car list, the photo upload and the SMS code use the three model instances held as
 * fields.
 */
package com.quarador.co.ui.mine.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.login.model.LoginModel;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.ComplaintDetailBean;
import com.quarador.co.ui.mine.model.EditCarBean;
import com.quarador.co.ui.mine.model.EvaluationDetailBean;
import com.quarador.co.ui.mine.model.Message;
import com.quarador.co.ui.mine.model.MessageDetail;
import com.quarador.co.ui.mine.model.MineComplaintBean;
import com.quarador.co.ui.mine.model.MineEvaluationBean;
import com.quarador.co.ui.mine.model.UserInfo;
import com.quarador.co.ui.mine.model.VerifiedCarBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonwidget.LoadingDialog;
import com.ly.common.security.EnCryptDeCrypt1;
import com.ly.common.security.EnCryptDeCrypt2;

public class MinePresenter extends MineContract.Presenter {
    /**
     * Used only by getMyCarList, which calls this model's bindCarListRequest instead of a call on
     * mModel.
     */
    private HomeModel homeModel = new HomeModel();
    /**
     * Used only by uploadPhoto for uploadPhotoRequest.
     */
    private CarFilesModel carFilesModel = new CarFilesModel();
    /**
     * Used only by sendSmsRequest for sendSms.
     */
    private LoginModel loginModel = new LoginModel();

    /**
     * Requests the current user's profile and passes the UserInfo reply to requestSuccess.
     * isProcess is forwarded to RxSubscriber unchanged, so the caller decides this flag per call,
     * whereas most other methods here pass true.
     */
    @Override
    public void getUserInfo(boolean isProcess) {
        try {
            EntityBean bean = new EntityBean();
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("user", CommonPara.getInstance().getUser());
            // The sign is EnCryptDeCrypt2 applied to the same user flag sent under userflag; the
            // list and delete requests below use the same pairing.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            // The subscription is handed to mRxManage; the callbacks below run when the model's
            // observable emits, fails or completes.
            mRxManage.add(mModel.userInfoRequest(bean).subscribe(new RxSubscriber<UserInfo>(mContext, isProcess) {
                @Override
                protected void _onNext(UserInfo bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    // super.onCompleted runs first, so RxSubscriber's own completion handling
                    // happens before the view is told that the request ended.
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            // Only exceptions thrown while building the bean, encrypting or subscribing land here;
            // failures delivered through the observable go to _onError instead.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Sends the caller's bean as it is, adding no user, flag or sign fields here, so whatever the
     * request needs must already be in it.
     */
    @Override
    public void modifyUserInfo(EntityBean bean) {
        try {
            mRxManage.add(mModel.modifyUserInfoRequest(bean).subscribe(new RxSubscriber<String>(mContext, true) {
                @Override
                protected void _onNext(String bean) {
                    // A MineView gets the dedicated modifySuccess callback, without the response
                    // string; any other view receives the raw string through requestSuccess.
                    if (mView instanceof MineContract.MineView) {
                        ((MineContract.MineView) mView).modifySuccess();
                    } else {
                        mView.requestSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Fetches the user's bound cars, optionally narrowed to one plate number, and passes the
     * BindCarInfo reply to requestSuccess.
     */
    @Override
    public void getMyCarList(String carNo, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // An empty or null carNo leaves the carno key out entirely, rather than sending an
            // empty filter value.
            if (!StringUtils.isEmpty(carNo)) {
                bean.set("carno", carNo);
            }
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(homeModel.bindCarListRequest(bean).subscribe(new RxSubscriber<BindCarInfo>(mContext, isShowProcess) {
                @Override
                protected void _onNext(BindCarInfo bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Makes no network request. It shows a loading dialog, waits a fixed 2000 ms, dismisses the
     * dialog and reports success with a null result, so a view's requestSuccess must accept null
     * when it comes from here.
     */
    @Override
    public void userFeedBack(String content) {
        // The cast requires mContext to be an Activity. Any other Context type throws
        // ClassCastException, and with no try block in this method the exception reaches the
        // caller.
        final Dialog mLoadingDialog = LoadingDialog.showDialogForLoading((Activity) mContext, "反馈中...", true);
        mLoadingDialog.show();
        // new Handler() binds to the calling thread's Looper, so this method must be called on a
        // thread that has one, normally the main thread, where the dialog is also dismissed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mLoadingDialog.dismiss();
                mView.requestSuccess(null);
            }
        }, 2000);
    }

    /**
     * Loads one page of the user's complaints, optionally filtered by plate number, and passes the
     * MineComplaintBean reply to requestSuccess.
     */
    @Override
    public void getComplaintList(String carNo, int pageNo, boolean isProcess) {
        try {
            EntityBean bean = new EntityBean();
            if (!StringUtils.isEmpty(carNo)) {
                bean.set("carno", carNo);
            }
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user", CommonPara.getInstance().getUser());
            // pagenum is passed through unchanged, so whether the first page is 0 or 1 is settled
            // between the caller and the server, not here; pagesize is always 10.
            bean.set("pagenum", pageNo);
            bean.set("pagesize", 10);
            mRxManage.add(mModel.complaintListRequest(bean).subscribe(new RxSubscriber<MineComplaintBean>(mContext, isProcess) {
                @Override
                protected void _onNext(MineComplaintBean bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Builds the same request as getComplaintList, including the optional carno and the fixed page
     * size of 10, but sends it through evaluationListRequest and returns a MineEvaluationBean.
     */
    @Override
    public void getEvaluationList(String carNo, int pageNo, boolean isProcess) {
        try {
            EntityBean bean = new EntityBean();
            if (!StringUtils.isEmpty(carNo)) {
                bean.set("carno", carNo);
            }
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user", CommonPara.getInstance().getUser());
            bean.set("pagenum", pageNo);
            bean.set("pagesize", 10);
            mRxManage.add(mModel.evaluationListRequest(bean).subscribe(new RxSubscriber<MineEvaluationBean>(mContext, isProcess) {
                @Override
                protected void _onNext(MineEvaluationBean bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Fetches one complaint by its id and area and passes the ComplaintDetailBean reply to
     * requestSuccess.
     */
    @Override
    public void getComplaintDetail(String complaintId, String areaId) {
        try {
            // A missing id makes the method return silently, with no error tip and no
            // onRequestComplete, so the view gets no callback at all. getMessageDetail shows a tip
            // in the same case.
            if (StringUtils.isEmpty(complaintId) || StringUtils.isEmpty(areaId)) {
                return;
            }
            EntityBean bean = new EntityBean();
            // Unlike the user-level requests, the sign here comes from the complaint id rather
            // than the user flag, and no userflag is sent.
            String enComplaintId = EnCryptDeCrypt2.getInstance().EnCrypt(complaintId);
            bean.set("complaintid", complaintId);
            bean.set("areaid", areaId);
            bean.set("sign", enComplaintId);
            bean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(mModel.complaintDetailRequest(bean).subscribe(new RxSubscriber<ComplaintDetailBean>(mContext, true) {
                @Override
                protected void _onNext(ComplaintDetailBean bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Submits the caller's vehicle verification bean unchanged and passes the VerifiedCarBean
     * reply to requestSuccess.
     */
    @Override
    public void verifiedCar(EntityBean bean) {
        try {
            mRxManage.add(mModel.verifiedCarRequest(bean).subscribe(new RxSubscriber<VerifiedCarBean>(mContext, true) {
                @Override
                protected void _onNext(VerifiedCarBean bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Mirrors getComplaintDetail: it returns silently when an id is missing and computes the sign
     * from the evaluation id, which is sent under the key evaluateid.
     */
    @Override
    public void getEvaluationDetail(String evaluationId, String areaId) {
        try {
            if (StringUtils.isEmpty(evaluationId) || StringUtils.isEmpty(areaId)) {
                return;
            }
            EntityBean bean = new EntityBean();
            String enComplaintId = EnCryptDeCrypt2.getInstance().EnCrypt(evaluationId);
            bean.set("evaluateid", evaluationId);
            bean.set("areaid", areaId);
            bean.set("sign", enComplaintId);
            bean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(mModel.evaluationDetailRequest(bean).subscribe(new RxSubscriber<EvaluationDetailBean>(mContext, true) {
                @Override
                protected void _onNext(EvaluationDetailBean bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Uploads an image through carFilesModel. Unlike most requests here, it attaches no user or
     * sign fields, only imageInfo and type.
     */
    @Override
    public void uploadPhoto(String imageInfo, String type) {
        try {
            // Missing input is reported to the view at once and nothing is sent.
            if (StringUtils.isEmpty(imageInfo) || StringUtils.isEmpty(type)) {
                mView.showErrorTip("上传照片失败，参数有误");
            } else {
                EntityBean bean = new EntityBean();
                bean.set("imageInfo", imageInfo);
                bean.set("type", type);
                mRxManage.add(carFilesModel.uploadPhotoRequest(bean).subscribe(new RxSubscriber<UploadBean>(mContext, true) {
                    @Override
                    protected void _onNext(UploadBean bean) {
                        // Only an AuthCarView is told about the upload, so any other view gets no
                        // success callback. Because onCompleted is not overridden, no view
                        // receives onRequestComplete from this request.
                        if (mView instanceof MineContract.AuthCarView) {
                            ((MineContract.AuthCarView) mView).uploadSuccess(bean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // This catch shows its own upload-failure tip rather than the generic failure tip used
            // by the other methods.
            mView.showErrorTip("上传图片失败");
        }
    }

    /**
     * Requests an SMS code for mobilePhone through loginModel, after checking the input here.
     */
    @Override
    public void sendSmsRequest(String mobilePhone, String type) {
        try {
            // An empty type also produces the enter-phone tip, so the view cannot tell a missing
            // type from a missing number. The number's format is checked only after both values
            // are present.
            if (StringUtils.isEmpty(mobilePhone) || StringUtils.isEmpty(type)) {
                mView.showErrorTip("请输入手机号");
            } else if (!StringUtils.isChinaPhoneLegal(mobilePhone)) {
                mView.showErrorTip("请输入正确的手机号");
            } else {
                EntityBean bean = new EntityBean();
                bean.set("mobile", mobilePhone);
                bean.set("type", type);
                mRxManage.add(loginModel.sendSms(bean).subscribe(new RxSubscriber<SmsCodeBean>(mContext, true) {
                    @Override
                    protected void _onNext(SmsCodeBean detail) {
                        // As in uploadPhoto, only an AuthCarView hears of success, and no
                        // onRequestComplete follows.
                        if (mView instanceof MineContract.AuthCarView) {
                            ((MineContract.AuthCarView) mView).sendMsgSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Checks a password change on the device and sends it with both passwords encrypted; the reply
     * string goes to requestSuccess.
     */
    @Override
    public void modifyPwd(String mobilePhone, String oldPwd, String newPwd, String confirmNewPwd) {
        try {
            // The checks run in a fixed order and stop at the first failure: first whether each
            // field is empty, in parameter order, then the phone format, then whether the two new
            // passwords match. For example, an empty old password with mismatched new passwords
            // yields only the old-password tip.
            if (StringUtils.isEmpty(mobilePhone)) {
                mView.showErrorTip("请输入手机号");
            } else if (StringUtils.isEmpty(oldPwd)) {
                mView.showErrorTip("请输入旧密码");
            } else if (StringUtils.isEmpty(newPwd)) {
                mView.showErrorTip("请输入新密码");
            } else if (StringUtils.isEmpty(confirmNewPwd)) {
                mView.showErrorTip("请输入确认新密码");
            } else if (!StringUtils.isChinaPhoneLegal(mobilePhone)) {
                mView.showErrorTip("请输入正确的手机号");
            } else if (!confirmNewPwd.equals(newPwd)) {
                // Both values are known to be non-empty here, so equals cannot fail on null; the
                // comparison is exact and case-sensitive.
                mView.showErrorTip("确认密码与输入密码不一致");
            } else {
                EntityBean bean = new EntityBean();
                // Two encryptors are used: EnCryptDeCrypt2 makes the sign from the mobile number,
                // and EnCryptDeCrypt1 encrypts both passwords. The mobile number itself is sent as
                // typed, next to its encrypted sign.
                String enMobile = EnCryptDeCrypt2.getInstance().EnCrypt(mobilePhone);
                String enOldPwd = EnCryptDeCrypt1.getInstance().EnCrypt(oldPwd);
                String enNewPwd = EnCryptDeCrypt1.getInstance().EnCrypt(newPwd);
                bean.set("mobile", mobilePhone);
                bean.set("user", CommonPara.getInstance().getUser());
                bean.set("oldpassword", enOldPwd);
                bean.set("newpassword", enNewPwd);
                bean.set("sign", enMobile);
                mRxManage.add(mModel.modifyPwdRequest(bean).subscribe(new RxSubscriber<String>(mContext, true) {
                    @Override
                    protected void _onNext(String s) {
                        mView.requestSuccess(s);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onRequestComplete();
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * deleteClass becomes the key and deleteCar its value, so the caller chooses which field names
     * the car to delete.
     */
    @Override
    public void deleteCar(String deleteClass, String deleteCar) {
        try {
            EntityBean bean = new EntityBean();
            bean.set(deleteClass, deleteCar);
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(mModel.deleteCarRequest(bean).subscribe(new RxSubscriber<String>(mContext, true) {
                @Override
                protected void _onNext(String detail) {
                    // Only a MyCarView is told that the delete succeeded; other views get only
                    // onRequestComplete.
                    if (mView instanceof MineContract.MyCarView) {
                        ((MineContract.MyCarView) mView).deleteCarSuccess();
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Sends the caller's bean unchanged. On success a MyCarView gets modifyCarSuccess, and any
     * other view gets requestSuccess with the EditCarBean.
     */
    @Override
    public void editCar(EntityBean bean) {
        try {
            mRxManage.add(mModel.editCarRequest(bean).subscribe(new RxSubscriber<EditCarBean>(mContext, true) {
                @Override
                protected void _onNext(EditCarBean bean) {
                    if (mView instanceof MineContract.MyCarView) {
                        ((MineContract.MyCarView) mView).modifyCarSuccess();
                    } else {
                        mView.requestSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Fetches the user's messages. It is the only request here that also sends userid and takes
     * its sign from CommonPara's getEnUserFlag rather than encrypting the flag itself.
     */
    @Override
    public void getMessageList() {
        try {
            EntityBean bean = new EntityBean();
            CommonPara commonPara = CommonPara.getInstance();
            bean.set("userflag", commonPara.getUserFlag());
            bean.set("userid", commonPara.getmUserId());
            bean.set("user", commonPara.getUser());
            bean.set("sign", commonPara.getEnUserFlag());
            mRxManage.add(mModel.messageList(bean).subscribe(new RxSubscriber<Message>(mContext, true) {
                @Override
                protected void _onNext(Message bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Fetches one message for a company. Here areaid comes from CommonPara, whereas the complaint
     * and evaluation detail requests take it from the caller.
     */
    @Override
    public void getMessageDetail(String mid, String companyId) {
        try {
            if (StringUtils.isEmpty(mid) || StringUtils.isEmpty(companyId)) {
                // Missing ids show the generic failure tip before returning, so the view learns
                // that nothing was sent.
                mView.showErrorTip("请求失败");
                return;
            }
            EntityBean bean = new EntityBean();
            CommonPara commonPara = CommonPara.getInstance();
            // The sign is made from the message id, like the sign in the other detail requests.
            String enMid = EnCryptDeCrypt2.getInstance().EnCrypt(mid);
            bean.set("mid", mid);
            bean.set("companyid", companyId);
            bean.set("areaid", commonPara.getAreaId());
            bean.set("user", commonPara.getUser());
            bean.set("sign", enMid);
            mRxManage.add(mModel.messageDetail(bean).subscribe(new RxSubscriber<MessageDetail>(mContext, true) {
                @Override
                protected void _onNext(MessageDetail bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }
}
