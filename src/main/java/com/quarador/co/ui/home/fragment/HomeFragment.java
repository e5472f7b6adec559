/*
 * Runs the home screen: a list of nearby repair companies below a header that holds a news banner,
 * the bound-car summary and the current city. initView builds the header and list, then requests
 * bound cars, home news and nearby companies through the presenter. The results come back through
 * requestSuccess, the back* callbacks and onRequestComplete, which share three load flags that
 * decide when the loading dialog and refresh spinner close. City changes come from the picker
 * activity, the rxEvent21 bus event or the location callbacks. Each of them stores coordinates and
 * area id in CommonPara, and requestNearCompany reads these back.
 */
package com.quarador.co.ui.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.ProvincePickerActivity;
import com.quarador.co.R;
import com.quarador.co.api.ApiConstants;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carlife.fragment.NewDetailFragment;
import com.quarador.co.ui.carlife.model.NewsBean;
import com.quarador.co.ui.home.adapter.CarCompanyAdapter;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.AreaIdBean;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.home.model.CarCompany;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.model.UserBean;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.AreaSelectDialog;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.fragment.CertifiedVehicleFragment;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.GlideImageLoader;
import com.ly.common.base.BaseFragment;
import com.ly.common.baserx.RxBus;
import com.ly.common.commonutils.SPUtils;
import com.ly.common.commonutils.StringUtils;
import com.ly.common.commonwidget.LoadingDialog;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;
import com.ly.common.security.EnCryptDeCrypt2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import quarador.phone.com.baidulib.baidu.LocationHelper;

import rx.functions.Action1;

