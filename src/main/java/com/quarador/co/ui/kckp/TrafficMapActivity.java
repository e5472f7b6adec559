/*
 * Shows a map screen whose behaviour depends on the integer "type" extra. Type 0 shows live
 * traffic plus a driving-route planner, and type 3 searches for gas stations within 10 km of the
 * first location fix and shows them as tappable markers. LocationHelper delivers fixes to
 * locationSuccess, which stores curLatLng, updates the location layer and recenters the map while
 * updateFlag is true; dragging the map clears updateFlag and the locate button sets it again. In
 * route mode the start and end TextViews carry their coordinates as view tags, and once both are
 * set a driving search fills a grid of routes whose first entry is drawn automatically.
 */
package com.quarador.co.ui.kckp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.quarador.co.R;
import com.quarador.co.ui.kckp.overlayutil.DrivingRouteOverlay;
import com.quarador.co.ui.kckp.overlayutil.MyDrivingRouteOverlay;
import com.ly.common.commonwidget.StatusBarCompat;
import com.ly.common.dialog.DialogOnClickListener;
import com.ly.common.dialog.MDAlertDialog;

import java.util.List;

import quarador.phone.com.baidulib.baidu.LocationHelper;
import quarador.phone.com.baidulib.baidu.MapNavUtils;

/**
 * The activity is its own click, text-change, location and dialog-button listener, so onClick,
 * afterTextChanged, the location callbacks and clickLeftButton/clickRightButton all run on this
 * instance and share its fields.
 */
