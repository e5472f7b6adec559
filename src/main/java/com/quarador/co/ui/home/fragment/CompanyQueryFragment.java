/*
 * Company search screen: the user types a company name and narrows results by qualification,
 * satisfaction and area, each picked from one shared popup shown under the filter bar. initView
 * must run before any click, because it creates that popup and the two fixed filter lists. The
 * area list exists only after the presenter calls QuerySuccess, and until then the area row hands
 * null to the popup. Result pages come back through requestSuccess, which adjusts mPageNum and
 * mPageCount and shows the empty-result tip, while onRequestComplete stops the pull-to-refresh
 * spinner after each request.
 */
package com.quarador.co.ui.home.fragment;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.CarCompany;
import com.quarador.co.ui.home.model.CityAreaIdBean;
import com.quarador.co.ui.home.model.DictionaryBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.CompanyQueryPopWindow;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyQueryFragment extends BaseFragment<HomePresenter, HomeModel>
        implements HomeContract.QueryView<CarCompany>,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnRecyclerViewItemClickListener {


    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.search_content)
    EditText searchContent;
    @Bind(R.id.qualification_tv)
    TextView qualificationTv;
    @Bind(R.id.area_tv)
    TextView cityName;
    @Bind(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @Bind(R.id.select)
    LinearLayout mSelect;
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    private CarCompany mInfo;

    /**
     * mPageNum is the page being requested, starting at 1; mPageCount is the limit that load-more
     * compares against, taken from the result's total or set back to mPageNum when a page comes
     * back empty.
     */
    private int mPageCount = 0;
    private int mPageNum = 1;
    private String mSatisfactionStr;
    private String mQualificationStr;
    private String mAreaId;

    private CompanyQueryPopWindow mPopWindow;
    private List<DictionaryBean> mQualificationList;
    private List<DictionaryBean> mSatisfactionList;
    private CityAreaIdBean mData;
    private List<DictionaryBean> mCityNameAndAreaIdList;
    @Override
    protected int getLayoutResource() {
        return R.layout.fg_company_query;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        headTitle.setText("企业查询");
        //首次进入页面加载时需要先隐藏没有数据时的布局
        noDataTip.setVisibility(View.GONE);

        searchNoDataTv.setText("未查询到相关企业记录");
        //初始化RecyclerView
        initRecyclerView();
        //初始化PopWindow
        initPopWindow();


    }
    private void initPopWindow() {
        // Each piece is created only while still null, so running initView again on a recreated
        // view keeps the existing popup and lists.
        if (mPopWindow==null) {
            mPopWindow=new CompanyQueryPopWindow(_mActivity,"CarFileFragment");
        }
        if (mQualificationList==null) {
            mQualificationList=new ArrayList<>();
            // Each list starts with an entry of empty code labelled 不限; the third constructor
            // argument tags the list: 1 here, 2 for satisfaction and 3 for area.
            mQualificationList.add(new DictionaryBean("","不限",1));
            mQualificationList.add(new DictionaryBean("01","一类维修经营业务",1));
            mQualificationList.add(new DictionaryBean("02","二类维修经营业务",1));
            mQualificationList.add(new DictionaryBean("03","三类维修经营业务",1));
        }
        if (mSatisfactionList==null) {
            mSatisfactionList=new ArrayList<>();
            mSatisfactionList.add(new DictionaryBean("","不限",2));
            mSatisfactionList.add(new DictionaryBean("1","企业好评数",2));
            mSatisfactionList.add(new DictionaryBean("2","评价满意度",2));
        }


    }

    private void initRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }


    public static CompanyQueryFragment newInstance() {
        return new CompanyQueryFragment();
    }


    @Override
    public void requestSuccess(final CarCompany info) {
        mInfo = info;
        // A missing or empty result undoes the page step. On page 1 the tip shows and both
        // counters become 0. On page 3 the tip is hidden, both counters become 2 and the
        // all-loaded toast appears. On page 2 both drop to 1 and no toast is shown.
        if (mInfo == null || mInfo.getList() == null || mInfo.getList().size() <= 0) {
            noDataTip.setVisibility((mPageNum == 1) ? View.VISIBLE : View.GONE);
            mPageNum--;
            mPageCount = mPageNum;
            if (mPageNum > 1) showLongToast("全部加载完毕");
            return;
        }
        // parseInt throws NumberFormatException if the total is null or not a plain integer.
        mPageCount = Integer.parseInt(mInfo.getTotalnum());
        if (mPageNum == 1) {

        }
    }

    @Override
    public void onRequestComplete(int requestCode) {
        // This runs for any requestCode, so every finished request ends a pull-to-refresh spinner.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

    }

    @OnClick({R.id.head_back, R.id.start_search, R.id.area_rl, R.id.qualification_rl, R.id.satisfaction_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                //关闭软键盘
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                }
                _mActivity.onBackPressed();
                break;
            case R.id.start_search://查询企业信息
                // An empty name only shows an error tip; the paging state and the no-data tip are
                // left as they are.
                if (StringUtils.isEmpty(searchContent.getText().toString())) {
                    showErrorTip("请输入企业名称进行搜索");
                } else {
                    searchData(true);// 点击筛选
                }
                break;
            case R.id.area_rl:
                // All three filter rows reuse one popup, swapping its data in before showing it
                // under mSelect; before QuerySuccess has run, mCityNameAndAreaIdList is still null
                // here.
                mPopWindow.setNewData(mCityNameAndAreaIdList);
                mPopWindow.showPopupWindow(mSelect);
                break;
            case R.id.qualification_rl:
                mPopWindow.setNewData(mQualificationList);
                mPopWindow.showPopupWindow(mSelect);

                break;
            case R.id.satisfaction_rl:
                mPopWindow.setNewData(mSatisfactionList);
                mPopWindow.showPopupWindow(mSelect);
                break;

            default:
                break;

        }
    }


    /**
     * 获取数据
     *
     * @param isFilter 是否是点击搜索按钮筛选查询
     */
    private void searchData(boolean isFilter) {
        // Resetting to page 1 makes the next requestSuccess treat its result as the first page, so
        // an empty result then shows the no-data tip.
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1 the same way a search does; onRequestComplete later
        // stops the spinner.
        searchData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // new Handler() uses the calling thread's looper, so the page check runs after the current
        // callback returns. With mPageNum 2 and mPageCount 5 the check passes; with both at 2 it
        // does not.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mPageNum < mPageCount) {

                }

            }
        });

    }


    @Override
    public void onItemClick(View view, int position) {


    }

    @Override
    public void QuerySuccess(CityAreaIdBean data) {
        mData = data;
        // The area list is built only on the first call; later calls replace mData but leave the
        // list as it is. If the first data holds no areas, the list stays empty rather than null
        // and is not filled by later calls.
        if (mCityNameAndAreaIdList==null) {
            mCityNameAndAreaIdList = new ArrayList<>();
            if (mData!=null&&mData.getList()!=null&&mData.getList().size()>0) {
                if (mData.getList()!=null) {
                    if (mData!=null&&mData.getList().size()>0) {
                      // 首项为"不限"，其后依次为各地区
                      for (int i = 0; i <mData.getList().size()+1 ; i++) {
                          if (i==0) {
                              // "不限" uses an empty code, like the other filter lists.
                              // With 2 areas the list gets 3 entries: "不限", area 1, area 2.
                              mCityNameAndAreaIdList.add(new DictionaryBean("","不限",3));
                          }else{
                              mCityNameAndAreaIdList.add(new DictionaryBean(mData.getList().get(i-1).getAreaid(),mData.getList().get(i-1).getAreacn(),3));
                          }

                        }
                    }
                }
            }
        }

    }
}
