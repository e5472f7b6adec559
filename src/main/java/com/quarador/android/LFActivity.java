/*
 * Hosts the framework's screen. It builds a vertical root with a hidden status-bar strip above a
 * content area that holds a body view, and publishes density, window size and the content layout
 * to FrameworkManager, which shows forms over it. A message listener registered in onCreate turns
 * framework messages -3, -5 and -6 into camera, file chooser and QR scan launches. Each launch
 * records activeCallbackName, plus the image path or chooser tag, so onActivityResult can tell
 * which request returned and answer with another framework message. onResume starts the periodic
 * task and registers the SMS and finish receivers, and onPause unregisters them.
 */
package com.quarador.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 程序界面框架类。
 */
public class LFActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener
{
	/**
	 * Outermost vertical layout, set as the content view; it holds statusBarView above
	 * contentLayout.
	 */
	private LinearLayout rootLayout = null;
	/**
	 * Strip sized to the status bar height; it stays transparent and GONE until a subclass calls
	 * setStatusBarVisibility.
	 */
	private LinearLayout statusBarView = null;
	/**
	 * Area below the status strip. It is handed to FrameworkManager as the main layout, and its
	 * measured height becomes winHeight in onGlobalLayout.
	 */
	private RelativeLayout contentLayout = null;
	private LinearLayout bodyView = null;
	private int requestState = -1;
	/**
	 * Screen density and the current width and height; winWidth and winHeight are the baselines
	 * subtracted from new sizes to get the deltas passed to changeWinSize.
	 */
	private float density = 0.0f;
	private int winWidth = 0;
	private int winHeight = 0;
	private int pendingFlag = 0;
	/**
	 * True during the two-second window after a first back press; a second press while it is true
	 * exits.
	 */
	protected boolean isExit = false;
	/**
	 * Set when the exit is deliberate; clearCache only clears the file cache when this is true.
	 */
	private boolean normalExit = false;
	protected int showType = 0;
	private DisplayMetrics metrics = null;
	/**
	 * Which pending result onActivityResult expects: "OnZxingResult", "OnCameraResult" or
	 * "OnFileChooserResult"; null when nothing is pending.
	 */
	private String activeCallbackName = null;
	private String fileChooserTag = null;
	private String cameraImagePath = null;
	private boolean backKeyFinish = true;
	
	private BroadcastReceiver smsSendReceiver = null;
	private BroadcastReceiver smsDeliveredReceiver = null;
	private BroadcastReceiver finishReceiver = null;
	
	
	/**
	 * Task interval in milliseconds; 0 or less means the task is never scheduled or re-posted.
	 */
	private long taskTime = 0;
	private Handler taskHandler = null;
	private ILSTaskListener taskListener = null;
	
	/**
	 * Re-posts itself after each run while taskTime is positive and the handler exists, so the
	 * listener fires every taskTime ms; onDestroy removes it and nulls the handler to end the
	 * chain.
	 */
	private Runnable taskRunnable = new Runnable() {
		
		@Override
		public void run()
		{
			if(taskListener != null) {
				taskListener.OnTask();
			}
			if(taskHandler != null && 0 < taskTime)
				taskHandler.postDelayed(this, taskTime);			
		}
	};
	
