package com.quarador.co;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.util.Log;

import com.quarador.co.ui.MainFragment;
import com.ly.common.base.BaseActivity;

public class MainActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_container;
    }

    @Override
    public void initView() {
        loadRootFragment(R.id.content, MainFragment.newInstance());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only MainFragment's permission request is handled here; any other code goes straight to the log line.
        if (requestCode == MainFragment.MY_PERMISSION_REQUEST_CODE) {
            //grantResult的值是 0 或者 -1 对应
            // PackageManager.PERMISSION_GRANTED 和 PackageManager.PERMISSION_DENIED
            boolean isAllGranted = grantResults.length > 0;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    //只要有一个权限没有被授予, 则不是全部授予
                    isAllGranted = false;
                    break;
                }
            }
            // An empty grantResults array leaves isAllGranted false, so "rxEvent17" is posted only
            // when results came back and all were granted.
            if (isAllGranted) {
                mRxManager.post("rxEvent17",null);
            }else{
                showErrorTip("拒绝权限将影响App的正常使用!");
            }
        }
        Log.i("appdebug", "");
    }
}
