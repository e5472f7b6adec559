/*
 * Shows a fixed rules text in a scrolling text view: initView sets the header title, lets the text
 * view scroll its own content, and fills it from a bundled asset file that is read line by line.
 * The back header button returns through the host activity.
 */
package com.quarador.co.ui.carlife.fragment;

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

/**
 * InspectRuleFragment.java >>> 车辆年检和处罚规则
 */
public class InspectRuleFragment extends BaseFragment {
    @Bind(R.id.head_title) TextView headTitle;
    @Bind(R.id.inspectrule_tv) TextView inspectruleTv;

    /**
     * 从Assets中读取数据
     */
    private String getStringFromAsset(String fileName) {
        // br is declared outside the try so that the finally block can close it on both the return
        // path and the exception path.
        BufferedReader br = null;
        try {
            StringBuilder builder = new StringBuilder();
            InputStream in = getContext().getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = br.readLine()) != null) {
                // readLine strips line endings, so each line gets CRLF added back; the result
                // always ends with one, and an empty asset gives an empty string.
                builder.append(line).append("\r\n");
            }
            return builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, such as a missing asset, yields null, and initView passes that value
            // straight to setText.
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public static InspectRuleFragment newInstance() {
        Bundle args = new Bundle();
        InspectRuleFragment fragment = new InspectRuleFragment();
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
        setText(headTitle, "《车辆年检和处罚规则》");
        // Without a movement method, a plain TextView does not scroll text that overflows its
        // height.
        inspectruleTv.setMovementMethod(new ScrollingMovementMethod());
        inspectruleTv.setText(getStringFromAsset("inspectrule.txt"));
    }

    @OnClick(R.id.head_back)
    public void onViewClicked() {
        _mActivity.onBackPressed();
    }
}
