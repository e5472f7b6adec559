/*
 * A landscape camera screen with no title bar that previews through a SurfaceView. The user can
 * tap to focus, toggle the torch and shoot a photo, which is saved as a file whose path is
 * returned to the caller. The surface callbacks own the camera: surfaceCreated opens and
 * configures it, surfaceChanged triggers autofocus, and surfaceDestroyed releases it.
 * safeToTakePicture gates both the shutter and tap focus. It turns true once preview starts, false
 * while a capture is in flight, and true again when the picture callback restarts the preview.
 * Intent extras supply the top and bottom captions and an optional overlay frame image.
 */
package com.quarador.co.ui.kckp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarador.co.R;
import com.quarador.co.utils.FileUtils;
import com.quarador.co.utils.PermissionHelper;
import com.quarador.co.utils.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;

@SuppressLint("HandlerLeak")
public class HeNanSurfaceViewCameraActivity extends Activity implements OnTouchListener, OnClickListener {

    private ImageView tv_return;
    private ImageView iv_photo;
    private ImageView iv_flash;
    private SurfaceHolder mHolder;

    private Camera mCamera;

    private RelativeLayout fl_sv;

    /**
     * The last touch point in fl_sv coordinates, passed to startFocus.
     */
    private float focusX;
    private float focusY;
    public int resultCode = 110;
    /**
     * Half the display size, filled in initView and only read through the getters.
     */
    private int midX;
    private int midY;
    private Bundle mBundle;
    private String title;
    private String titleBottom;
    private int backGroundResourceId;
    private TextView tv_title;
    private TextView tv_title_bottom;
    private ImageView iv_frame;
    private SurfaceView sv_camera;
    private Bitmap focus_bitmap;
    private ImageView imageBox;
    /**
     * True means the next flash tap turns the torch on. It starts true to match FLASH_MODE_OFF set
     * in initCamera.
     */
    boolean flashFlag = true;
    private String absolutePath;
    /**
     * False until the preview has started, and false again from the shutter press until
     * onPictureTaken.
     */
    private boolean safeToTakePicture = false;


