/*
 * Shows a paged, filterable list of companies and opens a company's detail when an item is tapped.
 * searchData asks the presenter for the brand list, the city list and page 1 of companies. The
 * presenter answers through requestSuccess, QuerySuccess (which chains LoadArea into
 * QueryAreaSuccess) and QueryBrandSuccess, and these fill the adapter and the filter popups. Popup
 * choices return as named events registered in initView; each one updates a filter field, resets
 * mPageNum to 1 and requests page 1 again with every current filter. rxEvent18 resets filters and
 * cached lists, and setUserVisibleHint then reloads the next time the page becomes visible.
 */
package com.quarador.co.ui.enterprise.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.enterprise.adapter.CarCompanyAdapter;
import com.quarador.co.ui.enterprise.contract.EnterpriseContract;
import com.quarador.co.ui.enterprise.model.AreaAreaIdBean;
import com.quarador.co.ui.enterprise.model.CarBrandBean;
import com.quarador.co.ui.enterprise.model.CarCompany;
import com.quarador.co.ui.enterprise.model.CityAreaIdBean;
import com.quarador.co.ui.enterprise.model.EnterpriseModel;
import com.quarador.co.ui.enterprise.presenter.EnterprisePresenter;
import com.quarador.co.ui.enterprise.widget.CarBrandPopWindow;
import com.quarador.co.ui.enterprise.widget.RegionPopWindow;
import com.quarador.co.ui.home.fragment.CompanyDetailFragment;
import com.quarador.co.ui.home.model.DictionaryBean;
import com.quarador.co.ui.home.widget.CompanyQueryPopWindow;
import com.quarador.co.utils.Constants;
import com.ly.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.functions.Action1;

/**
 * Describe：车企档案主要展示业务类
 */