	/**
	 * Loads the capture activity class from the named module through FrameworkManager, defaulting
	 * to "Quarador.zxing" when the name is null or empty. The camera also uses request code 1, so
	 * activeCallbackName is what tells the two results apart.
	 */
	private void startZxingScan(String modName, String textcode)
	{
		try{
			if(modName == null || "".equals(modName)) {
				modName = "Quarador.zxing";
			}
			Class<?> cls = FrameworkManager.getInstance().getModuleClass(this, modName,null, "com.quarador.android.zxing.CaptureActivity");
			if(cls != null) {
				Intent qrIntent = new Intent(this, cls);
				if(qrIntent != null) {
					qrIntent.setAction("com.google.zxing.client.android.SCAN");
					// The character set is passed only when textcode is non-blank, and it is
					// passed trimmed.
					if(textcode != null && !"".equals(textcode.trim()))
						qrIntent.putExtra("CHARACTER_SET", textcode.trim());
					
					activeCallbackName = "OnZxingResult";
					startActivityForResult(qrIntent, 1);
				}
			}else {
				Toast.makeText(this, "模块加载失败", Toast.LENGTH_SHORT).show();
			}
		}catch(Exception ex){
			
		}
	}
	/**
	 * Runs only when both an interval and a listener are set. Removing before posting keeps
	 * repeated onResume calls from stacking chains. Example: setILSTaskListener(l, 60000) then
	 * onResume gives the first OnTask 60 s later, then one every 60 s.
	 */
	private void scheduleTask()
	{
		try{
			if(0 < taskTime && taskListener != null) {
				if(taskHandler == null) {
					taskHandler = new Handler();
				}
				if(taskHandler != null) {
					taskHandler.removeCallbacks(taskRunnable);
					taskHandler.postDelayed(taskRunnable, taskTime);
				}
			}
		}catch(Exception ex){
		}
	}
	private void configureSoftInput()
	{
		try {
			// Called before super.onCreate so the keyboard starts hidden and the window pans
			// instead of resizing.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
			                             WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}catch(Exception e){
		}
	}
	/**
	 * 设置返回键关闭还是finish。
	 * @param iffinish  true finish
	 * 					false 关闭
	 */
	protected void setBackKeyFinish(boolean iffinish)
	{
		backKeyFinish = iffinish;
	}
	protected void setNormalExit(boolean normalexit)
	{
		normalExit = normalexit;
		FrameworkManager.getInstance().setNormalExit(normalexit);
	}
	
	/**
	 * 设置回调的间隔为多少毫秒。
	 * @param listener  回调接口ILSTaskListener
	 * @param interval  毫秒时间间隔  如果是1000*60秒分钟回调一次 interval = 1000 * 60; 如果设置该值小于或等于0，则表示取消该回调接口。
	 */
	protected void setILSTaskListener(ILSTaskListener listener, long interval)
	{
		// Only stores the values; they take effect at the next scheduleTask, which runs in
		// onResume.
		taskTime = interval;
		taskListener= listener;
	}
	/**
	 * Passes the current time moved back one calendar month to cleanMarkCacheBefore; any failure
	 * is ignored.
	 */
	private void cleanOldCache()
	{
		try{
			Calendar c = Calendar.getInstance();
			if(c != null){
				c.setTime(new Date());
				c.add(Calendar.MONTH, -1);
				FrameworkManager.getInstance().cleanMarkCacheBefore(this, c.getTime());
			}
		}catch(Exception e){
		
		}
	}
	/**
	 * Reads the status_bar_height resource id from the internal dimen class by reflection and
	 * resolves it to pixels through this activity's resources; any failure falls back to 38.
	 */
	public int getBarHeight()
	{
		try{
			Class<?> mClass = Class.forName("com.android.internal.R$dimen");
			if(mClass != null){
				Object o = mClass.newInstance();
				if(o != null){
					Field mField = mClass.getField("status_bar_height");
					if(mField != null){
						Object info = mField.get(o);
						if(info != null){
							Resources resources = getResources();
							if(resources != null)
								return resources.getDimensionPixelSize(Integer.parseInt(info.toString()));
						}
					}
				}
			}
		}catch(Exception e){
			
		}
		return 38;
	}
	public void setStatusBarVisibility(int visibility)
	{
		if(statusBarView != null) {
			statusBarView.setVisibility(visibility);
		}
	}
	
	public void setStatusBarBackgroundColor(int color)
	{
		if(statusBarView != null){
			statusBarView.setBackgroundColor(color);
		}
	}
	
