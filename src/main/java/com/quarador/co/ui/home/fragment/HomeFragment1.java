/*
 * Shows the app's home screen: a swipe-to-refresh page with a bound-car card, a scrolling notice
 * marquee and a grid of service buttons. The grid is picked by the chosen province, with a Henan
 * variant and a general variant. initView starts two presenter requests, the bound car list and
 * the notices. Their callbacks fill the card and the marquee, and onRequestComplete dismisses the
 * shared loading dialog only when both loading flags are cleared. Login and province changes
 * arrive through RxManager events or the province picker result, and each ends in onRefresh. Taps
 * mostly open other screens by posting a fragment on the rxEvent02 channel.
 */
package com.quarador.co.ui.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ProvincePickerActivity;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.fragment.HandAddCarFragment;
import com.quarador.co.ui.carlife.fragment.NewDetailFragment;
import com.quarador.co.ui.carlife.fragment.SelectCarFragment;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.carlife.webview.WebViewActivity;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.CarCompany;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.model.UserBean;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.MarqueeView;
import com.quarador.co.ui.kckp.TrafficMapActivity;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.fragment.MineComplaintFragment;
import com.quarador.co.ui.mine.fragment.MineEvaluationFragment;
import com.quarador.co.ui.reservationservice.fragment.ServiceProjectFragment;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonwidget.LoadingDialog;
import com.ly.common.security.EnCryptDeCrypt2;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Acts as HomeContract.HomeView1, so the presenter calls back into backBindCarList,
 * backNotifyInfo, backChangeProvince, getKckpSuccess and onRequestComplete.
 */
public class HomeFragment1 extends BaseFragment<HomePresenter, HomeModel>implements SwipeRefreshLayout.OnRefreshListener, HomeContract.HomeView1<CarCompany> {

