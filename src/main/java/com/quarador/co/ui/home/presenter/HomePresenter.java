/*
 * Builds request parameter beans for the home screens, passes them to the model's Observables and
 * routes each result back to the view. Most methods fill an EntityBean from CommonPara (user, area
 * id) and add a sign made by encrypting one chosen field. They then subscribe with an RxSubscriber
 * that is handed to mRxManage. Results go to the shared View.requestSuccess or, after an
 * instanceof check, to a callback on HomeView, HomeView1 or EvaluationDetailView. Stream errors
 * reach showErrorTip, and some requests pass an integer code to onRequestComplete when they
 * finish.
 */
package com.quarador.co.ui.home.presenter;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.model.CarLifeModel;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.AreaIdBean;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.CarCompany;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.CompanyDetail;
import com.quarador.co.ui.home.model.EnterpriseCreditBean;
import com.quarador.co.ui.home.model.EnterpriseCreditInfoBean;
import com.quarador.co.ui.home.model.EvaluationList;
import com.quarador.co.ui.home.model.PreferentialBean;
import com.quarador.co.ui.home.model.UserBean;
import com.ly.common.baserx.RxSubscriber;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.security.EnCryptDeCrypt2;

public class HomePresenter extends HomeContract.Presenter {

    /**
     * A separate model used only by getKckpUrl, because that request lives on CarLifeModel and not
     * on mModel.
     */
    private CarLifeModel carLifeModel = new CarLifeModel();

