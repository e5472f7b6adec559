/*
 * Presenter for the car-life screen. Each public method checks its inputs, builds an EntityBean of
 * request parameters (many read from the CommonPara singleton) and subscribes to the matching
 * model observable. Subscriptions are registered with the inherited mRxManage, and results go to
 * the inherited mView through requestSuccess, showErrorTip and onComplete. Failures are handled at
 * two levels. Exceptions thrown while building or subscribing are caught locally and reported with
 * a fixed tip. Errors emitted by the stream arrive through RxSubscriber's _onError hook.
 */
package com.quarador.co.ui.carlife.presenter;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.contract.CarLifeContract;
import com.quarador.co.ui.carlife.model.IllegalInquiriesBean;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.carlife.model.YearCheckBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

public class CarLifePresenter extends CarLifeContract.Presenter {

    /**
     * isShowProcess is passed straight to RxSubscriber, whereas every other request here passes
     * true.
     */
    @Override
    public void getLifeNewsList(int pageNum, int pageSize, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            bean.set("areaid", CommonPara.getInstance().getAreaId());
            bean.set("user", CommonPara.getInstance().getUser());
            bean.set("pagesize", String.valueOf(pageSize));
            bean.set("pagenum", pageNum);
            // The news list is signed with the getEnAreaId value, while the two query methods
            // below sign with the encrypted car number.
            bean.set("sign", CommonPara.getInstance().getEnAreaId());
            // The Subscription is registered with mRxManage rather than discarded, so it stays
            // reachable from the presenter.
            mRxManage.add(mModel.carLifeNewsRequest(bean)
                    .subscribe(new RxSubscriber<NewsBean>(mContext, isShowProcess) {
                        @Override
                        protected void _onNext(NewsBean bean) {
                            mView.requestSuccess(bean);
                        }

                        @Override
                        protected void _onError(String message) {
                            mView.showErrorTip(message);
                        }

                        // Rx delivers either completion or an error, never both, so the view's
                        // onComplete runs only after a stream that did not fail. super runs first
                        // so RxSubscriber's own completion handling comes before the view is told.
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            mView.onComplete();
                        }
                    }));
        } catch (Exception e) {
            // Only synchronous failures land here, such as an exception from a CommonPara getter
            // or from subscribe itself. Errors emitted by the stream go to _onError instead.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getIllegalInquiries(String carNo, String vin, String engineNumber) {
        try {
            // carNo and vin are required. engineNumber is sent as given, even if empty or null.
            if (StringUtils.isEmpty(carNo) || StringUtils.isEmpty(vin)) {
                mView.showErrorTip("违章查询参数有误");
                return;
            }
            EntityBean bean = new EntityBean();
            // The plain car number goes in carno and its encrypted form goes in sign.
            String enCarNo = EnCryptDeCrypt2.getInstance().EnCrypt(carNo);
            bean.set("carno", carNo);
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("carvin", vin);
            bean.set("user", CommonPara.getInstance().getUser());
            // The vehicle type is the fixed code "02" here, whereas getYearCheckRequest takes it
            // from the caller.
            bean.set("cartype", "02");
            bean.set("userid", CommonPara.getInstance().getmUserId());
            bean.set("user", CommonPara.getInstance().getUser());
            bean.set("enginecode", engineNumber);
            bean.set("sign", enCarNo);

            mRxManage.add(mModel.illegalInquiriesRequest(bean)
                    .subscribe(new RxSubscriber<IllegalInquiriesBean>(mContext, true) {
                        @Override
                        protected void _onNext(IllegalInquiriesBean bean) {
                            mView.requestSuccess(bean);
                        }

                        @Override
                        protected void _onError(String message) {
                            // One specific server message is swallowed. When it arrives, no error
                            // tip is shown, and the view gets neither requestSuccess nor
                            // onComplete.
                            if (!"暂时查询不到您的违章记录!".equals(message)) {
                                mView.showErrorTip(message);
                            }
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

    @Override
    public void getYearCheckRequest(String carNo, String time, String carTypeCode) {
        try {
            // carNo, time and carTypeCode must all be non-empty. time is forwarded exactly as the
            // caller formatted it.
            if (StringUtils.isEmpty(carNo) || StringUtils.isEmpty(time) || StringUtils.isEmpty(carTypeCode)) {
                mView.showErrorTip("违章查询参数有误");
                return;
            }
            EntityBean bean = new EntityBean();
            String enCarNo = EnCryptDeCrypt2.getInstance().EnCrypt(carNo);
            bean.set("carno", carNo);
            bean.set("userflag", CommonPara.getInstance().getUserFlag());
            bean.set("cartype", carTypeCode);
            bean.set("time", time);
            bean.set("user", CommonPara.getInstance().getUser());
            bean.set("sign", enCarNo);

            mRxManage.add(mModel.yearCheckRequest(bean)
                    .subscribe(new RxSubscriber<YearCheckBean>(mContext, true) {
                        @Override
                        protected void _onNext(YearCheckBean bean) {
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

    @Override
    public void getKckpUrl() {
        try {
            EntityBean bean = new EntityBean();
            // The user is identified by id and by the mobile number from the login data, both read
            // from CommonPara.
            bean.set("uid", CommonPara.getInstance().getmUserId());
            bean.set("mobilephone", CommonPara.getInstance().getLoginBean().getMobile());
            bean.set("type", "26");

            mRxManage.add(mModel.kckpUrlRequest(bean)
                    .subscribe(new RxSubscriber<String>(mContext, true) {
                        @Override
                        protected void _onNext(String bean) {
                            // Only a view implementing CarLifeContract.CarLifeView receives the
                            // URL. With any other view the value is dropped, though onComplete
                            // still fires.
                            if (mView instanceof CarLifeContract.CarLifeView) {
                                ((CarLifeContract.CarLifeView) mView).getKcKpUrlSuccess(bean);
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
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void kckpUploadPhoto(String imageData, String type) {
        try {
            // Both the image data and the type must be non-empty before anything is sent.
            if (StringUtils.isEmpty(imageData) || StringUtils.isEmpty(type)) {
                mView.showErrorTip("上传图片参数有误");
                return;
            }
            EntityBean bean = new EntityBean();
            bean.set("pic", imageData);
            bean.set("type", type);

            mRxManage.add(mModel.kckpUploadPhotoRequest(bean)
                    .subscribe(new RxSubscriber<String>(mContext, true) {
                        @Override
                        protected void _onNext(String bean) {
                            // This value is the raw upload response that CarLifeModel has already
                            // checked for restate "1", so reaching here means the server reported
                            // success.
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