	private int getDisplayHeight()
	{
		// Stays 0 while metrics is null, for example after onDestroy.
		int height = 0;
		if(metrics != null) {
			height = metrics.heightPixels;
		}
		return height;
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		try{
			configureSoftInput();
			super.onCreate(savedInstanceState);
			// The bar height is stored first because the status strip below reads it back for its
			// own height.
			FrameworkManager.getInstance().setStatusBarHeight(getBarHeight());
			
			// Message -3 expects ["OnCameraCall", flag], -5 expects ["OnFileChooserCall", title,
			// type, tag], and -6 takes an optional module name and character set. Other types and
			// wrong shapes are ignored, and every path returns null.
			addILSMsgListener(new ILSMsgListener()
			{
				
				@Override
				public Object onLSMsg(int msgType, Object... params) 
				{
					try{
						if(-3 == msgType) { //调用相机
							if(params != null && 2 == params.length){
								if("OnCameraCall".equals(params[0])){
									// Boolean.valueOf yields true only for the text "true",
									// ignoring case; anything else picks the "/system/Camera"
									// folder.
									startCamera(Boolean.valueOf(params[1].toString()));
								}
							}
						}
						else if(-5 == msgType){
							if(params != null && 4 == params.length){
								if("OnFileChooserCall".equals(params[0])){
									startFileChooser(params[1].toString(), params[2].toString(), params[3].toString());
								}
							}
						}
						else if(-6 == msgType){
							String modName = null;
							String textcode = null;
							if(params != null && 0 < params.length) {
								modName = params[0].toString();
							}
							if(params != null && 1 < params.length) {
								textcode = params[1].toString();
							}
							startZxingScan(modName, textcode);
						}
					}catch(Exception ex){	
					}
					return null;
				}
			});

			//获取屏幕相关的信息。
			metrics = new DisplayMetrics();
			if(metrics != null){
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				density = metrics.density;
				winWidth = metrics.widthPixels;
			}
			
			FrameworkManager.getInstance().setDensity(density);
			FrameworkManager.getInstance().setWinwidth(winWidth);
			int orient = getResources().getConfiguration().orientation;
			
			rootLayout = new LinearLayout(this);
			if(rootLayout != null){
				rootLayout.setOrientation(LinearLayout.VERTICAL);
				
				statusBarView = new LinearLayout(this);
				if(statusBarView != null){
					statusBarView.setBackgroundColor(Color.TRANSPARENT);
					statusBarView.setVisibility(View.GONE);
					rootLayout.addView(statusBarView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, FrameworkManager.getInstance().getStatusBarHeight()));
				}
				
				contentLayout = new RelativeLayout(this);
				if(contentLayout != null){
					bodyView = new LinearLayout(this);
					if(bodyView != null){					
						bodyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
						bodyView.setOrientation(LinearLayout.HORIZONTAL);
						contentLayout.addView(bodyView);
						// Layout passes of the body call onGlobalLayout, which measures
						// contentLayout to track the usable height.
						bodyView.getViewTreeObserver().addOnGlobalLayoutListener(this);
					}
					rootLayout.addView(contentLayout, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
				}
				
				setContentView(rootLayout);	
				// Registered so FrameworkManager can place forms inside the content area.
				FrameworkManager.getInstance().setMainLayout(contentLayout);
			}
			
			// Starts as the full display height; onGlobalLayout later replaces it with the
			// measured content height.
			winHeight = getDisplayHeight();
			FrameworkManager.getInstance().setWinheight(winHeight);
			
		}catch(Exception ex){
		}
	}

	
	