    /**
     * Message 1 hides and removes the focus marker. startFocus schedules it 2 seconds after each
     * tap.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    if (imageBox != null) {
                        imageBox.setAlpha(0f);
                        if (fl_sv != null) {
                            fl_sv.removeView(imageBox);
                        }

                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //横屏
        super.onCreate(savedInstanceState);
        // This must come before setContentView, or Android throws when the feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//没有标题，隐藏标题栏
        setContentView(R.layout.custome_camera_layout);
        // initView must run first, because initdata writes into the caption and frame views that
        // initView looks up.
        initView();
        initdata();
    }

    /**
     * Missing or empty captions become empty strings. A backGroundResourceId of 0, which is also
     * the default when the extra is absent, hides the frame overlay. Without extras, the views
     * keep their layout defaults.
     */
    private void initdata() {

        Intent intent = getIntent();
        if (intent != null) {
            mBundle = intent.getExtras();
            if (mBundle != null) {
                title = mBundle.getString("title");
                titleBottom = mBundle.getString("titleBottom");
                backGroundResourceId = mBundle.getInt("backGroundResourceId", 0);
                if (StringUtils.isEmpty(title)) {
                    title = "";
                }
                if (StringUtils.isEmpty(titleBottom)) {
                    titleBottom = "";
                }
                tv_title.setText(title);
                tv_title_bottom.setText(titleBottom);

                if (backGroundResourceId != 0) {
                    iv_frame.setVisibility(View.VISIBLE);
                    iv_frame.setImageResource(backGroundResourceId);
                } else {
                    iv_frame.setVisibility(View.GONE);
                }

            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initView() {

        WindowManager windowManager = ((WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // On a landscape 1920x1080 display this gives midX 960 and midY 540.
        setMidX(displayMetrics.widthPixels / 2);
        setMidY(displayMetrics.heightPixels / 2);

        fl_sv = (RelativeLayout) findViewById(R.id.fl_sv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title_bottom = (TextView) findViewById(R.id.tv_title_bottom);
        iv_frame = (ImageView) findViewById(R.id.iv_frame);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        iv_flash = (ImageView) findViewById(R.id.iv_flash);
        tv_return = (ImageView) findViewById(R.id.tv_return);
        sv_camera = (SurfaceView) findViewById(R.id.sv_camera);


        fl_sv.setOnTouchListener(this);
        iv_photo.setOnClickListener(this);
        iv_flash.setOnClickListener(this);
        tv_return.setOnClickListener(this);
        mHolder = sv_camera.getHolder();

        mHolder.addCallback(new Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                releasecamera();

            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                try {
                    // Camera.open returns null when there is no back-facing camera, and that case
                    // gets the same alert as an open that throws.
                    mCamera = Camera.open();
                    if (null == mCamera) {
                        showAlertDialog(getString(R.string.crmerastate));
                    } else {
                        initCamera();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showAlertDialog(getString(R.string.crmerastate));
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Runs again on each surface change and does nothing if no camera is open.
                CameraAutoForcus();

            }
        });
        // Deprecated value that newer Android versions set automatically; older devices need it
        // for camera preview.
        mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }


    @SuppressLint("InlinedApi")
    protected void initCamera() {
        try {

            if (mCamera != null) {
                Camera.Parameters param = mCamera.getParameters();
                // Preview and picture sizes are fixed at 640x480. A camera that rejects them makes
                // setParameters throw, which lands in the catch below.
                param.setPreviewSize(640, 480);
                param.setPictureSize(640, 480);
                param.setJpegQuality(100);
                param.setPictureFormat(ImageFormat.JPEG);
                param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                // Auto focus is set only when the device lists it, because setting an unsupported
                // mode would fail setParameters.
                if (param.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }

                mCamera.setParameters(param);
                mCamera.setPreviewDisplay(mHolder);
                mCamera.startPreview();
                // Shutter presses and tap-to-focus are accepted only from this point on.
                safeToTakePicture = true;
                if (null != mCamera) {
                    mCamera.cancelAutoFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            releasecamera();
            showAlertDialog(getString(R.string.crmerastate));
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a camera, touches are not consumed. Otherwise every event is consumed, so the
        // gesture keeps arriving, but only ACTION_DOWN starts a focus.
        if (null == mCamera) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                focusX = event.getX();
                focusY = event.getY();
                startFocus(focusX, focusY);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * Replaces any existing marker with one centered on the touch: a 96x96 px marker tapped at
     * (500, 300) is placed at (452, 252). Autofocus is skipped while a capture is pending. The
     * hide message is rescheduled on every tap, so the marker stays 2 seconds after the latest
     * tap.
     */
    private void startFocus(float x, float y) {
        if (imageBox != null) {
            fl_sv.removeView(imageBox);
            imageBox = null;
        }
        imageBox = new ImageView(this);
        focus_bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.touch_focus);
        imageBox.setImageBitmap(focus_bitmap);
        imageBox.setAlpha(0f);
        imageBox.setX(x - focus_bitmap.getWidth() / 2);
        imageBox.setY(y - focus_bitmap.getHeight() / 2);
        imageBox.setAlpha(1f);
        fl_sv.addView(imageBox);

        if (safeToTakePicture) {
            CameraAutoForcus();
        }

        mHandler.removeMessages(1);
        mHandler.sendEmptyMessageDelayed(1, 2000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_flash:
                try {
                    // Torch mode keeps the light on during preview rather than flashing at the
                    // shot. A device without a flash throws from the parameter calls, which is
                    // reported by the toast below.
                    if (flashFlag) {
                        iv_flash.setSelected(true);
                        if (null != mCamera) {
                            Camera.Parameters parameters = mCamera.getParameters();
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            mCamera.setParameters(parameters);
                        }
                        flashFlag = false;
                    } else {
                        iv_flash.setSelected(false);
                        if (null != mCamera) {
                            Camera.Parameters parameters = mCamera.getParameters();
                            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            mCamera.setParameters(parameters);
                        }
                        flashFlag = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "对不起没有获取到您设备的闪光灯，请直接拍照", Toast.LENGTH_LONG).show();
                }

                break;

            case R.id.iv_photo:
                // Clearing the flag right after takePicture ignores further presses until
                // onPictureTaken restarts the preview.
                if (safeToTakePicture) {
                    TakeAndSavePicture();
                    safeToTakePicture = false;
                }
                break;

            case R.id.tv_return:
                finish();
                break;
        }
    }


    /**
     * Removes the focus marker before capturing. Only the JPEG callback is supplied; the shutter
     * callback is empty and the raw callback is null.
     */
    private void TakeAndSavePicture() {
        if (imageBox != null) {
            imageBox.setAlpha(0f);
            if (fl_sv != null) {
                fl_sv.removeView(imageBox);
            }
        }
        if (null != mCamera) {
            mCamera.takePicture(new ShutterCallback() {
                @Override
                public void onShutter() {
                }
            }, null, new MyPictureCallBack());
        }
    }

    class MyPictureCallBack implements PictureCallback {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            boolean b = SavePicturetoSdcard(data);
            if (b) {
                sendImage(absolutePath);
            }
            mCamera.startPreview();
            safeToTakePicture = true;
        }

    }

    protected void showAlertDialog(String message) {
        PermissionHelper.showPermissionDialog(this, message, true);
    }

    /**
     * Starts a single autofocus pass; does nothing when no camera is open.
     */
    private void CameraAutoForcus() {

        if (null != mCamera) {
            mCamera.autoFocus(new AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        if (mCamera != null) {
                            mCamera.cancelAutoFocus();
                        }
                    }
                }
            });
        }

    }


    /**
     * Writes the JPEG bytes into the KCKP directory under a date-based file name. It returns true
     * only when FileUtils.writeFile reports success. An empty directory path shows the storage
     * alert, and an exception shows a toast; both return false.
     */
    public boolean SavePicturetoSdcard(byte[] data) {
        boolean flag = false;
        try {
            if (data != null) {
                if (!data.equals("") && data.length > 0) {
                    String dir = FileUtils.getDir("KCKP", this);
                    if (TextUtils.isEmpty(dir)) {
                        PermissionHelper.showPermissionDialog(this, getResources().getString(R.string.storgestate), true);
                        return flag;
                    }
                    File file = new File(dir,
                            FileUtils.dateformaterfilename());
                    // absolutePath is set before the write, so after a failed write it names a
                    // file that was not saved; onPictureTaken uses it only when true is returned.
                    absolutePath = file.getAbsolutePath();
                    flag = FileUtils.writeFile(data, absolutePath, false);
                    return flag;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "照片拍摄出错请重新拍此张照片", Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;
    }

    /**
     * The preview is stopped before release. Setting mCamera to null makes the other null checks
     * treat the camera as gone and turns a second call into a no-op.
     */
    private void releasecamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            System.gc();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (focus_bitmap != null) {
            focus_bitmap.recycle();
            focus_bitmap = null;
        }
        if (iv_frame != null) {
            iv_frame = null;
        }
        // Covers the case where surfaceDestroyed has not already released the camera.
        if (mCamera != null) {
            releasecamera();
            mCamera = null;
        }
        System.gc();

    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    /**
     * Decodes the JPEG, scales it with bitmapNewWaH and re-encodes it at quality 100.
     */
    private byte[] minData(byte[] data) {
        Bitmap oldimgeBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Bitmap imgeBitmap = bitmapNewWaH(oldimgeBitmap);
        byte[] BitmaptoBytes = BitmaptoBytes(imgeBitmap);
        return BitmaptoBytes;
    }

    /**
     * Returns the saved path under the key image with RESULT_OK and closes the screen.
     */
    public void sendImage(String path) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putString("image", path);
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    public int getMidX() {
        return midX;
    }

    public void setMidX(int midX) {
        this.midX = midX;
    }

    public int getMidY() {
        return midY;
    }

    public void setMidY(int midY) {
        this.midY = midY;
    }


    /**
     * Targets a width of 640 px and divides the height by the integer width ratio. For example,
     * 1920x1080 gives times 3 and height 360, so the result is 640x360. With 1000x750, times is 1,
     * so the result is 640x750 and the aspect ratio changes.
     */
    private Bitmap bitmapNewWaH(Bitmap bitmap) {

        int width = 640;
        int oldWidth = bitmap.getWidth();
        int oldHeight = bitmap.getHeight();

        int times = oldWidth / width;
        int height = oldHeight / times;
        float scaleWidth = ((float) width) / oldWidth;
        float scaleHeight = ((float) height) / oldHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, oldWidth, oldHeight, matrix, true);


        Log.e("test", newbitmap.getWidth() + ":" + newbitmap.getHeight());
        return newbitmap;
    }


    /**
     * Encodes the bitmap as a JPEG at quality 100 into memory.
     */
    private byte[] BitmaptoBytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

}
