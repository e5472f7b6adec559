package com.ly.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.ly.common.baseapp.AppManager;
import com.ly.common.baserx.RxManager;
import com.ly.common.commonutils.TUtil;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Activity base: sets the layout, binds views, makes presenter and model from the type arguments,
 * and hosts a stack of fragments in the container given to loadRootFragment.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    private int mContainerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        doBeforeSetcontentView();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    /** Runs before setContentView (window features, orientation). */
    protected void doBeforeSetcontentView() {
    }

    /** Theme hook; the app theme from the manifest is kept. */
    public void initTheme() {
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    /** Adds the root fragment into containerId unless one is there already (e.g. restored). */
    public void loadRootFragment(int containerId, BaseFragment fragment) {
        mContainerId = containerId;
        if (getSupportFragmentManager().findFragmentById(containerId) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(containerId, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The top fragment may consume the back press; otherwise the back stack is popped, and with
     * only the root fragment left the activity finishes.
     */
    @Override
    public void onBackPressed() {
        Fragment top = getTopFragment();
        if (top instanceof BaseFragment && ((BaseFragment) top).onBackPressedSupport()) {
            return;
        }
        super.onBackPressed();
    }

    private Fragment getTopFragment() {
        if (mContainerId == 0) {
            return null;
        }
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == mContainerId) {
                return f;
            }
        }
        return null;
    }

    public void showErrorTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        AppManager.getAppManager().removeActivity(this);
        ButterKnife.unbind(this);
    }
}