    @Bind(R.id.air_port)
    TextView airPort;
    @Bind(R.id.car_file_query)
    TextView carFileQuery;
    @Bind(R.id.car_file_no_car)
    TextView carFileNoCar;
    @Bind(R.id.car_num)
    TextView carNum;
    @Bind(R.id.car_file_info)
    TextView carFileInfo;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.province_picker_tv)
    TextView provincePicker;

    /**
     * changeCity keeps exactly one of these two groups visible at a time.
     */
    @Bind(R.id.other_type)
    LinearLayout otherLl;
    @Bind(R.id.henan_type)
    LinearLayout henanLl;


    /**
     * Set by an rxEvent13 message other than loginSuccess. It triggers one deferred refresh the
     * next time the fragment becomes visible to the user.
     */
    private boolean mIsFirstLoad = false;
    /**
     * True only after backBindCarList received at least one car. checkLogin resets it to false
     * when the user is logged out.
     */
    private boolean mIsBindCar = false;
    /**
     * mIsCarLoad and mIsLoadNews track the two outstanding requests. The loading dialog and the
     * refresh spinner stop only once both are false.
     */
    private boolean mIsCarLoad = false;
    private boolean mIsLoadNews = false;
    private int mPosition = -1;
    /**
     * Created on first use and then reused, so repeated refreshes show the same dialog instance.
     */
    private Dialog mLoadingDialog;
    private BindCarInfo mBindCarInfo;
    /**
     * Kept so a marquee click position can be mapped back to the notice it shows. It is replaced
     * on every backNotifyInfo.
     */
    private List<NewsBean.ListBean> notices;
    /**
     * Looked up by id rather than bound, and also used by onStart and onStop to start and stop
     * scrolling.
     */
    private MarqueeView noticeMV;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_home_1;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The picker text is set before changeCity, because changeCity decides the layout from that
     * text.
     */
    @Override
    protected void initView() {
        provincePicker.setText(CommonPara.getInstance().getLocationname());
        changeCity();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeColors(Constants.RECYCLER_RGB);
        // A logged-out user gets no car request, because checkLogin fails inside requestBindCar.
        // The dialog then closes as soon as the notice request completes.
        showLoadingDialog();
        requestBindCar();
        requestNotifyInfo();
        // A loginSuccess message reloads at once with the dialog shown. Any other message only
        // arms mIsFirstLoad, so the reload waits until setUserVisibleHint reports the page as
        // visible.
        mRxManager.on("rxEvent13", new Action1<String>() {
            @Override
            public void call(String data) {
                if ("loginSuccess".equals(data)) {
                    showLoadingDialog();
                    onRefresh();
                } else {
                    mIsFirstLoad = true;
                }
            }
        });
        // The position received here is stored and then onSelect re-applies the current province
        // for the user.
        mRxManager.on("rxEvent21", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                mPosition = position;
                onSelect();
            }
        });

        noticeMV = (MarqueeView) rootView.findViewById(R.id.mv_notice);
        noticeMV.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // When no notices are loaded, the marquee shows only placeholder text. This guard
                // makes a tap on it do nothing instead of indexing an empty list.
                if (null != notices && notices.size() > 0) {
                    NewsBean.ListBean listBean = notices.get(position);
                    if (null != listBean) {
                        mRxManager.post("rxEvent02", NewDetailFragment.newInstance(listBean, "通知公告"));
                    }
                }
            }
        });
    }

    /**
     * Compares the displayed province name to Henan exactly. Any other text, including an empty
     * label, shows the general grid.
     */
    private void changeCity() {
        if ("河南".equals(provincePicker.getText().toString())) {//河南显示河南版首页
            otherLl.setVisibility(View.GONE);
            henanLl.setVisibility(View.VISIBLE);
        } else {
            otherLl.setVisibility(View.VISIBLE);
            henanLl.setVisibility(View.GONE);
        }

    }

    /**
     * A logged-in user gets a request to switch province, carrying the stored account fields. A
     * logged-out user gets only the login-state broadcasts and a reload.
     */
    public void onSelect() {
        if (checkLogin()) {
            EntityBean entityBean = new EntityBean();
            entityBean.put("areaid", CommonPara.getInstance().getAreaId());
            entityBean.put("userflag", CommonPara.getInstance().getUserFlag());
            entityBean.put("mobilephone", CommonPara.getInstance().getMobile());
            entityBean.put("password", CommonPara.getInstance().getPassword());
            entityBean.put("photo", CommonPara.getInstance().getPhoto());
            entityBean.put("user", CommonPara.getInstance().getUser());
            entityBean.put("showname", CommonPara.getInstance().getNickName());
            entityBean.put("cardno", CommonPara.getInstance().getCardno());
            entityBean.put("name", CommonPara.getInstance().getName());
            // If encrypting the user flag throws, the request is still sent, only without the sign
            // entry.
            try {
                String sign = EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag());
                entityBean.put("sign", sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPresenter.getChangeProvince(entityBean, false);
        } else {
            mRxManager.post("rxEvent11", "loginSuccess");
            mRxManager.post("rxEvent12", "loginSuccess");
            mRxManager.post("rxEvent18", "");
            showLoadingDialog();
            onRefresh();
        }
    }

    private void showLoadingDialog() {
        if (null == mLoadingDialog) {
            // The cast requires the fragment to be attached to an Activity context when the first
            // loading dialog is created.
            mLoadingDialog = LoadingDialog.showDialogForLoading((Activity) getContext(), "正在加载中...", true);
        }
        mLoadingDialog.show();
    }

    private void closeLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Refreshes only when mIsFirstLoad is armed, then clears it, so several visibility changes
     * trigger at most one refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsFirstLoad) {
            mIsFirstLoad = false;
            onRefresh();
        }
    }

    public static HomeFragment1 newInstance() {
        Bundle args = new Bundle();
        HomeFragment1 fragment = new HomeFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handles the general grid. Entries that need a user go through checkLogin and post
     * LoginFragment when the user is logged out. For a logged-in user, home_business_credit1 asks
     * the presenter for a URL, and the reply opens in getKckpSuccess.
     */
    @OnClick({R.id.home_business_credit1, R.id.home_illegal_inquiry1, R.id.home_map_search1,
            R.id.home_vehicle_valuation1, R.id.home_promotions1, R.id.home_find_gas_station1,
            R.id.home_insurance_services1, R.id.home_roadside_assistance1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_business_credit1://快处快赔
                if (!checkLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mPresenter.getKckpUrl(true);
                }
                break;
            case R.id.home_illegal_inquiry1:
                showShortToast("敬请期待");
                break;
            case R.id.home_map_search1://企业查询
                mRxManager.post("rxEvent02", EnterpriseCreditFragment.newInstance());
                break;
            case R.id.home_vehicle_valuation1:
                if (!checkLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", SelectCarFragment.newInstance("1"));
                }
                break;
            case R.id.home_promotions1:
                TrafficMapActivity.gotoTrafficMapActivity(getActivity(), 0);
                break;
            case R.id.home_find_gas_station1://车辆估价
                {
                    NewsBean.ListBean listBean = new NewsBean.ListBean();
                    listBean.setTitle("车辆估价");
                    listBean.setPublishurl("https://www.che300.com/kckp");
                    mRxManager.post("rxEvent02", NewDetailFragment.newInstance(listBean, "车辆估价"));
                }
                break;
            case R.id.home_insurance_services1:
                mRxManager.post("rxEvent02", PreferentialFragment.newInstance());
                break;
            case R.id.home_roadside_assistance1:
                TrafficMapActivity.gotoTrafficMapActivity(getActivity(), 3);
                break;
        }
    }

    /**
     * Handles the Henan grid, the car card button and the province switcher. Most entries post a
     * fragment on rxEvent02, and some first check the login state.
     */
    @OnClick({R.id.car_file_query, R.id.home_file_query, R.id.home_service_evaluation,
            R.id.home_online_complaint, R.id.home_reservation_service, R.id.province_display, R.id.home_business_credit, R.id
                    .home_illegal_inquiry, R.id.home_map_search, R.id.home_vehicle_valuation, R.id.home_promotions,
            R.id.home_find_gas_station, R.id.home_insurance_services, R.id.home_roadside_assistance})
    public void onHeNanViewClicked(View view) {
        switch (view.getId()) {
            // The card button's action follows the state set by backBindCarList and checkLogin.
            // With a bound car it posts 1 on rxEvent01. A logged-in user without a bound car gets
            // HandAddCarFragment for their mobile number. Anyone else gets the login screen.
            case R.id.car_file_query://档案查询
                if (mIsBindCar) {
                    mRxManager.post("rxEvent01", 1);
                } else if (CommonPara.getInstance().isLogin()) {
                    mRxManager.post("rxEvent02", HandAddCarFragment.newInstance(CommonPara.getInstance().getMobile()));
                } else {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                }
                break;
            case R.id.home_file_query://档案查询
                mRxManager.post("rxEvent01", 1);
                break;
            case R.id.home_service_evaluation://服务评价
                if (!CommonPara.getInstance().isLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", MineEvaluationFragment.newInstance());
                }
                break;
            case R.id.home_online_complaint://网上投诉
                if (!CommonPara.getInstance().isLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", MineComplaintFragment.newInstance());
                }
                break;
            case R.id.home_reservation_service://预约服务
                if (!CommonPara.getInstance().isLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", ServiceProjectFragment.newInstance());
                }

                break;
            // Request code 0 is the value onActivityResult checks when the picker returns.
            case R.id.province_display://切换地区
                Intent intent = new Intent(getActivity(), ProvincePickerActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.home_business_credit://企业查询
                mRxManager.post("rxEvent02", EnterpriseCreditFragment.newInstance());
                break;
            case R.id.home_illegal_inquiry://违章查询
                if (!checkLogin()) {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", SelectCarFragment.newInstance("1"));
                }
                break;
            case R.id.home_map_search://地图搜索
                TrafficMapActivity.gotoTrafficMapActivity(getActivity(), 0);
                break;
            case R.id.home_vehicle_valuation://车辆估价
                NewsBean.ListBean listBean = new NewsBean.ListBean();
                listBean.setTitle("车辆估价");
                listBean.setPublishurl("https://www.che300.com/kckp");
                mRxManager.post("rxEvent02", NewDetailFragment.newInstance(listBean, "车辆估价"));
                break;
            case R.id.home_promotions://优惠活动
                mRxManager.post("rxEvent02", PreferentialFragment.newInstance());
                break;
            case R.id.home_find_gas_station:
                TrafficMapActivity.gotoTrafficMapActivity(getActivity(), 3);
                break;
            case R.id.home_insurance_services:
                showShortToast("敬请期待");
                break;
            case R.id.home_roadside_assistance:
                showShortToast("敬请期待");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's choice is accepted only for request code 0, result code 0 and a non-null
        // extras bundle. A missing or empty locationname leaves the province unchanged.
        if (requestCode == 0 && resultCode == 0 && data != null && data.getExtras() != null) {
            String locationname = data.getExtras().getString("locationname");
            CommonPara.getInstance().getLocationname();
            if (!StringUtils.isEmpty(locationname)) {
                provincePicker.setText(locationname);
                changeCity();
                onSelect();
            }
        }
    }

    /**
     * Serves both pull-to-refresh and the programmatic reloads. Both requests restart and set
     * their loading flags again.
     */
    @Override
    public void onRefresh() {
        requestBindCar();
        requestNotifyInfo();
    }

    /**
     * A logged-out user sends no car request and mIsCarLoad stays as it was. checkLogin also
     * resets the card and the spinner in that case.
     */
    private void requestBindCar() {
        if (checkLogin()) {
            mIsCarLoad = true;
            mPresenter.getBindCarList(null);
        }
    }

    private void requestNotifyInfo() {
        mIsLoadNews = true;
        mPresenter.getNotifyInfo(false);
    }

    @Override
    public void requestSuccess(CarCompany beans) {
    }

    /**
     * Dismisses the dialog and spinner whatever the loading flags say, so one failed request
     * clears the indicators for both.
     */
    @Override
    public void showErrorTip(String msg) {
        super.showErrorTip(msg);
        closeLoadingDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Type 1 clears the notice flag set by requestNotifyInfo and type 2 clears the car flag set by
     * requestBindCar. Any other type clears neither flag but still runs the check below.
     */
    @Override
    public void onRequestComplete(int type) {
        switch (type) {
            case 1:
                mIsLoadNews = false;
                break;
            case 2:
                mIsCarLoad = false;
                break;
        }
        // For example, after initView for a logged-in user both flags are true. A type 1
        // completion leaves mIsCarLoad true and keeps the dialog up. The later type 2 completion
        // makes both false and dismisses it.
        if (!mIsCarLoad&& !mIsLoadNews) {
            closeLoadingDialog();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * This also changes state: when logged out it resets mIsBindCar, switches the car card to a
     * login prompt and stops the spinner.
     */
    private boolean checkLogin() {
        boolean isLogin = CommonPara.getInstance().isLogin();
        if (!isLogin) {
            mIsBindCar = false;
            carFileInfo.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            carFileNoCar.setVisibility(View.VISIBLE);
            carFileQuery.setText("去登录");
            carFileNoCar.setText("您尚未登录");
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        }
        return isLogin;
    }

    /**
     * A null bean, a null list and an empty list all lead to the same "no bound car" card.
     */
    @Override
    public void backBindCarList(BindCarInfo bean) {
        if (null != mBindCarInfo) {
            mBindCarInfo = null;
        }
        mBindCarInfo = bean;
        if (null == mBindCarInfo || null == mBindCarInfo.getList() || mBindCarInfo.getList().size() == 0) {
            carFileInfo.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            carFileNoCar.setVisibility(View.VISIBLE);
            carFileNoCar.setText("您暂无绑定车辆");
            carFileQuery.setText("去绑定");
            mIsBindCar = false;
        } else {
            carFileInfo.setVisibility(View.VISIBLE);
            carNum.setVisibility(View.VISIBLE);
            carFileNoCar.setVisibility(View.GONE);
            carFileQuery.setText("查询档案");
            carFileInfo.setText(mBindCarInfo.getList().get(0).getCarno());
            // The count includes only entries whose state is "1", while the plate shown is the
            // first entry's whatever its state. For a list with states "1", "0", "1", the card
            // shows the first plate and the count 2.
            carNum.setText(String.valueOf(dealList(mBindCarInfo.getList()).size()));
            mIsBindCar = true;
        }
    }

    /**
     * Returns a new list and leaves the input unchanged. An empty input gives an empty result.
     */
    private List<BindCarInfo.ListBean> dealList(List<BindCarInfo.ListBean> listBean) {
        List<BindCarInfo.ListBean> arrayList = new ArrayList<>();
        for (BindCarInfo.ListBean bean : listBean) {
            if ("1".equals(bean.getState())) {
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    /**
     * Stores the returned user flag, password and user id for later requests. It then posts empty
     * messages on rxEvent11, rxEvent12 and rxEvent18, where onSelect's logged-out path posts
     * loginSuccess, and reloads the page.
     */
    @Override
    public void backChangeProvince(UserBean bean) {
        CommonPara.getInstance().setUserFlag(bean.getUserflag());
        CommonPara.getInstance().setPassword(bean.getPassword());
        CommonPara.getInstance().setmUserId(bean.getUserid());

        mRxManager.post("rxEvent11", "");
        mRxManager.post("rxEvent12", "");
        mRxManager.post("rxEvent18", "");

        showLoadingDialog();
        onRefresh();
    }

    @Override
    public void backNotifyInfo(NewsBean bean) {
        // A null bean makes getList throw, and the catch shows the same placeholder as an empty
        // list. Marquee positions follow list order, which the click listener relies on when it
        // indexes notices.
        try {
            notices = bean.getList();
            if (null != notices && notices.size() > 0) {
                int size = notices.size();
                List<String> infos = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    infos.add(notices.get(i).getTitle());
                }

                noticeMV.startWithList(infos);
            } else {
                noticeMV.startWithText("暂无行业新动态!");
            }
        } catch (Exception e) {
            noticeMV.startWithText("暂无行业新动态!");
            e.printStackTrace();
        }
    }

    /**
     * An empty or null URL from the presenter opens nothing.
     */
    @Override
    public void getKckpSuccess(String bean) {
        if (!StringUtils.isEmpty(bean)) {
            WebViewActivity.gotoWebActivity(getContext(), "快处快赔", bean);
        }
    }

    /**
     * Scrolling runs only between onStart and onStop, so the marquee does not animate while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        noticeMV.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        noticeMV.stopFlipping();
    }
}
