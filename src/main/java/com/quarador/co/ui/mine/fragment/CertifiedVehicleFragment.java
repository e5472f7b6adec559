/*
 * Shows the user's bound cars in a pull-to-refresh list and loads them through MinePresenter when
 * the view is built and on every refresh. Rx events raised by list items start editing, deleting
 * or photo re-upload. A delete first parks the car in mDeleteCar behind a confirm dialog, and only
 * the dialog's right button sends the request. Replies come back through requestSuccess,
 * showErrorTip and onRequestComplete. A successful delete posts bus events, and this page's own
 * "rxEvent12" subscription then reloads the list.
 */
package com.quarador.co.ui.mine.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.carfiles.fragment.HandAddCarFragment;
import com.quarador.co.ui.carfiles.fragment.PhotoAddCarFragment;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.ui.mine.adapter.MyCarAdapter;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @Description 我的车辆：已绑定车辆列表，可编辑、删除，审核未通过的车辆重新上传照片
 */
public class CertifiedVehicleFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.MyCarView<BindCarInfo>,
        SwipeRefreshLayout.OnRefreshListener, DialogOnClickListener, View.OnClickListener {

    private SwipeRefreshLayout refreshLayout;
    private View noDataTip;

    private MyCarAdapter mAdapter;
    /**
     * This list is only handed to the adapter at construction; later lookups read
     * mAdapter.getData(), not this field.
     */
    private List<BindCarInfo.ListBean> mList = new ArrayList<>();
    private MDAlertDialog mDeleteDialog;
    /**
     * 待删除的车辆，确认框确定后删除
     */
    private BindCarInfo.ListBean mDeleteCar;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_certified_vehicle;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText((TextView) rootView.findViewById(R.id.head_title), "我的车辆");
        rootView.findViewById(R.id.head_back).setOnClickListener(this);
        rootView.findViewById(R.id.add_car).setOnClickListener(this);
        noDataTip = rootView.findViewById(R.id.no_data_tip);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);

        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyCarAdapter(getContext(), mList);
        recyclerView.setAdapter(mAdapter);

        // Built once and reused for every delete; this fragment is its listener, so
        // clickLeftButton cancels and clickRightButton confirms.
        mDeleteDialog = new MDAlertDialog.Builder(getContext())
                .setContentText("确定删除该车辆？")
                .setOnclickListener(this)
                .build();

        //编辑车辆
        mRxManager.on("rxEvent16", new Action1<BindCarInfo.ListBean>() {
            @Override
            public void call(BindCarInfo.ListBean car) {
                if (car != null) {
                    start(ModifyCarFragment.newInstance(car.getCarno(), car.getVin(), car.getCarid(),
                            car.getCartypecode(), car.getRegisterdate(), car.getEnginenumber()));
                }
            }
        });
        //删除车辆，传来的是列表中的位置
        mRxManager.on("rxEvent15", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // The event carries the adapter position, which counts header rows, so headers are
                // subtracted. Example: with one header, position 3 gives index 2. A null position
                // gives -1, and the bounds check below rejects it, as it does a stale position
                // after the list has shrunk.
                int index = position == null ? -1 : position - mAdapter.getHeaderViewsCount();
                if (index >= 0 && index < mAdapter.getData().size()) {
                    mDeleteCar = mAdapter.getData().get(index);
                    mDeleteDialog.show();
                }
            }
        });
        //车辆照片：审核未通过的车辆重新上传照片
        mRxManager.on("rxEvent19", new Action1<String>() {
            @Override
            public void call(String carId) {
                // Only a car whose state equals "2" opens the photo page, and that page gets the
                // car's audit id, not its car id. An unknown id or any other state does nothing.
                BindCarInfo.ListBean car = findCar(carId);
                if (car != null && "2".equals(car.getState())) {
                    start(PhotoAddCarFragment.newInstance(car.getAuditid()));
                }
            }
        });
        //车辆信息修改后刷新
        mRxManager.on("rxEvent06", new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every reload after the first passes false; only the initial load at the end of
                // initView passes true.
                mPresenter.getMyCarList(null, false);
            }
        });
        //添加、删除车辆后刷新
        mRxManager.on("rxEvent12", new Action1<String>() {
            @Override
            public void call(String s) {
                // Only the payload "success" reloads. deleteCarSuccess posts exactly that, while
                // other posters that send "" to this event cause no reload here.
                if ("success".equals(s)) {
                    mPresenter.getMyCarList(null, false);
                }
            }
        });

        // The first load runs only after all subscriptions above are registered.
        mPresenter.getMyCarList(null, true);
    }

    public static CertifiedVehicleFragment newInstance() {
        Bundle args = new Bundle();
        CertifiedVehicleFragment fragment = new CertifiedVehicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private BindCarInfo.ListBean findCar(String carId) {
        if (carId != null) {
            for (BindCarInfo.ListBean car : mAdapter.getData()) {
                if (carId.equals(car.getCarid())) {
                    return car;
                }
            }
        }
        return null;
    }

    @Override
    public void requestSuccess(BindCarInfo info) {
        // A fresh list is built so that a null reply or a null list becomes an empty list. That
        // empty list shows the no-data tip instead of failing.
        List<BindCarInfo.ListBean> list = new ArrayList<>();
        if (info != null && info.getList() != null) {
            list.addAll(info.getList());
        }
        noDataTip.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        mAdapter.setNewData(list);
    }

    @Override
    public void onRequestComplete() {
        // The check keeps a request that did not start from a pull gesture from toggling the
        // spinner.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // 没有车辆时服务端返回此提示
        if ("此用户暂无车辆".equals(msg)) {
            // An exact match on this server message is treated as an empty result, through
            // requestSuccess(null). Any other message is shown as a toast.
            requestSuccess(null);
        } else {
            showShortToast(msg);
        }
    }

    @Override
    public void modifyCarSuccess() {
        // After an edit the list reloads directly, without going through the event bus.
        mPresenter.getMyCarList(null, false);
    }

    @Override
    public void deleteCarSuccess() {
        showShortToast("删除车辆成功");
        //刷新本页、车档、首页和我的页面
        mRxManager.post("rxEvent12", "success");
        mRxManager.post("rxEvent11", "");
        mRxManager.post("rxEvent13", "");
    }

    @Override
    public void onRefresh() {
        mPresenter.getMyCarList(null, false);
    }

    @Override
    public void clickLeftButton(View button) {
        // Clearing the pending car means a later confirm cannot delete a car the user already
        // cancelled.
        mDeleteCar = null;
        mDeleteDialog.dismiss();
    }

    @Override
    public void clickRightButton(View button) {
        mDeleteDialog.dismiss();
        // The pending car is cleared right after the request is sent, so a repeated confirm sends
        // no second delete.
        if (mDeleteCar != null) {
            mPresenter.deleteCar("carid", mDeleteCar.getCarid());
            mDeleteCar = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back) {
            _mActivity.onBackPressed();
        } else if (v.getId() == R.id.add_car) {
            // checkDoubleClick gates the add page so that a quick double tap does not open it
            // twice.
            if (checkDoubleClick()) {
                start(HandAddCarFragment.newInstance(CommonPara.getInstance().getMobile()));
            }
        }
    }
}
