/*
 * Shows the given CityInfoBean as a vertical list in a dialog and sizes the dialog window against
 * the screen. The three constructors differ only in what they pass to Dialog: nothing extra, a
 * theme, or a cancelable flag with a cancel listener.
 */
package com.quarador.co.ui.home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quarador.co.R;
import com.quarador.co.ui.home.adapter.AreaSelectDialogAdapter;
import com.quarador.co.ui.home.model.CityInfoBean;

public class AreaSelectDialog extends Dialog {
    private RecyclerView mRecyclerView;
    private AreaSelectDialogAdapter mAdapter;
    private CityInfoBean mList;

    public static final int SELECT_HN = 0;
    public static final int SELECT_ZJ = 1;


    public AreaSelectDialog(@NonNull Context context, CityInfoBean data) {
        super(context);
        // mList must be stored before initView runs, because initView hands it straight to the
        // adapter.
        this.mList = data;
        initView(context);
    }

    public AreaSelectDialog(@NonNull Context context, CityInfoBean data, @StyleRes int themeResId) {
        super(context, themeResId);
        this.mList = data;
        initView(context);
    }

    public AreaSelectDialog(@NonNull Context context, boolean cancelable, CityInfoBean data,
                            @Nullable
                                    OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mList = data;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_area_select, null);
        setContentView(view);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        LinearLayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(lm);

        mAdapter = new AreaSelectDialogAdapter(context, mList);
        mRecyclerView.setAdapter(mAdapter);

        Window dialogWindow = getWindow();
        // This cast requires the context to be an Activity; any other kind of context throws
        // ClassCastException here.
        WindowManager manager =((Activity) context).getWindowManager() ;
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The centered window takes 3/5 of the display width and 1/3 of its height in integer
        // pixels, so a 1080x1920 display gives a 648x640 dialog.
        params.width = manager.getDefaultDisplay().getWidth() * 3 / 5;
        params.height = manager.getDefaultDisplay().getHeight()* 1 / 3;
        dialogWindow.setAttributes(params);
    }
}