	/**
	 * Re-reads the display metrics and passes size differences from the stored baseline, skipping
	 * the update when either size is 0. Example: stored 1080 by 1920 and now 1920 by 1080 gives
	 * changeWinSize(840, -840), then the baseline becomes 1920 by 1080.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		int w = 0, h = 0;
		try{	
			if (metrics != null) {
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				w = metrics.widthPixels;
				h = getDisplayHeight();
			}
			if(0 < w && 0 < h) {
				FrameworkManager.getInstance().changeWinSize(w - winWidth, h - winHeight);
				winWidth = w;
				winHeight = h;
			}
			super.onConfigurationChanged(newConfig);
		}catch(Exception ex){
			
		}
	}

	@Override
	protected void onDestroy() 
	{
		// Cache cleanup runs first; the runnable is then removed and nulled so a pending run
		// cannot re-post.
		clearCache();
		cleanOldCache();
		LDownloadFileProgressManager.getInstance().OnDestroy();
		if(taskHandler != null && taskRunnable != null)
			taskHandler.removeCallbacks(taskRunnable);
		taskRunnable = null;
		taskHandler  = null;
		FrameworkManager.getInstance().onDestroy();
		
		// The layout listener must be removed while bodyView is still referenced, before it is
		// nulled.
		if(bodyView != null)
			bodyView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		bodyView = null;
		contentLayout = null;
		metrics = null;
		
		cameraImagePath = null;
		fileChooserTag = null;
		activeCallbackName = null;
		super.onDestroy();				
	}
	protected LinearLayout getBodyView()
	{
		return bodyView;
	}

	protected float getDensity()
	{
		return density;
	}

	protected int getWidthPixels()
	{
		return winWidth;
	}

	protected int getHeightPixels()
	{
		return winHeight;
	}
	
	protected void setAppRootDir(String dir)
	{
		FrameworkManager.getInstance().setAppdir(dir);
	}
	protected String getAppRootDir()
	{
		return FrameworkManager.getInstance().getAppdir();
	}
	
	/**
	 * A null form is ignored; the overloads without a level show at level 0.
	 */
	protected void showForm(LFView formlayout, int formlevel)
	{
		if(formlayout != null)
			FrameworkManager.getInstance().showForm(this, formlayout, formlevel);
	}
	protected void showForm(LFView formlayout)
	{
		if(formlayout != null)
			FrameworkManager.getInstance().showForm(this, formlayout, 0);
	}
	
	/**
	 * The back-key behaviour is set on the form before it is shown.
	 */
	protected void showForm(LFView formlayout, boolean backkeyclose)
	{
		if(formlayout != null){
			formlayout.setBackKeyClose(backkeyclose);
			FrameworkManager.getInstance().showForm(this, formlayout, 0);
		}
	}

	protected void showForm(LFView formlayout, int formlevel, boolean backkeyclose)
	{
		if(formlayout != null){
			formlayout.setBackKeyClose(backkeyclose);
			FrameworkManager.getInstance().showForm(this, formlayout, formlevel);
		}
	}
	protected void closeAllForm()
	{
		FrameworkManager.getInstance().closeAllForm();
	}
	protected void closeFormByLevel(int formlevel)
	{
		FrameworkManager.getInstance().closeForm(formlevel, true);
	}
	protected void destroyAllForm()
	{
		FrameworkManager.getInstance().destroyAllForm();
	}
	protected LinearLayout getFormBodyView(int formlevel)
	{
		return FrameworkManager.getInstance().getFormBodyView(formlevel);
	}
	protected int getFormWidth(int formlevel)
	{
		return FrameworkManager.getInstance().getFormWidth(formlevel);
	}
	protected int getFormHeight(int formlevel)
	{
		return FrameworkManager.getInstance().getFormHeight(formlevel);
	}
	protected int getFormBodyHeight(int formlevel){
		return FrameworkManager.getInstance().getBodyHeight(formlevel);
	}
	protected int getFormBodyWidth(int formlevel)
	{
		return FrameworkManager.getInstance().getBodyWidth(formlevel);
	}
	/**
	 * The back key closes an open pop form and returns true. Otherwise it goes to handleBackPress
	 * and returns false. Other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) 
		{
			if (FrameworkManager.getInstance().isPopForm()) {
				FrameworkManager.getInstance().closePopForm();
			} else {
				handleBackPress();
				result = false;
			}
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
	protected void clearCache()
	{
		// Both a deliberate exit (double back press or the finish broadcast) and
		// FrameworkManager's clean-on-exit setting are required.
		if(normalExit && FrameworkManager.getInstance().getCleanCacheOnExit(this)) {
			FrameworkManager.getInstance().clearFileCache(this);
		}
	}

	/**
	 * The first press sets isExit, shows a toast and schedules exitHandler to reset it in 2000 ms.
	 * A press before then marks a normal exit and either finishes or sends message -1 with
	 * "sysfinish". setReturnKeyExitAPP(true) makes the next press exit at once.
	 */
	private void handleBackPress()
	{
		if (!isExit) {
			isExit = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();	
			exitHandler.sendEmptyMessageDelayed(0, 2000);
		} else {
			setNormalExit(true);
			if(backKeyFinish == true)
				finish();
			else
				FrameworkManager.getInstance().LSMsgCall(-1, "sysfinish");
		}		
	}


