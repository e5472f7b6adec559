/*
 * Presents a centred dialog with three buttons (album, camera and cancel) and reports the tapped
 * one to a single listener as an int code. Every constructor calls initView, so all three build
 * the same dialog, sized to 80% of the screen width. The caller registers the listener with
 * setOnSelectPhotoListener and acts on the code; no button dismisses the dialog itself.
 */
package com.quarador.co.ui.carfiles.widget;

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
import android.widget.LinearLayout;

import com.quarador.co.R;

public class AddPhotoDialog extends Dialog {

    /**
     * These three codes are the only values onSelect receives from this dialog, one per button.
     */
    public static final int SELECT_ALBUM = 0; //相册
    public static final int SELECT_PHOTO = 1; //照相
    public static final int SELECT_CANCEL = 2; //取消

    /**
     * The handlers read this field when a button is clicked, not at construction, so it can be set
     * after the dialog is created. It must be set before the first click, because the handlers
     * call it without a check.
     */
    private OnSelectPhotoListener mListener;

    public interface OnSelectPhotoListener {

        /**
         * 选择
         * @param type 0:从相册选择 1:拍照 2:取消
         */
        public void onSelect(int type);
    }

    public AddPhotoDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public AddPhotoDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected AddPhotoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_photo, null);
        setContentView(view);

        Button album = (Button) view.findViewById(R.id.album);
        Button photo = (Button) view.findViewById(R.id.photo);
        Button cancel = (Button) view.findViewById(R.id.cancel);

        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelect(AddPhotoDialog.SELECT_ALBUM);
            }
        });

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelect(AddPhotoDialog.SELECT_PHOTO);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onSelect(AddPhotoDialog.SELECT_CANCEL);
            }
        });


        Window dialogWindow = getWindow();
        // The context is cast to Activity to reach its WindowManager, so the dialog must be built
        // from an Activity; any other Context throws ClassCastException here.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Point outP = new Point();
        d.getSize(outP);
        // For a 1080-pixel-wide screen this gives (int)(1080 * 0.8) = 864; the cast truncates, so
        // a width of 1079 gives 863.
        p.width = (int) (outP.x * 0.8); // 宽度设置为屏幕的0.8
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    public void setOnSelectPhotoListener(OnSelectPhotoListener listener) {
        mListener = listener;
    }
}
