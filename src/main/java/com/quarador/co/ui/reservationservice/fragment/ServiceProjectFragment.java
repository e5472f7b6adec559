/*
 * First step of an online reservation: shows service projects grouped under collapsible section
 * headers, lets the user pick a car and its type, and hands these choices to
 * SelectCompanyFragment. The presenter's getServiceProject result arrives in requestSuccess, which
 * flattens it into headers and items. Item clicks toggle selection, and header clicks move a
 * group's items between the adapter and map. Car choice runs through a dialog and Rx events:
 * rxEvent28 carries the picked car, rxEvent29 the car type, and rxEvent31 announces a finished
 * booking. initRecyclerView must run before initHeadOrFootView because the header and footer are
 * added to mAdapter.
 */
package com.quarador.co.ui.reservationservice.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.ReservationSectionAdapter;
import com.quarador.co.ui.reservationservice.contract.ReservationContract;
import com.quarador.co.ui.reservationservice.model.MultiBrandTypeChild;
import com.quarador.co.ui.reservationservice.model.ReservationModel;
import com.quarador.co.ui.reservationservice.model.ReservationSection;
import com.quarador.co.ui.reservationservice.model.ReservationServiceProject;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;
import com.quarador.co.ui.reservationservice.model.SelectCompanyPara;
import com.quarador.co.ui.reservationservice.presenter.ReservationPresenter;
import com.quarador.co.ui.reservationservice.widget.SelectCarDialog;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Describe:    服务项目选择
 */
