/*
 * Runs as the process-wide Application singleton and owns four things: a stack of forms numbered
 * by level, a table of named RPC service clients, listeners for framework messages, and the
 * machinery for downloadable modules. showForm shows, reuses and tears down forms by level, and
 * the child-form and new-form helpers pass it a computed level. initModule and its sibling init
 * methods copy server module metadata into local ORMLite tables; getModuleClass, forName and
 * loadModule then load classes from the module files through cached, MD5-checked loaders. Image
 * modules are unzipped on demand for getBitmap and the drawable getters. Settings, login
 * preferences and caches live in the same local database, and failures in the database, file and
 * module methods are mostly caught and turned into a null, 0, -1, true or no-op result.
 */
package com.quarador.android;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quarador.LEAP.Base.IO.JSONSerializer;
import com.quarador.LEAP.Base.Objects.EntityBean;
import com.quarador.LEAP.Base.Objects.EntityBeanSet;
import com.quarador.LEAP.Base.Objects.UploadURI;
import com.quarador.LEAP.Base.Service.LEAPServiceClient;
import com.quarador.android.database.LDBHelper;
import com.quarador.android.database.table.LCodeType;
import com.quarador.android.database.table.LCodeValue;
import com.quarador.android.database.table.LoginUserInfo;
import com.quarador.android.database.table.MarkCache;
import com.quarador.android.database.table.appTable;
import com.quarador.android.database.table.cityServiceTable;
import com.quarador.android.database.table.configTable;
import com.quarador.android.database.table.moduleApplicationTable;
import com.quarador.android.database.table.moduleTable;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import dalvik.system.PathClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 框架管理器
 * showChildForm,该函数只能显示子窗体
 */
public class FrameworkManager extends Application {
	/**
	 * Set to the system-created Application in onCreate and reset to null in onDestroy;
	 * getInstance builds a plain object only while it is null.
	 */
	private static volatile FrameworkManager instance = null;
	
	/**
	 * RPC clients keyed by the client name the caller chooses; addClient creates the table lazily
	 * and restClient empties it.
	 */
	private Hashtable<String, LEAPServiceClient> clients = null;
	/**
	 * The no-argument getClient and getServerUrl use this as a key into clients, so it must equal
	 * a client name given to addClient, not a service name.
	 */
	private String defaultServiceName = "leap";
	
	/**
	 * Module class loaders cached by module name; getModuleLoader returns a cached entry without
	 * checking the module file again.
	 */
	private final Map<String, DexClassLoader> loaders = new ConcurrentHashMap<String, DexClassLoader>();
	/**
	 * Private app folder named libs, resolved lazily from a Context; it is the loaders' output
	 * folder and receives copied native libraries, and clearDexCache deletes the .dex files in it.
	 */
	private File libsDir = null;
	/**
	 * Merges module class loaders into the application's class loader; the result of its clean
	 * call decides findLocalClass.
	 */
	private ClassInject classInject = null;
	
	
	/**
	 * Forms in the order they were added; each form is identified by its stored level, not by its
	 * list index, and a lookup takes the first or the last match depending on the method.
	 */
	private List<Form> forms = null;//记录当前显示的窗体
	private List<ILSMsgListener> listeners = null;
	
	/**
	 * Scale factor used by setFormMargin; while it is still 0, every margin becomes 0.
	 */
	private float density = 0;
	private int statusBarHeight = 0;
	/**
	 * Window size in pixels; changeWinSize adds deltas to it, and decodeBitmapFile divides by it
	 * when no target size is given.
	 */
	private int winWidth = 0;
	private int winHeight = 0;
	
	/**
	 * Folder name under external storage that holds cached files and the system/modules tree; if
	 * it was never set, paths built from it contain the text null.
	 */
	private String appDir = null;
	
	/**
	 * Set by clearDexCache; when true, forName and getModuleClass call findLocalClass on module
	 * loaders instead of loadClass.
	 */
	private boolean findLocalClass = false;
	
	private RelativeLayout mainLayout = null;
	
	/**
	 * Form margins in pixels, already scaled by density in setFormMargin.
	 */
	private int formLeft = 0;
	private int formTop = 0;
	private int formRight = 0;
	private int formBottom = 0;
	
	
	/**
	 * Kept only for callers; nothing here reads it except getNormalExit.
	 */
	private boolean normalExit = false;
	
	/**
	 * The fields are still null at this point, so both lists are always created here; ClassInject
	 * is made here so clearDexCache and injectModuleLoader can use it.
	 */
	public FrameworkManager(){
		if(this.forms == null)this.forms = new ArrayList<Form>();
		if(this.listeners == null)this.listeners = new ArrayList<ILSMsgListener>();
		
		classInject = new ClassInject();
	}
	public void setDefaultServiceName(String serviceName){
		this.defaultServiceName = serviceName;
	}
	/**
	 * Removes every registered client; the default-name lookups then return null until addClient
	 * runs again.
	 */
	public void restClient(){
		try{
			if(this.clients != null){
				this.clients.clear();
			}
		}catch(Exception e){}
	}
	
	public void removeClient(String clientName){
		if(this.clients != null){
			this.clients.remove(clientName);
		}
	}
	
	/**
	 * Registers a client only when all three arguments are non-blank and the name is not taken
	 * yet; a client already stored under that name is kept and not replaced.
	 */
	public void addClient(String clientName, String serviceName, String serverUrl){
		try{
			if(clientName != null && !"".equals(clientName.trim()) &&
			   serviceName != null && !"".equals(serviceName.trim()) &&
			   serverUrl != null && !"".equals(serverUrl.trim())){
				
				if(clients == null)clients = new Hashtable<String, LEAPServiceClient>();
				if(clients != null){
					LEAPServiceClient cli = clients.get(clientName);
					if(cli == null){
						// The endpoint is the server URL with LEAP/Service/RPC/RPC.DO appended, so
						// serverUrl is expected to end with a slash; the bare URL is then stored
						// on the client for getServerUrl.
						cli = new LEAPServiceClient(serverUrl + "LEAP/Service/RPC/RPC.DO", true);
						if(cli != null){
							try{
								cli.setServerUrl(serverUrl);
								cli.setServiceName(serviceName);
								clients.put(clientName, cli);
							}catch(Exception e){}
						}
					}
				}
			}
		}catch(Exception e){}
	}
	
	/**
	 * Returns null when no clients exist or the default name is blank.
	 */
	public LEAPServiceClient getClient(){
		if(this.clients != null && defaultServiceName != null && !"".equals(defaultServiceName.trim())){
			return clients.get(defaultServiceName);
		}
		return null;
	}
	
	public LEAPServiceClient getClient(String clientName){
		if(this.clients != null && clientName != null && !"".equals(clientName.trim())){
			return clients.get(clientName);
		}
		return null;
	}
	
	public String getServerUrl(String clientName) {
		try{
			LEAPServiceClient cli = this.getClient(clientName);
			if(cli != null){
				return cli.getServerUrl();
			}
		}catch(Exception e){}
		finally{}
		return null;
	}
	
	/**
	 * The init methods build download URLs from this value, so the default client must be
	 * registered before they run.
	 */
	public String getServerUrl() {
		try{
			LEAPServiceClient cli = this.getClient();
			if(cli != null){
				return cli.getServerUrl();
			}
		}catch(Exception e){}
		finally{}
		return null;
	}
	
	public void setNormalExit(boolean isNormal){
		this.normalExit = isNormal;
	}
	
	public boolean getNormalExit(){
		return this.normalExit;
	}
	
	public void setMainLayout(RelativeLayout ml){
		this.mainLayout = ml;
	}
	
	public RelativeLayout getMainLayout(){
		return this.mainLayout;
	}
	
	/**
	 * Drops the cached module loaders, destroys and removes all forms, then releases both lists
	 * and the singleton reference.
	 */
	protected void onDestroy(){
		if(this.loaders != null)this.loaders.clear();
		this.destroyAllForm();
		this.forms = null;
		this.listeners = null;
		FrameworkManager.instance = null;
	}
	
	public String getAppdir(){
		return this.appDir;
	}
	public void setAppdir(String _appdir){
		this.appDir = _appdir;
	}
	
	public float getDensity() {
		return this.density;
	}
	
	public void setDensity(float density) {
		this.density = density;
	}
	
	public int getWinwidth() {
		return this.winWidth;
	}
	public void setWinwidth(int _winwidth) {
		this.winWidth = _winwidth;
	}
	
	public int getWinheight() {
		return this.winHeight;
	}
	
	public void setWinheight(int _winheight) {
		this.winHeight = _winheight;
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		// Makes the system-created object the singleton; a getInstance call before this point
		// would create a separate instance that the system never attached.
		FrameworkManager.instance = this;
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}
	
	/**
	 * 获取实例 单例模式
	 * @return
	 */
	public static FrameworkManager getInstance() {
		// Double-checked creation on the volatile field; reached only while instance is null,
		// which means before onCreate or after onDestroy.
		if(FrameworkManager.instance == null) {
			synchronized(FrameworkManager.class) {
				if(FrameworkManager.instance == null) FrameworkManager.instance = new FrameworkManager();
			}
		}
		return FrameworkManager.instance;
	}
	
