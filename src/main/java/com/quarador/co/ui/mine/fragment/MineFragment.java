/*
 * Shows the user's profile summary and a menu of settings pages. showUserInfo renders from one of
 * three sources: logged-out placeholders, mUserInfo from the server, or the fields cached in
 * CommonPara while server data is absent. loadUserInfo renders first and then, when logged in,
 * asks MinePresenter for fresh data; requestSuccess stores that data and renders again. Rx events
 * from other pages either patch the nickname or real-name fields locally or trigger a reload. Menu
 * clicks post the target fragment on "rxEvent02", and a logged-out user goes to login except for
 * four items.
 */
package com.quarador.co.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarador.co.R;
import com.quarador.co.api.CommonPara;
import com.quarador.co.ui.login.fragment.LoginFragment;
import com.quarador.co.ui.mine.contract.MineContract;
import com.quarador.co.ui.mine.model.MineModel;
import com.quarador.co.ui.mine.model.RxModifyBackData;
import com.quarador.co.ui.mine.model.UserInfo;
import com.quarador.co.ui.mine.presenter.MinePresenter;
import com.quarador.co.ui.reservationservice.fragment.MyOrderListFragment;
import com.ly.common.base.BaseFragment;
import com.ly.common.commonutils.ImageLoaderUtils;
import com.ly.common.commonutils.StringUtils;

import rx.functions.Action1;

/**
 * @Description 我的：用户信息、车辆/评价/投诉数，以及个人设置各项入口
 */
public class MineFragment extends BaseFragment<MinePresenter, MineModel> implements MineContract.View<UserInfo>, View.OnClickListener {

    private ImageView minePhoto;
    private TextView nickName;
    private TextView mobile;
    private TextView authStatus;
    private TextView carNum;
    private TextView evaluationNum;
    private TextView complaintNum;
    private TextView verifiedValue;
    private View kckpRow;
    private View logout;

    /**
     * A null value means either logged out or server data not yet arrived; showUserInfo tells the
     * two apart through isLogin.
     */
    private UserInfo mUserInfo;
    /**
     * 首次显示本页时加载用户信息
     */
    private boolean isFirstLoad = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_mine;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        setText((TextView) rootView.findViewById(R.id.head_title), "我的");
        minePhoto = (ImageView) rootView.findViewById(R.id.mine_photo);
        nickName = (TextView) rootView.findViewById(R.id.mine_nick_name);
        mobile = (TextView) rootView.findViewById(R.id.mine_mobile);
        authStatus = (TextView) rootView.findViewById(R.id.mine_auth_status);
        carNum = (TextView) rootView.findViewById(R.id.mine_car_num);
        evaluationNum = (TextView) rootView.findViewById(R.id.mine_evaluation_num);
        complaintNum = (TextView) rootView.findViewById(R.id.mine_complaint_num);
        verifiedValue = (TextView) rootView.findViewById(R.id.mine_verified_value);
        kckpRow = rootView.findViewById(R.id.mine_kckp);
        logout = rootView.findViewById(R.id.mine_logout);

        // Each id must exist in fg_mine, because the view that findViewById returns is used at
        // once.
        int[] clickIds = {R.id.mine_user, R.id.mine_cars, R.id.mine_evaluations, R.id.mine_complaints,
                R.id.mine_nick, R.id.mine_modify_mobile, R.id.mine_pwd, R.id.mine_verified, R.id.mine_order,
                R.id.mine_message, R.id.mine_share, R.id.mine_feedback, R.id.mine_about, R.id.mine_kckp, R.id.mine_logout};
        for (int id : clickIds) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // This first render happens before any request, so it uses only CommonPara state.
        showUserInfo();

