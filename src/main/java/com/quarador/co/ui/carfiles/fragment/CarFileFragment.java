/*
 * Shows the logged-in user's bound cars in a pull-to-refresh list, or else a login overlay or an
 * empty add-car panel. Loading starts the first time the tab becomes visible, on pull-to-refresh,
 * and on rxEvent12 events. The presenter answers through requestSuccess, onComplete, showErrorTip
 * and getUserInfoSuccess. Every screen change is posted on rxEvent02 through mRxManager instead of
 * being started here. checkLogin is the shared gate: it both reports the login state and toggles
 * the login overlay.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.adapter.BindCarInfoAdapter;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.ui.carfiles.widget.AddCarPopWindow;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.model.UserInfo;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

import rx.functions.Action1;

/**
 * 汽车维修档案主界面
 */
public class CarFileFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.CarFileView<BindCarInfo>,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, View.OnClickListener {

    @Bind(R.id.head_back)
    RelativeLayout headBack;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.right_btn)
    RelativeLayout rightBtn;
    @Bind(R.id.show_pop)
    ImageView showPop;
    @Bind(R.id.car_file_nodata)
    LinearLayout nocar;
    @Bind(R.id.car_file_login_root)
    RelativeLayout carFileLogin;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.hand_add_car)
    Button handadd;
    @Bind(R.id.photo_add_car)
    Button photoadd;

    /**
     * Cleared the first time the tab is shown, and set again only by the rxEvent12 handler. This
     * means switching tabs does not reload the list each time; the list reloads only after such an
     * event.
     */
    private boolean isFirstLoad = true;   // 首次载入界面,显示登录界面

    private BindCarInfoAdapter mAdapter;
    /**
     * Last response passed to requestSuccess. The logout path of rxEvent12 clears its list.
     */
    private BindCarInfo mData;

    private AddCarPopWindow mPopWindow;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_main_car_file;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // INVISIBLE hides the back button while keeping its space in the header.
        headBack.setVisibility(View.INVISIBLE);
        headTitle.setText("汽车维修档案");

        // Stays hidden until requestSuccess receives at least one car.
        rightBtn.setVisibility(View.GONE);
        rightBtn.setOnClickListener(this);

        nocar.setVisibility(View.GONE);

        handadd.setOnClickListener(this);
        photoadd.setOnClickListener(this);

        // Created once and reused by every right-button click.
        mPopWindow = new AddCarPopWindow(getActivity());

        initRecyclerView();
        // Handles three cases. Logged in with "loginSuccess": hide the empty panel and set
        // isFirstLoad again, so the next time the tab is shown it loads. Logged in with "success":
        // reload now, passing true. Any other event, or any event while logged out: empty the
        // shown list and set isFirstLoad again. checkLogin runs in both tests, so the overlay is
        // updated on every event.
        mRxManager.on("rxEvent12", new Action1<String>() {
            @Override
            public void call(String s) {
                if (checkLogin() && "loginSuccess".equals(s)) {
                    nocar.setVisibility(View.GONE);
                    isFirstLoad = true;
                } else {
                    if (checkLogin() && "success".equals(s)) {
                        // 执行新数据请求
                        mPresenter.getBindCarList(null, true);
                    } else {
                        if (mData != null && mData.getList() != null) {
                            mData.getList().clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        isFirstLoad = true;
                    }
                }
            }
        });
        // 接收添加车辆界面的跳转数据
        mRxManager.on("rxEvent26", new Action1<String>() {
            @Override
            public void call(String s) {
                if ("hand_add_car".equals(s)) {
                    // Hand entry receives the logged-in mobile number from CommonPara. Photo entry
                    // receives an empty string here, whereas onItemClick passes an audit id.
                    mRxManager.post("rxEvent02", HandAddCarFragment.newInstance(CommonPara.getInstance().getMobile()));
                } else if ("photo_add_car".equals(s)) {
                    mRxManager.post("rxEvent02", PhotoAddCarFragment.newInstance(""));
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is cleared before the login check, so a logged-out visit also uses up the first
        // load.
        if (isVisibleToUser && isFirstLoad) {
            Log.i("CarFileFragment", "coming CarFileFragment....");
            isFirstLoad = false;
            if (checkLogin()) {
                nocar.setVisibility(View.GONE);
                // Loads the car list and the user info together; the user info reply updates the
                // auth status.
                mPresenter.getBindCarList(null, true);
                mPresenter.getUserInfo();
            }
        }
    }

    /**
     * 检查是否登录
     */
    private boolean checkLogin() {
        // Side effect: shows the login overlay when logged out and hides it when logged in.
        boolean isLogin = CommonPara.getInstance().isLogin();
        carFileLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        return isLogin;
    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with null data, which is why requestSuccess and onItemClick
        // null-check getData.
        mAdapter = new BindCarInfoAdapter(getContext(), null);
        // Load-more is opened with 10 here; each reply in requestSuccess then calls
        // notifyDataChangedAfterLoadMore(false).
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    public static CarFileFragment newInstance() {
        return new CarFileFragment();
    }

    @Override
    public void requestSuccess(BindCarInfo bindCarInfo) {
        // 当没有档案列表时显示添加车辆界面
        mData = bindCarInfo;
        // A null response, a null list and an empty list all take the else branch. It shows the
        // add-car panel, hides the right button and clears the adapter.
        if (mData != null && mData.getList() != null && mData.getList().size() > 0) {
            rightBtn.setVisibility(View.VISIBLE);
            nocar.setVisibility(View.GONE);
            mAdapter.setNewData(mData.getList());
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            nocar.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.GONE);
            if (mAdapter.getData() != null) {
                mAdapter.getData().clear();
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        }
    }

    @Override
    public void onComplete() {
        // Only a pull-to-refresh starts the spinner, so the spinner is stopped only when it is
        // running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // A request is made only when logged in, passing false where the first load and rxEvent12
        // pass true. When logged out, checkLogin has already shown the overlay, and the spinner is
        // stopped at once because nothing will answer.
        if (checkLogin()) {
            nocar.setVisibility(View.GONE);
            mPresenter.getBindCarList(null, false);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        super.showErrorTip(msg);
        // Stopping the spinner here means a failed refresh also ends it.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // Positions outside 0..size-1 are ignored, and so are states other than "2" and "1". For
        // example, an item at position 0 with state "1" posts a RepairRecordFragment built from
        // that item.
        if (mAdapter.getData() != null && i < mAdapter.getData().size() && i >= 0) {
            if ("2".equals(mAdapter.getData().get(i).getState())) {
                // 打开照片添加车辆界面,展示车辆的附件信息
                mRxManager.post("rxEvent02", PhotoAddCarFragment.newInstance(mAdapter.getData().get(i).getAuditid()));
            } else if ("1".equals(mAdapter.getData().get(i).getState())) {
                // 打开维修档案界面
                RepairRecordFragment rrf = RepairRecordFragment.newInstance(mAdapter.getData().get(i));
                mRxManager.post("rxEvent02", rrf);
            }
        }
    }

    @Override
    public void getUserInfoSuccess(UserInfo userInfo) {
        // Only a non-empty status changes CommonPara. Any value other than "未认证" sets auth to
        // true, so "未认证" gives false.
        if (userInfo != null && !StringUtils.isEmpty(userInfo.getAuthstatus())) {
            CommonPara.getInstance().setAuthStatus(!"未认证".equals(userInfo.getAuthstatus()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hand_add_car) {
            // 打开手工录入车辆信息界面
            mRxManager.post("rxEvent02", HandAddCarFragment.newInstance(CommonPara.getInstance().getMobile()));
        } else if (v.getId() == R.id.photo_add_car) {
            // 打开照片识别车辆编号界面
            mRxManager.post("rxEvent02", PhotoAddCarFragment.newInstance(""));
        } else if (v.getId() == R.id.right_btn) {
            // The popup is anchored on the showPop icon inside the right button.
            mPopWindow.showPopupWindow(showPop);
        }
    }

    /**
     * The ViewBinder attaches this to car_file_login_btn through a debounced listener.
     */
    @OnClick(R.id.car_file_login_btn)
    public void onViewClicked() {
        mRxManager.post("rxEvent02", LoginFragment.newInstance());
    }
}
