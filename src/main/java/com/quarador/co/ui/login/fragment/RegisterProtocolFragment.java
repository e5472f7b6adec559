/*
 * Shows the registration agreement. initView sets the title, makes the text view scrollable and
 * fills it with the contents of the register.txt asset, read by getStringFromAsset. The back view
 * returns to the previous screen.
 */
package com.quarador.co.ui.login.fragment;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quarador.co.R;
import com.ly.common.base.BaseFragment;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RegisterProtocolFragment extends BaseFragment {


    @Bind(R.id.head_title)
    TextView headTitle;

    @Bind(R.id.inspectrule_tv)
    TextView inspectruleTv;

    /**
     * 获取Assets文件夹下文件内容
     *
     * @param fileName 文件名
     * @return 文件内容，读取失败时为 null
     */
    private String getStringFromAsset(String fileName) {
        // Declared outside the try so finally can close it; it stays null if the asset was never
        // opened.
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();
            InputStream is = getContext().getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(is));
            String content = "";

            while (null != (content = br.readLine())) {
                // Every line, the last one included, ends with "\r\n": lines "a" and "b" give
                // "a\r\nb\r\n".
                sb.append(content).append("\r\n");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();//打印异常信息
        } finally {
            if (br != null)
                try {
                    br.close();//关闭输入流
                    br = null;
                } catch (Exception e) {
                }
        }
        // Reached only when opening or reading throws; initView then passes null to setText.
        return null;
    }

    public static RegisterProtocolFragment newInstance() {
        // Attaches an empty Bundle, which nothing here reads.
        Bundle args = new Bundle();
        RegisterProtocolFragment fragment = new RegisterProtocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fg_view_inspectrule;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        setText(headTitle, "《注册协议》");
        // ScrollingMovementMethod lets the TextView scroll its own text.
        inspectruleTv.setMovementMethod(new ScrollingMovementMethod());
        inspectruleTv.setText(getStringFromAsset("register" +
                ".txt"));
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }

}