    @Override
    public void getBindCarList(String carNo) {
        try {
            EntityBean bean = new EntityBean();
            // The carno key is left out entirely when carNo is null or empty.
            if(!StringUtils.isEmpty(carNo)){
                bean.set("carno",carNo);
            }
            bean.set("userflag",CommonPara.getInstance().getUserFlag());
            // The sign here is the encrypted user flag, so it matches the userflag value sent
            // beside it.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag()));
            bean.set("user",CommonPara.getInstance().getUser());
            // This call passes false as the RxSubscriber flag, where most other requests pass
            // their isShowProcess argument.
            mRxManage.add(mModel.bindCarListRequest(bean).subscribe(new RxSubscriber<BindCarInfo>(mContext, false) {
                @Override
                protected void _onNext(BindCarInfo bean) {
                    // Only a HomeView1 receives the list; any other view still gets error tips and
                    // the completion code.
                    if(mView instanceof HomeContract.HomeView1) {
                        ((HomeContract.HomeView1)mView).backBindCarList(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Code 2 marks the end of this request for the view.
                    mView.onRequestComplete(2);
                }
            }));
        }catch (Exception e){
            // This only catches exceptions thrown while the bean is built or the stream is
            // subscribed, for example by encryption; errors inside the stream go to _onError. The
            // same pattern closes every method below.
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getCompanyDetail(String companyId, String areaId) {
        try {
            EntityBean bean = new EntityBean();
            // If either id is empty, no request is sent and the view gets neither a tip nor a
            // completion call.
            if(!StringUtils.isEmpty(companyId) && !StringUtils.isEmpty(areaId)) {
                // The sign is the encrypted companyId, while the plain id goes under companyid.
                String enCompanyId = EnCryptDeCrypt2.getInstance().EnCrypt(companyId);
                bean.set("companyid", companyId);
                bean.set("areaid",areaId);
                bean.set("sign", enCompanyId);
                bean.set("user",CommonPara.getInstance().getUser());
                mRxManage.add(mModel.companyDetailRequest(bean).subscribe(new RxSubscriber<CompanyDetail>(mContext, true) {
                    // mView is cast without an instanceof check, so it must implement
                    // HomeContract.View or the callback throws ClassCastException. The other
                    // requestSuccess callers below rely on the same rule.
                    @Override
                    protected void _onNext(CompanyDetail bean) {
                        ((HomeContract.View)mView).requestSuccess(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Code -1 sets this request apart from the others, which use 0 to 3.
                        mView.onRequestComplete(-1);
                    }
                }));
            }
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getHomeNewsList(int pageNum, int pageSize,boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            bean.set("areaid", CommonPara.getInstance().getAreaId());
            // The area id from CommonPara is sent in plain form and also encrypted as the sign.
            bean.set("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getAreaId()));
            bean.set("user", CommonPara.getInstance().getUser());
            // pagesize goes as a String and pagenum as an int. For example, pageNum 2 with
            // pageSize 10 sets pagesize "10" and pagenum 2.
            bean.set("pagesize", String.valueOf(pageSize));
            bean.set("pagenum", pageNum);
            mRxManage.add(mModel.getHomeNewsRequest(bean).subscribe(new RxSubscriber<NewsBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(NewsBean bean) {
                    // Only a HomeView gets the news; other views see just the completion code.
                    if(mView instanceof HomeContract.HomeView) {
                        ((HomeContract.HomeView)mView).backHomeNewsList(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Code 1 is also sent by getNotifyInfo, which uses the same endpoint.
                    mView.onRequestComplete(1);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getNearByCompanyList(EntityBean bean, boolean isShowProcess) {
        try {
            // The caller must supply the whole bean, including any sign and user; it is forwarded
            // unchanged.
            mRxManage.add(mModel.nearByCompanyRequest(bean).subscribe(new RxSubscriber<CarCompany>(mContext, isShowProcess) {
                @Override
                protected void _onNext(CarCompany bean) {
                    ((HomeContract.View)mView).requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Code 3 marks the end of the nearby company request.
                    mView.onRequestComplete(3);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getCityAreaId(String city, boolean isShowProcess) {
        try {
            // An empty city shows a tip and sends no request.
            if(StringUtils.isEmpty(city)){
                mView.showErrorTip("切换城市失败");
            }else {
                EntityBean bean = new EntityBean();
                // The sign is the encrypted city name, which is also sent in plain form as
                // cityname.
                String enCity = EnCryptDeCrypt2.getInstance().EnCrypt(city);
                bean.set("cityname", city);
                bean.set("user", CommonPara.getInstance().getUser());
                bean.set("sign", enCity);
                mRxManage.add(mModel.cityAreaIdRequest(bean).subscribe(new RxSubscriber<AreaIdBean>(mContext, isShowProcess) {
                    @Override
                    protected void _onNext(AreaIdBean bean) {
                        if(mView instanceof HomeContract.HomeView) {
                            ((HomeContract.HomeView)mView).backAreaId(bean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    public void onCompleted() {
                        // Only the parent completion runs here, so this request sends no code to
                        // onRequestComplete.
                        super.onCompleted();
                    }
                }));
            }
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getProvinceInfo(EntityBean bean, boolean isShowProcess) {
        try {
            // The bean comes from the caller and travels through the model's requestHN path.
            mRxManage.add(mModel.getProvinceInfoRequest(bean).subscribe(new RxSubscriber<CityInfoBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(CityInfoBean cityInfoBean) {
                    ((HomeContract.View)mView).requestSuccess(cityInfoBean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    // No onRequestComplete code is sent for this request.
                    super.onCompleted();
                }

            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getChangeProvince(EntityBean bean, boolean isShowProcess) {
        try {
            mRxManage.add(mModel.changeProvinceRequest(bean).subscribe(new RxSubscriber<UserBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(UserBean bean) {
                    // The updated user only reaches a HomeView1.
                    if(mView instanceof HomeContract.HomeView1) {
                        ((HomeContract.HomeView1)mView).backChangeProvince(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    // Like getCityAreaId, this request reports no completion code.
                    super.onCompleted();
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getEnterpriseCreditList(String year, String creditlevel,String pagenum, String pagesize,boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // year and creditlevel are optional filters; each key is sent only when its value is
            // non-empty.
            if(!StringUtils.isEmpty(year)){
                bean.set("year",year);
            }
            if(!StringUtils.isEmpty(creditlevel)){
                bean.set("creditlevel",creditlevel);
            }
            bean.set("areaid",CommonPara.getInstance().getAreaId());
            // The sign is the encrypted area id, as in getHomeNewsList.
            bean.set("sign",EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getAreaId()));
            bean.set("user",CommonPara.getInstance().getUser());
            // The page values pass through as the caller's strings, without conversion.
            bean.set("pagesize",pagesize);
            bean.set("pagenum",pagenum);
            mRxManage.add(mModel.getEnterpriseCreditRequest(bean).subscribe(new RxSubscriber<EnterpriseCreditBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(EnterpriseCreditBean bean) {
                    ((HomeContract.View)mView).requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // Code 0 is shared by several list requests below, so it cannot tell them
                    // apart.
                    mView.onRequestComplete(0);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getPreferentialActivityList(String flag, String pagenum, String pagesize, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            if(!StringUtils.isEmpty(flag)){
                bean.set("year",flag);
            }
            bean.set("areaid",CommonPara.getInstance().getAreaId());
            // The sign is the encrypted area id, paired with the plain areaid above.
            bean.set("sign",EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getAreaId()));
            bean.set("user",CommonPara.getInstance().getUser());
            bean.set("flag",flag);
            bean.set("pagesize",pagesize);
            bean.set("pagenum",pagenum);
            mRxManage.add(mModel.getPreferentialRequest(bean).subscribe(new RxSubscriber<PreferentialBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(PreferentialBean bean) {
                    ((HomeContract.View)mView).requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete(0);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getEnterpriseCreditInfo(String name, boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            // name is not checked for emptiness here, and the same value is encrypted as the sign
            // below.
            bean.put("name",name);
            bean.put("user",CommonPara.getInstance().getUser());
            bean.put("sign",EnCryptDeCrypt2.getInstance().EnCrypt(name));
            mRxManage.add(mModel.getEnterpriseDreditInfoRequest(bean).subscribe(new RxSubscriber<EnterpriseCreditInfoBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(EnterpriseCreditInfoBean bean) {
                    ((HomeContract.View)mView).requestSuccess(bean);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete(0);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getNotifyInfo(boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            bean.put("areaid", CommonPara.getInstance().getAreaId());
            bean.put("user",CommonPara.getInstance().getUser());
            // The sign comes ready-made from CommonPara.getEnAreaId instead of being encrypted
            // here.
            bean.put("sign",CommonPara.getInstance().getEnAreaId());
            // A fixed first page of 5 items is requested; pagesize is an int and pagenum a String.
            bean.put("pagesize",5);
            bean.put("pagenum","1");
            // This reuses the home news endpoint, but the result goes to HomeView1.backNotifyInfo
            // and not to HomeView.backHomeNewsList.
            mRxManage.add(mModel.getHomeNewsRequest(bean).subscribe(new RxSubscriber<NewsBean>(mContext, isShowProcess) {
                @Override
                protected void _onNext(NewsBean bean) {
                    if(mView instanceof HomeContract.HomeView1) {
                        ((HomeContract.HomeView1)mView).backNotifyInfo(bean);
                    }
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete(1);
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getEvaluationList(String companyId, int pageNum,  boolean isShowProcess) {
        try {
            // An empty companyId shows a tip and sends no request.
            if(StringUtils.isEmpty(companyId)){
                mView.showErrorTip("企业id为空");
            }else{
                EntityBean bean = new EntityBean();
                bean.set("companyid",companyId);
                bean.set("areaid", CommonPara.getInstance().getAreaId());
                // The page size is fixed at 10; only the page number comes from the caller.
                bean.set("pagesize", 10);
                bean.set("pagenum", pageNum);
                bean.set("user", CommonPara.getInstance().getUser());
                // As in getNotifyInfo, the sign is the stored encrypted area id, not an encrypted
                // companyId.
                bean.set("sign", CommonPara.getInstance().getEnAreaId());
                mRxManage.add(mModel.evaluationListRequest(bean).subscribe(new RxSubscriber<EvaluationList>(mContext, isShowProcess) {
                    @Override
                    protected void _onNext(EvaluationList bean) {
                        // Only an EvaluationDetailView receives the list.
                        if(mView instanceof HomeContract.EvaluationDetailView) {
                            ((HomeContract.EvaluationDetailView)mView).returnEvaluationListSuccess(bean);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mView.onRequestComplete(0);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
            }
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }

    @Override
    public void getKckpUrl(boolean isShowProcess) {
        try {
            EntityBean bean = new EntityBean();
            bean.set("uid", CommonPara.getInstance().getmUserId());
            // getLoginBean() must return non-null here; otherwise the NullPointerException is
            // caught below and shown as the generic failure tip.
            bean.set("mobilephone", CommonPara.getInstance().getLoginBean().getMobile());
            bean.set("type", "26");
            // The URL arrives as a plain String from CarLifeModel and is delivered to
            // HomeView1.getKckpSuccess.
            mRxManage.add(carLifeModel.kckpUrlRequest(bean).subscribe(new RxSubscriber<String>(mContext, true) {
                @Override
                protected void _onNext(String bean) {
                    if(mView instanceof HomeContract.HomeView1) {
                        ((HomeContract.HomeView1)mView).getKckpSuccess(bean);
                    }
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorTip(message);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    mView.onRequestComplete(0);
                }
            }));
        }catch (Exception e){
            e.printStackTrace();
            mView.showErrorTip("请求失败");
        }
    }
}