	/**
	 * 获取指定级别的窗体
	 * @param level
	 * @return
	 */
	public Form getForm(int level) {
		// Returns the first form in list order whose level matches, or null; levels do not have to
		// be contiguous.
		for(int i = 0; i < this.forms.size(); i++) {
			if(level == this.forms.get(i).getLevel()) {
				return this.forms.get(i);
			}
		}
		return null;
	}
	
	/**
	 * 显示窗体
	 * @param lfview ：lfview
	 * @param level ：显示的窗体的级别
	 */
	public void showForm(Context context, LFView lfview, int level){
		// A null context or a negative level is ignored without any effect.
		if(context != null && level >= 0){
			try{
				// 依次销毁该级别之上连续存在的窗体
				for(int i = level + 1; ; i++){
					// Example: with forms at levels 0, 1, 2 and 4, showing level 1 destroys level
					// 2 and stops at the empty level 3, so level 4 stays.
					Form form = this.getForm(i);
					if(form == null){
						break;
					}
					form.OnDestroy();
					this.forms.remove(form);
				}
				// A form that already exists at this level is reused and only its view is swapped;
				// otherwise a new form is created, initialised and appended first.
				Form form = this.getForm(level);
				if(form == null){
					form = new Form(context);
					form.setLevel(level);
					form.init();
					this.forms.add(form);
				}
				// The view is set and refreshed before the form is made visible.
				form.setLFView(lfview);
				form.refresh();
				form.setVisibility(View.VISIBLE);
			}catch(Exception e){}
		}
	}
	
	/**
	 * 显示子窗体
	 * @param lfview :要显示的子窗体
	 * @return 子窗体显示在第几层
	 */
	public int showChildForm(Context context, LFView lfview, int fatherLevel) {
		// Returns -1 for a null context, a negative father level, a missing father form or a
		// father with no view.
		if(context != null && fatherLevel >= 0){
			int level = -1;
			try{
				Form form = this.getForm(fatherLevel);
				if(form != null && form.getLFView() != null){
					// The child always goes one level above its father. Example: a father at level
					// 2 puts the child at 3, reuses any form already at 3, and destroys a form at
					// 4 through showForm.
					int childLevel = form.getLevel() + 1;
					form.getLFView().setChildFormLevel(childLevel);
					lfview.setChildView(true);
					// getInstance is static, so this call goes to the singleton, which is not
					// necessarily this object.
					this.getInstance().showForm(context, lfview, childLevel);
					level = childLevel;
				}
			}catch(Exception e){}
			finally{}
			return level;
		}else{
			return -1;
		}
	}
	
	/**
	 * 显示子窗体
	 * @param context 窗体的上下文Context
	 * @param fatherLevel 要显示的子窗体的父窗体所在的level
	 * @param backkeyclose 子窗体是否可由返回键关闭
	 * @return 子窗体显示在第几层
	 */
	public int showChildForm(Context context, LFView lfview, int fatherLevel, boolean backkeyclose) {
		// Works like the other overload and also records whether the back key may close the child;
		// any failure, including a father without a view, is caught and yields -1.
		if(context != null && fatherLevel >= 0){
			int level = -1;
			try{
				Form form = this.getForm(fatherLevel);
				if(form != null) {
					int childLevel = form.getLevel() + 1;
					// isPopForm and closePopForm look for this back-key flag.
					lfview.setChildView(true);
					lfview.setBackKeyClose(backkeyclose);
					form.getLFView().setChildFormLevel(childLevel);
					this.getInstance().showForm(context, lfview, childLevel);
					level = childLevel;
				}
			}catch(Exception e){}
			finally{}
			return level;
		}else{
			return -1;
		}
	}
	
	/**
	 * 显示最新窗体，根据数组的长度来显示
	 * @param context 窗体上下文
	 * @param lfview
	 */
	public int showNewForm(Context context, LFView lfview){
		// The next level is the list size; if the last form in the list already shows this view,
		// its level is reused, so the view is refreshed rather than stacked. Example: three forms,
		// the last showing lfview, gives level 2.
		int level = 0;
		try{
			if(this.forms != null){
				level = this.forms.size();
				if(level > 0){
					Form form = this.forms.get(level - 1);
					if(form != null && lfview == form.getLFView()){
						level--;
					}
				}
			}
			this.showForm(context, lfview, level);
		}catch(Exception e){}
		finally{}
		return level;
	}
	
	/**
	 * 显示最新窗体
	 * @param context 窗体上下文
	 * @param lfview
	 * @param isAlwaysNew 是否总是new一个新的窗体
	 */
	public int showNewForm(Context context, LFView lfview, boolean isAlwaysNew){
		int level = 0;
		try{
			// With isAlwaysNew the reuse check is skipped and the view always goes to level
			// forms.size(), even when it is already on top.
			if(isAlwaysNew){
				if(this.forms != null)level = this.forms.size();
				this.showForm(context, lfview, level);
			}else{
				level = this.showNewForm(context, lfview);
			}
		}catch(Exception e){}
		finally{}
		return level;
	}
	
	/**
	 * <p>调整窗体大小
	 * @param incW 宽度增量
	 * @param incH 高度增量
	 */
	public void changeWinSize(int incW, int incH) {
		try{
			// The arguments are deltas, not absolute sizes, and (0,0) does nothing. Example: incW
			// -40 on a window 1080 wide leaves 1040, and each form also receives -40.
			if(incW != 0 || incH != 0){
				winWidth = winWidth + incW;
				winHeight = winHeight + incH;
				if(this.forms != null){
					for(int i = 0; i < this.forms.size(); i++){
						this.forms.get(i).changeWinSize(incW, incH);
					}
				}
			}
		}catch(Exception e){
			
		}
	}
	
	/**
	 * <p>移动窗体到指定位置</p>
	 * @param level 要移动的窗体所在级别
	 * @param x 移动到的X坐标
	 * @param y 移动到的Y坐标
	 */
	public void moveForm(int level, int x, int y) {		
		if(this.forms != null){			
			// Scans from the end, so when several forms share a level, the one added last is
			// moved.
			for(int i = this.forms.size() - 1; i >= 0; i--) {
				if(level == this.forms.get(i).getLevel()) {
					this.forms.get(i).move(x, y);
					return;
				}
			}
		}
	}
	
	/**
	 * <p>销毁所有窗体</p>
	 */
	public void destroyAllForm() {
		if(this.forms != null){
			// Iterates from the end so that removing by index does not shift forms still to be
			// visited; each form is hidden before OnDestroy.
			for(int i = this.forms.size() - 1; i >= 0; i--) {
				this.forms.get(i).setVisibility(View.GONE);
				this.forms.get(i).OnDestroy();
				this.forms.remove(i);
			}
		}
	}
	