public class CompanyQueryFragment extends BaseFragment<EnterprisePresenter, EnterpriseModel>
        implements EnterpriseContract.EnterpriseView<CarCompany>, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnRecyclerViewItemClickListener, TextWatcher {

    /**
     * These view fields are filled by the ViewBinder's bind and nulled by its unbind. They are
     * only usable between those two calls.
     */
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.head_back)
    RelativeLayout backTitel;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @Bind(R.id.search_content)
    EditText searchContent;
    @Bind(R.id.qualification_tv)
    TextView qualificationTv;
    @Bind(R.id.qualification_iv)
    ImageView qualificationIv;
    @Bind(R.id.area_tv)
    TextView cityName;
    @Bind(R.id.area_iv)
    ImageView cityIv;
    @Bind(R.id.brand_tv)
    TextView brandTv;
    @Bind(R.id.brand_iv)
    ImageView brandIv;
    @Bind(R.id.satisfaction_tv)
    TextView satisfactionTv;
    @Bind(R.id.satisfaction_iv)
    ImageView satisfactionIv;
    @Bind(R.id.select)
    LinearLayout mSelect;//筛选点击是否打开能收到利用来作父view
    @Bind(R.id.search_no_data_tv)
    TextView searchNoDataTv;//没有数据时提示文字
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;//没有数据布局
    @Bind(R.id.search_iv)
    ImageView noDataIv;//没有数据图片
    /**
     * mPageNum is the page most recently requested, starting at 1. mPageCount is set from the
     * response's totalnum, and onLoadMoreRequested keeps asking for the next page while mPageNum
     * is below it.
     */
    private int mPageCount = 0, mPageNum = 1;
    /**
     * All five go into every getCarCompany call. They stay null until init() or a filter handler
     * sets them; init() sets all but mAreaId to empty, and the brand handler stores an empty
     * string for 不限.
     */
    private String mQualificationStr, mSatisfactionStr, magorbrands, orgname, mAreaId;//请求参数
    private CarCompanyAdapter mAdapter;
    private CompanyQueryPopWindow mPopWindow;
    private CarBrandPopWindow mBrandPopWindow;
    private RegionPopWindow mRegionPopWindow;
    /**
     * The latest company response. It is read by initView and setUserVisibleHint to decide whether
     * a reload is needed, and cleared in place by rxEvent18 and rxEvent25.
     */
    private CarCompany mInfo;
    private CarBrandBean mList;
    /**
     * City list from QuerySuccess. Area clicks, rxEvent24, rxEvent25 and QueryAreaSuccess all
     * index into it, so they rely on it being loaded and non-empty.
     */
    private CityAreaIdBean mCityData;
    private AreaAreaIdBean mAreaData;
    /**
     * Index into mCityData of the city whose areas were last requested. QueryAreaSuccess uses it
     * to give the 全部 entry that city's area id.
     */
    private int citySelectIndex=0;
    private List<DictionaryBean> mCityNameAndAreaIdList;
    private List<DictionaryBean> mQualificationList, mSatisfactionList;//资质和排序选项
    /**
     * Maps each brand group name to the index of its first entry in mList. As a TreeMap it
     * iterates in sorted key order, and it goes to the brand popup together with mList.
     */
    private Map<String, Integer> groupPositions;
    /**
     * Set by rxEvent18 and consumed once by setUserVisibleHint when the page becomes visible.
     */
    private boolean isFirstLoad=false;//是否第一次加载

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
        // The back button stays INVISIBLE rather than GONE, so it keeps its space in the header
        // while not being shown.
        headTitle.setText("企业查询");
        noDataTip.setVisibility(View.GONE);
        backTitel.setVisibility(View.INVISIBLE);
        setFirsthandBackground();
        searchNoDataTv.setText("未查询到相关企业记录");
        noDataIv.setBackgroundResource(R.drawable.enterprise_empty);
        searchContent.addTextChangedListener(this);
        // The adapter and popups must exist before onRefresh below. searchData uses mAdapter, and
        // QuerySuccess later calls into mRegionPopWindow.
        initRecyclerView();
        initPopWindow();
        // Skips the initial request when a company page or city list from an earlier load is still
        // held in these fields.
        if (mInfo == null&&mCityData==null) {
            onRefresh();
        }
        // Qualification and sort choices share one popup; type 1 or 2, matching the lists built in
        // initPopWindow, tells which filter to set. For example, picking ("02","二类维修经营业务",1) sets
        // mQualificationStr to "02", shows that text in the header and requests page 1 with
        // progress. Picking 不限 stores the empty code and restores the header title.
        mRxManager.on("rxEvent10", new Action1<DictionaryBean>() {
            @Override
            public void call(DictionaryBean dictionaryBean) {
                if (dictionaryBean != null) {
                    boolean isTitle = "不限".equals(dictionaryBean.getValue());
                    mPageNum = 1;
                    if (dictionaryBean.getType() == 1) {
                        mQualificationStr = dictionaryBean.getCode();
                        qualificationTv.setText(isTitle ? "资质" : dictionaryBean.getValue());
                    } else if (dictionaryBean.getType() == 2) {
                        mSatisfactionStr = dictionaryBean.getCode();
                        satisfactionTv.setText(isTitle ? "默认排序" : dictionaryBean.getValue());
                    }
                    mPopWindow.dismiss();
                    mPresenter.getCarCompany(mPageNum, 10, magorbrands, orgname, mAreaId, mQualificationStr, mSatisfactionStr, true);
                }
            }
        });
        mRxManager.on("rxEvent23", new Action1<String>() {//品牌刷选回调
            @Override
            public void call(String carbrand) {
                // 不限 becomes an empty brand filter and restores the 主修品牌 label; any other brand
                // name is sent as it is.
                mPageNum = 1;
                String carbrandname = carbrand;
                if (carbrand.equals("不限")) {
                    carbrandname = "主修品牌";
                    carbrand = "";
                }
                brandTv.setText(carbrandname);
                magorbrands = carbrand;
                mBrandPopWindow.dismiss();
                mPresenter.getCarCompany(mPageNum, 10, magorbrands, orgname, mAreaId, mQualificationStr, mSatisfactionStr, true);
            }
        });
        mRxManager.on("rxEvent18", new Action1<String>() {
            @Override
            public void call(String s) {
                // "loginSuccess" only defers a reload until the page is next visible. Any other
                // value also drops the pending requests and clears the cached lists and filters.
                if("loginSuccess".equals(s)){
                    isFirstLoad = true;
                }else {
                    mPresenter.mRxManage.clear();
                    // A first load still under way has nothing to clear: init() loads it all again.
                    if(mCityData!=null&&mInfo!=null&&mAreaData!=null&&mList!=null){
                        // The lists are emptied in place rather than nulled, so the size checks in
                        // setUserVisibleHint see them as empty and trigger onRefresh.
                        mInfo.getList().clear();
                        mCityData.getList().clear();
                        mAreaData.getList().clear();
                        mList.getList().clear();
                        mAdapter.notifyDataSetChanged();
                        if(mRegionPopWindow!=null){
                            mRegionPopWindow.freshIndex();
                        }
                        mPageNum = 1;
                    }
                    // init() resets the filters and labels. Its setText on the search box can also
                    // fire afterTextChanged, which requests data again through searchData(false).
                    init();
                    isFirstLoad = true;
                }
            }
        });

        mRxManager.on("rxEvent24", new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                // Remembering the index lets QueryAreaSuccess attach the right city's id to the 全部
                // entry it prepends.
                citySelectIndex = position;
                mPresenter.getArea(mCityData.getList().get(position).getAreaid(),true);
            }
        });
        mRxManager.on("rxEvent25", new Action1<String[]>() {
            @Override
            public void call(String[] packCityInfo) {
                mPageNum = 1;
                // packCityInfo carries an area id at index 0 and a display name at index 1. A null
                // id falls back to the first city in mCityData, taking both its id and its name.
                if(packCityInfo[0]==null){
                    mAreaId = mCityData.getList().get(0).getAreaid();
                    cityName.setText(mCityData.getList().get(0).getAreacn());
                }else {
                    mAreaId = packCityInfo[0];
                    cityName.setText(packCityInfo[1]);
                }

                // The old results are removed before the new page-1 request, so the list does not
                // show companies from the previous area while the request is pending.
                if(mInfo!=null){
                    mInfo.getList().clear();
                }
                mAdapter.notifyDataSetChanged();
                mPresenter.getCarCompany(mPageNum, 10, magorbrands, orgname, mAreaId, mQualificationStr, mSatisfactionStr, true);
            }
        });
    }
    /**
     * The filter fields are reset before searchContent.setText so that any request triggered
     * through afterTextChanged already uses the cleared values. mAreaId returns to the area held
     * by CommonPara.
     */
    private void init(){
        mQualificationStr = "";
        mSatisfactionStr = "";
        magorbrands = "";
        orgname = "";
        mAreaId = CommonPara.getInstance().getAreaId();
        searchContent.setText("");
        cityName.setText("区域");
        qualificationTv.setText("资质");
        brandTv.setText("主修品牌");
        satisfactionTv.setText("默认排序");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs at most once per rxEvent18, because the flag is cleared inside the block.
        if(isVisibleToUser&&isFirstLoad){
            setFirsthandBackground();
            isFirstLoad = false;
            // Refresh when neither mInfo nor mCityData holds any entries, each being either null
            // or empty.
            if((mInfo==null||mInfo.getList().size()==0)&&(mCityData==null||mCityData.getList().size()==0)){
                onRefresh();
            }
        }
    }

    /**
     * Each popup and option list is created only on the first call, so calling this again keeps
     * the same instances.
     */
    private void initPopWindow() {
        if (mPopWindow == null) {
            mPopWindow = new CompanyQueryPopWindow(_mActivity, "CarFileFragment");
        }
        if(mBrandPopWindow == null){
            mBrandPopWindow = new CarBrandPopWindow(_mActivity);
        }
        if(mRegionPopWindow == null){
            mRegionPopWindow = new RegionPopWindow(_mActivity);
        }
        if (mQualificationList == null) {
            mQualificationList = new ArrayList<>();
            // Each 不限 option has an empty code, so choosing it clears that filter. The third
            // argument is the type that rxEvent10 branches on.
            mQualificationList.add(new DictionaryBean("", "不限", 1));
            mQualificationList.add(new DictionaryBean("01", "一类维修经营业务", 1));
            mQualificationList.add(new DictionaryBean("02", "二类维修经营业务", 1));
            mQualificationList.add(new DictionaryBean("03", "三类维修经营业务", 1));
        }
        if (mSatisfactionList == null) {
            mSatisfactionList = new ArrayList<>();
            mSatisfactionList.add(new DictionaryBean("", "不限", 2));
            mSatisfactionList.add(new DictionaryBean("1", "企业好评数", 2));
            mSatisfactionList.add(new DictionaryBean("2", "评价满意度", 2));
        }
    }

    private void initRecyclerView() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Constants.RECYCLER_RGB);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data. openLoadMore is given 10, the same page size passed to
        // every getCarCompany call.
        mAdapter = new CarCompanyAdapter(getContext(), null);
        mAdapter.setOnLoadMoreListener(this);
        mAdapter.openLoadMore(10, true);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    public static CompanyQueryFragment newInstance() {
        CompanyQueryFragment fg = new CompanyQueryFragment();
        return fg;
    }

    @Override
    public void requestSuccess(CarCompany info) {
        mInfo = info;
        if (mInfo != null && mInfo.getList() != null && mInfo.getList().size() > 0) {
            noDataTip.setVisibility(View.GONE);
            // totalnum is parsed with Integer.parseInt, so a non-numeric value throws
            // NumberFormatException here.
            mPageCount = Integer.parseInt(mInfo.getTotalnum());
            if (mPageNum == 1) {
                mAdapter.setNewData(mInfo.getList());
            } else {
                mAdapter.notifyDataChangedAfterLoadMore(mInfo.getList(), true);
            }
        } else {
            noDataTip.setVisibility(mPageNum == 1 ? View.VISIBLE : View.GONE);//当前页等于1则说明是第一次进来或者是普通的刷新显示没有数据
            if (mPageNum == 1) {
                mAdapter.getData().clear();
            }
            // Steps mPageNum back to the last page that had data and caps mPageCount at it, so the
            // next load-more request stops. For example, if page 3 comes back empty, both become 2
            // and the toast shows; if page 2 is empty, both become 1 and no toast shows. If page 1
            // is empty, both become 0 until searchData sets the page back to 1.
            mPageNum = --mPageNum;
            mPageCount = mPageNum;
            mAdapter.notifyDataChangedAfterLoadMore(false);
            if (mPageNum > 1) {
                showLongToast("全部加载完毕");
            }
        }
    }

    @Override
    public void onRequestComplete(int type) {
        //加载完数据设置为不刷新状态，将下拉进度收起来
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.head_back, R.id.start_search, R.id.area_rl, R.id.qualification_rl, R.id.brand_rl, R.id.satisfaction_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_back:
                //如果EditText获得焦点，返回按钮让键盘消失
                InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
                }
                _mActivity.onBackPressed();
                break;
            case R.id.start_search://点击搜索按钮
                orgname = searchContent.getText().toString();
                searchData(true);
                break;
            case R.id.area_rl://点击区域按钮
                // The area popup cannot open until QuerySuccess has stored the city list. Until
                // then the click does nothing.
                if (mCityData == null) {
                    break;
                }
                // Every filter click first clears all four highlights and then highlights only its
                // own row, so at most one row is marked at a time.
                setFirsthandBackground();
                cityIv.setSelected(true);
                cityName.setTextColor(Color.parseColor("#f3562e"));
                mRegionPopWindow.setCityNewData(mCityData);
                // The first city's name and id are passed as the popup's starting choice; this
                // matches the city QuerySuccess marks as selected.
                mRegionPopWindow.setCityName(mCityData.getList().get(0).getAreacn(),mCityData.getList().get(0).getAreaid());
                mRegionPopWindow.showPopupWindow(mSelect);
                break;
            case R.id.qualification_rl://点击资质按钮
                setFirsthandBackground();
                qualificationIv.setSelected(true);
                qualificationTv.setTextColor(Color.parseColor("#f3562e"));
                mPopWindow.setNewData(mQualificationList);//把集合参数对应到显示的资质的布局界面
                mPopWindow.showPopupWindow(mSelect);
                break;
            case R.id.brand_rl:
                setFirsthandBackground();
                brandIv.setSelected(true);
                brandTv.setTextColor(Color.parseColor("#f3562e"));
                // mList and groupPositions are still null if QueryBrandSuccess has not run yet.
                mBrandPopWindow.setNewData(mList,groupPositions);//把集合参数对应到显示的品牌的布局界面
                mBrandPopWindow.showPopupWindow(mSelect);
                break;
            case R.id.satisfaction_rl://点击满意度按钮
                setFirsthandBackground();
                satisfactionIv.setSelected(true);
                satisfactionTv.setTextColor(Color.parseColor("#f3562e"));
                // Reuses the popup that also shows the qualification options. The list's type
                // field lets rxEvent10 know which filter the choice belongs to.
                mPopWindow.setNewData(mSatisfactionList);//把集合参数对应到显示的满意度的布局界面
                mPopWindow.showPopupWindow(mSelect);
                break;
        }
    }

    /**
     * 还原标题的背景图标
     */
    private void setFirsthandBackground() {
        qualificationIv.setSelected(false);
        qualificationTv.setTextColor(Color.parseColor("#333333"));
        brandIv.setSelected(false);
        brandTv.setTextColor(Color.parseColor("#333333"));
        satisfactionIv.setSelected(false);
        satisfactionTv.setTextColor(Color.parseColor("#333333"));
        cityIv.setSelected(false);
        cityName.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 根据当前的搜索栏内容进行网络请求
     *
     * @param isProcess 是否显示加载进度
     */
    private void searchData(boolean isProcess) {
        // Each search or refresh restarts at page 1 and reopens load-more, which an earlier empty
        // page may have closed. It also fetches the brand and city lists again without progress,
        // and these answers rebuild the popups' data.
        mPageNum = 1;
        noDataTip.setVisibility(View.GONE);
        mAdapter.notifyDataChangedAfterLoadMore(true);
        mPresenter.getCarBrand(null,false);
        mPresenter.getProvinceAreaId(CommonPara.getInstance().getAreaId(),false);

        mPresenter.getCarCompany(mPageNum, 10, magorbrands, orgname, mAreaId, mQualificationStr, mSatisfactionStr, isProcess);
    }

    @Override
    public void onRefresh() {
        searchData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        //判断当前显示的数据没有达到总数据
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mPageNum < mPageCount) {
                    mPageNum += 1;
                    mPresenter.getCarCompany(mPageNum, 10, magorbrands, orgname, mAreaId, mQualificationStr, mSatisfactionStr, false);
                } else {
                    mAdapter.notifyDataChangedAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * item点击事件
     */
    @Override
    public void onItemClick(View view, int i) {
        CarCompany.ListBean bean = mAdapter.getItem(i);
        if (bean != null) {
            // The detail screen is not opened here. Its fragment instance, built from the company
            // id and area id, is sent as rxEvent02 for whichever listener handles that event.
            mRxManager.post("rxEvent02", CompanyDetailFragment.newInstance(bean.getCompanyid(),bean.getAreaid()));
        }
    }

    @Override
    public void QuerySuccess(CityAreaIdBean bean) {//区域请求成功回调
        // Marks the first city as selected and loads its areas; the list must not be empty. The
        // popup and the "全部" entry start again at that city too.
        bean.getList().get(0).setSelect(true);
        mCityData = bean;
        citySelectIndex = 0;
        mRegionPopWindow.freshIndex();
        LoadArea();
    }
    private void LoadArea(){
        // Always loads the areas of the first city, which is the one QuerySuccess marks as
        // selected.
        mPresenter.getArea(mCityData.getList().get(0).getAreaid(), false);
    }


    @Override
    public void QueryBrandSuccess(CarBrandBean bean) {
        // A 不限 entry is placed before the server's brands, so every server brand sits one index
        // later than in the response.
        mList = new CarBrandBean();
        List<CarBrandBean.ListBean> ls = new ArrayList<>();
        ls.add(new CarBrandBean.ListBean("","不限",false));
        ls.addAll(bean.getList());
        mList.setList(ls);
        groupPositions = new TreeMap<>();
        if (mList != null && mList.getList().size() != 0 && mList.getList() != null) {
            for (int i = 0; i < mList.getList().size(); i++) {
                // The first entry of each group name that is not empty is flagged and its index
                // recorded. For example, [不限, A1(A), A2(A), B1(B)] gives {A=1, B=3}, and only A1
                // and B1 are flagged.
                if (!groupPositions.containsKey(mList.getList().get(i).getGroupName()) && !"".equals(mList.getList().get(i).getGroupName())) {
                    mList.getList().get(i).setFirst(true);
                    groupPositions.put(mList.getList().get(i).getGroupName(), i);
                }
            }
        }
    }

    @Override
    public void QueryAreaSuccess(AreaAreaIdBean bean) {
        mAreaData = new AreaAreaIdBean();
        // A 全部 entry carrying the selected city's area id is placed first and preselected.
        // Choosing it therefore filters by the whole city.
        List<AreaAreaIdBean.ListBean> ls = new ArrayList<>();
        ls.add(new AreaAreaIdBean.ListBean("全部",mCityData.getList().get(citySelectIndex).getAreaid(),false));
        ls.addAll(bean.getList());
        ls.get(0).setSelect(true);
        mAreaData.setList(ls);
        mRegionPopWindow.setAreaNewData(mAreaData);
    }

    /**
     * 网络请求失败调用，并隐藏刷新进度条
     *
     * @param msg 失败原因
     */
    @Override
    public void showErrorTip(String msg) {
        super.showErrorTip(msg);//显示加载失败提示
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        // Only these two messages show the empty-result block. Other errors show just the base
        // class's tip.
        if (msg.equals("未查到对应数据")) {
            noDataTip.setVisibility(View.VISIBLE);
        } else if (msg.equals("请求失败")) {
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only emptying the box, including leaving just whitespace, starts a reload without
        // progress and with no name filter. Typed text is searched only when start_search is
        // clicked.
        if (TextUtils.isEmpty(searchContent.getText().toString().trim())) {
            orgname = "";
            searchData(false);
        }
    }

}
