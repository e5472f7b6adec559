/*
 * Turns view requests into model calls for the reservation screens. Each method builds an
 * EntityBean of request fields with a sign value, subscribes to the matching model observable, and
 * adds the subscription to mRxManage. Results reach the view through requestSuccess or, for some
 * requests, through a view-specific callback used only when mView has that sub-interface type.
 * _onError messages go to showErrorTip, while exceptions thrown while building or subscribing are
 * caught and shown as the fixed tip 请求失败 (request failed). The class declares no fields and works
 * through the inherited mView, mModel, mContext and mRxManage.
 */
package com.quarador.co.ui.reservationservice.presenter;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.BrandType;
import com.quarador.co.ui.reservationservice.model.BrandTypeChild;
import com.quarador.co.ui.reservationservice.model.OrderDetail;
import com.quarador.co.ui.reservationservice.model.OrderList;
import com.quarador.co.ui.reservationservice.model.ReservationCompany;
import com.quarador.co.ui.reservationservice.model.ReservationServiceProject;
import com.quarador.co.ui.reservationservice.model.ReservationSuccess;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;
import com.quarador.co.utils.StringUtils;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.security.EnCryptDeCrypt2;

public class ReservationPresenter extends ReservationContract.Presenter {
    @Override
    public void getBrandType(boolean isShowProcess) {
        try {
            EntityBean paraBean = new EntityBean();
            // The same user value is sent as user and also encrypted into sign, so both come from
            // this one read.
            String userId = CommonPara.getInstance().getUser();
            paraBean.set("user", userId);
            paraBean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(userId));
            mRxManage.add(mModel.brandTypeRequest(paraBean)
                    .subscribe(new RxSubscriber<BrandType>(mContext, isShowProcess) {
                        @Override
                        protected void _onNext(BrandType bean) {
                            // The result is passed on only when the view is a CarTypeSelectView;
                            // any other view gets neither data nor an error, so the reply is
                            // dropped.
                            if (mView instanceof ReservationContract.CarTypeSelectView) {
                                mView.requestSuccess(bean);
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            // _onError reports to any view type, even where _onNext would have
                            // dropped the result.
                            mView.showErrorTip(message);
                        }

                    }));
        } catch (Exception e) {
            // This catch sees only exceptions thrown synchronously, such as from EnCrypt or the
            // model call; failures inside the stream arrive through _onError instead.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }

    }

    @Override
    public void getBrandTypeChild(String brandName, boolean isShowProcess) {
        try {
            // An empty brand name stops here with the tip 品牌名称不能为空 (brand name cannot be empty),
            // and no request is made.
            if (StringUtils.isEmpty(brandName)) {
                mView.showErrorTip("品牌名称不能为空");
            } else {

                EntityBean paraBean = new EntityBean();
                String userId = CommonPara.getInstance().getUser();
                paraBean.set("name", brandName);
                paraBean.set("user", userId);
                // Unlike the brand request, sign here encrypts the brand name, not the user id, so
                // a different name also yields a different sign.
                paraBean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(brandName));
                mRxManage.add(mModel.brandTypeChildRequest(paraBean)
                        .subscribe(new RxSubscriber<BrandTypeChild>(mContext, isShowProcess) {

                            @Override
                            protected void _onNext(BrandTypeChild bean) {
                                if (mView instanceof ReservationContract.CarTypeSelectView) {
                                    ((ReservationContract.CarTypeSelectView) mView).backBrandChildSuccess(bean);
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

    @Override
    public void getServiceProject() {
        try {
            EntityBean paraBean = new EntityBean();
            String userId = CommonPara.getInstance().getUser();
            paraBean.set("user", userId);
            paraBean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(userId));
            // Passes true as the RxSubscriber flag, which other methods call isShowProcess, and
            // forwards the result to any view type without a type check.
            mRxManage.add(mModel.serviceProjectRequest(paraBean)
                    .subscribe(new RxSubscriber<ReservationServiceProject>(mContext, true) {

                        @Override
                        protected void _onNext(ReservationServiceProject bean) {
                            mView.requestSuccess(bean);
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
    public void getSelectCarList() {
        try {
            EntityBean paraBean = new EntityBean();
            // Two different user values go out: getmUserId feeds both userid and sign, while
            // getUser feeds user, so sign derives from userid and not from user.
            String userId = CommonPara.getInstance().getmUserId();
            paraBean.set("userid", userId);
            paraBean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(userId));
            paraBean.set("user", CommonPara.getInstance().getUser());
            mRxManage.add(mModel.selectCarRequest(paraBean)
                    .subscribe(new RxSubscriber<SelectCarBean>(mContext, true) {

                        @Override
                        protected void _onNext(SelectCarBean bean) {
                            if (mView instanceof ReservationContract.ServiceProjectView) {
                                ((ReservationContract.ServiceProjectView) mView).getSelectCarSuccess(bean);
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
    public void getCompanyList(String companyName, int pageNo, boolean isShowProcess) {
        try {
            EntityBean paraBean = new EntityBean();
            paraBean.set("areaid", CommonPara.getInstance().getAreaId());
            // Pages are fixed at ten; for example, getCompanyList("", 2, true) sends areaid,
            // pagesize 10, pagenum 2, user and sign, and no companyname key.
            paraBean.set("pagesize", 10);
            paraBean.set("pagenum", pageNo);
            paraBean.set("user", CommonPara.getInstance().getUser());
            // sign comes ready-made from CommonPara.getEnAreaId rather than being encrypted here.
            paraBean.set("sign", CommonPara.getInstance().getEnAreaId());
            // An empty name leaves the key out instead of sending an empty filter.
            if (!StringUtils.isEmpty(companyName))
                paraBean.set("companyname", companyName);
            mRxManage.add(mModel.selectCompanyRequest(paraBean)
                    .subscribe(new RxSubscriber<ReservationCompany>(mContext, isShowProcess) {

                        @Override
                        protected void _onNext(ReservationCompany bean) {
                            mView.requestSuccess(bean);
                        }

                        // RxJava does not call onCompleted after onError, so complete() on a
                        // ReservationCompanyView runs only when the request finishes normally, and
                        // super.onCompleted() runs first.
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (mView instanceof ReservationContract.ReservationCompanyView) {
                                ((ReservationContract.ReservationCompanyView) mView).complete();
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
    public void submitReservation(EntityBean paraBean) {
        try {
            // The caller supplies the whole bean, sign included, and nothing is checked or added
            // here before the model call.
            mRxManage.add(mModel.submitReservationRequest(paraBean)
                    .subscribe(new RxSubscriber<ReservationSuccess>(mContext, true) {

                        @Override
                        protected void _onNext(ReservationSuccess bean) {
                            mView.requestSuccess(bean);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            // Uses the same ReservationCompanyView completion hook as the company
                            // list, so a view of that type gets complete() after both requests.
                            if (mView instanceof ReservationContract.ReservationCompanyView) {
                                ((ReservationContract.ReservationCompanyView) mView).complete();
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
    public void getOrderList(String company, int catchedCurrentPage, boolean isAutoRefresh) {
        try {
            EntityBean paraBean = new EntityBean();
            paraBean.set("userflag", CommonPara.getInstance().getUserFlag());
            paraBean.set("pagesize", 10);
            // pagenum is the caller's page index, passed through unchanged with the same page size
            // of ten as the company list.
            paraBean.set("pagenum", catchedCurrentPage);
            paraBean.set("user", CommonPara.getInstance().getUser());
            // Here sign is the prebuilt value from getEnUserFlag, which pairs it with the userflag
            // field rather than with user.
            paraBean.set("sign", CommonPara.getInstance().getEnUserFlag());
            if (!StringUtils.isEmpty(company))
                paraBean.set("company", company);
            // isAutoRefresh fills the same RxSubscriber flag position that other methods fill with
            // isShowProcess or true.
            mRxManage.add(mModel.orderListRequest(paraBean)
                    .subscribe(new RxSubscriber<OrderList>(mContext, isAutoRefresh) {

                        @Override
                        protected void _onNext(OrderList bean) {
                            mView.requestSuccess(bean);
                        }

                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            if (mView instanceof ReservationContract.ReservationCompanyView) {
                                ((ReservationContract.ReservationCompanyView) mView).complete();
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
    public void getOrderDetail(String orderId) {
        try {

            // An empty order id skips the request and shows 订单号为空 (order number is empty), and no
            // sign is computed for it.
            if (!StringUtils.isEmpty(orderId)) {
                EntityBean paraBean = new EntityBean();
                paraBean.set("orderid", orderId);
                paraBean.set("userflag", CommonPara.getInstance().getUserFlag());
                // sign encrypts the order id itself, while userflag and user are sent as plain
                // values.
                paraBean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(orderId));
                paraBean.set("user", CommonPara.getInstance().getUser());
                mRxManage.add(mModel.orderDetailRequest(paraBean)
                        .subscribe(new RxSubscriber<OrderDetail>(mContext, true) {

                            @Override
                            protected void _onNext(OrderDetail bean) {
                                // Detail results, like service projects, go to requestSuccess
                                // without any check of the view type.
                                mView.requestSuccess(bean);
                            }

                            @Override
                            protected void _onError(String message) {
                                mView.showErrorTip(message);
                            }

                        }));
            } else {
                mView.showErrorTip("订单号为空");
            }


        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }
}