	/**
	 * Created with the activity, so it uses the main thread's looper; its only job is to end the
	 * exit window.
	 */
	private Handler exitHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			isExit = false;
		};
	};
	protected void setReturnKeyExitAPP(boolean isexit)
	{
		isExit = isexit;
	}
	protected void addILSMsgListener(ILSMsgListener l)
	{
		FrameworkManager.getInstance().addILSMsgListener(l);
	}
	protected void removeILSMsgListener(ILSMsgListener l)
	{
		FrameworkManager.getInstance().removeILSMsgListener(l);
	}
	protected void LSMsgCall(int msgtype, Object... params)
	{
		FrameworkManager.getInstance().LSMsgCall(msgtype, params);
	}
	protected void setFormMargin(int left, int top, int right, int bottom)
	{
		FrameworkManager.getInstance().setFormMargin(left, top, right, bottom);
	}
	protected boolean hasSimCard()
	{
		return FrameworkManager.getInstance().hasSimCard(this);
	}
	protected void callPhone(String phonenum)
	{
		FrameworkManager.getInstance().callPhone(this, phonenum);
	}
	protected void sendMessage(String phonenum, String smstext, boolean havestate)
	{
		FrameworkManager.getInstance().sendMessage(this, phonenum, smstext, havestate);		
	}
	protected void callCamera()
	{
		FrameworkManager.getInstance().callCamera(this);
	}
	@Override
	public void onResume()
	{
		super.onResume();
		scheduleTask();
		// Receivers are created fresh on each resume and paired with the unregistering in onPause.
		smsSendReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent) 
			{
				// RESULT_OK sends -10 with true and null. The four listed SmsManager errors send
				// -10 with false and the constant's name. Any other code sends nothing.
				switch (getResultCode())
				{
					case Activity.RESULT_OK:
						LSMsgCall(-10, true, null);
						break;
					default:
						String message = null;
						switch(getResultCode()){
							case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
								message = "RESULT_ERROR_GENERIC_FAILURE";
								break;
							case SmsManager.RESULT_ERROR_RADIO_OFF:
								message = "RESULT_ERROR_RADIO_OFF";				
								break;
							case SmsManager.RESULT_ERROR_NULL_PDU:
								message = "RESULT_ERROR_NULL_PDU";
								break;
							case SmsManager.RESULT_ERROR_NO_SERVICE:
								message = "RESULT_ERROR_NO_SERVICE";
								break;						
						};
						// 其他结果码不回调
						if(message != null)
							LSMsgCall(-10, false, message);
						break;
				}
			}
		};
		smsDeliveredReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent)
			{
				switch (getResultCode())
				{
					case Activity.RESULT_OK:
						break;
					default:
						break;
				}
			}
		};
		finishReceiver = new BroadcastReceiver()
		{
			public void onReceive(Context context, Intent intent) 
			{
				// The action is checked again before exiting. setNormalExit(true) runs before
				// finish so onDestroy's clearCache sees the deliberate exit.
				if(intent != null && "com.quarador.android.finish".equals(intent.getAction())){
					setNormalExit(true);
					finish();
				}
			}
		
		};
		registerReceiver(smsDeliveredReceiver, new IntentFilter("com.quarador.sms.delivered"));
		registerReceiver(smsSendReceiver, new IntentFilter("com.quarador.sms.send"));
		registerReceiver(finishReceiver, new IntentFilter("com.quarador.android.finish"));
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if(smsSendReceiver != null)
			unregisterReceiver(smsSendReceiver);
		if(smsDeliveredReceiver != null)
			unregisterReceiver(smsDeliveredReceiver);
		
		if(finishReceiver != null)
			unregisterReceiver(finishReceiver);
	}
	 
	/**
	 * Saves the photo as a random UUID ".jpg" in a folder under external storage: appdir plus
	 * "/Camera" when isvirtualsd is true, otherwise appdir plus "/system/Camera". An empty appdir
	 * or a folder that cannot be created aborts with a toast.
	 */
	private void startCamera(boolean isvirtualsd)
	{
		try{
			Intent intent = null;
			try{
				// Any stale chooser tag or path from an earlier request is dropped before the new
				// one is recorded.
				resetPendingState();
		        intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动照相机程序
			}catch(Exception e){
				Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
				return ;
			}
			if(intent == null)
				return ;
			
	        UUID uuid =UUID.randomUUID();
	        if(uuid == null)
	        	return ;
	       
	        String appdir = FrameworkManager.getInstance().getAppdir();
	        if(appdir == null || "".equals(appdir)) {
				Toast.makeText(this, "无法获取相机目录", Toast.LENGTH_SHORT).show();
				return ;	        
	        }
	        File dir=new File(Environment.getExternalStorageDirectory(), appdir+ (isvirtualsd ? "/Camera" : "/system/Camera"));// 创建临时文件的存储路径
	        File mediaFile = null;
	        try{
		        if(dir != null && dir.exists() == false){
			        if(dir.mkdirs() == false)
			        	Toast.makeText(this, "无法创建临时目录", Toast.LENGTH_SHORT).show();
		        }
		        if(dir.exists() == false) return;
		        mediaFile=new File(dir, uuid +".jpg");// 相片命名
		        if(mediaFile == null) return ;
	        }catch(Exception e){
				Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
				return ;
	        }
	        
	        try{
		        // An existing file with the same name is deleted so the camera writes a new one.
		        if(mediaFile.exists())
		        	mediaFile.delete(); 
		        Uri uri = Uri.fromFile(mediaFile);
	        	intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
	        	// Set before launching because onActivityResult reads it. The path is stored after
	        	// startActivityForResult returns, which is before the result arrives.
	        	activeCallbackName = "OnCameraResult";
		        startActivityForResult(intent, 1);
		        cameraImagePath = mediaFile.getAbsolutePath();
	        }catch(Exception e){	        	
				Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
	        }
		}catch(Exception e){
			Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Clears all pending request state so a later result cannot match a stale request.
	 */
	private void resetPendingState() {
		fileChooserTag = null;
		activeCallbackName = null;
		cameraImagePath = null;
	}
	/**
	 * Uses request code 3. filetype is a MIME pattern for setType, and the intent is wrapped in a
	 * chooser titled with title; the tag comes back with the result.
	 */
	private void startFileChooser(String title, String filetype, String tag)
	{
		Intent intent = null;
		try{
			resetPendingState();
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			if(intent == null) return ;
		}catch(ActivityNotFoundException e){
			Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
			return ;
		}catch(Exception ex){
			return ;
		}
		try{
            activeCallbackName = "OnFileChooserResult";
            fileChooserTag = tag;
            intent.setType(filetype);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, title), 3);
		}catch(ActivityNotFoundException exception){
			Toast.makeText(this, "请安装文件管理器", Toast.LENGTH_SHORT).show();
       	}catch(Exception ex){
       		
       	}
	}
	
	/**
	 * Only RESULT_OK results are processed. Each handled branch returns early after sending its
	 * framework message. Everything else falls through to resetPendingState and the superclass.
	 * Exceptions are swallowed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{		
		try{
			if (resultCode == Activity.RESULT_OK)
			{
				String path = null;
				if(1 == requestCode){
					if ("OnZxingResult".equals(activeCallbackName)) {
						if(intent != null) {
							path = intent.getStringExtra("SCAN_RESULT");
							// Only QR_CODE scans are delivered, as message -7; other formats fall
							// through and reset the pending state.
							if(path != null && "QR_CODE".equals(intent.getStringExtra("BARCODE_FORMAT"))) {
								LSMsgCall(-7, path);
								activeCallbackName = null;
								return ;
							}
						}
					}
					else if("OnCameraResult".equals(activeCallbackName)){
						// The new photo is handed to SingleMediaScanner before message -3 reports
						// its path.
						new SingleMediaScanner(this, new File(cameraImagePath));
						LSMsgCall(-3, "OnCameraResult", cameraImagePath);
						activeCallbackName = null;
						return ;
					}
				}
				
				if(2 == requestCode) {
					// Message -4 is sent only outside the back-press exit window.
					if(isExit == false)
					LSMsgCall(-4, "OnPdfByERenEBenResult");				
				}
				else 
				if(3 == requestCode) {
					if(("OnFileChooserResult".equals(activeCallbackName)) && intent != null && intent.getData() != null) {
						String mUriPath=intent.getDataString();
						if(mUriPath != null && !"".equals(mUriPath))
						{
							// Content URIs are resolved to a file path through the MediaStore DATA
							// column. If no path is found there, the content URI string itself is
							// delivered.
							if(mUriPath.startsWith("content://")) {
						        String[] proj = { MediaStore.Images.Media.DATA };
						        Cursor actualimagecursor = getContentResolver().query(intent.getData(), proj, null, null, null);
						        if(actualimagecursor != null) {
						        	try {
						        		int actual_image_column_index = actualimagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
						        		if(actualimagecursor.moveToFirst() && 0 <= actual_image_column_index) {
						        			String actualPath = actualimagecursor.getString(actual_image_column_index);
						        			if(actualPath != null && !"".equals(actualPath))
						        				mUriPath = actualPath;
						        		}
						        	} finally {
						        		actualimagecursor.close();
						        	}
						        }
							}
							else{
								// Non-content URIs, such as file URIs, use the URI's path
								// component directly.
								mUriPath = intent.getData().getPath();

							}
						}
						
						// The result is sent as -5 with the stored tag only when some path was
						// found.
						if(mUriPath != null  && !"".equals(mUriPath)) {
							LSMsgCall(-5, "OnFileChooserResult", fileChooserTag, mUriPath);
						}
	    		  		// Returns without resetting the pending state, even when nothing was sent;
	    		  		// the next launch clears it through resetPendingState.
	    		  		return ;
		    		  			  
					}
				}
			}
			// Reached for non-OK results and unmatched request codes or callback names.
			resetPendingState();
			super.onActivityResult(requestCode, resultCode, intent);
		}catch(Exception e){
		}
	}

	/**
	 * Sends the change in contentLayout's height since the last pass, then stores the new height.
	 * Example: winHeight 1920 and a measured height of 1776 give changeWinSize(0, -144), and
	 * winHeight becomes 1776. An unchanged height still sends a delta of 0.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout()
	{
		try{
			if(contentLayout != null){
				FrameworkManager.getInstance().changeWinSize(0, contentLayout.getHeight() - winHeight);
				winHeight = contentLayout.getHeight();
				FrameworkManager.getInstance().setWinheight(winHeight);

			}
		}catch(Exception e){
			
		}
	}
}
