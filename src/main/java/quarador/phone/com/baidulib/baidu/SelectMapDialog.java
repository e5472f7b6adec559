/*
 * Shows a centred dialog with three buttons and reports Baidu, Amap or cancel to one registered
 * OnSelectPhotoListener as the int codes declared below. Every constructor calls initView, which
 * inflates the layout, wires the buttons and sizes the window. That sizing casts the context to
 * Activity, so the dialog must be built with an Activity. The click handlers call the listener
 * without a null check, so setOnSelectPhotoListener has to be called before any button can be
 * tapped. A tap does not close the dialog by itself; the listener is expected to dismiss it.
 */
package quarador.phone.com.baidulib.baidu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import quarador.phone.com.baidulib.R;

/**
 * 选择地图
 */

public class SelectMapDialog extends Dialog {

    /**
     * These three codes are the only values the buttons pass to onSelect.
     */
    public static final int SELECT_BAIDU = 0;

    public static final int SELECT_GAODE = 1;

    public static final int SELECT_CANCEL = 2;
    private OnSelectPhotoListener mListener;

    public SelectMapDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SelectMapDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected SelectMapDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }


    private void initView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_map, null);
        // 设置窗口内容显示
        setContentView(view);
        // 初始化按钮
        Button album = (Button) view.findViewById(R.id.album);//百度地图
        // The photo button reports Amap, and the album button above reports Baidu.
        Button photo = (Button) view.findViewById(R.id.photo);//高德地图
        Button cancel = (Button) view.findViewById(R.id.cancel);//取消

        // 底部点击事件
        album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSelect(SELECT_BAIDU);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSelect(SELECT_GAODE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onSelect(SELECT_CANCEL);
            }
        });


        // 设置窗口位置及大小
        Window dialogWindow = getWindow();
        // Casting the context to Activity reaches its WindowManager; any other kind of context
        // throws ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // 设置窗口位于屏幕中央
        dialogWindow.setGravity(Gravity.CENTER);
        // 设置窗口宽度为屏幕宽度的0.8
        Display d = m.getDefaultDisplay();
        Point outPoint = new Point();
        d.getSize(outPoint);
        // Example: on a display 1080 pixels wide, the dialog is 864 pixels wide, and the int cast
        // drops any fraction.
        p.width = (int) (outPoint.x * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The changed width and height take effect on the window only when the attributes are set
        // back.
        dialogWindow.setAttributes(p);
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    public void setOnSelectPhotoListener(OnSelectPhotoListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectPhotoListener {
        void onSelect(int type);
    }
}
