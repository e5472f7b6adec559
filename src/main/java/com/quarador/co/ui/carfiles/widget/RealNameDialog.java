/*
 * Shows a centred dialog with one button, which forwards its click and the clicked view to a
 * View.OnClickListener set through setOnclickListener. Each constructor calls initView, which
 * inflates the layout and sizes the window to 80% of the screen width with wrapped height. The
 * dialog does not close itself when the button is pressed.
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

public class RealNameDialog extends Dialog {

    /**
     * The button reads this field when clicked, so it must be set before the first click.
     */
    private View.OnClickListener mListener;

    public RealNameDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public RealNameDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected RealNameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_real_name, null);
        setContentView(view);

        Button btn = (Button) view.findViewById(R.id.immediately_perfect);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(v);
            }
        });

        Window dialogWindow = getWindow();
        // Requires an Activity context, since the cast throws ClassCastException for any other
        // Context.
        WindowManager m = ((Activity) context).getWindowManager();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        Point outP = new Point();
        d.getSize(outP);
        // A 720-pixel-wide screen gives a 576-pixel-wide dialog.
        p.width = (int) (outP.x * 0.8); // 宽度设置为屏幕的0.8
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    public void setOnclickListener(View.OnClickListener listener) {
        mListener = listener;
    }
}