public class HomeFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.HomeView<CarCompany>,
        OnBannerClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener, LocationHelper.LocationListener,
        DialogOnClickListener {

    private static final int REQUEST_CODE_PICK_CITY = 233;
    /**
     * Sent under the "raidus" key of every nearby-company request by initEntityBean.
     */
    private static final int TWO_MILE = 2000;
    /**
     * Last nearby-company result; showErrorTip and freshenAdapter clear its list to empty the
     * adapter.
     */
    private CarCompany info;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private CarCompanyAdapter mAdapter;
    private View mHeadView;
    private FrameLayout mFl;
    Banner banner;
    private List<Object> mImageList; // 图片链接数据
    TextView carFileQuery;   // 车辆档案查询按钮
    TextView carFileNoCar;   // 无车辆时显示
    TextView carNum;         // 车辆数量
    TextView carFileInfo;    // 有车时车牌号显示
    TextView carMore;        // 更多汽车服务
    TextView city;           // 城市
    TextView searchNoDataTv;
    ImageView searchIv;

    private BindCarInfo mBindCarInfo; // 绑定车辆列表信息
    private List<NewsBean.ListBean> mImageContent; // banner内容
    private boolean mIsBindCar = false; // 判断当前用户是否绑定车辆
    /**
     * Set by a non-login rxEvent13 message. setUserVisibleHint consumes it and refreshes once.
     */
    private boolean mIsFirstLoad = false; // 下次可见时是否需要刷新
    private String provinceName;  // 用户选择的省份名字
    private CityInfoBean mList;
    private Dialog mLoadingDialog;
    /**
     * These three flags mark the company, bound-car and news loads. onRequestComplete closes the
     * loading dialog and spinner only once all three are false.
     */
    private boolean mIsCompanyLoad;
    private boolean mIsCarLoad;
    private boolean mIsNewLoad;
    private LocationHelper locationHelper;
    private EntityBean bean;
    private static final int SETTING_LOCATION_HOME = 900;
    private BDLocation mLocation;// 百度地图的定位信息
    private MDAlertDialog mDialog;
    private String mProvince; // 所在省份
    private String mCurrentCity; // 当前所在城市
    private MDAlertDialog mChangeCityDialog; // 切换地址对话框
    private String mChangeCityDialogCity; // city named in mChangeCityDialog
    /**
     * Chooses the branch in requestNearCompany and is set only by ChangeCityDialogListener.
     */
    private boolean isChangingCity; // 判断用户是取消还是切换城市，切换为true,默认为取消
    private AreaSelectDialog mAreaSelectDialog;  // 区域选择对话框
    /**
     * Index into mList taken from rxEvent21. Any value other than -1 makes requestNearCompany use
     * that entry's coordinates and area id.
     */
    private int mPosition = -1; // 判断用户是否手动更换了城市
    RelativeLayout noDataTip;
    @Bind(R.id.head) RelativeLayout head;

    @Override protected int getLayoutResource() {
        Log.e("abc", "1");
        return R.layout.common_recylerview;
    }

    @Override public void initPresenter() {
        Log.e("abc", "2");
        mPresenter.setVM(this, mModel);
    }

    /**
     * 初始化界面并加载首页数据，注册刷新与切换城市事件
     */
    @Override protected void initView() {
        Log.e("abc", "3");
        head.setVisibility(View.GONE);
        initHeadView();
        initRecyclerView();

        // 加载动画
        showLoadingDialog();

        // 请求绑定车辆信息列表
        requestBindCar();

        // 请求首页新闻列表
        requestHomeNews();

        // 获取最新的附近汽修企业列表
        requestNearCompany();

        // 通知当前页面刷新
        mRxManager.on("rxEvent13", new Action1<String>() {
            // Only "loginSuccess" reloads at once. Any other message defers the reload until the
            // tab next becomes visible.
            @Override public void call(String b) {
                if ("loginSuccess".equals(b)) {
                    showLoadingDialog();
                    onRefresh();
                } else {
                    mIsFirstLoad = true;
                }
            }

        });

        // The integer is a position in mList. Storing it before onSelect makes the following
        // company request use that city, for example 3 reads mList.getList().get(3).
        mRxManager.on("rxEvent21", new Action1<Integer>() {
            @Override public void call(Integer integer) {
                mPosition = integer;
                onSelect(integer);
            }
        });

    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cleared before refreshing, so one deferred event causes exactly one reload.
        if (isVisibleToUser && mIsFirstLoad) {
            Log.i("CarFileFragment", "coming CarFileFragment....");
            Log.e("abc", "4");
            mIsFirstLoad = false;
            onRefresh();
        }
    }

    /**
     * 显示加载中菊花加载对话框
     */
    private void showLoadingDialog() {
        Log.e("abc", "5");
        // The dialog is built once and reused. getContext must be an Activity for the cast.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.showDialogForLoading((Activity) getContext(), "正在加载中...", true);
        }
        mLoadingDialog.show();
    }

    /**
     * 初始化参数实体
     */
    private void initEntityBean() {
        Log.e("abc", "6");
        // 获取用户信息，从公共参数类里面
        if (bean == null) {
            bean = new EntityBean();
        }
        // The page size of 5 matches the openLoadMore threshold in initRecyclerView.
        bean.set("pagenum", 1);
        bean.set("pagesize", 5);
        bean.set("raidus", TWO_MILE);
        // Only these paging and user fields are set here; location, area id and sign are filled in
        // on every requestNearCompany call.
        bean.set("user", CommonPara.getInstance().getUser());
    }

    /**
     * 界面初始化,添加Head布局
     */
    private void initHeadView() {
        Log.e("abc", "7");
        // Inflated without a parent because initRecyclerView attaches it as the adapter's header
        // view.
        mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.fg_home, null);
        // The banner is created in code and placed in the fl_banner container, so onSelect can
        // swap in a fresh one.
        banner = new Banner(getContext());
        mFl = (FrameLayout) mHeadView.findViewById(R.id.fl_banner);
        mFl.addView(banner);
        carFileQuery = ((TextView) mHeadView.findViewById(R.id.car_file_query));
        carFileNoCar = (TextView) mHeadView.findViewById(R.id.car_file_no_car);
        carNum = ((TextView) mHeadView.findViewById(R.id.car_num));
        carFileInfo = (TextView) mHeadView.findViewById(R.id.car_file_info);
        carMore = (TextView) mHeadView.findViewById(R.id.more_car_service);
        city = (TextView) mHeadView.findViewById(R.id.city);
        // Shows the stored location name until a pick or an area-id result replaces it.
        setText(city, CommonPara.getInstance().getLocationname());
        noDataTip = (RelativeLayout) mHeadView.findViewById(R.id.no_data_tip);
        searchNoDataTv = (TextView) mHeadView.findViewById(R.id.search_no_data_tv);
        searchIv = (ImageView) mHeadView.findViewById(R.id.search_iv);

        noDataTip.setVisibility(View.GONE);
        carFileQuery.setOnClickListener(this);
        carMore.setOnClickListener(this);
        city.setOnClickListener(this);
        initBanner();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        Log.e("abc", "8");
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager layoutMananger = new LinearLayoutManager(getContext());
        layoutMananger.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutMananger);
        // The adapter starts with no data; requestSuccess supplies the first page with setNewData.
        mAdapter = new CarCompanyAdapter(getContext(), null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(5, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // initHeadView must run first, or mHeadView would still be null here.
        mAdapter.addHeaderView(mHeadView);
    }

    /**
     * 获取该Fragment对象
     * @return
     */
    public static HomeFragment newInstance() {
        Log.e("abc", "9");
        return new HomeFragment();
    }

    /**
     * 附近企业列表加载成功时回调
     * @param info
     */
    @Override public void requestSuccess(CarCompany info) {
        Log.e("abc", "10");
        this.info = info;
        // A null result, a null list and an empty list all lead to the no-data tip instead of
        // replacing the adapter's data.
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            noDataTip.setVisibility(View.GONE);
            mAdapter.setNewData(info.getList());
            // Passing false tells BaseQuickAdapter that no further page follows, so load-more
            // stops after this page.
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            noDataTip.setVisibility(View.VISIBLE);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    /**
     * 关闭菊花加载对话框，并且一定要关闭刷新控件
     * @param type
     */
    @Override public void onRequestComplete(int type) {
        Log.e("abc", "11");
        // Type 1 is news, 2 is bound cars and 3 is companies. Any other type clears no flag and
        // only rechecks them, as showErrorTip does with 0.
        switch (type) {
            case 1:
                mIsNewLoad = false;
                break;
            case 2:
                mIsCarLoad = false;
                break;
            case 3:
                mIsCompanyLoad = false;
                break;
        }
        // For example, after requestBindCar sets mIsCarLoad, a call with type 1 leaves the dialog
        // open until type 2 arrives.
        if (!mIsNewLoad && !mIsCarLoad && !mIsCompanyLoad) {
            closeLoadingDialog();
        }

        if (!mIsNewLoad && !mIsCarLoad && !mIsCompanyLoad) {
            if (refreshLayout.isRefreshing()) {
                Log.e("abc", "12");
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 统一处理关闭菊花对话框
     */
    private void closeLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 初始化广告图
     */
    private void initBanner() {
        mImageList = new ArrayList<>();
    }

    /**
     * 广告图点击跳转
     * @param position
     */
    @Override public void OnBannerClick(int position) {
        Log.e("abc", "13");
        // The banner's positions run one ahead of mImageContent. Position 0 is ignored and
        // position 1 opens the first news item, so a position equal to the list size still maps to
        // the last item.
        if (mImageContent == null || position > mImageContent.size() || position < 0) {
            return;
        } else if (position == 0) {
            return;
        }
        NewsBean.ListBean bean = mImageContent.get(position - 1);
        if (bean != null) {
            // Detail pages are pushed to the host over the rxEvent02 bus channel, which every
            // navigation in this class uses.
            mRxManager.post("rxEvent02", NewDetailFragment.newInstance(bean, "资讯详情"));
        }
    }

    /**
     * 该方法用户给GPS定位添加一个提示的dialog布局
     */
    private void initDialog() {
        Log.e("abc", "14");
        // This fragment is the dialog's listener, so the outer clickLeftButton and
        // clickRightButton handle its buttons.
        mDialog = new MDAlertDialog.Builder(getContext()).setContentText("GPS定位功能未开启,是否打开？").setOnclickListener(this).build();
    }

    /**
     * 提示用户是否需要切换城市
     */
    private void showChangeCityDialog() {
        Log.e("abc", "15");
        if (mChangeCityDialog == null || !TextUtils.equals(mChangeCityDialogCity, mCurrentCity)) {
            // The message names the city located when the dialog is built; it is rebuilt when
            // that city changes. Only its buttons close it.
            mChangeCityDialogCity = mCurrentCity;
            mChangeCityDialog = new MDAlertDialog.Builder(getContext()).setContentText(
                    "当前城市为" + mCurrentCity + ",是否进行切换？").setOnclickListener(new ChangeCityDialogListener()).setCanceledOnTouchOutside(false)
                    .setCancelable(false).build();
        }
        mChangeCityDialog.show();
    }

    /**
     * 显示用户选择城市的自定义弹框
     */
    private void showSellectProvinceDialog() {
        // Built once with whatever mList holds at that moment; later changes to mList do not reach
        // an existing dialog.
        if (mAreaSelectDialog == null) {
            mAreaSelectDialog = new AreaSelectDialog(getContext(), mList, R.style.dialog_style);
            mAreaSelectDialog.setCanceledOnTouchOutside(false);
            mAreaSelectDialog.setCancelable(false);
        }
        mAreaSelectDialog.show();
    }

    /**
     * 当用户选择后，调用
     * @param position
     */
    public void onSelect(int position) {
        // 点击一下，先清空界面显示
        freshenAdapter();

        // 当用户点击界面后，重新初始化banner,点击之后，对象为空。
        banner = new Banner(getContext());
        // freshenAdapter removed and nulled the old banner, so a new one is needed for onStart,
        // onStop and backHomeNewsList.
        mFl.addView(banner);

        // checkLogin also resets the header's car area to its not-bound state.
        if (checkLogin()) {
            // This local request is separate from the field bean used by requestNearCompany. It
            // carries the user profile from CommonPara plus a sign made by encrypting the user
            // flag.
            EntityBean bean = new EntityBean();
            bean.put("areaid", CommonPara.getInstance().getAreaId());
            bean.put("userflag", CommonPara.getInstance().getUserFlag());
            bean.put("mobilephone", CommonPara.getInstance().getMobile());
            bean.put("password", CommonPara.getInstance().getPassword());
            bean.put("photo", CommonPara.getInstance().getPhoto());
            bean.put("user", CommonPara.getInstance().getUser());
            bean.put("showname", CommonPara.getInstance().getNickName());
            bean.put("cardno", CommonPara.getInstance().getCardno());
            bean.put("name", CommonPara.getInstance().getName());

            try {
                // If encryption throws, the request is still sent without a sign.
                String sign = EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUserFlag());
                bean.put("sign", sign);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // On success the result arrives in backChangeProvince, which stores the new user flag
            // and password and reloads.
            mPresenter.getChangeProvince(bean, false);
        } else {
            // Without a login there is no account to move, so the other screens are signalled
            // through the bus and this one reloads for the new city straight away.
            mRxManager.post("rxEvent11", "loginSuccess");
            mRxManager.post("rxEvent12", "loginSuccess");
            mRxManager.post("rxEvent18", "");
            showLoadingDialog();
            onRefresh();
        }

    }

    /**
     * 请求省份信息列表
     */
    public void getParentData() {
        EntityBean bean = new EntityBean();
        bean.put("user", CommonPara.getInstance().getUser());

        try {
            // The sign is the encrypted user value; if encryption fails, the request goes out
            // without it.
            bean.put("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUser()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getProvinceInfo(bean, true);
    }

    /**
     * 开始广告图自动轮播
     */
    @Override public void onStart() {
        super.onStart();
        // banner must be non-null here; onSelect recreates it right after freshenAdapter nulls it.
        banner.startAutoPlay();
    }

    /**
     * 当用户离开了当前界面，那么停止轮播
     */
    @Override public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    /**
     * 默认下拉刷新刷新方法
     */
    @Override public void onRefresh() {
        // Fires the same three requests as initView. The bound-car request is skipped when no user
        // is logged in.
        noDataTip.setVisibility(View.GONE);
        requestBindCar();
        requestHomeNews();
        requestNearCompany();
    }

    /**
     * 启动定位
     */
    private void load() {
        Log.e("abc", "20");
        noDataTip.setVisibility(View.GONE);
        if (locationHelper != null) {
            locationHelper.start();
        }
    }

    /**
     * 判断用户是否登录
     * @return
     */
    private boolean checkLogin() {
        Log.e("abc", "21");
        // Every call, logged in or not, first puts the header into the "no bound car" state.
        // backBindCarList later shows the real cars.
        boolean isLogin = CommonPara.getInstance().isLogin();
        mIsBindCar = false;
        carFileInfo.setVisibility(View.GONE);
        carNum.setVisibility(View.GONE);
        carFileNoCar.setVisibility(View.VISIBLE);
        carFileQuery.setText("去登录");
        carFileNoCar.setText("您暂无绑定车辆");

        // A logged-out user gets no bound-car response, so the spinner is stopped here instead.
        if (!isLogin && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        return isLogin;
    }

    /**
     * 上拉加载方法
     */
    @Override public void onLoadMoreRequested() {
    }

    /**
     * recyclerview列表item的点击事件，传入对应的companyid与areaid
     * @param view
     * @param i
     */
    @Override public void onItemClick(View view, int i) {
        // The position is passed straight to getItem, and a null item does nothing.
        CarCompany.ListBean bean = mAdapter.getItem(i);
        if (bean != null) {
            // Opens the company detail with the item's company id and area id.
            RxBus.getInstance().post("rxEvent02", CompanyDetailFragment.newInstance(bean.getCompanyid(), bean.getAreaid()));
        }
    }

    /**
     * 当获取到绑定车辆信息时，调用
     * @param bean
     */
    @Override public void backBindCarList(BindCarInfo bean) {
        if (mBindCarInfo != null) {
            mBindCarInfo = null;
        }

        // A null bean falls into the first branch below, the same as an empty list.
        mBindCarInfo = bean;
        // 当获取到列表中的车辆数为0时，显示去绑定界面
        if (mBindCarInfo == null || mBindCarInfo.getList() == null || mBindCarInfo.getList().size() == 0) {
            Log.e("abc", "22");
            carFileInfo.setVisibility(View.GONE);
            carNum.setVisibility(View.GONE);
            carFileNoCar.setVisibility(View.VISIBLE);
            carFileQuery.setText("去绑定");
            mIsBindCar = false;
        } else {
            carFileInfo.setVisibility(View.VISIBLE);
            carNum.setVisibility(View.VISIBLE);
            carFileNoCar.setVisibility(View.GONE);
            carFileQuery.setText("查询档案");
            // Only the first car's plate is shown, next to the total. For example, 3 bound cars
            // show the first plate and "3".
            carFileInfo.setText(mBindCarInfo.getList().get(0).getCarno());
            carNum.setText(String.valueOf(mBindCarInfo.getList().size()));
            // onClick reads this to choose between opening the car archive and binding or logging
            // in.
            mIsBindCar = true;
        }
    }

    /**
     * 获取到新闻列表后，加载banner
     * @param bean
     */
    @Override public void backHomeNewsList(NewsBean bean) {
        // Returns early and leaves the banner and mImageContent as they were when there are no
        // news items.
        if (bean == null || bean.getList().size() == 0) {
            return;
        }
        mImageContent = bean.getList();
        // One image is added per news item, so mImageList keeps the same length and order as
        // mImageContent for OnBannerClick.
        mImageList.clear();
        Log.e("abc", "23");
        for (NewsBean.ListBean news : bean.getList()) {
            // A news item with no image title falls back to a local drawable id, so the list mixes
            // String URLs and Integer resource ids.
            if (!StringUtils.isEmpty(news.getImgtitle())) {
                mImageList.add(news.getImgtitle());
            } else {
                mImageList.add(R.drawable.banner_car);
            }
        }
        // Images change every 3000 ms and clicks come back to OnBannerClick.
        banner.setImages(mImageList).setImageLoader(new GlideImageLoader()).setOnBannerClickListener(this).setDelayTime(3000)
                .start();

        // The news flag is raised only after a non-empty result, so onRequestComplete(1) can clear
        // it.
        mIsNewLoad = true;
    }

    /**
     * 获取到对应的area_id后，方可进行其他加载事务
     * @param bean
     */
    @Override public void backAreaId(AreaIdBean bean) {
        // provinceName is set only by isSelectedCity, so the label and stored province come from
        // that call.
        setText(city, provinceName);
        Log.e("abc", "24");
        CommonPara.getInstance().setProvinceName(provinceName);
        // An empty or missing area id keeps the previous one in CommonPara.
        if (bean != null && !StringUtils.isEmpty(bean.getAreaid())) {
            CommonPara.getInstance().setAreaId(bean.getAreaid());
        }
        // Both requests need the area id just stored, which is why they are made here and not
        // before it arrives.
        requestNearCompany();
        requestBindCar();
    }

    /**
     * 切换城市成功后的回调
     * @param bean
     */
    @Override public void backChangeProvince(UserBean bean) {
        // The new credentials are stored before the reload so the next requests use them.
        CommonPara.getInstance().setUserFlag(bean.getUserflag());
        CommonPara.getInstance().setPassword(bean.getPassword());
        // Unlike onSelect's logged-out branch, these bus messages carry an empty string.
        mRxManager.post("rxEvent11", "");
        mRxManager.post("rxEvent12", "");
        mRxManager.post("rxEvent18", "");
        showLoadingDialog();
        onRefresh();
    }

    /**
     * 点击事件
     * @param v
     */
    @Override public void onClick(View v) {
        if (v.getId() == R.id.car_file_query) {
            // A bound car opens the archive tab through rxEvent01. Otherwise a logged-in user is
            // sent to bind a vehicle and a logged-out user to log in.
            if (mIsBindCar) {
                mRxManager.post("rxEvent01", 1);
            } else {
                if (CommonPara.getInstance().isLogin()) {
                    mRxManager.post("rxEvent02", CertifiedVehicleFragment.newInstance());
                } else {
                    mRxManager.post("rxEvent02", LoginFragment.newInstance());
                }
            }
        } else if (v.getId() == R.id.more_car_service) {
            mRxManager.post("rxEvent02", CompanyQueryFragment.newInstance());
        } else if (v.getId() == R.id.city) {
            // Request code 0 is the one onActivityResult accepts.
            Intent intent = new Intent(getActivity(), ProvincePickerActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * 城市切换方法
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 0 is handled. The location-settings return (code
        // 900) and every other result exit here.
        if (requestCode != 0 || resultCode != 0) {
            return;
        }
        // 返回键退出选择页时没有数据
        if (data == null) {
            return;
        }
        // Shows the picked name, then reloads through onSelect. onSelect's argument is unused
        // there, and mPosition stays as it was.
        String locationname = data.getExtras().getString("locationname");
        setText(city, locationname);
        onSelect(0);
    }

    /**
     * 请求获取附近汽修企业列表
     */
    private void requestNearCompany() {
        Log.e("abc", "16");
        // The paging fields are set up once. Later calls reuse the same bean and overwrite only
        // the location keys.
        if (bean == null) {
            initEntityBean();
        }

        // When the user answered the change-city dialog with its right button, the coordinates
        // already stored in CommonPara are sent.
        if (isChangingCity) {
            bean.set("latitude", CommonPara.getInstance().getLatitude());
            bean.set("longitude", CommonPara.getInstance().getLongitude());
            String areaId = CommonPara.getInstance().getAreaId();
            bean.set("areaid", areaId);
            try {
                String enUserAreaid = EnCryptDeCrypt2.getInstance().EnCrypt(areaId);
                bean.set("sign", enUserAreaid);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (mPosition != -1) {
            // A city picked through rxEvent21 supplies its own latitude, longitude and area id
            // from mList.
            bean.set("latitude", mList.getList().get(mPosition).getLat());
            bean.set("longitude", mList.getList().get(mPosition).getLog());
            String areaid = mList.getList().get(mPosition).getAreaid();
            // Saved here so the shared block below reads the chosen city's coordinates and area id
            // back.
            CommonPara.getInstance().setLatitude(mList.getList().get(mPosition).getLat());
            CommonPara.getInstance().setLongitude(mList.getList().get(mPosition).getLog());
            CommonPara.getInstance().setAreaId(areaid);
            bean.set("areaid", areaid);
            try {
                String enAreaid = EnCryptDeCrypt2.getInstance().EnCrypt(areaid);
                bean.set("sign", enAreaid);
            } catch (Exception e1) {
                e1.printStackTrace();
                showLongToast("获取区域信息失败");
            }
        }

        // Whichever branch ran, this block sets latitude, longitude, area id and sign again from
        // CommonPara, so the stored values are what is sent.
        String areaid = CommonPara.getInstance().getAreaId();
        bean.set("latitude", CommonPara.getInstance().getLatitude());
        bean.set("longitude", CommonPara.getInstance().getLongitude());
        bean.set("areaid", areaid);
        try {
            String enAreaid = EnCryptDeCrypt2.getInstance().EnCrypt(areaid);
            // The sign is the encrypted area id; if encryption fails, the earlier sign value stays
            // in the bean.
            bean.set("sign", enAreaid);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        mPresenter.getNearByCompanyList(bean, false);
    }

    /**
     * 请求获取首页新闻列表
     */
    private void requestHomeNews() {
        Log.e("abc", "17");
        // Asks for page 1 with 5 items, and backHomeNewsList receives the result.
        mPresenter.getHomeNewsList(1, 5, false);
    }

    /**
     * 请求绑定车辆列表
     */
    private void requestBindCar() {
        if (checkLogin()) {
            Log.e("abc", "18");
            // The flag is raised only when a request is actually made, so a logged-out refresh
            // cannot hold the dialog open.
            mIsCarLoad = true;
            mPresenter.getBindCarList(null);
        }
    }

    /**
     * 获取到定位信息后，保存起来
     * @param location
     */
    @Override public void locationSuccess(BDLocation location) {
        Log.e("abc", "19");
        // 存储定位的位置信息
        if (location != null) {
            if (mLoadingDialog != null) {
            }
            // The latest location is kept for later, even when the province does not match.
            mLocation = location;
            mProvince = location.getProvince();
            mCurrentCity = location.getCity();
            // With no province name, nothing is saved and no request is made.
            if (mProvince != null) {
                // Compares against the province stored in CommonPara. A match keeps the current
                // province and only resolves the area id for the located city.
                if (mProvince.equals(CommonPara.getInstance().getProvinceName())) {
                    // 当全省不需要切换时,存储百度坐标至本地，然后请求与之对应的area_id
                    CommonPara.getInstance().setLatitude(String.valueOf(mLocation.getLatitude()));
                    CommonPara.getInstance().setLongitude(String.valueOf(mLocation.getLongitude()));
                    // The area id arrives in backAreaId, which then requests companies and bound
                    // cars.
                    mPresenter.getCityAreaId(mCurrentCity, false);
                } else {
                    // 当全省需要切换
                    showChangeCityDialog();
                }
            }
        }
    }

    /**
     * 当定位失败时，调用
     */
    @Override public void locationFail() {
        // Reloads with the location already stored in CommonPara.
        showLoadingDialog();
        requestBindCar();
        requestHomeNews();
        requestNearCompany();
    }

    /**
     * 当定位服务没有打开的时候，显示对话框
     */
    @Override public void showGpsDialog() {
        if (mDialog == null) {
            initDialog();
        }
        mDialog.show();
    }

    /**
     * dialog左边取消按钮
     * @param view
     */
    @Override public void clickLeftButton(View view) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // With the dialog declined, the company search is reported as failed through showErrorTip.
        showErrorTip("搜索附近维修企业失败，请开启位置信息开关。");
    }

    /**
     * dialog右边确定按钮
     * @param view
     */
    @Override public void clickRightButton(View view) {
        //跳转到系统的定位设置页
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings page. onActivityResult ignores this request code, so
        // returning from it reloads nothing.
        startActivityForResult(intent, SETTING_LOCATION_HOME);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 判断用户是否已选择省份，未选择则弹出选择框
     */
    public void isSelectedCity() {
        // 当用户未登录时，将公共参数类里面的省份名清空
        if (!checkLogin()) {
            // A logged-out user always gets the province selection dialog, because the stored
            // province is cleared first.
            CommonPara.getInstance().setProvinceName(null);
        }
        provinceName = CommonPara.getInstance().getProvinceName();

        if (TextUtils.isEmpty(provinceName) || provinceName == "") {
            showSellectProvinceDialog();
        } else {
            // With no loaded province list, nothing further happens.
            if (mList != null && mList.getList().size() > 0) {
                for (int i = 0; i < mList.getList().size(); i++) {
                    if (mList.getList().get(i).getName().equals(provinceName)) {
                        // The matching province's base URL becomes the API root before the news
                        // request. Each entry with a matching name repeats this step.
                        ApiConstants.setBaseUrl(mList.getList().get(i).getBaseurl());
                        // 加载动画
                        showLoadingDialog();

                        requestHomeNews();
                    }
                }
            }
        }
    }

    /**
     * 展示错误原因，未查到数据时显示无数据提示
     * @param msg
     */
    @Override public void showErrorTip(String msg) {
        // "No matching data" empties the company list and shows the no-data tip. It also sets the
        // company flag, which keeps the loading dialog open until onRequestComplete(3) arrives.
        if (msg.equals("未查到对应数据")) {
            if (info != null) {
                info.getList().clear();
                mAdapter.notifyDataSetChanged();
            }
            mIsCompanyLoad = true;
            noDataTip.setVisibility(View.VISIBLE);
        } else if (msg.equals("网络不可用,请检查你的网络")) {
            // onRequestComplete(0) rechecks the three flags without clearing the company or car
            // flags.
            mIsNewLoad = false;
            onRequestComplete(0);
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            // Any other message goes to the base class handler.
            super.showErrorTip(msg);
        }
    }

    /**
     * 清空适配器与选择状态
     */
    private void freshenAdapter() {
        // Clears the list object the adapter shows from info so the old companies disappear at
        // once.
        if (info != null) {
            info.getList().clear();
            mAdapter.notifyDataSetChanged();
        }

        // The banner is removed only when the container holds a view. Either way onSelect adds a
        // new one right after.
        if (mFl.getChildAt(0) != null) {
            mFl.removeView(banner);
            banner = null;
        }
        if (mBindCarInfo != null) {
            // The bound-car list is emptied in place, and the header returns to its "bind a car"
            // state.
            mBindCarInfo.getList().clear();
        }
        carFileInfo.setVisibility(View.GONE);
        carNum.setVisibility(View.GONE);
        carFileNoCar.setVisibility(View.VISIBLE);
        carFileQuery.setText("去绑定");
        mIsBindCar = false;
    }

    /**
     * 切换城市对话框的按钮监听
     */
    private class ChangeCityDialogListener implements DialogOnClickListener {

        /**
         * Declining the switch saves "isusercancle" as true and clears isChangingCity. The area id
         * is still fetched for the located city.
         */
        @Override public void clickLeftButton(View view) {
            SPUtils.setSharedBooleanData(getActivity(), "isusercancle", true);
            HomeFragment.this.isChangingCity = false;
            // 请求当前城市对应的area_id
            mPresenter.getCityAreaId(mCurrentCity, false);
            if (mChangeCityDialog != null) {
                mChangeCityDialog.dismiss();
            }
            showLoadingDialog();
        }

        @Override public void clickRightButton(View view) {
            // Accepting sets isChangingCity, so the company request after backAreaId sends the
            // coordinates stored in CommonPara.
            HomeFragment.this.isChangingCity = true;
            // 请求当前城市对应的area_id
            mPresenter.getCityAreaId(mCurrentCity, false);
            if (mChangeCityDialog != null) {
                mChangeCityDialog.dismiss();
            }
            showLoadingDialog();
        }
    }

}
