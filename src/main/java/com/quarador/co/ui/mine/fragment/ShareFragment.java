/*
 * Shares one fixed web page link, with a title, description and logo thumbnail, to a platform
 * chosen by button, through the UMeng share SDK. onViewClicked maps each button to a SHARE_MEDIA
 * value. shareTo builds a ShareAction and starts it with umShareListener as its callback. That
 * listener shows a progress dialog when sharing starts and closes it on result, error or cancel.
 * onResume also closes the dialog when the fragment comes back to the front.
 */
package com.quarador.co.ui.mine.fragment;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.ly.common.base.BaseFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

public class ShareFragment extends BaseFragment {
    @Bind(R.id.head_title)
    TextView headTitle;
    /**
     * The page address every share links to, the same for all platforms.
     */
    private static final String LOAD = "https://records.example/map/location";
    /**
     * Created on the first share start and reused after that, so this fragment holds at most one
     * progress dialog.
     */
    private ProgressDialog umDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.mine_share;
    }

    /**
     * No presenter wiring: sharing goes straight to the SDK.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        setText(headTitle, "\u6211\u7684\u5206\u4eab");
    }

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    @OnClick({R.id.head_back, R.id.we_chat, R.id.friend, R.id.qq, R.id.qq_zone})
    public void onViewClicked(View view) {
        // Each share button maps to one SHARE_MEDIA constant; a click from any other id falls
        // through with no effect.
        switch (view.getId()) {
            case R.id.head_back:
                _mActivity.onBackPressed();
                break;
            case R.id.we_chat:
                shareTo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.friend:
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.qq:
                shareTo(SHARE_MEDIA.QQ);
                break;
            case R.id.qq_zone:
                shareTo(SHARE_MEDIA.QZONE);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any progress dialog left open by a share when the fragment resumes.
        SocializeUtils.safeCloseDialog(umDialog);
    }

    //定义UMShareListener回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The dialog is created only when first needed and is kept for later shares.
            if (umDialog == null) {
                umDialog = new ProgressDialog(_mActivity);
            }
            SocializeUtils.safeShowDialog(umDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(umDialog);
            // The enum's name is compared, so a WEIXIN_FAVORITE result gets a toast that differs
            // from the one shown for every other platform.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                showLongToast("\u6536\u85cf\u6210\u529f");
            } else {
                showLongToast("\u5206\u4eab\u6210\u529f");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(umDialog);
            showLongToast("\u5206\u4eab\u5931\u8d25");
            // The Throwable may be null, so its message is logged only when present; the user sees
            // the same failure toast either way.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancel only closes the dialog and shows no toast.
            SocializeUtils.safeCloseDialog(umDialog);
        }
    };

    private void shareTo(SHARE_MEDIA shareMedia) {
        // A new ShareAction is built for each click; only the listener and the dialog carry over
        // from earlier shares.
        ShareAction shareAction = new ShareAction(_mActivity);
        shareAction.setPlatform(shareMedia);
        UMWeb web = new UMWeb(LOAD);
        web.setTitle("\u6c7d\u8f66\u7ef4\u4fee\u6863\u6848");//标题
        web.setDescription("\u6c7d\u8f66\u7ef4\u4fee\u6863\u6848\u662f\u6307\u4ee5\u8f66\u8f86\u8bc6\u522b\u4ee3\u7801\uff08VIN\u7801\uff09\u4e3a\u6807\u8bc6\u7684\u6c7d\u8f66\u4ece\u8d2d\u7f6e\u5230\u62a5\u5e9f\u5168\u5bff\u547d\u5468\u671f\u7684\u6c7d\u8f66\u7ef4\u4fee\u7535\u5b50\u8bb0\u5f55\u7684\u603b\u548c\uff0c\u4fbf\u4e8e\u6d88\u8d39\u8005\u67e5\u8be2\uff0c\u6253\u7834\u7ef4\u4fee\u4fe1\u606f\u4e0d\u5bf9\u79f0\u7684\u73b0\u72b6\uff0c\u4fc3\u8fdb\u7ef4\u4fee\u4fe1\u606f\u900f\u660e\u5316;\u8f66\u4e3b\u5728\u6c7d\u8f66\u7ef4\u4fee\u6863\u6848\u4e0a\u53ef\u4ee5\u5b9e\u73b0\u6863\u6848\u67e5\u8be2\u3001\u4f01\u4e1a\u67e5\u8be2\u3001\u7ef4\u4fee\u670d\u52a1\u8bc4\u4ef7\u7b49\u529f\u80fd\u3002");//描述
        UMImage thumb = new UMImage(_mActivity, R.drawable.logo);
        web.setThumb(thumb);  //缩略图
        // The web page, with the title, description and thumbnail set above, is the only media
        // attached; share() then starts the flow, which reports back through umShareListener.
        shareAction.withMedia(web);
        shareAction.setCallback(umShareListener);
        shareAction.share();
    }
}
