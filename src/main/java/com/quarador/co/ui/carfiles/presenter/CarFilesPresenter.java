/*
 * Builds request parameter beans for the car-file screens, hands them to the home, mine, login or
 * inherited models, and routes each reply back to the view. Most methods first check their
 * required arguments and show an error tip if one is empty. They then fill an EntityBean, usually
 * with a sign made by encrypting one key value and the current user from CommonPara, subscribe to
 * the model's observable and register that subscription with mRxManage. Replies arrive in _onNext,
 * which calls requestSuccess or, for screen-specific results, a method on a narrower view subtype
 * found with instanceof. Errors delivered to the subscriber go to _onError, while exceptions
 * thrown while building or subscribing end in each method's catch block with a fixed tip.
 */
package com.quarador.co.ui.carfiles.presenter;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.ComplaintBean;
import com.quarador.co.ui.carfiles.model.EvaluationBean;
import com.quarador.co.ui.carfiles.model.RepairRecord;
import com.quarador.co.ui.carfiles.model.RepairRecordDetail;
import com.quarador.co.ui.carfiles.model.UploadBean;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.CompanyDetail;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.login.model.LoginModel;
import com.quarador.co.ui.login.model.SmsCodeBean;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.model.UserInfo;
import com.quarador.co.ui.mine.model.VerifiedCarBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

/**
 * Each instance creates its own three extra models; the callbacks report through the inherited
 * mView and pass mContext to every subscriber.
 */
public class CarFilesPresenter extends CarFilesContract.Presenter {
    /**
     * Bind-car list and company detail requests go through homeModel; repair records, uploads,
     * complaints, evaluations and photo verification use the inherited mModel instead.
     */
    private HomeModel homeModel = new HomeModel();
    /**
     * Used for user info and car verification.
     */
    private MineModel mineModel = new MineModel();
    /**
     * Used only for sending SMS codes.
     */
    private LoginModel loginModel = new LoginModel();

