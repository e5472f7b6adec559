/*
 * A dialog that lists cars and publishes the car whose row child view is clicked, as
 * RX_EVENT_RESERVATION_EVENT on RxBus. Every constructor ends in initView. initView inflates the
 * layout and binds a SelectCarAdapter to the list given at construction. It then sizes the window
 * from the screen: 80% of the width, and a height capped at 60% of the screen once there are more
 * than six cars.
 */
package com.quarador.co.ui.reservationservice.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarador.co.R;
import com.quarador.co.ui.reservationservice.adapter.SelectCarAdapter;
import com.quarador.co.ui.reservationservice.model.SelectCarBean;
import com.quarador.co.utils.Constants;
import com.ly.common.baserx.RxBus;

import java.util.List;

public class SelectCarDialog extends Dialog implements BaseQuickAdapter.OnRecyclerViewItemChildClickListener {

    private SelectCarAdapter mAdapter;
    private List<SelectCarBean.ListBean> mDataList;

    public SelectCarDialog(@NonNull Context context, List<SelectCarBean.ListBean> listData) {
        super(context);
        // mDataList has to be set before initView, because initView reads it both for the adapter
        // and for the height rule.
        mDataList = listData;
        initView(context);
    }

    public SelectCarDialog(@NonNull Context context, @StyleRes int themeResId, List<SelectCarBean.ListBean> listData) {
        super(context, themeResId);
        mDataList = listData;
        initView(context);
    }

    protected SelectCarDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        // This constructor never sets mDataList, so the adapter gets null and the height falls
        // back to WRAP_CONTENT.
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_select_car, null);
        setContentView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.select_car_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectCarAdapter(mDataList);
        mAdapter.setOnRecyclerViewItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);

        final Window dialogWindow = getWindow();
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        final WindowManager manager = ((Activity) context).getWindowManager();
        final WindowManager.LayoutParams params = dialogWindow
                .getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = manager.getDefaultDisplay(); // 获取屏幕宽、高用
        Point outPoint = new Point();
        d.getSize(outPoint);

        // For example, on a 1080x1920 screen the width is 864px, and with seven cars the height is
        // 1152px. With six or fewer cars it wraps to the content.
        params.width = (int) (outPoint.x * 0.8); // 宽度为屏幕80%
        // 超过6项时限制高度为屏幕60%
        if (mDataList != null && mDataList.size() > 6) {
            params.height = (int) (outPoint.y * 0.6);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The computed size and gravity take effect only once the attributes are written back to
        // the window.
        dialogWindow.setAttributes(params);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // This fires for clicks on child views inside a row, as registered in initView, not for
        // clicks on the whole row.
        RxBus.getInstance().post(Constants.RX_EVENT_RESERVATION_EVENT, mAdapter.getItem(i));
    }
}