public class ServiceProjectFragment extends BaseFragment<ReservationPresenter, ReservationModel> implements ReservationContract.ServiceProjectView<ReservationServiceProject>, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    private ReservationSectionAdapter mAdapter;
    /**
     * These views sit inside the list header and are found by hand in initHeadOrFootView, because
     * they are not part of the bound layout.
     */
    private TextView mSelectCar, mSelectCarName, mSelectCarType;
    private SelectCarDialog mSelectCarDialog;
    /**
     * Holds the car list from the first successful fetch; once it is set, later taps on the car
     * field reopen the dialog without a new request.
     */
    private SelectCarBean mSelectCarBean;
    /**
     * mCurrentSelectCarNo and brandType must both be set before start_reservation proceeds;
     * rxEvent28 sets the first and rxEvent29 the second.
     */
    private String mCurrentSelectCarNo;
    /**
     * Items of collapsed groups, keyed by header code. A group's entry is rewritten each time it
     * collapses and read back when it expands or when getSelectList needs its selections.
     */
    private Map<String, List<ReservationSection>> map = new HashMap<>();
    private ReservationSection mCurrentSelect;

    private MultiBrandTypeChild brandType;

    @Override
    protected int getLayoutResource() {
        return R.layout.common_recylerview;
    }

    @Override
    public void initPresenter() {
        ((ReservationPresenter) mPresenter).setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText(headTitle, "在线预约");
        recyclerView.setBackgroundColor(Color.parseColor("#33098edd"));
        initRecyclerView();
        initHeadOrFootView();
        mPresenter.getServiceProject();
        // The payload is the car row picked in the dialog. The added "为其他车预约" row leads to adding
        // a new car, while a real car stores its number and moves on to choosing a car type.
        mRxManager.on("rxEvent28", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;
                if (mSelectCarDialog != null) mSelectCarDialog.dismiss();
                SelectCarBean.ListBean bean = (SelectCarBean.ListBean) o;
                if ("为其他车预约".equals(bean.getCarno())) {
                    start(ReservationAddCarFragment.newInstance());
                    return;
                }
                mCurrentSelectCarNo = bean.getCarno();
                start(CarTypeSelectFragment.newInstance());
            }
        });
        // The payload is the chosen car type. The header switches from the select prompt to the
        // car number and the brand name plus text.
        mRxManager.on("rxEvent29", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == null) return;
                brandType = (MultiBrandTypeChild) o;
                mSelectCar.setVisibility(View.GONE);
                mSelectCarType.setVisibility(View.VISIBLE);
                mSelectCarName.setVisibility(View.VISIBLE);
                String brandStr = brandType.getBean().getName() + " " + brandType.getBean().getText();
                setText(mSelectCarName, mCurrentSelectCarNo);
                setText(mSelectCarType, brandStr);
            }
        });
        // Posted by SelectCompanyFragment after it pops itself; startWithPop removes this fragment
        // while showing the success screen.
        mRxManager.on("rxEvent31", new Action1<Object>() {
            @Override
            public void call(Object o) {
                startWithPop(ReservationSuccessFragment.newInstance());
            }
        });
    }

    private void initHeadOrFootView() {
        // Inflated without a parent. Only select_car, select_car_name and start_reservation get
        // the click handler, so the car type line is not clickable.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fg_rs_service_reservation_head, null);
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.fg_rs_service_reservation_bottom, null);
        if (headView != null) {
            mSelectCar = (TextView) headView.findViewById(R.id.select_car);
            mSelectCarType = (TextView) headView.findViewById(R.id.select_car_type);
            mSelectCarName = (TextView) headView.findViewById(R.id.select_car_name);
            mSelectCar.setOnClickListener(this);
            mSelectCarName.setOnClickListener(this);
        }
        if (footView != null) {
            Button startReservation = (Button) footView.findViewById(R.id.start_reservation);
            startReservation.setOnClickListener(this);
        }
        mAdapter.addHeaderView(headView);
        mAdapter.addFooterView(footView);
    }

    private void initRecyclerView() {
        //设置刷新事件监听器
        refreshLayout.setOnRefreshListener(this);
        //设置刷新动画的颜色，可以设置4个
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        // Pull-to-refresh is switched off, which is why onRefresh does nothing.
        refreshLayout.setEnabled(false);
        //布局管理器
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ReservationSectionAdapter(null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    public static ServiceProjectFragment newInstance() {
        Bundle args = new Bundle();
        ServiceProjectFragment fragment = new ServiceProjectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void requestSuccess(ReservationServiceProject bean) {
        // An empty or missing list leaves the adapter unchanged.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) return;
        List<ReservationSection> reservationSectionList = new ArrayList<>();
        // The list is read at indices 0 to 3, each through its own accessor (_$01, _$02, _$03,
        // _$06), so the response must hold those four groups in that order. Each header string is
        // the code prefix that sectionSelect later matches against item codeids.
        reservationSectionList.add(new ReservationSection(true, "01"));
        for (ReservationServiceProject.ListBean._$01Bean item : ((ReservationServiceProject.ListBean) bean.getList().get(0)).get_$01()) {
            reservationSectionList.add(new ReservationSection(item));
        }
        reservationSectionList.add(new ReservationSection(true, "02"));
        for (ReservationServiceProject.ListBean._$01Bean item : ((ReservationServiceProject.ListBean) bean.getList().get(1)).get_$02()) {
            reservationSectionList.add(new ReservationSection(item));
        }
        reservationSectionList.add(new ReservationSection(true, "03"));
        for (ReservationServiceProject.ListBean._$01Bean item : ((ReservationServiceProject.ListBean) bean.getList().get(2)).get_$03()) {
            reservationSectionList.add(new ReservationSection(item));
        }
        reservationSectionList.add(new ReservationSection(true, "06"));
        for (ReservationServiceProject.ListBean._$01Bean item : ((ReservationServiceProject.ListBean) bean.getList().get(3)).get_$06()) {
            reservationSectionList.add(new ReservationSection(item));
        }
        mAdapter.setNewData(reservationSectionList);
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_car:
            case R.id.select_car_name:
                // The first tap fetches the car list, and the reply arrives in
                // getSelectCarSuccess. Later taps pass the cached bean straight to it.
                if (mSelectCarBean == null) mPresenter.getSelectCarList();
                else getSelectCarSuccess(mSelectCarBean);
                break;
            case R.id.start_reservation:
                // Both the car number and the car type must be chosen before the projects are
                // checked.
                if (StringUtils.isEmpty(mCurrentSelectCarNo) || brandType == null) {
                    showErrorTip("请选择车辆和车辆型号");
                    return;
                }
                // Collects selected items from expanded and collapsed groups alike.
                List<ReservationSection> list = getSelectList();
                if (list.size() == 0) {
                    showErrorTip("请选择服务项目");
                    return;
                }
                // Carries the car number, car type and selected items into the company step, which
                // later adds the company.
                SelectCompanyPara para = new SelectCompanyPara(mCurrentSelectCarNo, brandType, list);
                start(SelectCompanyFragment.newInstance(para));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes mAdapter.getData(), which holds headers and items side by side.
        ReservationSection currentBean = (ReservationSection) mAdapter.getData().get(position);
        if (currentBean.isHeader) {
            //折叠或展开事件
            ((ReservationSection) mAdapter.getData().get(position)).setExplan(!currentBean.isExplan());
            sectionSelect(currentBean.isExplan(), currentBean.header);
        } else {
            //选择或取消选择事件
            mCurrentSelect = currentBean;
            ((ReservationSection) mAdapter.getData().get(position)).t.setSelect(currentBean.t.isSelect() ? false : true);
        }
        // Redraws the whole list so the changed header or item state shows.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 折叠时将该分组的条目移出并暂存，展开时再插回分组头之后
     */
    private void sectionSelect(boolean isEx, String header) {
        // Example: for data [H01, a(0101), b(0102), H02, c(0201)], collapsing "01" keeps [H01,
        // H02, c] and stores [a, b] under "01"; expanding "01" rebuilds [H01, a, b, H02, c].
        List<ReservationSection> list = new ArrayList<>();
        List<ReservationSection> newList = new ArrayList<>();
        if (!isEx) {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ReservationSection bean = (ReservationSection) mAdapter.getData().get(i);
                // Only items are matched by codeid prefix. Headers are kept, so the header stays
                // in the list to be tapped and expanded again.
                if (!bean.isHeader && bean.t.getCodeid().startsWith(header)) {
                    list.add(bean);
                } else {
                    newList.add(bean);
                }
            }
            map.put(header, list);
        } else {
            // Expanding reinserts the stored items directly after the matching header, in the
            // order they were removed.
            List<ReservationSection> preList = map.get(header);
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ReservationSection bean = (ReservationSection) mAdapter.getData().get(i);
                newList.add(bean);
                if (bean.isHeader && header.equals(bean.header)) {
                    newList.addAll(preList);
                }
            }
        }
        mAdapter.setNewData(newList);
    }

    private List<ReservationSection> getSelectList() {
        List<ReservationSection> selectList = new ArrayList<>();
        for (Object bean : mAdapter.getData()) {
            ReservationSection rsBean = (ReservationSection) bean;
            if (!rsBean.isHeader && rsBean.t.isSelect()) {
                selectList.add(rsBean);
            } else if (rsBean.isHeader && !rsBean.isExplan()) {
                List<ReservationSection> noExList = map.get(rsBean.header);
                for (ReservationSection section : noExList) {
                    if (section.t.isSelect()) {
                        selectList.add(section);
                    }
                }
            }
        }
        return selectList;
    }


    @Override
    public void getSelectCarSuccess(SelectCarBean bean) {
        if (bean == null || bean.getList() == null) return;
        List<SelectCarBean.ListBean> tempBean = bean.getList();
        // The sentinel row is appended only on the first successful fetch; later calls reuse the
        // cached list that already holds it. Its car number is the text the rxEvent28 handler
        // checks for.
        if (mSelectCarBean == null) {
            mSelectCarBean = bean;
            SelectCarBean.ListBean otherCar = new SelectCarBean.ListBean();
            otherCar.setCarno("为其他车预约");
            tempBean.add(otherCar);
        }
        showSelectCarDialog(tempBean);
    }

    private void showSelectCarDialog(List<SelectCarBean.ListBean> bean) {
        // The dialog is built once with the first list given; later calls only show it again.
        if(mSelectCarDialog == null) {
            mSelectCarDialog = new SelectCarDialog(getContext(), R.style.dialog_style, bean);
            mSelectCarDialog.setCanceledOnTouchOutside(true);
        }
        mSelectCarDialog.show();
    }
}
