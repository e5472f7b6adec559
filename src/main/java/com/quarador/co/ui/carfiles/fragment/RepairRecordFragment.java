/*
 * Shows the repair history of one car: a header with its plate, model, repair count and photo, and
 * a pull-to-refresh list of repair records. The car arrives in the fragment arguments through
 * newInstance. initView reads it, sets up the header and the list, and asks the presenter for the
 * records, which come back through requestSuccess and onComplete. Tapping a record, or an
 * rxEvent03 bus event, opens a detail, complaint or evaluation screen; a type "4" event reloads
 * the list instead.
 */
package com.quarador.co.ui.carfiles.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.carfiles.adapter.RepairRecordAdapter;
import com.quarador.co.ui.carfiles.contract.CarFilesContract;
import com.quarador.co.ui.carfiles.model.CarFilesModel;
import com.quarador.co.ui.carfiles.model.RepairRecord;
import com.quarador.co.ui.carfiles.model.RxRepairRecordBean;
import com.quarador.co.ui.carfiles.presenter.CarFilesPresenter;
import com.quarador.co.ui.home.model.BindCarInfo;
import com.quarador.co.utils.Constants;
import com.quarador.co.utils.StringUtils;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.GlideCircleTransfromUtil;

import rx.functions.Action1;

public class RepairRecordFragment extends BaseFragment<CarFilesPresenter, CarFilesModel> implements CarFilesContract.View<RepairRecord>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.right_btn)
    ImageView rightBtn;
    @Bind(R.id.car_no)
    TextView carNo;
    @Bind(R.id.car_type)
    TextView carType;
    @Bind(R.id.repair_value)
    TextView repairValue;
    @Bind(R.id.money_value)
    TextView moneyValue;
    @Bind(R.id.car_photo)
    ImageView carPhoto;
    @Bind(R.id.search_iv)
    ImageView searchIv;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.car_head_ll)
    LinearLayout carHeadLl;
    /**
     * The car whose records are shown. It is read from the "carInfo" argument in initView and
     * supplies the plate and VIN for every load.
     */
    private BindCarInfo.ListBean mCarInfo;
    /**
     * Starts empty and is filled only by requestSuccess; onItemClick reads records from its data
     * by position.
     */
    private RepairRecordAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_repair_record;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this fragment as its view, together with the model, before any of
        // the load calls below are made through it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // The arguments must carry "carInfo" as put there by newInstance, because the load at the
        // end of this method dereferences mCarInfo.
        mCarInfo = (BindCarInfo.ListBean) getArguments().getSerializable("carInfo");
        // Prepares the empty-state panel (image, white background and message) but keeps it hidden
        // until a load returns no records.
        searchIv.setBackgroundResource(R.drawable.car_empty);
        noDataTip.setBackgroundColor(Color.parseColor("#FFFFFF"));
        noDataTip.setVisibility(View.GONE);
        searchNoDataTv.setText("未查询到该车辆维修记录");
        setText(headTitle, "维修记录");
        initRecyclerView();
        initHead();
        noDataTip.setVisibility(View.GONE);
        // The initial load passes true as the last argument, while onRefresh passes false; the
        // empty third argument is the same in both calls.
        mPresenter.getRepairRecordList(mCarInfo.getCarno(), mCarInfo.getVin(), "", true);

    }

    private void initHead() {
        // The header and the event subscription are set up only when a car is present.
        if (mCarInfo != null) {
            setText(carNo, mCarInfo.getCarno());
            setText(carType, mCarInfo.getCartype());
            // The repair count is a number, so it is turned into text first; moneyValue is bound
            // but not filled here.
            setText(repairValue, String.valueOf(mCarInfo.getRepairnum()));

            // A non-empty photo URL is loaded; otherwise the bundled car drawable goes through the
            // same circle transform, so both cases look alike. A URL that fails to load also falls
            // back to the car drawable.
            if (!StringUtils.isEmpty(mCarInfo.getCarphoto())) {
                Glide.with(getContext()).load(mCarInfo.getCarphoto()).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_image_loading).error(R.drawable.car).centerCrop()
                        .transform(new GlideCircleTransfromUtil(getContext())).into(carPhoto);
            } else {
                Glide.with(getContext()).load(R.drawable.car).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_image_loading).error(R.drawable.car).centerCrop()
                        .transform(new GlideCircleTransfromUtil(getContext())).into(carPhoto);
            }

            // Listens for RxRepairRecordBean events on the "rxEvent03" channel. Type "1" opens the
            // complaint screen, "2" the evaluation screen, "3" the detail screen and "4" reloads
            // the list; any other type is ignored.
            mRxManager.on("rxEvent03", new Action1<RxRepairRecordBean>() {
                @Override
                public void call(RxRepairRecordBean rxRepairRecordBean) {
                    if ("1".equals(rxRepairRecordBean.type)) {
                        // The complaint screen gets null as its last argument, where the
                        // evaluation screen gets the event's evaluationType.
                        start(RepairComplaintFragment.newInstance(rxRepairRecordBean.companyId, rxRepairRecordBean.repairId
                                , rxRepairRecordBean.years, null));
                    } else if ("2".equals(rxRepairRecordBean.type)) {
                        start(RepairEvaluationFragment.newInstance(rxRepairRecordBean.companyId, rxRepairRecordBean
                                .repairId, rxRepairRecordBean.years, rxRepairRecordBean.evaluationType));
                    } else if ("3".equals(rxRepairRecordBean.type)) {
                        start(RepairDetailFragment.newInstance(rxRepairRecordBean.repairId, rxRepairRecordBean
                                .years, rxRepairRecordBean.carNo, rxRepairRecordBean.isComplaint, rxRepairRecordBean
                                .evaluationStatus));
                    } else if ("4".equals(rxRepairRecordBean.type)) {
                        onRefresh();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        // A swipe gesture calls onRefresh on this fragment.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with no data; requestSuccess supplies the records through setNewData.
        mAdapter = new RepairRecordAdapter(null);
        mAdapter.openLoadMore(10, false);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        // Runs when the head_back click is wired up by the ViewBinder, and hands the back action
        // to the host activity.
        _mActivity.onBackPressed();;
    }

    public static RepairRecordFragment newInstance(BindCarInfo.ListBean mCarInfo) {
        // Stores the car under "carInfo", the key that initView reads back.
        Bundle args = new Bundle();
        args.putSerializable("carInfo", mCarInfo);
        RepairRecordFragment fragment = new RepairRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // Hides the empty-state panel before reloading, so a previous no-data result is not left
        // on screen while the new request runs.
        noDataTip.setVisibility(View.GONE);
        mPresenter.getRepairRecordList(mCarInfo.getCarno(), mCarInfo.getVin(), "", false);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores positions outside the current data; for example, with 5 records loaded, position
        // 5 does nothing.
        if (position >= 0 && position < mAdapter.getData().size()) {
            RepairRecord.ListBean listBean = mAdapter.getData().get(position);
            // evaluateflag must be an integer string, because a non-numeric value makes parseInt
            // throw NumberFormatException.
            int evaluationStatus = Integer.parseInt(listBean.getEvaluateflag());
            // isComplaint is true unless complaintflag is exactly "1": "1" gives false, while "0"
            // or null gives true.
            boolean isComplaint = !("1".equals(listBean.getComplaintflag()));
            start(RepairDetailFragment.newInstance(listBean.getRecordid(), listBean.getYears(), listBean.getCarno(), isComplaint, evaluationStatus));
        }
    }


    @Override
    public void requestSuccess(RepairRecord info) {
        // A null result, a null list and an empty list all count as no data.
        if (info != null && info.getList() != null && info.getList().size() > 0) {
            carHeadLl.setVisibility(View.VISIBLE);
            // setNewData replaces the previous records rather than appending to them, so a refresh
            // shows only the latest list.
            mAdapter.setNewData(info.getList());
        } else {
            // With no data, only the panel is shown; the header and any records loaded earlier
            // keep their visibility and content.
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onComplete() {
        // Ends the swipe spinner once a request finishes; if no swipe started it, nothing changes.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to follow super.onCreateView, because the views are looked up in the view it
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so none of them reaches a view of the
        // destroyed layout afterwards.
        ButterKnife.unbind(this);
    }
}
