/*
 * Main screen: a four-page ViewPager with a bottom bar of tabs for home, car files, company query
 * and mine. Tapping a tab, swiping or receiving an "rxEvent01" index changes the page, and
 * onPageSelected keeps the tab icons and colours in sync. Creating the view also starts a version
 * check that gets this fragment as its listener. When asked through requestPermission, the
 * fragment then either reports that the permissions are allowed or asks the system for location,
 * storage and phone-state access.
 */
package com.quarador.co.ui;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.android.IBaseListener;
import com.quarador.android.checkVersion.UpdataAPK;
import com.quarador.android.util.AppUtils;
import com.quarador.android.widget.OnRequestPremessionResultListener;
import com.quarador.co.R;
import com.quarador.co.api.ApiConstants;
import com.quarador.co.ui.carfiles.fragment.CarFileFragment;
import com.quarador.co.ui.enterprise.fragment.CompanyQueryFragment;
import com.quarador.co.ui.home.fragment.HomeFragment1;
import com.quarador.co.ui.mine.fragment.MineFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.base.BaseFragmentAdapter;
import com.ly.common.base.BaseMainFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MainFragment extends BaseMainFragment implements ViewPager.OnPageChangeListener, IBaseListener {

    @Bind(R.id.main_content)
    ViewPager mainContent;
    @Bind(R.id.main_home_iv)
    ImageView mainHomeIv;
    @Bind(R.id.main_home_tv)
    TextView mainHomeTv;
    @Bind(R.id.main_car_file_iv)
    ImageView mainCarFileIv;
    @Bind(R.id.main_car_file_tv)
    TextView mainCarFileTv;
    @Bind(R.id.main_car_life_iv)
    ImageView mainCarLifeIv;
    @Bind(R.id.main_car_life_tv)
    TextView mainCarLifeTv;
    @Bind(R.id.main_mine_iv)
    ImageView mainMineIv;
    @Bind(R.id.main_mine_tv)
    TextView mainMineTv;

    /**
     * Page order here sets the indices used by the tabs, setTab and "rxEvent01": 0 is home, 1 car
     * files, 2 company query, 3 mine.
     */
    private List<Fragment> list;
    /**
     * mSelectColor and mUnSelectColor are parsed in initView and must be set before setTab runs.
     */
    private int mSelectColor;
    private int mUnSelectColor;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        mSelectColor = Color.parseColor("#098edd");
        mUnSelectColor = Color.parseColor("#666666");

        // A new list and new child fragments are built each time initView runs.
        list = new ArrayList<>();
        list.add(HomeFragment1.newInstance());
        list.add(CarFileFragment.newInstance());
        list.add(CompanyQueryFragment.newInstance());
        list.add(MineFragment.newInstance());

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager(), list);
        if (mainContent != null) {
            mainContent.setAdapter(adapter);
            // A limit of 4 covers the 3 other pages, so no page is ever destroyed while the user
            // swipes between tabs.
            mainContent.setOffscreenPageLimit(4);
            mainContent.addOnPageChangeListener(this);
        }

        // onPageSelected does not fire for the initial page, so the first tab is highlighted
        // explicitly.
        setTab(0);

        registerRxEvent();

        int versionCode = AppUtils.getAppVersionCode(getContext());
        // The version endpoint is ApiConstants.updateUrl followed by "restservices/appgetversion",
        // and the current versionCode is passed along for comparison.
        UpdataAPK updataAPK = new UpdataAPK(getContext(), "chedangan_android", ApiConstants.updateUrl + "restservices/appgetversion", ApiConstants.updateUrl, versionCode, this);
        updataAPK.checkVersion();
    }

    private void registerRxEvent() {
        mRxManager.on("rxEvent01", new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                // Only indices 0 to 3, matching the four pages, are accepted, and the page
                // switches without animation. Any index change then reaches onPageSelected, which
                // updates the tabs.
                if (index >= 0 && index <= 3) {
                    mainContent.setCurrentItem(index, false);
                }
            }
        });
        mRxManager.on("rxEvent02", new Action1<BaseFragment>() {
            @Override
            public void call(BaseFragment fragment) {
                // Fragments posted on "rxEvent02" are opened from this fragment through start.
                start(fragment);
            }
        });

        mRxManager.on("rxEvent17", new Action1<String>() {
            @Override
            public void call(String s) {
                // The listener is set only after requestPermission has been called, so events
                // arriving before that are ignored.
                if (mOnRequestPremessionResultListener != null) {
                    mOnRequestPremessionResultListener.onAllowPremession();
                }
            }
        });
    }

    @OnClick({R.id.main_home_rl, R.id.main_car_file_rl, R.id.main_car_life_rl, R.id.main_mine_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_home_rl:
                // The bottom bar is not updated here. It is set by onPageSelected when the page
                // actually changes.
                mainContent.setCurrentItem(0);
                break;
            case R.id.main_car_file_rl:
                mainContent.setCurrentItem(1);
                break;
            case R.id.main_car_life_rl:
                mainContent.setCurrentItem(2);
                break;
            case R.id.main_mine_rl:
                mainContent.setCurrentItem(3);
                break;
        }
    }

    /**
     * Every tab is reset first and then only the chosen one is highlighted. An index outside 0 to
     * 3 leaves all tabs unselected.
     */
    private void setTab(int index) {
        clearAllTab();
        switch (index) {
            case 0:
                if (mainHomeIv != null)
                    mainHomeIv.setImageResource(R.drawable.home_select1);
                if (mainHomeTv != null)
                    mainHomeTv.setTextColor(mSelectColor);
                break;
            case 1:
                if (mainCarFileIv != null)
                    mainCarFileIv.setImageResource(R.drawable.carfile_select1);
                if (mainCarFileTv != null)
                    mainCarFileTv.setTextColor(mSelectColor);
                break;
            case 2:
                if (mainCarLifeIv != null)
                    mainCarLifeIv.setImageResource(R.drawable.carlife_select1);
                if (mainCarLifeTv != null)
                    mainCarLifeTv.setTextColor(mSelectColor);
                break;
            case 3:
                if (mainMineIv != null)
                    mainMineIv.setImageResource(R.drawable.mine_select1);
                if (mainMineTv != null)
                    mainMineTv.setTextColor(mSelectColor);
                break;
        }
    }

    /**
     * Each view is null-checked, so the method is harmless while the views are still unbound.
     */
    private void clearAllTab() {
        if (mainHomeIv != null)
            mainHomeIv.setImageResource(R.drawable.home_unselect1);
        if (mainCarFileIv != null)
            mainCarFileIv.setImageResource(R.drawable.carfile_unselect1);
        if (mainCarLifeIv != null)
            mainCarLifeIv.setImageResource(R.drawable.carlife_unselect1);
        if (mainMineIv != null)
            mainMineIv.setImageResource(R.drawable.mine_unselect1);
        if (mainHomeTv != null)
            mainHomeTv.setTextColor(mUnSelectColor);

        if (mainCarFileTv != null)
            mainCarFileTv.setTextColor(mUnSelectColor);
        if (mainCarLifeTv != null)
            mainCarLifeTv.setTextColor(mUnSelectColor);
        if (mainMineTv != null)
            mainMineTv.setTextColor(mUnSelectColor);

    }

    public static MainFragment newInstance() {
        return new MainFragment();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // ===============检测更新===============
    private static final String[] PERMISSIONS_CONTACT = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE
    };
    /**
     * The system returns this code with the permission result, which the activity receives.
     */
    public static final int MY_PERMISSION_REQUEST_CODE = 123;

    private OnRequestPremessionResultListener mOnRequestPremessionResultListener;

    @Override
    public void requestPermission(String permission, String noPresessionNotice, OnRequestPremessionResultListener onRequestPremessionResultListener) {
        // The callback is kept so the event on "rxEvent17" can report success later, once the
        // asynchronous system dialog has finished.
        this.mOnRequestPremessionResultListener = onRequestPremessionResultListener;
        // Before API 23, permissions are granted at install time, so the callback is invoked at
        // once.
        if (Build.VERSION.SDK_INT >= 23) {
            checkUpdatePermission();
        } else {
            mOnRequestPremessionResultListener.onAllowPremession();
        }
    }

    private void checkUpdatePermission() {
        boolean isAllGranted = checkPermissionAllGranted(PERMISSIONS_CONTACT);
        if (isAllGranted) {
            mOnRequestPremessionResultListener.onAllowPremession();
        } else {
            // The result goes to the activity's permission callback, not to this method, so
            // nothing is reported to the listener from here.
            ActivityCompat.requestPermissions(_mActivity, PERMISSIONS_CONTACT, MY_PERMISSION_REQUEST_CODE);
        }
    }

    /**
     * The check stops at the first permission that is not granted. An empty array yields true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        boolean isAllGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(_mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }

    @Override
    public void showNOPresessionDialog(final int requestCode) {
    }
}
