/*
 * Searches enterprise credit records by a typed name, lists the result and opens company details
 * on tap. A tap on search_tv sends the trimmed text to the presenter's getEnterpriseCreditInfo.
 * requestSuccess then adjusts each row's info list so every row has a second entry, and hands the
 * rows to the adapter. mdata keeps the last non-empty result, which onItemClick indexes by
 * position.
 */
package com.quarador.co.ui.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.home.adapter.EnterpriseCreditSearchAdapter;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.model.EnterpriseCreditInfoBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.StringUtils;

/**
 * <p/>
 * 描述：企业信用查询
 */
public class EnterpriseCreditSearchFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View<EnterpriseCreditInfoBean>, BaseQuickAdapter.OnRecyclerViewItemClickListener {
    @Bind(R.id.search_enterprise)
    EditText searchEnterprise;
    @Bind(R.id.recycleview)
    RecyclerView recyclerView;
    @Bind(R.id.no_data_tip)
    RelativeLayout noDataTip;
    @Bind(R.id.search_iv)
    ImageView noDataIv;
    @Bind(R.id.search_no_data_tv)
    TextView noDataTv;
    private EnterpriseCreditSearchAdapter mAdapter;
    /**
     * Last submitted search text, trimmed.
     */
    private String name;
    private EnterpriseCreditInfoBean mdata;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_enterprisecredit_search;
    }

    public static EnterpriseCreditSearchFragment newInstance() {
        return new EnterpriseCreditSearchFragment();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        noDataTip.setVisibility(View.GONE);
        noDataTv.setText("未查询到相关企业记录");
        noDataIv.setBackgroundResource(R.drawable.enterprise_empty);
        initRecyclerview();
    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new EnterpriseCreditSearchAdapter(null);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.back_rl, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rl:
                // backFingerboard is called before onBackPressed, so it runs while this fragment
                // is still shown.
                backFingerboard();
                _mActivity.onBackPressed();
                break;
            case R.id.search_tv:
                name = searchEnterprise.getText().toString().trim();
                // A blank entry is not rejected; the query is still sent.
                if (StringUtils.isEmpty(name)) {
                    name = "";
                }
                mPresenter.getEnterpriseCreditInfo(name, true);
                break;
        }
    }

    @Override
    public void requestSuccess(EnterpriseCreditInfoBean data) {
        // A null or empty result shows the empty tip and clears rows from the previous search
        // out of the adapter.
        if (data != null && data.getList().size() != 0) {
            noDataTip.setVisibility(View.GONE);
            mdata = data;
            // Every row ends up with at least two info entries. Example: a row with one entry gets
            // a placeholder with show false, and a row with two or more has its second entry set
            // to show true.
            for (int i = 0; i < mdata.getList().size(); i++) {
                if (mdata.getList().get(i).getInfo().size() == 1) {
                    mdata.getList().get(i).getInfo().add(new EnterpriseCreditInfoBean.ListBean.listInfo("", "", false));
                } else {
                    mdata.getList().get(i).getInfo().get(1).setShow(true);
                }
            }
            mAdapter.setNewData(mdata.getList());
        } else {
            // A fresh empty list replaces the rows, while mdata still points at the previous
            // result.
            mAdapter.setNewData(new ArrayList<EnterpriseCreditInfoBean.ListBean>());
            noDataTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This screen has no refresh spinner, so nothing needs stopping.
     */
    @Override
    public void onRequestComplete(int type) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // mdata is replaced only by non-empty results, and an empty result also empties the
        // adapter, so any row that can be tapped comes from mdata's list at the same position.
        mRxManager.post("rxEvent02", CompanyDetailFragment.newInstance(mdata.getList().get(position).getCompanyid(), CommonPara.getInstance().getAreaId()));
    }
}
