package com.ly.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.ly.common.baserx.RxManager;
import com.ly.common.commonutils.TUtil;

import butterknife.ButterKnife;

/**
 * Fragment base: inflates getLayoutResource, binds views, makes presenter and model from the type
 * arguments, and starts further fragments into the host's container.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    /** Clicks closer together than this count as a double click. */
    private static final long DOUBLE_CLICK_TIME = 1000;

    protected View rootView;
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    protected FragmentActivity _mActivity;
    private long lastClickTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = _mActivity;
        }
        initPresenter();
        initView();
        return rootView;
    }

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    /** Lazy loading hook for pages; nothing by default. */
    public void initDatas() {
    }

    /** Return true to consume the back press. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Hides the top fragment of the host's container and adds fragment above it, on the back stack. */
    public void start(BaseFragment fragment) {
        Fragment from = hostLevelFragment();
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = fragment.getClass().getName();
        fm.beginTransaction()
                .hide(from)
                .add(from.getId(), fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /** Closes this fragment and starts fragment in its place. */
    public void startWithPop(BaseFragment fragment) {
        Fragment from = hostLevelFragment();
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = from.getId();
        String tag = fragment.getClass().getName();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
            Fragment below = fm.findFragmentById(containerId);
            FragmentTransaction ft = fm.beginTransaction();
            if (below != null) {
                ft.hide(below);
            }
            ft.add(containerId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        } else {
            fm.beginTransaction().remove(from).add(containerId, fragment, tag).commitAllowingStateLoss();
        }
    }

    /** This fragment, or the ancestor of it that sits in the activity's container. */
    private Fragment hostLevelFragment() {
        Fragment f = this;
        while (f.getParentFragment() != null) {
            f = f.getParentFragment();
        }
        return f;
    }

    public void showErrorTip(String msg) {
        showShortToast(msg);
    }

    public void showShortToast(String text) {
        Toast.makeText(_mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(_mActivity, text, Toast.LENGTH_LONG).show();
    }

    /** Sets text, treating a null text as empty; does nothing without a view. */
    public void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    /** True when the click may go on, false for a repeat within DOUBLE_CLICK_TIME. */
    public boolean checkDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < DOUBLE_CLICK_TIME) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Hides the soft keyboard. */
    public void backFingerboard() {
        InputMethodManager imm = (InputMethodManager) _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(_mActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
    }
}
