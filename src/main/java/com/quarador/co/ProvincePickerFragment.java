/*
 * Shows the region list as a fragment, with a side letter index, a current-location line and a
 * history line. initView shows the names stored in CommonPara and requests the list from
 * HomePresenter. requestSuccess builds a vertical RecyclerView adapter from the result. A click
 * stores the chosen entry's url, area id, coordinates and name in CommonPara, then posts
 * "rxEvent02" with a HomeFragment when logged in or a LoginFragment otherwise. Both back paths,
 * the header button and the system back key, only open a confirmation dialog.
 */
package com.quarador.co;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.co.adapter.ProvincePickerAdapter;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.home.contract.HomeContract;
import com.quarador.co.ui.home.fragment.HomeFragment;
import com.quarador.co.ui.home.model.CityInfoBean;
import com.quarador.co.ui.home.model.HomeModel;
import com.quarador.co.ui.home.presenter.HomePresenter;
import com.quarador.co.ui.home.widget.ProvincePickerActivityBackDialog;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.utils.SideLetterBar;
import com.ly.common.base.BaseFragment;
import com.ly.common.security.EnCryptDeCrypt2;

public class ProvincePickerFragment extends BaseFragment<HomePresenter,HomeModel> implements HomeContract.View<CityInfoBean>, ProvincePickerAdapter.OnProvinceClickListenter {
    @Bind(R.id.head)
    RelativeLayout head;
    @Bind(R.id.head_back)
    RelativeLayout back;
    @Bind(R.id.head_title)
    TextView titel;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_letter_overlay)
    TextView mTvOverlay;
    @Bind(R.id.side_letter_bar)
    SideLetterBar mSideLetterBar;
    private ProvincePickerAdapter mAdapter;
    private ProvincePickerActivityBackDialog mDialog;
    @Bind(R.id.location_province_tv)
    TextView mLocationProvince;
    @Bind(R.id.history_province_tv)
    TextView mHistoryProvince;
    private String mLocation;
    private String mHistory;
    /**
     * Set only by requestSuccess, which also creates the adapter, so clicks arrive only once this
     * holds data.
     */
    private CityInfoBean mList;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_provincepicker;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        titel.setText("地区选择");
        if (mList == null) {
            getParentData();
        }
        // The dialog is created here, so both back paths below depend on initView having run.
        mDialog = new ProvincePickerActivityBackDialog(getContext());
        mLocationProvince.setText(CommonPara.getInstance().getLocationname());
        mHistoryProvince.setText(CommonPara.getInstance().getHistroyname());
        // The stored history is overwritten right away with the current location, while the
        // history line keeps showing the older value. For example, stored location "A" and history
        // "Z" display "A" and "Z" but leave "A" stored as history.
        CommonPara.getInstance().setHistroyname(mLocationProvince.getText().toString());
        mSideLetterBar.setOverlay(mTvOverlay);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.show();
            }
        });
        mSideLetterBar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter, int position) {
                mRecyclerView.smoothScrollToPosition(position);
            }
        });
    }

    private void initRecyclerView() {
        //管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        //纵向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        //设置适配器
        mAdapter = new ProvincePickerAdapter(mList, getContext(), mRecyclerView);
        mAdapter.setOnProvinceClickListenter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /*************************************加载地区数据**************************************/
    public void getParentData() {
        // The request carries the user and its encrypted sign, with sign left out if encryption
        // throws.
        EntityBean mParams = new EntityBean();
        mParams.put("user", CommonPara.getInstance().getUser());
        try {
            mParams.put("sign", EnCryptDeCrypt2.getInstance().EnCrypt(CommonPara.getInstance().getUser()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.getProvinceInfo(mParams, true);
    }


    @Override
    public void requestSuccess(CityInfoBean cityInfoBean) {
        // A null result is ignored and no adapter is built.
        if (cityInfoBean != null) {
            mList = cityInfoBean;
            initRecyclerView();
        }
    }

    @Override
    public void onRequestComplete(int type) {

    }

    /**
     * 接口回调，记录点击的地区
     * @param province
     */
    @Override
    public void OnProvinceClick(String province) {
        mLocation = province;
        mLocationProvince.setText(province);
        mHistory = province;
        // All entries are checked, so with duplicate names the last match wins. Unlike the
        // activity, no selected index is saved.
        for (int i = 0; i < mList.getList().size(); i++) {
            if(province.equals(mList.getList().get(i).getName())){
                CommonPara.getInstance().setBaseurl(mList.getList().get(i).getBaseurl());
                CommonPara.getInstance().setAreaId(mList.getList().get(i).getAreaid());
                CommonPara.getInstance().setLatitude(mList.getList().get(i).getLat());
                CommonPara.getInstance().setLongitude(mList.getList().get(i).getLog());
            }
        }
        CommonPara.getInstance().setLocationname(mLocation);
        //返回主页面
        if(CommonPara.getInstance().isLogin()){
            mRxManager.post("rxEvent02",HomeFragment.newInstance());
        }else {
            mRxManager.post("rxEvent02",LoginFragment.newInstance());
        }

    }

    public static ProvincePickerFragment newInstance() {
        return new ProvincePickerFragment();
    }

    /**
     * 按返回键时弹出确认对话框
     * @return
     */
    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so leaving this screen goes through the dialog.
        mDialog.show();
        return true;
    }
}