	/**
	 * 关闭所有窗体
	 */
	public void closeAllForm(){
		if(this.forms != null){
			// Only hides the forms; they stay in the list, so getForm still finds them and
			// showForm reuses them.
			for(int i = this.forms.size() - 1; i >= 0; i--) {
				this.forms.get(i).setVisibility(View.GONE);
			}
		}
	}
	
	
	/**
	 * 关闭窗体
	 * @param level
	 * @param notify 是否执行回调
	 */
	public void closeForm(int level, boolean notify){
		try{
			if(this.forms != null){
				// Closes only the last form with this level and passes notify on to Form.close.
				for(int i = this.forms.size() - 1; i >= 0; i--) {
					Form form = this.forms.get(i);
					if(form != null && level == form.getLevel()) {
						form.close(notify);
						break;
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * <p>设置窗体视图类型</p>
	 * @param level 要设置的窗体所在级别
	 * @param popup
	 */
	public void setFormVisibleType(int level, boolean popup) {
		try{
			for(int i = this.forms.size() - 1; i >= 0; i--) {
				Form form = this.forms.get(i);
				if(form != null && level == form.getLevel()) {
					form.setVisibleType(popup);
					break;
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	public LinearLayout getFormBodyView(int level){
		Form form = this.getForm(level);
		if(form != null){
			return form.getBodyView();
		}
		return null;
	}
	
	/**
	 * <p>获取标题栏右上角区域的LinearLayout对象</p>
	 * <p>用于自定义标题右侧按钮UI布局</p>
	 * @return
	 */
	public LinearLayout getFormTitlebuttonContentView(int level) {
		Form form = this.getForm(level);
		if(form != null){
			return form.getTitlebuttonContentView();
		}
		return null;
	}
	
	/**
	 * <p>设置窗体是否显示系统切换按钮</p>
	 * @param level 要设置的窗体所在级别
	 * @param showSwitchButton 是否显示切换按钮
	 */
	public void setFormShowSwitchButton(int level, boolean showSwitchButton) {
		Form form = this.getForm(level);
		if(form != null){
			form.setShowSwitchButton(showSwitchButton);
		}
	}
	
	/**
	 * 获取窗体宽度
	 * @return
	 */
	public int getFormWidth(int level){
		Form form = this.getForm(level);
		if(form != null){
			return form.getFormWidth();
		}
		return 0;
	}
	/**
	 * 获取窗体高度
	 * @return
	 */
	public int getFormHeight(int level){
		Form form = this.getForm(level);
		if(form != null){
			return form.getFormHeight();
		}
		return 0;
	}
	/**
	 * 获取窗体内容区域宽度
	 * @return
	 */
	public int getBodyWidth(int level){
		Form form = this.getForm(level);
		if(form != null){
			return form.getBodyWidth();
		}
		return 0;
	}
	/**
	 * 获取窗体内容区域高度
	 * @return
	 */
	public int getBodyHeight(int level){
		Form form = this.getForm(level);
		if(form != null){
			return form.getBodyHeight();
		}
		return 0;
	}
	
	/**
	 * 判断是否是弹出窗口
	 * @return
	 */
	public boolean isPopForm(){
		// True when a form with back-key close is visible; the check runs from the top of the list
		// down.
		for(int i = this.forms.size() - 1; i >= 0; i--) {
			Form form = this.forms.get(i);
			if(form != null && form.getBackKeyClose() && form.getVisibility() == View.VISIBLE){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 关闭弹出窗口
	 */
	public void closePopForm(){
		// Closes only the topmost visible form that the back key may close, with notification, so
		// repeated back presses close popups one at a time.
		for(int i = this.forms.size() - 1; i >= 0; i--) {
			Form form = this.forms.get(i);
			if(form != null && form.getBackKeyClose() && form.getVisibility() == View.VISIBLE){
				this.closeForm(form.getLevel(), true);
				break;
			}
		}
	}
	
	/**
	 * 清除缓存
	 * @param context
	 */
	public void cleanCache(Context context){
		// Clears the input and image mark caches, the cached files outside the system folder, and
		// every code type together with its values.
		this.cleanMarkCache(context);
		this.clearFileCache(context);
		this.cleanCodeType(context, null);
	}
	
	/**
	 * 设置程序退出时，是否清除缓存
	 * @param context
	 * @param isclean
	 */
	public void setCleanCacheOnExit(Context context, boolean isclean){
		// Settings live in one configTable row of type 1 that holds a JSON object; the row is
		// created with a fresh id if it is missing, and the cleanCacheOnExit key is added or
		// overwritten while other keys are kept.
		try{
			if(context != null){
				LDBHelper.createTable(context, configTable.class);
				QueryBuilder<configTable, ?> pqb = LDBHelper.getQueryBuilder(context, configTable.class);
				if(pqb != null){
					pqb.where().eq("type", 1);
					configTable table = LDBHelper.queryForFirst(context, configTable.class, pqb.prepare());
					if(table == null){
						table = new configTable();
						if(table != null){
							table.setId(UUID.randomUUID().toString().replace("-", ""));
							table.setType(1);
							table.setDescriptor("设置信息");
							table.setCreattime(new Date());
						}
					}
					if(table != null){
						// A blank config starts from an empty object; otherwise the stored JSON is
						// parsed first so existing settings survive.
						if(table.getConfig() == null || "".equals(table.getConfig())){
							EntityBean input = new EntityBean();
							if(input != null){
								input.set("cleanCacheOnExit", isclean);
								table.setConfig(JSONSerializer.getInstance().Serialize(input));
								LDBHelper.createOrUpdate(context, configTable.class, table);
							}
						}else{
							EntityBean input = (EntityBean)JSONSerializer.getInstance().DeSerialize(table.getConfig(), EntityBean.class);
							if(input != null){
								input.set("cleanCacheOnExit", isclean);
								table.setConfig(JSONSerializer.getInstance().Serialize(input));
								LDBHelper.createOrUpdate(context, configTable.class, table);
							}
						}
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 获取程序退出时，是否清除缓存的值
	 * @param context
	 * @return
	 */
	public boolean getCleanCacheOnExit(Context context){
		// Defaults to true: a missing row or blank config stores cleanCacheOnExit true and returns
		// true, and a failure or an unparseable config also returns true.
		try{
			if(context != null){
				LDBHelper.createTable(context, configTable.class);
				QueryBuilder<configTable, ?> pqb = LDBHelper.getQueryBuilder(context, configTable.class);
				if(pqb != null){
					pqb.where().eq("type", 1);
					configTable table = LDBHelper.queryForFirst(context, configTable.class, pqb.prepare());
					if(table == null){
						table = new configTable();
						if(table != null){
							table.setId(UUID.randomUUID().toString().replace("-", ""));
							table.setType(1);
							table.setCreattime(new Date());
						}
					}
					if(table != null){
						if(table.getConfig() == null || "".equals(table.getConfig())){
							EntityBean input = new EntityBean();
							if(input != null){
								input.set("cleanCacheOnExit", true);
								table.setConfig(JSONSerializer.getInstance().Serialize(input));
								LDBHelper.create(context, configTable.class, table);
							}
							return true;
						}else{
							EntityBean input = (EntityBean)JSONSerializer.getInstance().DeSerialize(table.getConfig(), EntityBean.class);
							if(input != null){
								// A stored config without this key also yields true through the
								// default argument.
								return input.getBoolean("cleanCacheOnExit", true);
							}
						}
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return true;
	}
	
	/**
	 * 清除文件缓存
	 * @param context
	 */
	public void clearFileCacheAll(Context context){
		// Deletes the whole appDir tree under external storage, including the system folder that
		// holds modules and extracted images.
		this.clearDirectory(Environment.getExternalStorageDirectory() + "/" + this.appDir, true);
	}
	
	/**
	 * 清除文件缓存
	 * @param context
	 */
	public void clearFileCache(Context context){
		// Deletes the same tree but keeps the system folder directly under appDir; see
		// clearDirectory.
		this.clearDirectory(Environment.getExternalStorageDirectory() + "/" + this.appDir, false);
	}
	
	/**
	 * 清除所有或者指定代码类型的代码
	 * @param codeTypeName
	 */
	public void cleanCodeType(Context context, String codeTypeName){
		try{
			// A null or empty name wipes both tables, values first; otherwise only the types with
			// exactly this name and their values are deleted.
			if(codeTypeName == null || "".equals(codeTypeName)){
				LDBHelper.deleteAll(context, LCodeValue.class);
				LDBHelper.deleteAll(context, LCodeType.class);
			}else{
				QueryBuilder<LCodeType, ?> pqb = LDBHelper.getQueryBuilder(context, LCodeType.class);
				if(pqb != null){
					Where<LCodeType, ?> where = pqb.where();
					if(where != null){
						where.eq("name", codeTypeName);
					}
					List<LCodeType> marks = LDBHelper.query(this, LCodeType.class, pqb.prepare());
					if(marks != null){
						for(int i = 0; i < marks.size(); i++){
							// Values are matched by the type's id and deleted for each type before
							// the types themselves are removed.
							QueryBuilder<LCodeValue, ?> qb = LDBHelper.getQueryBuilder(context, LCodeValue.class);
							if(qb != null){
								Where<LCodeValue, ?> ww = qb.where();
								if(ww != null){
									ww.eq("codeTypeId", marks.get(i).getId());
								}
								LDBHelper.delete(this, LCodeValue.class, LDBHelper.query(this, LCodeValue.class, qb.prepare()));
							}
						}
						LDBHelper.delete(this, LCodeType.class, marks);
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	public void cleanLInputViewCache(Context context, Date before){
		try{
			// Input-view cache rows have type 1; with a date only rows created on or before it are
			// removed, and with null every type-1 row goes.
			QueryBuilder<MarkCache, ?> pqb = LDBHelper.getQueryBuilder(context, MarkCache.class);
			if(pqb != null){
				Where<MarkCache, ?> where = pqb.where();
				if(where != null){
					where.eq("type", 1);
					if(before != null){
						where.and();
						where.le("creattime", before);
					}
				}
				LDBHelper.delete(this, MarkCache.class, LDBHelper.query(this, MarkCache.class, pqb.prepare()));
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
    
    /**
     * 获取用户的锁屏密码
     * @param context
     * @param username 用户名
     * @return 返回锁屏密码
     */
    public int getLockPassword(Context context, String username){
    	try{
	    	// Returns 0 for a null context, a blank user name, no matching row or any failure.
	    	if(context != null && username != null && !"".equals(username)){
				QueryBuilder<LoginUserInfo, ?> pqb = LDBHelper.getQueryBuilder(context, LoginUserInfo.class);
				if(pqb == null) return 0;
				pqb.where().eq("userName", username);
				// Rows are sorted newest first by creattime, so the most recent non-null row for
				// the user supplies the value.
				pqb.orderBy("creattime", false);
				List<LoginUserInfo> marks = LDBHelper.query(context, LoginUserInfo.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						LoginUserInfo mark = marks.get(i);
						if(mark != null){
							return mark.getLockPassword();
						}
					}
				}
			}
    	}catch(Exception e){
			
		}finally{
			
		}
		return 0;
    }
    
    /**
     * 获取用户是否需要自动登录
     * @param context
     * @param username 用户名
     * @return 返回是否自动登录
     */
    public int getAutoLogin(Context context, String username){
    	try{
	    	if(context != null && username != null && !"".equals(username)){
				QueryBuilder<LoginUserInfo, ?> pqb = LDBHelper.getQueryBuilder(context, LoginUserInfo.class);
				if(pqb == null) return 0;
				pqb.where().eq("userName", username);
				pqb.orderBy("creattime", false);
				List<LoginUserInfo> marks = LDBHelper.query(context, LoginUserInfo.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						LoginUserInfo mark = marks.get(i);
						if(mark != null){
							return mark.getAutoLogin();
						}
					}
				}
			}
    	}catch(Exception e){
			
		}finally{
			
		}
		return 0;
    }
    
    /**
     * 设置锁屏密码
     * @param context
     * @param username 用户名
     * @param lockPassword 锁屏密码设置
     */
    public void setLockPassword(Context context, String username, int lockPassword){
    	try{
	    	if(context != null && username != null && !"".equals(username)){
				QueryBuilder<LoginUserInfo, ?> pqb = LDBHelper.getQueryBuilder(context, LoginUserInfo.class);
				if(pqb == null) return;
				pqb.where().eq("userName", username);
				// Updates every row stored for this user, not only the newest, so all copies
				// agree; when no row exists nothing is written or created.
				List<LoginUserInfo> marks = LDBHelper.query(context, LoginUserInfo.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						LoginUserInfo mark = marks.get(i);
						if(mark != null){
							mark.setLockPassword(lockPassword);
							LDBHelper.update(context, LoginUserInfo.class, mark);
						}
					}
				}
			}
    	}catch(Exception e){
			
		}finally{
			
		}
    }
    
    /**
     * 设置是否自动登录
     * @param context
     * @param username 用户名
     * @param autoLogin 是否自动登录
     */
    public void setAutoLogin(Context context, String username, int autoLogin){
    	try{
	    	if(context != null && username != null && !"".equals(username)){
				QueryBuilder<LoginUserInfo, ?> pqb = LDBHelper.getQueryBuilder(context, LoginUserInfo.class);
				if(pqb == null) return;
				pqb.where().eq("userName", username);
				// Follows the same rule as setLockPassword: every row for the user is updated and
				// no row is created.
				List<LoginUserInfo> marks = LDBHelper.query(context, LoginUserInfo.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						LoginUserInfo mark = marks.get(i);
						if(mark != null){
							mark.setAutoLogin(autoLogin);
							LDBHelper.update(context, LoginUserInfo.class, mark);
						}
					}
				}
			}
    	}catch(Exception e){
			
		}finally{
			
		}
    }
	
	public void cleanLImageViewCache(Context context, Date before){
		try{
			// Image-view cache rows have type 2, and their caches field lists file paths separated
			// by commas; those files are deleted before the rows. Example: a.png,b.png removes
			// both files and skips any path that is missing or a folder.
			QueryBuilder<MarkCache, ?> pqb = LDBHelper.getQueryBuilder(context, MarkCache.class);
			if(pqb != null){
				Where<MarkCache, ?> where = pqb.where();
				if(where != null){
					where.eq("type", 2);
					if(before != null){
						where.and();
						where.le("creattime", before);
					}
				}
				List<MarkCache> marks = LDBHelper.query(this, MarkCache.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						if(marks.get(i).getCaches() != null && !"".equals(marks.get(i).getCaches())){
							String[] ps = marks.get(i).getCaches().split(",");
							if(ps != null){
								for(int j = 0; j<ps.length; j++){
									File file = new File(ps[j]);
									if(file != null && file.exists() && file.isFile()){
										file.delete();
									}
								}
							}
						}
					}
					LDBHelper.delete(this, MarkCache.class, marks);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 清理图片缓存和输入框缓存
	 */
	public void cleanMarkCache(Context context){
		this.cleanLInputViewCache(context, null);
		this.cleanLImageViewCache(context, null);
	}
	
	/**
	 * A date limits both cleans to entries created on or before it; cleanMarkCache passes null to
	 * clear them all.
	 */
	public void cleanMarkCacheBefore(Context context, Date before){
		this.cleanLInputViewCache(context, before);
		this.cleanLImageViewCache(context, before);
	}
	
	private void clearDirectory(String filepath, boolean isAll){
		try{
			// Deletes recursively: a file is removed directly, and a folder has its children
			// removed first and then itself.
			if(filepath == null || "".equals(filepath)) return;
			File file = new File(filepath);
			if(file != null && file.exists()){
				if(file.isFile()) {
					file.delete();
				}else if(file.isDirectory()){
					// When isAll is false, a folder named system whose parent is named appDir is
					// skipped with all its contents, so module files and extracted images survive
					// a cache clear.
					if(!isAll){
						if(file.getName().equals("system")){
							if(file.getParentFile().getName().equals(this.appDir)){
								return;
							}
						}
					}
					// listFiles returns null when the folder cannot be listed; that case and an
					// empty folder are both deleted at once.
					File[] files = file.listFiles();
					if(files==null || files.length == 0) {
						file.delete();
						return;
					}
					for(int i=0;i<files.length;i++){
						clearDirectory(files[i].getAbsolutePath(), isAll);
					}
					file.delete();
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 判断是否插入SIM卡
	 * @param context 上下文Context
	 * @return
	 */
	public boolean hasSimCard(Context context) {
		boolean result = false;
		try{
			// A helper is created for each call and released with OnDestroy after use; any failure
			// returns false.
			DeviceHelper dh = new DeviceHelper(context);
			if(dh != null){
				result = dh.hasSimCard();
				dh.OnDestroy();
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return result;
	}
	
	/**
	 * 拨打电话
	 * @param context 上下文Context
	 * @param num 电话号码
	 */
	public void callPhone(Context context, String num) {
		DeviceHelper dh = new DeviceHelper(context);
		if(dh != null){
			dh.callPhone(num);
			dh.OnDestroy();
		}
	}
	
	/**
	 * 发送短信
	 * @param context 
	 * @param num 目标号码
	 * @param mess 短信内容
	 * @param directly 是否直接发送
	 */
	public void sendMessage(Context context, String num, String mess, boolean directly) {
		DeviceHelper dh = new DeviceHelper(context);
		if(dh != null){
			dh.sendMessage(num, mess, directly);
			dh.OnDestroy();
		}
	}
	
	/**
	 * 打开摄像头
	 * @param context 打开窗口的上下文Context
	 */
	public void callCamera(Context context) {
		// Listeners open the camera: message id -3 carries the name OnCameraCall and the
		// autoRemove flag, which is true in this one-argument form; context is not used.
		this.LSMsgCall(-3, "OnCameraCall", true);
	}
	/**
	 * 打开摄像头
	 * @param context 打开窗口的上下文Context
	 */
	public void callCamera(Context context, boolean autoRemove) {
		this.LSMsgCall(-3, "OnCameraCall", autoRemove);
	}
	//通知调用
	public void openFileChooser(String name, String filePath, String uniqueName){
		// Message id -5 carries OnFileChooserCall followed by the three arguments in order.
		this.LSMsgCall(-5, "OnFileChooserCall", name, filePath, uniqueName);
	}
	
	public List<LFView> getLFVews(){
		return null;
	}
	
	public void addLFView(LFView lfview){
	}
	
	public void removeLFView(LFView lfview){
	}
	
	/**
	 * An identity check keeps each listener at most once; a null listener is ignored.
	 */
	public void addILSMsgListener(ILSMsgListener listener){
		if(listener != null && this.listeners != null){
			for(int i=0; i<this.listeners.size(); i++){
				if(listener == this.listeners.get(i)){
					return;
				}
			}
			this.listeners.add(listener);
		}
	}
	
	public void removeILSMsgListener(ILSMsgListener listener){
		if(this.listeners != null){
			this.listeners.remove(listener);
		}
	}
	
	/**
	 * Listeners are called in the order they registered, each with the id and the argument array.
	 */
	public void LSMsgCall(int id, Object... args) {
		try{
			if(this.listeners != null){
				for(int i=0; i<this.listeners.size(); i++){
					if(listeners.get(i) != null){
						Object ret = listeners.get(i).onLSMsg(id, args);
						// A listener that returns Boolean true consumes the message and later
						// listeners are not called; any other return value lets dispatch continue.
						if(ret != null && 
						   (ret instanceof Boolean) &&
						   Boolean.valueOf(ret.toString())){
							return;
						}
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	public void setFormMargin(int left, int top, int right, int bottom){
		// The values are density-independent and are converted to pixels by truncation, with
		// negative values becoming 0. Example: left 10 at density 1.5 gives 15, and at density
		// 2.75 it gives 27.
		this.formLeft = (left < 0 ? 0 : (int)(left * this.density));
		this.formTop = (top < 0 ? 0 : (int)(top * this.density));
		this.formRight = (right < 0 ? 0 : (int)(right * this.density));
		this.formBottom = (bottom < 0 ? 0 : (int)(bottom * this.density));
	}
	
	public int getFormLeft(){
		return this.formLeft;
	}
	
	public int getFormTop(){
		return this.formTop;
	}
	
	public int getFormRight(){
		return this.formRight;
	}
	
	public int getFormBottom(){
		return this.formBottom;
	}
	
	/**
	 * Returns the first module row whose name matches, or null for blank input or any failure.
	 */
	@SuppressWarnings("null")
	private moduleTable queryModule(Context context, String moduleName) {
		try{
			if(context == null || moduleName == null || "".equals(moduleName)) return null;
			QueryBuilder<moduleTable, ?> pqb = LDBHelper.getQueryBuilder(context, moduleTable.class);
			if(pqb != null){
				pqb.where().eq("name", moduleName);
				return LDBHelper.queryForFirst(context, moduleTable.class, pqb.prepare());
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * Searches each type-2 module archive for an entry whose full name equals filename; on the
	 * first hit it unzips that whole archive into the images folder and reports whether the file
	 * now exists there.
	 */
	private boolean extractImageEntry(Context context, String filename){
		try{
			if(context == null || filename == null || "".equals(filename)) return false;
			QueryBuilder<moduleTable, ?> pqb = LDBHelper.getQueryBuilder(context, moduleTable.class);
			if(pqb == null) return false;
			pqb.where().eq("type", 2);
			List<moduleTable> marks = LDBHelper.query(context, moduleTable.class, pqb.prepare());
			if(marks == null) return false;
			if(marks.size() <= 0) return false;
			for(int i = 0; i < marks.size(); i++){
				moduleTable mark = marks.get(i);
				if(mark != null && mark.getFilepath() != null && !"".equals(mark.getFilepath())){
					File file = new File(mark.getFilepath());
					if(file != null && file.exists() && file.isFile()){
						ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
						try{
						if(zis != null){					
							ZipEntry entry;
							while((entry = zis.getNextEntry()) != null){
								if(entry != null && entry.getName().equals(filename)){
									unzipModuleFile(mark.getFilepath());
									zis.close();
									// The result is checked on disk in the images folder, so an
									// entry that unzipModuleFile skipped gives false, which also
									// stops getBitmap and the drawable getters from calling
									// themselves again.
									return new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/images/", filename).isFile();
								}
							}
							zis.close();
						}
						}finally{
							zis.close();
						}
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		
		return false;
	}
	
	/**
	 * Extracts each file entry of the archive under appDir/system/modules/images/, replacing
	 * existing files and creating parent folders as needed; folder entries are skipped.
	 */
	private void unzipModuleFile(String zipfile){
		try{
			if(zipfile == null || "".equals(zipfile)) return;
			File file = new File(zipfile);
			if(file != null && file.exists() && file.isFile()){
				ZipInputStream zis = new ZipInputStream(new FileInputStream(file));
				try{
				if(zis != null){
					BufferedInputStream bin = new BufferedInputStream(zis);
					if(bin != null){
						File baseDir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/images/");
						// The trailing separator makes the prefix test below match only paths
						// inside the folder, not a sibling folder whose name merely begins with
						// images.
						String basePath = baseDir.getCanonicalPath() + File.separator;
						ZipEntry entry;
				        while ((entry = zis.getNextEntry()) != null) {
				        	if (entry.isDirectory()) continue;
				        	File outFile = new File(baseDir, entry.getName());
				        	// An entry whose canonical path falls outside the images folder, for
				        	// example through .. segments in its name, is skipped.
				        	if (!outFile.getCanonicalPath().startsWith(basePath)) {
				        		continue;
				        	}
				        	if (!outFile.exists()) {
								new File(outFile.getParent()).mkdirs();
				        	}else{
				        		outFile.delete();
				        	}
							FileOutputStream out = new FileOutputStream(outFile);
							try{
							if (out != null) {
								BufferedOutputStream bout = new BufferedOutputStream(out);
								if (bout != null) {
									int b;
									// Bytes are copied one at a time until read returns -1, which
									// ZipInputStream does at the end of the current entry.
									while ((b = bin.read()) != -1) {
										bout.write(b);
									}
									bout.close();
								}
								out.close();
							}
							}finally{
								out.close();
							}
				        }
						bin.close();
					}
					zis.close();
				}
				}finally{
					zis.close();
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * Returns the cached loader for the module name if there is one; otherwise it builds a loader
	 * only for a module with redownloadtype 0, a file path, and a file whose MD5 matches vercode,
	 * then caches it. Any failure gives null.
	 */
	private DexClassLoader getModuleLoader(Context context, moduleTable mark){
		try{
			DexClassLoader loader = null;
			if(this.loaders != null){
				loader = this.loaders.get(mark.getName());
				if(loader != null) return loader;
			}
			// Rows that initModule flags with redownloadtype 1 get no loader until that flag is
			// set back to 0.
			if(context == null || mark == null || mark.getRedownloadtype() != 0 || mark.getFilepath() == null || "".equals(mark.getFilepath())) return null;
			if(!this.matchesModuleMd5(new File(mark.getFilepath()), mark)) return null;
			if(libsDir == null)libsDir = context.getDir("libs", Context.MODE_PRIVATE);
			if(libsDir != null){
				// The module file, libsDir as the output folder and the app class loader are
				// passed in, and the new loader is cached under the module name.
				loader = new DexClassLoader(mark.getFilepath(), libsDir.getAbsolutePath(), null, context.getClassLoader());
				if(loader != null){
					this.loaders.put(mark.getName(), loader);
					return loader;
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}

		return null;
	}
	
	/**
	 * 模块文件的MD5是否与服务器给出的modmd5（vercode）一致
	 */
	private boolean matchesModuleMd5(File file, moduleTable mark){
		// Hashes the whole file in 1024-byte chunks and compares the hex digest with vercode,
		// ignoring case; a null vercode or a read error gives false.
		try{
			if(file == null || mark == null || mark.getVercode() == null) return false;
			MessageDigest digest = MessageDigest.getInstance("MD5");
			FileInputStream fis = new FileInputStream(file);
			try{
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = fis.read(buffer)) != -1) {
					digest.update(buffer, 0, len);
				}
			}finally{
				fis.close();
			}
			StringBuilder md5 = new StringBuilder();
			// Each byte becomes two lower-case hex digits, so the 16-byte digest yields 32
			// characters.
			for(byte b : digest.digest()){
				md5.append(String.format("%02x", b & 0xff));
			}
			return md5.toString().equalsIgnoreCase(mark.getVercode());
		}catch(Exception e){
			
		}
		return false;
	}
	
	/**
	 * Builds or reuses the module's loader and passes it with the app class loader to ClassInject;
	 * the cast needs the app class loader to be a PathClassLoader, and a failed cast is caught.
	 */
	private void injectModuleLoader(Context context, moduleTable mark){
		try{
			if(context == null || mark == null) return;
			DexClassLoader loader = this.getModuleLoader(context, mark);
			if(loader != null && this.classInject != null){
				this.classInject.inject((PathClassLoader)context.getClassLoader(), loader);
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * Returns the rounded larger of the width and height ratios, or 1 unless the image is bigger
	 * than the target in both dimensions. Example: 4000x3000 for a 1000x1000 target gives ratios 4
	 * and 3, so 4; 4000x800 gives 1.
	 */
	private int calcInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		try{
			if(options != null){
	        	// 源图片的高度和宽度
				int width = options.outWidth;
				int height = options.outHeight;
				// 仅当源图片宽高都大于所需宽高时才缩放
				if (width > reqWidth && height > reqHeight) {
					final int widthRatio = Math.round((float) width / (float) reqWidth);
					final int heightRatio = Math.round((float) height / (float) reqHeight);
					return Math.max(widthRatio, heightRatio);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return 1;
    }
	
	/**
	 * Decodes in two passes: the first reads only the dimensions from the path, and the second
	 * decodes pixels from the stream opened before it, using the computed sample size.
	 */
	private Bitmap decodeBitmapFile(File file, int reqWidth, int reqHeight){
		Bitmap bitmap = null;
		if(file != null){
			try{
				if(file.exists() && file.isFile()){
					FileInputStream fs = new FileInputStream(file);
					if(fs != null){
						BitmapFactory.Options options = new BitmapFactory.Options();
						if(options != null){
							options.inJustDecodeBounds = true;
					    	BitmapFactory.decodeFile(file.getAbsolutePath(), options);
					    	// Without a positive target size, the longer side of the image is
					    	// compared with the matching window side. Example: 3000x2000 with
					    	// winWidth 1080 gives 3000/1080 = 2; winWidth and winHeight must be
					    	// non-zero, or the division throws and null is returned.
					    	if(reqWidth > 0 && reqHeight > 0){
					    		options.inSampleSize = calcInSampleSize(options, reqWidth, reqHeight);
					    	}else{
					    		if(options.outWidth > options.outHeight){
					    			if(options.outWidth > FrameworkManager.getInstance().getWinwidth()){
					    				options.inSampleSize = options.outWidth / FrameworkManager.getInstance().getWinwidth();
							    	}
						    	}else{
						    		if(options.outHeight > FrameworkManager.getInstance().getWinheight()){
							    		options.inSampleSize = options.outHeight / FrameworkManager.getInstance().getWinheight();
							    	}
						    	}
					    	}
					    	       
					        // RGB_565 uses two bytes per pixel and drops alpha, which halves
					        // memory compared with ARGB_8888.
					        options.inPreferredConfig = Bitmap.Config.RGB_565;  
					        options.inPurgeable = true;  
					        options.inInputShareable = true;  

					        // Must be false for the second pass, otherwise decodeStream returns
					        // only the bounds.
					        options.inJustDecodeBounds = false;

					        options.inScaled = true;
					    	bitmap = BitmapFactory.decodeStream(fs, null, options);
						}
						fs.close();
					}
				}
			}catch(Exception e){
				bitmap = null;
			}finally{
				
			}
		}
		return bitmap;
	}
	
	/**
	 * Loads the module row by name and injects its dex loader only; the native-library and image
	 * handling in getModuleClass does not happen here.
	 */
	public void installModule(Context context, String name){
		try{
			if(context == null || name == null || "".equals(name)) return;
			moduleTable mark = this.queryModule(context, name);
			if(mark != null){
				this.injectModuleLoader(context, mark);
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * Tries Class.forName first and then falls back to the loaders of the type-0 modules in the
	 * order the query returns them.
	 */
	@SuppressWarnings("unchecked")
	public Class<?> forName(Context context, String classPath){
		try{
			if(context == null || classPath == null || "".equals(classPath)) return null;
			Class<?> cls = null;
			try{
				// Class.forName throws when the class is absent, so the catch leaves cls null and
				// the module search runs.
				cls = Class.forName(classPath);
			}catch(Exception e){
				
			}
			// 找不到时从已加载的模块中查找
			if(cls == null){
				QueryBuilder<moduleTable, ?> pqb = LDBHelper.getQueryBuilder(context, moduleTable.class);
				if(pqb == null) return null;
				pqb.where().eq("type", 0);
				List<moduleTable> marks = LDBHelper.query(context, moduleTable.class, pqb.prepare());
				if(marks != null && marks.size() > 0){
					DexClassLoader loader;
					for(int i = 0; i < marks.size(); i++){
						loader = this.getModuleLoader(context, marks.get(i));
						if(loader == null) continue;
						// Whether findLocalClass is used was decided by clearDexCache during the
						// last initModule call.
						if(this.findLocalClass){
							cls = loader.findLocalClass(classPath);
						}else{
							cls = loader.loadClass(classPath);
						}
						if(cls != null) break;
					}
				}
			}
			return cls;
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * 准备主模块及其依赖模块，并从主模块中加载类
	 * @param context
	 * @param mainModule
	 * @param baseModule 依赖模块，多个以|分隔
	 * @param classPath
	 * @return 加载到的类
	 */
	@SuppressWarnings({ "unchecked", "resource" })
	public Class<?> getModuleClass(Context context, String mainModule, String baseModule, String classPath){
		// Prepares the main module and then the base modules, given separated by |, in order, and
		// loads classPath from the main module's loader; returns null for a blank main module or
		// class path, a missing main module row, or any failure.
		try{
			if(context == null || mainModule == null || "".equals(mainModule)) return null;
			moduleTable mark = null;
			// Example: main A with base B|C gives A|B|C, handled as A, then B, then C; a null
			// baseModule leaves only A.
			String modules = mainModule + (baseModule != null ? ("|" + baseModule) : "");
			if(modules != null && !"".equals(modules.trim())){
				String[] basems = modules.trim().split("\\|");
				if(basems != null && basems.length > 0){
					for(int i = 0; i < basems.length; i++){
						mark = this.queryModule(context, basems[i]);
						if(mark == null) continue;
						// Type 0 is dex code merged into the app class loader, type 1 a native
						// library and type 2 an image archive.
						if(mark.getType() == 0){
							this.injectModuleLoader(context, mark);
						}else if(1 == mark.getType() && mark.getFilepath() != null && !"".equals(mark.getFilepath())){
							File source = new File(mark.getFilepath());
							if (source != null && source.exists() && source.isFile() && this.matchesModuleMd5(source, mark)) {
								File dir = context.getDir("libs", Context.MODE_PRIVATE);
								File target = new File(dir, source.getName());
									if (target != null) {
										// A native library is copied into libsDir only when no
										// file of that name is there yet, so an existing copy is
										// kept; it is then loaded from that copy with System.load.
										if(!target.exists()){
											FileOutputStream fos = new FileOutputStream(target);
											if (fos != null) {
												FileInputStream fis = new FileInputStream(source);
												if (fis != null) {
													ByteArrayOutputStream baos = new ByteArrayOutputStream();
													if (baos != null) {
														byte[] buffer = new byte[1024];
														int len = -1;
														
														while ((len = fis.read(buffer)) != -1) {
															baos.write(buffer, 0, len);
														}
														
														byte[] btyes = baos.toByteArray();
														fos.write(btyes);
														baos.close();
													}
													fis.close();
												}
												fos.close();
											}
										}
										// The MD5 check above covers the source file; the copy in
										// libsDir is loaded whether or not it was just written.
										System.load(target.getAbsolutePath());
									}		
							}
						}else if(2 == mark.getType() && mark.getFilepath() != null && !"".equals(mark.getFilepath()) && (2 == (mark.getIntother() & 2))){
							// Bit 2 of intother marks pending image extraction; after unzipping,
							// the bit is cleared and saved. Example: intother 3 becomes 1.
							this.unzipModuleFile(mark.getFilepath());
							mark.setIntother(mark.getIntother() & ~2);
							LDBHelper.update(context, moduleTable.class, mark);
						}
					}
				}
			}
			if(classPath == null || "".equals(classPath)) return null;
			mark = this.queryModule(context, mainModule);
			if(mark == null) return null;
			DexClassLoader loader = this.getModuleLoader(context, mark);
			if(loader != null){
				// With findLocalClass on, bit 1 of intother chooses findLocalClass and otherwise
				// loadClass is used; with it off, a set bit 1 is cleared and saved before
				// loadClass.
				if(this.findLocalClass){
					return (1 == (mark.getIntother() & 1)) ? loader.findLocalClass(classPath) : loader.loadClass(classPath);
				}else{
					if(1 == (mark.getIntother() & 1)){
						mark.setIntother(mark.getIntother() & ~1);
						LDBHelper.update(context, moduleTable.class, mark);
					}
					return loader.loadClass(classPath);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * Looks in the images folder first; when the file is missing, it extracts the matching archive
	 * and tries once more. A width or height of 0 falls back to window-based sampling in
	 * decodeBitmapFile.
	 */
	public Bitmap getBitmap(Context context, String name, int wdith, int height){
		try{
			if(name == null || "".equals(name)) return null;
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/images/", name);
			if(file != null && file.exists() && file.isFile()){
				return this.decodeBitmapFile(file, wdith, height);
			}else{
				if(this.extractImageEntry(context, name)){
					return this.getBitmap(context, name, wdith, height);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * 获取图片
	 * @param context
	 * @param name 文件名称
	 * @return 返回一个Drawable对象
	 */
	public Drawable getDrawable(Context context, String name, int width, int height){
		try{
			if(context == null || name == null || "".equals(name)) return null;
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/images/", name);
			if(file != null && file.exists() && file.isFile()){
				Bitmap bitmap = this.decodeBitmapFile(file, width, height);
				if(bitmap != null){
					return new BitmapDrawable(context.getResources(), bitmap);
				}
			}else{
				// Uses the same fallback as getBitmap: the second call finds the extracted file,
				// and a failed extraction returns false, so no further call happens.
				if(this.extractImageEntry(context, name)){
					return this.getDrawable(context, name, width, height);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * 获取9Patch图片
	 * @param context
	 * @param name 文件名称
	 * @return 返回一个Drawable对象
	 */
	public Drawable getNinePatchDrawable(Context context, String name, int width, int height){
		// Decodes the full file without sampling, so width and height are not used; only a bitmap
		// that carries a valid nine-patch chunk yields a drawable, otherwise null.
		try{
			if(context == null || name == null || "".equals(name)) return null;
			File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/images/", name);
			if(file != null && file.exists() && file.isFile()){
				Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				if(bitmap != null){
					byte[] chunk = bitmap.getNinePatchChunk();
					// getNinePatchChunk returns null when the image has no compiled nine-patch
					// data.
					if(chunk != null && NinePatch.isNinePatchChunk(chunk)){
						NinePatchChunk npc = NinePatchChunk.deserialize(chunk); 
						return new NinePatchDrawable(context.getResources(), bitmap, chunk, npc.mPaddings, null);
					}
				}
			}else{
				if(this.extractImageEntry(context, name)){
					return this.getNinePatchDrawable(context, name, width, height);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * Loads the class the same way as getModuleClass and creates it through a public constructor
	 * that takes one Context; a missing or throwing constructor returns null.
	 */
	public Object loadModule(Context context, String mainModule, String baseModule, String classPath){
		try{
			if(context == null || mainModule == null || "".equals(mainModule) || classPath == null || "".equals(classPath)) return null;
			Class<?> cls = this.getModuleClass(context, mainModule, baseModule, classPath);
			if(cls != null){
				Constructor<?> constructor = cls.getConstructor(new Class[]{Context.class});
				if(constructor != null){
					try{
						return constructor.newInstance(context);
					}catch(Exception e){
						return null;
					}finally{}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
		return null;
	}
	
	/**
	 * Deletes each .dex file in libsDir, leaving copied native libraries in place, and lets
	 * ClassInject reset the app class loader; its result decides findLocalClass for later loads.
	 */
	private void clearDexCache(Context context){
		// 每次加载模块之前，清除libs目录下生成的dex文件
		{
			try{
				// libsDir is also resolved lazily here, so this can run before any module has been
				// loaded.
				if(this.libsDir == null)this.libsDir = context.getDir("libs", Context.MODE_PRIVATE);
				if(this.libsDir != null){
					File[] fs = this.libsDir.listFiles();
					if(fs != null){
						for(int i = 0; i < fs.length; i++){
							if(fs[i] == null || !fs[i].exists()) continue;
							if(fs[i].getName().endsWith(".dex")){
								fs[i].delete();
							}
						}
					}
				}
				// The cast needs a PathClassLoader; a failure is caught and leaves findLocalClass
				// unchanged.
				if(this.classInject != null){
					this.findLocalClass = this.classInject.clean((PathClassLoader) context.getClassLoader());
				}
			}catch(Exception e){
				
			}finally{
				
			}
		}
	}
	
	/**
	 * 初始化模块
	 * @param context
	 * @param modules
	 */
	public void initModule(Context context, EntityBeanSet modules){
		// Brings moduleTable in line with the server's module list: rows not named in the list are
		// deleted, listed modules are created, updated or deleted according to their state, and
		// files in the modules folder that no row references are removed.
		try{
			if(context == null) return;
			// Runs first so that stale dex files are gone before any loader for the new module set
			// is built.
			this.clearDexCache(context);
			LDBHelper.createTable(context, moduleTable.class);
			List<moduleTable> marks;
			// A null or empty list skips the row sync, but the sweep of unreferenced files below
			// still runs.
			if(modules != null && modules.getSize() > 0){
				marks = LDBHelper.queryForAll(context, moduleTable.class);
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						boolean isExist = false;
						if(marks.get(i) != null){
							for(int j = 0; j < modules.getSize(); j++){
								EntityBean mod = modules.get(j);
								// Matching uses the appname field; a row whose name appears in no
								// record is deleted.
								if(mod == null || !marks.get(i).getName().equals(mod.getString("appname", ""))) continue;
								isExist = true; 
								break;
							}
							if(!isExist){
								LDBHelper.delete(context, moduleTable.class, marks.get(i));
							}
						}
					}
				}
				
				QueryBuilder<moduleTable, ?> pqb = LDBHelper.getQueryBuilder(context, moduleTable.class);
				if(pqb != null){
					for(int i = 0; i < modules.getSize(); i++){
						EntityBean module = modules.get(i);
						if(module == null || module.getString("appname", null) == null) continue;
						int type = 0;
						int state = 0;
						// Two record shapes are accepted: with sourcetype, modtype and appstate
						// are used directly; without it, apptype gives the type and appstate is
						// inverted. Example: appstate 0 without sourcetype gives state 1, which
						// keeps the module.
						if(module.hasProperty("sourcetype")){
							type = module.getInt("modtype", 0);
							state = module.getInt("appstate", 0);
						}else{
							type = module.getInt("apptype", 0);
							state = (module.getInt("appstate", 0) == 0 ? 1 : 0);
						}
						
						// The builder is reused across iterations, so reset clears the previous
						// where clause before the next query.
						pqb.reset();
						pqb.where().eq("name", module.getString("appname", ""));
						moduleTable mark = LDBHelper.queryForFirst(context, moduleTable.class, pqb.prepare());
						
						// A new row is created only for state 1, with redownloadtype 1, so it gets
						// no loader until it has been downloaded.
						if(mark == null && 1 == state){
							mark = new moduleTable();
							if(mark != null){
								mark.setId(UUID.randomUUID().toString().replace("-", ""));
								mark.setRedownloadtype(1);
								mark.setCreattime(new Date());
							}
						}
						if(mark != null){
							// Any other state removes the existing row and moves on to the next
							// record.
							if(1 != state){
								LDBHelper.delete(context, moduleTable.class, mark);
								continue;
							}
							
							String url = null;
							// appaddress holds a JSON array of upload descriptors; only the first
							// one builds the download URL from the server URL, LEAP/Download/, its
							// named path and its URL-encoded name.
							if(module.getString("appaddress", null) != null){
								UploadURI[] uris = (UploadURI[])JSONSerializer.getInstance().DeSerialize(module.getString("appaddress"), UploadURI[].class);
								if(uris != null && uris.length > 0){
									url = this.getServerUrl() + "LEAP/Download/" + uris[0].getNameedPath() + "/" + URLEncoder.encode(uris[0].getName(), "UTF-8");
								}
							}
							
							mark.setType(type);
							mark.setVercode(module.getString("modmd5", ""));
							mark.setName(module.getString("appname", ""));
							// A changed appversion flags the row for download again, which also
							// blocks getModuleLoader until the flag is cleared.
							if(mark.getVersionnumber() != module.getInt("appversion", 0)){
								mark.setRedownloadtype(1);
							}
							mark.setVersionnumber(module.getInt("appversion", 0));
							mark.setUrl(url);
							
							LDBHelper.createOrUpdate(context, moduleTable.class, mark);
						}
					}
				}
			}
			// The rows are read again after the sync so the sweep compares files with the current
			// rows by absolute path.
			marks = LDBHelper.queryForAll(context, moduleTable.class);
			if(marks != null && marks.size() > 0){
				File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/" + this.appDir + "/system/modules/");
				if(dir != null && dir.exists() && dir.isDirectory()){
					File[] files = dir.listFiles();
					if(files != null && files.length > 0){
						for(int i = 0; i < files.length; i++){
							boolean isExist = false;
							if(!files[i].isFile()) continue;
							for(int j = 0; j < marks.size(); j++){
								if(marks.get(j) == null || marks.get(j).getFilepath() == null) continue;
								// Only direct files are checked; subfolders such as images are
								// left alone.
								if(!files[i].getAbsolutePath().equals(marks.get(j).getFilepath())) continue;
								isExist = true;
								break;
							}
							if(!isExist){
								files[i].delete();
							}
						}
					}
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 初始化模块
	 * @param context
	 * @param modules
	 */
	public void initApplicationModule(Context context, EntityBeanSet modules){
		// Runs the same sync for application entries keyed by main module name; main part, base
		// parts, entry class, type and title come from the record, and a changed icon URL sets
		// redownloadtype 1.
		try{
			if(context == null) return;
			LDBHelper.createTable(context, moduleApplicationTable.class);
			if(modules != null && modules.getSize() > 0){
				List<moduleApplicationTable> marks = LDBHelper.queryForAll(this, moduleApplicationTable.class);
				if(marks != null && marks.size() > 0){
					for(int i = 0; i < marks.size(); i++){
						boolean isExist = false;
						for(int j = 0; j < modules.getSize(); j++){
							EntityBean mod = modules.get(j);
							if(mod == null)  continue;
							String name = "";
							// With sourcetype the name comes from mainpart, otherwise from
							// mainpartname; a row whose name matches no record is deleted.
							if(mod.hasProperty("sourcetype")){
								name = mod.getString("mainpart", "");
							}else{
								name = mod.getString("mainpartname", "");
							}
							if(marks.get(i).getMainmodulename().equals(name)){
								isExist = true;
								break; 
							}
						}
						if(!isExist){
							LDBHelper.delete(this, moduleApplicationTable.class, marks.get(i));
						}
					}
				}
				
				for(int i = 0; i < modules.getSize(); i++){
					EntityBean module = modules.get(i);
					if(module == null) continue;
					
					int type = 0;
					int state = 0;
					String mainpart = null;
					String supportpart = null;
					int order = 0;
					if(module.hasProperty("sourcetype")){
						type = module.getInt("modtype", 0);
						state = module.getInt("appstate", 0);
						mainpart = module.getString("mainpart", null);
						supportpart = module.getString("supportpart", null);
						order = module.getInt("orderid", 0);
					}else{
						type = module.getInt("apptype", 0);
						state = (module.getInt("appstate", 0) == 0 ? 1 : 0);
						mainpart = module.getString("mainpartname", null);
						supportpart = module.getString("supportpartname", null);
						order = module.getInt("apporderid", 0);
					}
					// A record without a main part is skipped and neither creates nor deletes a
					// row.
					if(mainpart == null || "".equals(mainpart)) continue;
					
					UploadURI uri = (UploadURI)JSONSerializer.getInstance().DeSerialize(module.getString("appicon"), UploadURI.class);
					String iconurl = null;
					if(uri != null){
						iconurl = this.getServerUrl() + "LEAP/Download/" + uri.getNameedPath() + "/" + URLEncoder.encode(uri.getName(), "UTF-8");
					}
					
					QueryBuilder<moduleApplicationTable, ?> pqb = LDBHelper.getQueryBuilder(this, moduleApplicationTable.class);
					if(pqb == null) continue;
					pqb.where().eq("mainmodulename", mainpart);
					moduleApplicationTable mark = LDBHelper.queryForFirst(this, moduleApplicationTable.class, pqb.prepare());
					
					// order is set only when a row is created; existing rows keep their stored
					// order.
					if(mark == null && 1 == state){
						mark = new moduleApplicationTable();
						if(mark != null){
							mark.setId(UUID.randomUUID().toString().replace("-", ""));
							mark.setOrder(order);
							mark.setCreattime(new Date());
						}
					}
					if(mark == null) continue;
					if(1 != state){
						LDBHelper.delete(this, moduleApplicationTable.class, mark);
						continue;
					}
					
					mark.setMainmodulename(mainpart);
					mark.setBasemodulename(supportpart);
					mark.setClasspath(module.getString("entryformclass", ""));
					mark.setType(type);
					
					mark.setTitle(module.getString("appname", ""));
					// A null or empty icon URL leaves the stored icon URL untouched.
					if(iconurl != null && !"".equals(iconurl)){
						if(mark.getIconurl() == null || !mark.getIconurl().equals(iconurl)){
							mark.setRedownloadtype(1);
						}
						mark.setIconurl(iconurl);
					}
					LDBHelper.createOrUpdate(this, moduleApplicationTable.class, mark);
				}
				
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 设置APP模块类型
	 * @param context
	 * @param title APP标题
	 * @param type 类型
	 */
	public void setApplicationModuleType(Context context, String title, int type){
		// Updates only the first row whose title matches exactly.
		try{
			if(context == null || title == null || "".equals(title)) return;
			QueryBuilder<moduleApplicationTable, ?> pqb = LDBHelper.getQueryBuilder(context, moduleApplicationTable.class);
			if(pqb != null){
				pqb.where().eq("title", title);
				moduleApplicationTable table = LDBHelper.queryForFirst(context, moduleApplicationTable.class, pqb.prepare());
				if(table != null){
					table.setType(type);
					LDBHelper.update(context, moduleApplicationTable.class, table);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 初始化app数据
	 * @param marks
	 */
	public void initApps(EntityBeanSet marks){
		// Brings appTable in line with the server list, keyed by the record's id: rows not listed
		// are deleted, and listed ones are created, updated or deleted. Here type holds the keep
		// decision and state holds the value stored as the row's type.
		try{
			int type = 0;
			int state = 0;
			int order = 0;
			long size = 0;
			if(marks == null || marks.getSize() <= 0) return;

			LDBHelper.createTable(this, appTable.class);
			List<appTable> atc = LDBHelper.queryForAll(this, appTable.class);
			if(atc != null && atc.size() > 0){
				for(int i = 0; i < atc.size(); i++){
					boolean isExist = false;
					for(int j = 0; j < marks.getSize(); j++){
						EntityBean mark = marks.get(j);
						// uniquename is matched against the id field; records with a blank id are
						// skipped below.
						if(mark == null || !atc.get(i).getUniquename().equals(mark.getString("id", ""))) continue;
						isExist = true;
						break;
					}
					if(!isExist){
						LDBHelper.delete(this, appTable.class, atc.get(i));
					}
				}
			}
			for(int i = 0; i < marks.getSize(); i++){
				EntityBean mark = marks.get(i);
				if(mark == null) continue;
				String uniquename = mark.getString("id", null);
				if(uniquename == null || "".equals(uniquename)) continue;
				// With sourcetype, type is appstate itself and state is 0 for modtype 1 and 1
				// otherwise; without it, type is 1 when appstate is 0, and state is apptype.
				// Example: appstate 1 with modtype 1 keeps the app and stores type 0.
				if(mark.hasProperty("sourcetype")){
					type = mark.getInt("appstate", 0);
					state = mark.getInt("modtype");
					state = (1 == state ? 0 : 1);
					order = mark.getInt("orderid");
				}else{
					type = (mark.getInt("appstate", 0) == 0 ? 1 : 0);
					state = mark.getInt("apptype");
					order = mark.getInt("apporderid");
				}
				// The download URL and size come from the first address descriptor; with none, url
				// stays null and size 0.
				UploadURI[] uris = (UploadURI[])JSONSerializer.getInstance().DeSerialize(mark.getString("appaddress"), UploadURI[].class);
				size = 0;
				String url = null;
				if(uris != null && uris.length > 0){
					url = this.getServerUrl() + "LEAP/Download/" + uris[0].getNameedPath() + "/" + URLEncoder.encode(uris[0].getName(), "UTF-8");
					size = uris[0].getSize();
				}
				UploadURI uri = (UploadURI)JSONSerializer.getInstance().DeSerialize(mark.getString("appicon"), UploadURI.class);
				String iconurl = null;
				if(uri != null){
					iconurl = this.getServerUrl() + "LEAP/Download/" + uri.getNameedPath() + "/" + URLEncoder.encode(uri.getName(), "UTF-8");
				}
				
				QueryBuilder<appTable, ?> pqb = LDBHelper.getQueryBuilder(this, appTable.class);
				if(pqb == null) continue;
				appTable table = null;
				pqb.where().eq("uniquename", uniquename);
				atc = LDBHelper.query(this, appTable.class, pqb.prepare());
				if(atc != null && atc.size() > 0){
					table = atc.get(0);
				}
				if(table == null){
					// Only type 1 creates a row; a record of another type that has no row is
					// ignored.
					if(1 == type){
						table = new appTable();
						if(table != null){
							table.setId(UUID.randomUUID().toString().replace("-", ""));
							table.setUniquename(uniquename);
							table.setSysname(mark.getString("sysname", ""));
							table.setType(state);
							table.setLogintype(mark.getInt("logintype", 0));
							table.setTitle(mark.getString("appname", ""));
							table.setIconurl(iconurl);
							table.setUrl(url);
							table.setAppsize(size);
							table.setVisiblelevel(mark.getInt("applevels", 0));
							table.setOrder(order);
							table.setVersionnumber(mark.getInt("appversion"));
							table.setCreattime(new Date());
							LDBHelper.create(this, appTable.class, table);
						}
					}
				}else{
					// An existing row is deleted when type is not 1.
					if(1 != type){
						LDBHelper.delete(this, appTable.class, table);
						continue;
					}
					table.setType(state);
					table.setLogintype(mark.getInt("logintype", 0));
					table.setTitle(mark.getString("appname", ""));
					table.setSysname(mark.getString("sysname", ""));
					table.setUrl(url);
					table.setAppsize(size);
					table.setVisiblelevel(mark.getInt("applevels", 0));
					if(iconurl != null && !"".equals(iconurl)){
						if(table.getIconurl() == null || !table.getIconurl().equals(iconurl)){
							table.setRedownloadtype(1);
						}
						table.setIconurl(iconurl);
					}
					// This check runs after the icon check, so a version change sets 2 even when
					// the icon also changed; an icon change alone leaves 1.
					if(table.getVersionnumber() != mark.getInt("appversion")){
						table.setRedownloadtype(2);
					}
					table.setVersionnumber(mark.getInt("appversion"));
					LDBHelper.update(this, appTable.class, table);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * 同步城市服务
	 * @param marks
	 */
	public void initCityService(EntityBeanSet marks){
		// Runs the same sync for city services keyed by id; the link is stored as the record gives
		// it, from weburl or appaddress, and only the icon URL is built from the server URL.
		try{
			if(marks == null || marks.getSize() <= 0) return;
			int type = 0;
			int order = 0;
			
			LDBHelper.createTable(this, cityServiceTable.class);
			List<cityServiceTable> atc = LDBHelper.queryForAll(this, cityServiceTable.class);
			if(atc != null && atc.size() > 0){
				for(int i = 0; i < atc.size(); i++){
					boolean isExist = false;
					for(int j = 0; j < marks.getSize(); j++){
						EntityBean mark = marks.get(j);
						if(mark == null || !atc.get(i).getUniquename().equals(mark.getString("id", ""))) continue;
						isExist = true;
						break;
					}
					if(!isExist){
						LDBHelper.delete(this, cityServiceTable.class, atc.get(i));
					}
				}
			}
			for(int i = 0; i < marks.getSize(); i++){
				EntityBean mark = marks.get(i);
				if(mark == null) continue;
				cityServiceTable table = null;
				String uniquename = mark.getString("id", null);
				if(uniquename == null || "".equals(uniquename)) continue;
				
				String url = null;
				// With sourcetype, appstate is used directly as the keep flag and the link comes
				// from weburl; without it, appstate 0 means keep and the link is appaddress.
				if(mark.hasProperty("sourcetype")){
					type = (mark.getInt("appstate", 0));
					url = mark.getString("weburl", "");
					order = mark.getInt("orderid");
				}else{
					type = (mark.getInt("appstate", 0) == 0 ? 1 : 0);
					url = mark.getString("appaddress", "");
					order = mark.getInt("apporderid");
				}
				UploadURI uri = (UploadURI)JSONSerializer.getInstance().DeSerialize(mark.getString("appicon"), UploadURI.class);
				String iconurl = null;
				if(uri != null){
					iconurl = this.getServerUrl() + "LEAP/Download/" + uri.getNameedPath() + "/" + URLEncoder.encode(uri.getName(), "UTF-8");
				}
				
				QueryBuilder<cityServiceTable, ?> pqb = LDBHelper.getQueryBuilder(this, cityServiceTable.class);
				if(pqb == null) continue;
				pqb.reset();
				pqb.where().eq("uniquename", uniquename);
				atc = LDBHelper.query(this, cityServiceTable.class, pqb.prepare());
				if(atc != null && atc.size() > 0){
					table = atc.get(0);
				}
				// Order and creation time are set only when a row is created; an update changes
				// title, icon, link, group and visibility level.
				if(table == null){
					if(1 == type){
						cityServiceTable city = new cityServiceTable();
						if(city != null){
							city.setId(UUID.randomUUID().toString().replace("-", ""));
							city.setUniquename(uniquename);
							city.setTitle(mark.getString("appname", ""));
							city.setGroupname(mark.getString("description", ""));
							city.setIconurl(iconurl);
							city.setUrl(url);
							city.setOrder(order);
							city.setVisiblelevel(mark.getInt("applevels", 0));
							city.setCreattime(new Date());
							LDBHelper.create(this, cityServiceTable.class, city);
						}
					}
				}else{
					if(1 != type){
						LDBHelper.delete(this, cityServiceTable.class, table);
						continue;
					}
					table.setTitle(mark.getString("appname", ""));
					// A new icon URL marks the row with redownloadtype 1.
					if(iconurl != null && !"".equals(iconurl)){
						if(table.getIconurl() == null || !table.getIconurl().equals(iconurl)){
							table.setRedownloadtype(1);
						}
						table.setIconurl(iconurl);
					}
					table.setUrl(url);
					table.setGroupname(mark.getString("description", ""));
					table.setVisiblelevel(mark.getInt("applevels", 0));
					LDBHelper.update(this, cityServiceTable.class, table);
				}
			}
		}catch(Exception e){
			
		}finally{
			
		}
	}
	
	/**
	 * Kept only for callers; nothing here uses it.
	 */
	public void setStatusBarHeight(int height){
		this.statusBarHeight = height;
	}
	
	public int getStatusBarHeight(){
		return this.statusBarHeight;
	}
}