        //修改昵称(type 1)、实名认证(type 5)后更新
        mRxManager.on("rxEvent05", new Action1<RxModifyBackData>() {
            @Override
            public void call(RxModifyBackData data) {
                if (data == null) {
                    return;
                }
                // Type 1 patches the nickname and type 5 patches the real name and card number, in
                // both CommonPara and mUserInfo, so the cached and the server-backed views agree.
                // Any other type changes nothing but still re-renders.
                if (data.type == 1) {
                    CommonPara.getInstance().setNickName(data.value);
                    if (mUserInfo != null) {
                        mUserInfo.setNickname(data.value);
                    }
                } else if (data.type == 5) {
                    CommonPara.getInstance().setName(data.name);
                    CommonPara.getInstance().setCardno(data.cardNo);
                    if (mUserInfo != null) {
                        mUserInfo.setName(data.name);
                        mUserInfo.setCardno(data.cardNo);
                        mUserInfo.setAuthstatus("1");
                    }
                }
                showUserInfo();
            }
        });
        //车辆信息变化，刷新车辆数
        mRxManager.on("rxEvent06", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadUserInfo(false);
            }
        });
        //登录、退出、切换省份、实名认证、评价、投诉后刷新
        mRxManager.on("rxEvent11", new Action1<Object>() {
            @Override
            public void call(Object o) {
                loadUserInfo(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The presenter check covers hint calls made before it is set up. isFirstLoad flips only
        // when a load actually starts, so an early call leaves it true for the next visible hint.
        if (isVisibleToUser && isFirstLoad && mPresenter != null) {
            isFirstLoad = false;
            loadUserInfo(true);
        }
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    private void loadUserInfo(boolean isProcess) {
        // Dropping mUserInfo on logout stops a stale profile from being rendered.
        if (!CommonPara.getInstance().isLogin()) {
            mUserInfo = null;
        }
        showUserInfo();
        if (CommonPara.getInstance().isLogin()) {
            mPresenter.getUserInfo(isProcess);
        }
    }

    private void showUserInfo() {
        boolean isLogin = CommonPara.getInstance().isLogin();
        // The kckp row depends only on the CommonPara setting, not on login state.
        kckpRow.setVisibility(CommonPara.getInstance().isShowKckpSet() ? View.VISIBLE : View.GONE);
        logout.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        if (!isLogin) {
            minePhoto.setImageDrawable(null);
            setText(nickName, "点击登录");
            setText(mobile, "您尚未登录");
            setText(authStatus, "");
            setText(carNum, "0");
            setText(evaluationNum, "0");
            setText(complaintNum, "0");
            setText(verifiedValue, "");
            return;
        }
        // When logged in without server data, only the name and auth texts are written. The car,
        // evaluation and complaint counts keep whatever text they last had.
        if (mUserInfo == null) {
            setText(nickName, getNickName());
            setText(mobile, "");
            setText(authStatus, isCertified() ? "已认证" : "未认证");
            setText(verifiedValue, isCertified() ? "已认证" : "未认证");
            return;
        }
        if (!StringUtils.isEmpty(mUserInfo.getPhoto())) {
            ImageLoaderUtils.displayRound(_mActivity, minePhoto, mUserInfo.getPhoto());
        }
        // An empty nickname shows "未设置昵称" and an empty evaluation count shows "0"; the other
        // values are displayed as the server sent them.
        setText(nickName, StringUtils.isEmpty(mUserInfo.getNickname()) ? "未设置昵称" : mUserInfo.getNickname());
        setText(mobile, mUserInfo.getDisplayMobile());
        setText(authStatus, mUserInfo.getAuthstatus());
        setText(carNum, mUserInfo.getCarnum());
        setText(evaluationNum, StringUtils.isEmpty(mUserInfo.getEvaluatenum()) ? "0" : mUserInfo.getEvaluatenum());
        setText(complaintNum, String.valueOf(mUserInfo.getComplainnum()));
        if (isCertified()) {
            String name = mUserInfo.getDisplayName();
            String cardNo = mUserInfo.getDisplayCardNo();
            // Null parts become empty strings around a single space. Example: name "A" with a null
            // card number shows "A ".
            setText(verifiedValue, (name == null ? "" : name) + " " + (cardNo == null ? "" : cardNo));
        } else {
            setText(verifiedValue, "未认证");
        }
    }

    private boolean isCertified() {
        // Server data wins when present; otherwise the cached auth flag answers. requestSuccess
        // and logout keep that flag in step.
        if (mUserInfo != null) {
            return "已认证".equals(mUserInfo.getAuthstatus());
        }
        return CommonPara.getInstance().isAuthStatus();
    }

    /**
     * 不为 null，修改昵称界面要与原昵称比较
     */
    private String getNickName() {
        String nick = mUserInfo != null ? mUserInfo.getNickname() : CommonPara.getInstance().getNickName();
        return nick == null ? "" : nick;
    }

    @Override
    public void requestSuccess(UserInfo info) {
        // A reply that arrives after the user has logged out is dropped, so it cannot bring back
        // the old profile.
        if (info == null || !CommonPara.getInstance().isLogin()) {
            return;
        }
        mUserInfo = info;
        // The cached flag is synced so that isCertified answers correctly the next time mUserInfo
        // is null.
        CommonPara.getInstance().setAuthStatus("已认证".equals(info.getAuthstatus()));
        showUserInfo();
    }

    @Override
    public void onRequestComplete() {

    }

    /**
     * 退出登录，通知首页、车档、我的、企业查询刷新
     */
    private void logout() {
        CommonPara.getInstance().clear();
        // The auth flag is cleared explicitly after clear(). Then showUserInfo runs with login
        // already false, so the placeholders appear.
        CommonPara.getInstance().setAuthStatus(false);
        mUserInfo = null;
        showUserInfo();
        showShortToast("已退出登录");
        // These events reach other pages. "rxEvent11" also reaches this fragment's own
        // subscription, and because the user is now logged out, its loadUserInfo only re-renders
        // without a request. The "" payload on "rxEvent12" does not trigger the car list reload,
        // which needs "success".
        mRxManager.post("rxEvent13", "");
        mRxManager.post("rxEvent12", "");
        mRxManager.post("rxEvent11", "");
        mRxManager.post("rxEvent18", "");
    }

    @Override
    public void onClick(View v) {
        // The double-click gate applies to every item, logout included.
        if (!checkDoubleClick()) {
            return;
        }
        int id = v.getId();
        // 分享、意见反馈、关于和快处快赔设置不需要登录
        if (id == R.id.mine_share) {
            mRxManager.post("rxEvent02", ShareFragment.newInstance());
            return;
        } else if (id == R.id.mine_feedback) {
            mRxManager.post("rxEvent02", UserFeedBackFragment.newInstance());
            return;
        } else if (id == R.id.mine_about) {
            mRxManager.post("rxEvent02", AboutFragment.newInstance());
            return;
        } else if (id == R.id.mine_kckp) {
            mRxManager.post("rxEvent02", KckpSetFragment.newInstance());
            return;
        }
        // Every item below needs login. A tap on mine_user while logged in matches no branch and
        // does nothing; while logged out it opens login.
        if (!CommonPara.getInstance().isLogin()) {
            mRxManager.post("rxEvent02", LoginFragment.newInstance());
            return;
        }
        if (id == R.id.mine_cars) {
            mRxManager.post("rxEvent02", CertifiedVehicleFragment.newInstance());
        } else if (id == R.id.mine_evaluations) {
            mRxManager.post("rxEvent02", MineEvaluationFragment.newInstance());
        } else if (id == R.id.mine_complaints) {
            mRxManager.post("rxEvent02", MineComplaintFragment.newInstance());
        } else if (id == R.id.mine_nick) {
            // getNickName never returns null, so the nickname page always gets a string to compare
            // against.
            mRxManager.post("rxEvent02", ModifyNickNameFragment.newInstance(getNickName()));
        } else if (id == R.id.mine_modify_mobile) {
            // The server mobile is preferred, and the cached one is used before the first reply
            // arrives.
            String mobilePhone = mUserInfo != null ? mUserInfo.getMobile() : CommonPara.getInstance().getMobile();
            mRxManager.post("rxEvent02", ModifyMobileFragment.newInstance(mobilePhone));
        } else if (id == R.id.mine_pwd) {
            mRxManager.post("rxEvent02", ModifyPwdFragment.newInstance());
        } else if (id == R.id.mine_verified) {
            // Once the user is certified, this item does nothing.
            if (!isCertified()) {
                mRxManager.post("rxEvent02", VerifiedFragment.newInstance());
            }
        } else if (id == R.id.mine_order) {
            mRxManager.post("rxEvent02", MyOrderListFragment.newInstance());
        } else if (id == R.id.mine_message) {
            mRxManager.post("rxEvent02", MessageListFragment.newInstance());
        } else if (id == R.id.mine_logout) {
            logout();
        }
    }
}