    /**
     * Lists the cars bound to the current user, optionally filtered by plate. The sign is the
     * encrypted user flag, not the plate. isShow is handed to RxSubscriber unchanged, as
     * getRepairRecordList does, while most other methods fix it to true.
     */
    @Override
    public void getBindCarList(String carNo, boolean isShow) {
        try {
            EntityBean bean = new EntityBean();
            // An empty or null plate leaves the carno key out entirely, so carNo "" sends only
            // userflag, sign and user.
            if (!StringUtils.isEmpty(carNo)) {
                bean.set("carno", carNo);
            }
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(homeModel.bindCarListRequest(bean).subscribe(new RxSubscriber<BindCarInfo>(mContext, isShow) {
                @Override
                protected void _onNext(BindCarInfo bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                // Overridden so the view hears about the end of the stream as well as the data;
                // nothing else in this method calls onComplete.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onComplete();
                }
            }));
        } catch (Exception e) {
            // Catches failures raised before or while subscribing, such as in encryption, and
            // shows a generic failure tip; errors delivered to the subscriber go to _onError
            // instead.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Requires a plate; an empty one shows a tip and builds no request. The sign encrypts the
     * plate, and carVin is added without any check, so a null or empty VIN is not rejected here.
     */
    @Override
    public void getRepairRecordList(String carNo, String carVin, String pageNum, boolean isShow) {
        try {
            EntityBean bean = new EntityBean();
            if (StringUtils.isEmpty(carNo)) {
                mView.showErrorTip("车牌号不能为空");
            } else {
                String dataString = EnCryptDeCrypt2.getInstance().EnCrypt(carNo);
                bean.set("carno", carNo);
                bean.set("carvin", carVin);
                bean.set("sign", dataString);
                bean.set("user", CommonPara.getInstance().getUser());
                // Goes through the inherited mModel rather than homeModel, and the reply type is
                // RepairRecord.
                mRxManage.add(mModel.repairRecordRequest(bean).subscribe(new RxSubscriber<RepairRecord>(mContext, isShow) {
                    @Override
                    protected void _onNext(RepairRecord bean) {
                        mView.requestSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onComplete();
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Requires a company id, signs it, and adds the area id from CommonPara. The subscriber flag
     * is always true here, whatever the caller's screen state.
     */
    @Override
    public void getCompanyDetail(String companyId) {
        try {
            if (StringUtils.isEmpty(companyId)) {
                mView.showErrorTip("companyId不能为空");
            } else {
                EntityBean bean = new EntityBean();
                String dataString = EnCryptDeCrypt2.getInstance().EnCrypt(companyId);
                bean.set("companyid", companyId);
                bean.set("areaid", CommonPara.getInstance().getAreaId());
                bean.set("sign", dataString);
                bean.set("user", CommonPara.getInstance().getUser());
                mRxManage.add(homeModel.companyDetailRequest(bean).subscribe(new RxSubscriber<CompanyDetail>(mContext, true) {
                    @Override
                    protected void _onNext(CompanyDetail bean) {
                        mView.requestSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onComplete();
                    }
                }));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Needs both the photo data and the image type; if either is empty a parameter tip is shown.
     * Unlike the other bean builders, no sign or user is added.
     */
    @Override
    public void uploadPhoto(String photoData, String imageType) {
        try {
            if (!StringUtils.isEmpty(photoData) && !StringUtils.isEmpty(imageType)) {
                EntityBean bean = new EntityBean();
                bean.set("imageInfo", photoData);
                bean.set("type", imageType);
                mRxManage.add(mModel.uploadPhotoRequest(bean).subscribe(new RxSubscriber<UploadBean>(mContext, true) {
                    @Override
                    protected void _onNext(UploadBean bean) {
                        // Only a ComplaintView receives the upload result; for any other view the
                        // reply is dropped, though onCompleted still calls onComplete.
                        if (mView instanceof CarFilesContract.ComplaintView) {
                            ((CarFilesContract.ComplaintView) mView).uploadPhotoSuccess(bean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onComplete();
                    }
                }));
            } else {
                mView.showErrorTip("上传照片失败，参数有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("上传图片失败");
        }
    }

    /**
     * Record id, year and content are required; urls is optional. The sign encrypts the record id,
     * and userflag, areaid and user come from CommonPara.
     */
    @Override
    public void carComplaint(String recordId, String year, String content, String urls) {
        try {
            if (!StringUtils.isEmpty(recordId) && !StringUtils.isEmpty(year) && !StringUtils.isEmpty(content)) {
                EntityBean bean = new EntityBean();
                String dataString = EnCryptDeCrypt2.getInstance().EnCrypt(recordId);
                bean.set("recordid", recordId);
                bean.set("year", year);
                bean.set("complaintdetails", content);
                // Images are attached only when urls is non-empty, so a text-only complaint sends
                // no complaintimg key.
                if (!StringUtils.isEmpty(urls)) {
                    bean.set("complaintimg", urls);
                }
                bean.set("sign", dataString);
                bean.set("userflag", CommonPara.getInstance().getUserFlag());
                bean.set("areaid", CommonPara.getInstance().getAreaId());
                bean.set("user", CommonPara.getInstance().getUser());
                // This subscriber does not override onCompleted, so the view gets submitSuccess or
                // an error tip but no onComplete.
                mRxManage.add(mModel.carComplaintRequest(bean).subscribe(new RxSubscriber<ComplaintBean>(mContext, true) {
                    @Override
                    protected void _onNext(ComplaintBean bean) {
                        if (mView instanceof CarFilesContract.ComplaintView) {
                            ((CarFilesContract.ComplaintView) mView).submitSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            } else {
                mView.showErrorTip("投诉失败，参数有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Sends the caller's bean as is: nothing is checked or added, so any sign, user or other field
     * has to be put in the bean by the caller. Success uses the same submitSuccess call as a
     * complaint, so the view cannot tell the two apart from the callback alone.
     */
    @Override
    public void carEvaluation(EntityBean detail) {
        try {
            mRxManage.add(mModel.carEvaluationRequest(detail).subscribe(new RxSubscriber<EvaluationBean>(mContext, true) {
                @Override
                protected void _onNext(EvaluationBean bean) {
                    if (mView instanceof CarFilesContract.ComplaintView) {
                        ((CarFilesContract.ComplaintView) mView).submitSuccess();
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

    /**
     * All three of record id, year and plate are required, and the sign is built from the record
     * id alone.
     */
    @Override
    public void repairRecordDetailRequest(String recordId, String year, String carNo) {
        try {
            if (!StringUtils.isEmpty(recordId) && !StringUtils.isEmpty(year) && !StringUtils.isEmpty(carNo)) {
                EntityBean bean = new EntityBean();
                String dataString = EnCryptDeCrypt2.getInstance().EnCrypt(recordId);
                EnCryptDeCrypt2.getInstance().EnCrypt("120.1617445782");
                bean.set("recordid", recordId);
                bean.set("year", year);
                bean.set("carno", carNo);
                bean.set("sign", dataString);
                bean.set("user", CommonPara.getInstance().getUser());

                // No onCompleted override, so the view receives requestSuccess or an error tip but
                // no onComplete.
                mRxManage.add(mModel.repairRecordDetailRequest(bean).subscribe(new RxSubscriber<RepairRecordDetail>(mContext, true) {
                    @Override
                    protected void _onNext(RepairRecordDetail bean) {
                        mView.requestSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            } else {
                mView.showErrorTip("查询失败，参数有误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Fetches the current user's profile, signed with the encrypted user flag. The false flag
     * passed to RxSubscriber differs from the true used by most requests here.
     */
    @Override
    public void getUserInfo() {
        try {
            EntityBean bean = new EntityBean();
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("user", CommonPara.getInstance().getUser());
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            mRxManage.add(mineModel.userInfoRequest(bean).subscribe(new RxSubscriber<UserInfo>(mContext, false) {
                @Override
                protected void _onNext(UserInfo bean) {
                    // Only a CarFileView gets the profile; other views ignore it.
                    if (mView instanceof CarFilesContract.CarFileView) {
                        ((CarFilesContract.CarFileView) mView).getUserInfoSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                // Defers only to super, so unlike the list requests the view is not told through
                // onComplete when this stream ends.
                @Override
                public void onCompleted() {
                    super.onCompleted();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Checks in order: both arguments non-empty, then StringUtils.isChinaPhoneLegal on the number,
     * returning before any bean is built if the format check fails. An empty tag with a valid
     * number still produces the enter-number tip, since both empty cases share one else branch.
     */
    @Override
    public void sendSmsRequest(String phoneNumber, String tag) {
        try {
            if (!StringUtils.isEmpty(phoneNumber) && !StringUtils.isEmpty(tag)) {
                if (!StringUtils.isChinaPhoneLegal(phoneNumber)) {
                    mView.showErrorTip("请输入正确的手机号");
                    return;
                }
                EntityBean bean = new EntityBean();
                bean.set("mobile", phoneNumber);
                bean.set("type", tag);
                mRxManage.add(loginModel.sendSms(bean).subscribe(new RxSubscriber<SmsCodeBean>(mContext, true) {
                    @Override
                    protected void _onNext(SmsCodeBean detail) {
                        // The code from the reply is passed to an AuthCarView via sendMsgSuccess;
                        // for other views it is dropped.
                        if (mView instanceof CarFilesContract.AuthCarView) {
                            ((CarFilesContract.AuthCarView) mView).sendMsgSuccess(detail.getSmscode());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            } else {
                mView.showErrorTip("请输入手机号");
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Passes the caller's bean to mineModel unchanged, with no checks or added fields, and reports
     * the VerifiedCarBean through requestSuccess, followed by onComplete when the stream ends.
     */
    @Override
    public void verifiedCar(EntityBean bean) {
        try {
            mRxManage.add(mineModel.verifiedCarRequest(bean).subscribe(new RxSubscriber<VerifiedCarBean>(mContext, true) {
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
                    mView.onComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    /**
     * Same flow as verifiedCar but through the inherited mModel, and the reply is a plain String
     * handed to requestSuccess.
     */
    @Override
    public void photoVerifiedCar(EntityBean bean) {
        try {
            mRxManage.add(mModel.photoAddVerifiedCarRequest(bean).subscribe(new RxSubscriber<String>(mContext, true) {
                @Override
                protected void _onNext(String bean) {
                    mView.requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onComplete();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }
}
