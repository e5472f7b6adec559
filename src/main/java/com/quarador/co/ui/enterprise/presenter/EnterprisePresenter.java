/*
 * Builds signed request parameters for four lookups (province cities, car companies, car brands
 * and areas), sends each through mModel and passes the result to mView. Each request is an
 * EntityBean that carries the user from CommonPara and a sign made by encrypting one key value,
 * and each resulting subscription is added to mRxManage. Results go to EnterpriseView callbacks
 * when mView is that type, or to requestSuccess for companies. Errors from the stream go to
 * showErrorTip, and an exception while building or subscribing is printed and shown as a generic
 * failure tip.
 */
package com.quarador.co.ui.enterprise.presenter;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.enterprise.contract.EnterpriseContract;
import com.quarador.co.ui.enterprise.model.AreaAreaIdBean;
import com.quarador.co.ui.enterprise.model.CarBrandBean;
import com.quarador.co.ui.enterprise.model.CarCompany;
import com.quarador.co.ui.enterprise.model.CityAreaIdBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

public class EnterprisePresenter extends EnterpriseContract.Presenter {
    @Override
    public void getProvinceAreaId(String provinceAreaid, boolean isShowProcess) {
        try {
            // An empty province id stops here with an error tip and sends no request, so no view
            // callback follows.
            if(StringUtils.isEmpty(provinceAreaid)){
                mView.showErrorTip("省份信息错误");
            }else{
                EntityBean bean = new EntityBean();
                bean.set("areaid", provinceAreaid);
                // The sign is the encrypted province id, so it comes from the same value placed
                // under areaid.
                bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(provinceAreaid));
                bean.set("user", CommonPara.getInstance().getUser());
                mRxManage.add(mModel.cityNameAndAreaIdRequest(bean).subscribe(new RxSubscriber<CityAreaIdBean>(mContext,isShowProcess) {
                    @Override
                    protected void _onNext(CityAreaIdBean bean) {
                        // Results reach the view only when it implements EnterpriseView; any other
                        // view drops them without notice.
                        if(mView instanceof EnterpriseContract.EnterpriseView){
                            ((EnterpriseContract.EnterpriseView) mView).QuerySuccess(bean);
                        }
                    }
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                    // Unlike the other three requests, completion here does not call
                    // onRequestComplete.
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

    @Override
    public void getCarCompany(int pageNum, int pageSize,String magorbrands, String orgName, String areaId, String level, String sortFlag, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // Each filter is sent only when it is non-empty, so null and "" both mean no filter on
            // that field, while the paging values are always sent.
            if(!StringUtils.isEmpty(orgName)){
                bean.set("orgname",orgName);
            }
            if(!StringUtils.isEmpty(magorbrands)){
                bean.set("magorbrands",magorbrands);
            }
            if(!StringUtils.isEmpty(level)){
                bean.set("level",level);
            }
            if(!StringUtils.isEmpty(sortFlag)){
                bean.set("sortflag",sortFlag);
            }
            bean.set("pagenum",pageNum);
            bean.set("pagesize",pageSize);
            // The sign always matches the areaid actually sent: with areaId "" the area id from
            // CommonPara fills both the areaid field and its sign.
            if(!StringUtils.isEmpty(areaId)){
                bean.set("areaid",areaId);
                bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(areaId));
            }else{
                String areaid = CommonPara.getInstance().getAreaId();
                bean.set("areaid", areaid);
                bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(areaid));
            }
            bean.set("user",CommonPara.getInstance().getUser());
            mRxManage.add(mModel.carCompanyRequest(bean).subscribe(new RxSubscriber<CarCompany>(mContext,isShowProcess) {
                @Override
                protected void _onNext(CarCompany bean) {
                    mView.requestSuccess(bean);
                }
                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }
                @Override
                public void onCompleted() {
                    // Tells the view the request finished, before the base completion handling
                    // runs.
                    mView.onRequestComplete(0);
                    super.onCompleted();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getCarBrand(String user, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // The request uses the user from CommonPara rather than the user argument, and signs
            // that same user value.
            bean.put("user",CommonPara.getInstance().getUser());
            bean.put("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUser()));
            mRxManage.add(mModel.carBrandRequest(bean).subscribe(new RxSubscriber<CarBrandBean>(mContext,isShowProcess) {
                @Override
                protected void _onNext(CarBrandBean bean) {
                    if(mView instanceof EnterpriseContract.EnterpriseView){
                        ((EnterpriseContract.EnterpriseView) mView).QueryBrandSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    mView.onRequestComplete(0);
                    super.onCompleted();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getArea(String areaid, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // The areaid is sent as given, with no empty check or fallback, and the sign is made
            // by encrypting it.
            bean.put("areaid",areaid);
            bean.put("user",CommonPara.getInstance().getUser());
            bean.put("sign",EnCryptDeCrypt2.getInstance().EnCrypt(areaid));
            mRxManage.add(mModel.AreaAreaIdRequest(bean).subscribe(new RxSubscriber<AreaAreaIdBean>(mContext,isShowProcess) {
                @Override
                protected void _onNext(AreaAreaIdBean bean) {
                    if(mView instanceof EnterpriseContract.EnterpriseView){
                        ((EnterpriseContract.EnterpriseView) mView).QueryAreaSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    mView.onRequestComplete(0);
                    super.onCompleted();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

}