public class TrafficMapActivity extends Activity implements
		OnClickListener, TextWatcher,
		LocationHelper.LocationListener, DialogOnClickListener {

    /**
     * Request code for the system location settings screen; onActivityResult restarts location
     * only when a result for this code comes back as RESULT_OK.
     */
    public static final int SETTING_LOCATION = 888;
	private TextView titleTV;
	private LinearLayout trafficLayout;
	private ImageButton updateIBtn;
	private TextView cityTV;

	private MapView mapView;
	private MapNavUtils mapNavUtils;
	private BaiduMap baiduMap;
	private LocationHelper locationHelper;
	/**
	 * Marker icon chosen in getData from the type; it stays null for type 0 and for unknown types.
	 */
	private BitmapDescriptor sDescriptor;

	private RoutePlanSearch search;
	private DrivingRoutePlanOption option;
	/**
	 * Created on the first route selection and then reused; each later selection removes the
	 * previous route before drawing the new one.
	 */
	private DrivingRouteOverlay lineOverlay;

	private LinearLayout navLayout;
	private GridView linesGV;
	private TextView navTV;

	private ImageView reverseIV;
	/**
	 * startTV and endTV hold the route endpoints: the text is the label and the view tag is the
	 * LatLng read by searchNaLines and by navigation.
	 */
	private TextView startTV;
	private TextView endTV;
	private Button clearBtn;

	private LinearLayout searchLayout;
	private EditText searchET;
	private ListView searchLV;
	private Button backBtn;

	/**
	 * Created lazily by searchCharge together with keyOption.
	 */
	private PoiSearch keySearch;
	private PoiNearbySearchOption keyOption;
	private KeyResultAdapter keyAdapter;

	/**
	 * Latest location fix; it stays null until locationSuccess first runs, and updateMap,
	 * searchCharge and the clear button all read it.
	 */
	private LatLng curLatLng;

	private Dialog processDialog;
	private MDAlertDialog mDialog;

	private BroadcastReceiver mReceiver;
	
	private NavLinesAdapter linesAdapter;
	//地点选择  0起点，1终点
	private int flag;
	//地图类型：0交通状况，1搜车，2事故车辆，3附近加油站
	private int type;
	private String appCaseno;
	//城市
	private String cityName;
	
	//地图是否跟随定位
	private boolean updateFlag = true;
	//是否第一次定位成功
	private boolean firstFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		StatusBarCompat
				.translucentStatusBar(this);
		setContentView(R.layout.trafficcondition_main);
		// getData must run first because setData and the marker icon both depend on type;
		// initViews must come before initValues because setData uses titleTV, trafficLayout and
		// baiduMap.
		getData();
		initViews();
		initValues();
	}

	private void getData() {
		type = getIntent().getIntExtra("type", 0);
		appCaseno = getIntent().getStringExtra("appcaseno");
        if (type == 1) {
            sDescriptor = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_search_point);
        }else if (type == 2){
            sDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_accident_car);
        }else if (type == 3){
            sDescriptor = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_charge_station);
        }
	}

	private void initViews() {
        mapNavUtils = new MapNavUtils(this);
		//头部
		titleTV = (TextView) findViewById(R.id.head_title);
		findViewById(R.id.head_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				TrafficMapActivity.this.finish();
			}
		});
		trafficLayout = (LinearLayout) findViewById(R.id.traffic_layout);
		updateIBtn = (ImageButton) findViewById(R.id.traffic_ibtn_location);
		updateIBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//定位
				requestLocation();
			}
		});
		
		mapView = (MapView) findViewById(R.id.bmapView);
		//移除地图的第二个子控件
		mapView.removeViewAt(1);
		baiduMap = mapView.getMap();
		mapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
		//显示实时交通状况
		baiduMap.setTrafficEnabled(true);
		//关闭指南针
		baiduMap.getUiSettings().setCompassEnabled(false);
		// Any drag (ACTION_MOVE) turns off follow mode so later fixes stop recentering the map;
		// the icon changes only on the first move after follow mode was on.
		baiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				switch (motionEvent.getAction()){
                    case MotionEvent.ACTION_MOVE :
                        if (updateFlag){
                            updateFlag = false;
                            updateIBtn.setImageResource(R.drawable.icon_c11);
                        }
                        break;
				}
			}
		});

        //注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR);
        iFilter.addAction(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR);
        mReceiver = new SDKReceiver();
        // Paired with unregisterReceiver in onDestroy; initViews always runs in onCreate, so the
        // receiver is registered whenever onDestroy unregisters it.
        registerReceiver(mReceiver, iFilter);
	}

    @Override
    public void clickLeftButton(View view) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
    @Override
    public void clickRightButton(View view) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, SETTING_LOCATION);
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    private void showToastLong(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

	/**
	 * 定位
	 */
	private void requestLocation(){
        // Does nothing while already following; otherwise it re-enables follow mode, restores the
        // icon and recenters at once instead of waiting for the next fix.
        if (!updateFlag){
            updateFlag = true;
            updateIBtn.setImageResource(R.drawable.icon_c11_b);
            updateMap();
        }
	}
	
	/**
	 * 更新地图中心点位
	 */
	private void updateMap(){
		// Animates the map centre to the last fix stored by locationSuccess.
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(curLatLng);
		baiduMap.animateMapStatus(status);
	}

	private void initValues() {
		//设置交通状况等
		setData();
        //定位相关的图标
        BitmapDescriptor descriptor = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_mark);
        //设置定位图层，mode参数:定位图层显示方式,customMarker - 用户自定义定位图标
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                descriptor);
		//设置定位图层配置信息，只有先允许定位图层后设置定位图层配置信息才会生效,参见 setMyLocationEnabled(boolean)
		baiduMap.setMyLocationConfigeration(config);
		//定位初始化
        if (locationHelper == null) {
            // The helper is created once; start is called here and again in onResume, and stop is
            // called in onPause.
            locationHelper = new LocationHelper(this, this);
        }
        locationHelper.start();
	}

    @Override
    public void locationSuccess(BDLocation location) {
        // mapView is set to null in onDestroy, so a fix that arrives after destroy is dropped here
        // instead of touching the map.
        if (location == null || this.mapView == null) {
            showToastLong("定位失败，请检查定位权限和网络连接");
            return;
        }
        double curLatitude = location.getLatitude();
        double curLongitude = location.getLongitude();
        curLatLng = new LatLng(curLatitude, curLongitude);
        // The start tag is filled only while it is unset, so a start point picked from search is
        // not overwritten by later fixes; startTV is null unless route mode (type 0) inflated it.
        if (startTV != null && startTV.getTag() == null){
            startTV.setTag(curLatLng);
        }
        cityName = location.getCity();
        if (cityTV != null){
            cityTV.setText(cityName);
            cityTV.setVisibility(View.VISIBLE);
        }
        // keyAdapter exists only in route mode; it receives the current city name for keyword
        // searches.
        if (keyAdapter != null){
            keyAdapter.setCityName(cityName);
        }
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(location.getDirection())
                .latitude(curLatitude)
                .longitude(curLongitude).build();
        // 设置定位数据
        this.baiduMap.setMyLocationData(locData);
        // In follow mode every fix recenters the map.
        if (updateFlag){
            //设置当前位置为屏幕中心点
            updateMap();
        }
        if (type == 1 && firstFlag){

        }else if (type == 2 && firstFlag){

        }else if (type == 3 && firstFlag){
			// Cleared before searching, so the gas-station search runs only on the first fix and
			// later fixes only move the location layer.
			firstFlag = false;
            searchCharge();
        }
    }

    @Override
    public void locationFail() {
        showToastLong("定位失败");
    }

    @Override
	public void showGpsDialog() {
		//GPS定位功能未开启，弹出对话框提醒用户手动打开
		if (mDialog == null){
			initDialog();
		}
		mDialog.show();
	}
	private void initDialog(){
		mDialog = new MDAlertDialog.Builder(TrafficMapActivity.this)
						.setContentText("GPS定位功能未开启,是否打开？")
						.setOnclickListener(TrafficMapActivity.this).build();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SETTING_LOCATION) {
			if (resultCode == Activity.RESULT_OK) {
				// 开启了GPS定位功能
                locationHelper.start();
			}
		}
	}

	//跳转到该Activity
	public static void gotoTrafficMapActivity(Activity context ,int type){
		Intent intent = new Intent(context,TrafficMapActivity.class);
		intent.putExtra("type", type);
		context.startActivityForResult(intent, 8888);
	}
	
	/**
	 * 设置交通状况等加载时
	 */
	private void setData() {
        // The default zoom of 3.0 applies to types 1 and 2 and to unknown values; type 0 overrides
        // it to 15 and type 3 to 14.
        float scale = 3.0f;
		if (type == 0){
			titleTV.setText("交通状况");
			scale = 15.0f;
			initNavView();
		}else if (type == 1){

		}else if (type == 2){
			
		}else if (type == 3){
			titleTV.setText("附近加油站");
			trafficLayout.setVisibility(View.GONE);
			scale = 14.0f;
            // Marker taps are handled only for type 3; returning true consumes the tap, and the
            // marker's extra Bundle set in showChargeStation supplies the popup text.
            baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showInfoWindow(marker.getExtraInfo(),marker.getPosition());
                    return true;
                }
            });
		}

        MapStatusUpdate msu = MapStatusUpdateFactory
                .zoomTo(scale);
            baiduMap.setMapStatus(msu);
	}

    private void showInfoWindow(Bundle bundle,final LatLng latLng){
        // Markers without an extra Bundle get no popup.
        if (bundle == null) return;
        View view = LayoutInflater.from(this).inflate(R.layout.baidumap_infowindow_view, null);
        TextView nameTV = (TextView) view.findViewById(R.id.overlay_name);
        TextView addTV = (TextView) view.findViewById(R.id.overlay_add);
        TextView phoneTV = (TextView) view.findViewById(R.id.overlay_phone);

        int offset = 0;
        switch (type){
            case 1 ://搜车

                break;
            case 2 ://事故车辆
                nameTV.setText("近1小时之内");
                addTV.setText(bundle.getString("imageaddress"));
                phoneTV.setVisibility(View.GONE);
                offset = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_accident_car).getHeight();
                break;
            case 3 ://加油点
                ((ViewStub) view.findViewById(R.id.overlay_vs_nav)).inflate();
                nameTV.setText(bundle.getString("name"));
                addTV.setText(bundle.getString("address"));
                phoneTV.setText("电话："+bundle.getString("phonenum"));
                view.findViewById(R.id.overlay_btn_cancel)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baiduMap.hideInfoWindow();
                            }
                        });
                view.findViewById(R.id.overlay_btn_confirm)
                        .setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                baiduMap.hideInfoWindow();
                                // Hides the popup, then passes the station's coordinates to
                                // MapNavUtils.
                                mapNavUtils.start(latLng.latitude,latLng.longitude,null);
                            }
                        });
                offset = BitmapFactory.decodeResource(this.getResources(),R.drawable.icon_charge_station).getHeight();
                break;
        }
        // The negative y offset lifts the popup by the marker icon's height so it sits above the
        // icon; for example a 60 px tall icon gives -60, while an offset of 0 anchors the popup on
        // the point itself.
        InfoWindow window = new InfoWindow(view, latLng, -offset);
        baiduMap.showInfoWindow(window);
    }

	/**
	 * Runs a nearby POI search around curLatLng with a 10000 m radius; each returned POI becomes a
	 * marker through showChargeStation, and a null result or null POI list shows a toast instead.
	 */
	private void searchCharge(){
		if (keySearch == null){
			keySearch = PoiSearch.newInstance();
			keySearch
					.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
						@Override
						public void onGetPoiResult(PoiResult res) {
							if (res == null || res.getAllPoi() == null) {
								showToastLong("检索位置失败，请检查定位权限和网络连接");
								return;
							}
							List<PoiInfo> infoLists = res.getAllPoi();
							for (int x = 0 ; x < infoLists.size() ; x ++){
								showChargeStation(infoLists.get(x));
							}
						}

						@Override
						public void onGetPoiDetailResult(PoiDetailResult res) {

						}
					});
		}
        // The option is built once, so its centre stays at the location from the first call; the
        // keyword is set again on every search.
        if (keyOption == null){
            keyOption = new PoiNearbySearchOption().location(curLatLng)
                    .radius(10000);
        }
        keySearch.searchNearby(keyOption.keyword("加油站"));
	}

	/**
	 * Adds one marker with the type's icon and attaches a Bundle whose keys "name", "address" and
	 * "phonenum" match the ones showInfoWindow reads for type 3.
	 */
	private void showChargeStation(PoiInfo info){
		if (info == null) return;
		LatLng sLatLng = info.location;
		OverlayOptions mOverlayOptions = new MarkerOptions()
				.position(sLatLng).icon(sDescriptor);
		Marker marker = (Marker) (baiduMap.addOverlay(mOverlayOptions));
		Bundle bundle = new Bundle();
		bundle.putString("name", info.name);
        bundle.putString("address", info.address);
        bundle.putString("phonenum", info.phoneNum);
		marker.setExtraInfo(bundle);
	}
	
	/**
	 * 路线规划中搜索部分
	 */
	private void initNavView() {
		ViewStub searchVS = (ViewStub) findViewById(R.id.traffic_vs_search);
		// The stub must be inflated first, because the findViewById calls below return views from
		// its layout.
		searchVS.inflate();
		reverseIV = (ImageView) findViewById(R.id.traffic_iv_reverse);
		startTV = (TextView) findViewById(R.id.traffic_tv_start);
		endTV = (TextView) findViewById(R.id.traffic_tv_end);
		clearBtn = (Button) findViewById(R.id.traffic_btn_clear);
		navLayout = (LinearLayout) findViewById(R.id.traffic_layout_nav);
		linesGV = (GridView) findViewById(R.id.traffic_gv_lines);
		navTV = (TextView) findViewById(R.id.traffic_tv_nav);
		//关键字搜索
		searchLayout = (LinearLayout) findViewById(R.id.traffic_llayout_search);
		searchET = (EditText) findViewById(R.id.traffic_et_search);
		searchLV = (ListView) findViewById(R.id.traffic_lv_search);
		backBtn = (Button) findViewById(R.id.traffic_btn_back);
		
		reverseIV.setOnClickListener(this);		
		// The start point defaults to the user's own position, and its tag is filled by the first
		// fix in locationSuccess.
		startTV.setText("我的位置");
		startTV.setOnClickListener(this);
		endTV.setOnClickListener(this);
		clearBtn.setOnClickListener(this);
		linesAdapter = new NavLinesAdapter(this);
		linesGV.setAdapter(linesAdapter);
		//设置路线点击事件
		linesGV.setOnItemClickListener(new ItemClickImpI(0));
		navTV.setOnClickListener(this);		
		keyAdapter = new KeyResultAdapter(this);
		searchLV.setAdapter(keyAdapter);
		searchLV.setOnItemClickListener(new ItemClickImpI(1));
        // Every edit re-queries the keyword adapter through afterTextChanged.
        searchET.addTextChangedListener(this);
		backBtn.setOnClickListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		keyAdapter.refresh(s);
	}

	/**
	 * Its own type field shadows the activity's type: 0 handles route-grid taps and 1 handles
	 * keyword-result taps.
	 */
	private class ItemClickImpI implements OnItemClickListener {
		private int type;

		public ItemClickImpI(int type) {
			this.type = type;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (type) {
			case 0://路线点击
				// Selecting a route turns off follow mode so the next fix does not pull the view
				// away from the route that zoomToSpan framed.
				updateFlag = false;
				updateIBtn.setImageResource(R.drawable.icon_c11);
				DrivingRouteLine data = (DrivingRouteLine) linesAdapter
						.getLists().get(position);
				if (lineOverlay == null) {
					lineOverlay = new MyDrivingRouteOverlay(mapView.getMap());
				} else {
					lineOverlay.removeFromMap();
				}
				lineOverlay.setData(data);
				lineOverlay.addToMap();
				lineOverlay.zoomToSpan();
				break;
			case 1://关键字点击
				// Closes the search panel, then writes the picked POI into whichever endpoint flag
				// selects; a route search starts only when the other endpoint has both a tag and
				// non-empty text.
				showSearchView(false);
				PoiInfo select = (PoiInfo) keyAdapter.getInfoLists().get(position);
				if (flag == 0) {
					startTV.setText(select.name);
					startTV.setTag(select.location);
					if (endTV.getTag() != null && !TextUtils.isEmpty(endTV.getText().toString().trim())){
						searchNaLines();
					}
				} else if (flag == 1) {
					endTV.setText(select.name);
					endTV.setTag(select.location);
					if (startTV.getTag() != null && !TextUtils.isEmpty(startTV.getText().toString().trim())){
						searchNaLines();
					}
				}
				break;
			}
		}
	}

	/**
	 * The last accepted click time is static and guarded by a synchronized method, so it is shared
	 * across all instances.
	 */
	private static long lastClickTime;  
	public static synchronized boolean isFastClick() {       
	    long time = System.currentTimeMillis();       
	    boolean z;
		// Only accepted calls update lastClickTime, so taps are rejected until a full second after
		// the last accepted one; for example, with one accepted at t=0, one at t=700 is rejected
		// and one at t=1000 is accepted.
		if (time - lastClickTime < 1000) {
			z = true;
		} else {
			lastClickTime = time;
			z = false;
		}
	    return z;       
	    
	}  

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.traffic_iv_reverse:
			//如果快速点击就不做处理
			if (isFastClick()) break;
			// Swaps both the labels and the tags so each text stays paired with its coordinates,
			// and plans a new route only when both tags and both texts are non-empty.
			String start = startTV.getText().toString().trim();
			String end = endTV.getText().toString().trim();
			startTV.setText(end);
			endTV.setText(start);
			Object temp = startTV.getTag();
			startTV.setTag(endTV.getTag());
			endTV.setTag(temp);
			if (startTV.getTag() == null || TextUtils.isEmpty(start)){

			}else if (endTV.getTag() == null || TextUtils.isEmpty(end)){

            }  else {
                searchNaLines();
            }
			break;
		case R.id.traffic_tv_start:
			// flag tells the keyword-result handler which endpoint the picked POI fills.
			flag = 0;
			showSearchView(true);
			break;
		case R.id.traffic_tv_end:
			flag = 1;
			showSearchView(true);
			break;
		case R.id.traffic_btn_clear:
			// Returns to the default state: hides the route grid, removes the drawn route and sets
			// the start point back to the current position.
			navLayout.setVisibility(View.GONE);
			if (lineOverlay != null) {
				lineOverlay.removeFromMap();
			}
			//路径重置  地址 我的位置 坐标 当前位置坐标
			startTV.setText("我的位置");
			startTV.setTag(curLatLng);
			endTV.setText("");
			endTV.setTag(null);
			break;
		case R.id.traffic_tv_nav:
			//开始导航
			LatLng latLng = (LatLng) endTV.getTag();
			// When the end label is the own-position text, as after a reverse, the start tag is
			// used as the navigation target instead.
			if ("我的位置".equals(endTV.getText().toString().trim())){
                latLng = (LatLng) startTV.getTag();
			}
            mapNavUtils.start(latLng.latitude,latLng.longitude,null);
            break;
		case R.id.traffic_btn_back:
			showSearchView(false);
			break;
		}
	}

	/**
	 * 显示或隐藏关键字搜索界面
	 * 
	 * @param isShow 是否显示
	 */
	private void showSearchView(boolean isShow) {
		// Opening clears the query and the old result list and focuses the field with the keyboard
		// shown; closing hides both the panel and the keyboard.
		if (isShow) {
			searchLayout.setVisibility(View.VISIBLE);
			searchET.setText("");
			searchET.requestFocus();
			showSoftKeyBoard(this,searchET);
			keyAdapter.setInfoLists(null);
		} else {
			searchLayout.setVisibility(View.GONE);
			hideSoftKeyBoard(this);
		}
	}
	
	private void hideSoftKeyBoard(Context context){
		InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imm != null){
			// The cast requires an Activity context; the decor view's window token is used to hide
			// the keyboard.
			imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
		}
	}
	
	private void showSoftKeyBoard(Context context,EditText editText){
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.showSoftInput(editText, 0);
		}
	}
	
	/**
	 * 启动导航应用
	 */
	private void startNavApp(LatLng latLng) {
		try {
			String location = latLng.latitude+","+latLng.longitude;
			Intent nav = new Intent();
			nav.setData(Uri
					.parse("baidumap://map/navi?location="+location));
			startActivity(nav);
		} catch (ActivityNotFoundException e) {
			try {
				Intent gaode = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("androidamap://navi?sourceApplication="+"快处快赔"+"&lat="+latLng.latitude+"&lon="+latLng.longitude+"&dev=0"));
				gaode.setPackage("com.autonavi.minimap");
				startActivity(gaode);
			} catch (Exception e2) {
				showToastLong("未安装地图客户端，无法为您导航");
			}
		}
	}

	/**
	 * 检索路线
	 */
	private void searchNaLines() {
		// The listener and option are built once; each call reads the LatLng tags of both
		// endpoints and starts an asynchronous driving search, and the callers check both tags are
		// non-null before calling.
		if (search == null) {
			search = RoutePlanSearch.newInstance();
			search.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
				@Override
				public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

				}

				@Override
				public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

				}

				@Override
				public void onGetDrivingRouteResult(DrivingRouteResult result) {
					// A null result, a not-found error or a missing route list shows a toast and
					// leaves the grid unchanged.
					if (result == null
							|| SearchResult.ERRORNO.RESULT_NOT_FOUND == result.error
							|| result.getRouteLines() == null) {
						showToastLong("检索驾车路线失败，请检查定位权限和网络连接");
						return;
					}else {
						// One column per route line lays them out in a single row, so three lines
						// give three columns.
						linesGV.setNumColumns((result.getRouteLines()).size());
						linesAdapter.setLists(result.getRouteLines());
						navLayout.setVisibility(View.VISIBLE);
						//默认选中第一条路线
						linesGV.performItemClick(null, 0, -1);
					}
				}
			});
		}
		if (option == null) {
			option = new DrivingRoutePlanOption();
		}
		PlanNode sNode = PlanNode
				.withLocation((LatLng) startTV.getTag());
		PlanNode eNode = PlanNode.withLocation((LatLng) endTV
				.getTag());
		search.drivingSearch(option.from(sNode).to(eNode));
	}

	@Override
	protected void onDestroy() {
		//退出时销毁定位
		if (locationHelper != null){
			// Teardown order is: stop location, disable the location layer, destroy the map view,
			// then set mapView to null so a late locationSuccess exits early.
			locationHelper.destroy();
		}
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		if (mapView != null) {
			mapView.onDestroy();
		}
		mapView = null;
		unregisterReceiver(mReceiver);
		if (processDialog != null) {
			processDialog.dismiss();
			processDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// The MapView must receive the activity's resume and pause calls; location fixes are
		// restarted here and stopped in onPause while the screen is hidden.
		mapView.onResume();
        if (locationHelper != null){
			locationHelper.start();
		}
        super.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
        if (locationHelper != null){
			locationHelper.stop();
		}
        super.onPause();
	}

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            // Only the two actions added to the filter in initViews are delivered here, and each
            // one is shown as a toast.
            if (s.equals(SDKInitializer.SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)) {
                showToastLong("key验证出错! 请检查 key设置。");
            } else if (s.equals(SDKInitializer.SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR)) {
                showToastLong("网络出错");
            }
        }
    }
}
