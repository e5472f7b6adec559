/*
 * Opens turn-by-turn navigation to one destination in the Baidu Map or Amap (Gaode) app. The
 * constructor checks once which of the two packages is installed and builds a chooser dialog with
 * this object as its select listener. start() stores the coordinates and an optional destination
 * name in fields that both nav methods read. It then shows a toast when neither app is installed,
 * goes straight to the only installed app, or shows the dialog when both are. onSelect sends the
 * choice to the matching nav method and dismisses the dialog.
 */
package quarador.phone.com.baidulib.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.ly.common.commonutils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import quarador.phone.com.baidulib.R;

public class MapNavUtils implements SelectMapDialog.OnSelectPhotoListener{
    private Activity mContext;

    private double mLatitude;

    private double mLongitude;

    /**
     * Optional destination name; when it is non-empty, both apps get a route by this name and the
     * stored coordinates are not sent.
     */
    private String mTerminal;

    private SelectMapDialog mDialog;

    /**
     * Set once in init(), not on each start(), so apps installed or removed later are not seen by
     * this instance.
     */
    private boolean hasBaiduMap;

    private boolean hasGaodeMap;

    public MapNavUtils(Activity context) {
        mContext = context;
        init();
    }

    private void init() {
        hasBaiduMap = isAvilible(mContext,"com.baidu.BaiduMap");
        hasGaodeMap = isAvilible(mContext,"com.autonavi.minimap");
        initSelectMapDialog();
    }

    /**
     * The four branches cover every combination of the two flags, so exactly one path runs on each
     * call.
     */
    public void start(double latitude,double longitude,String terminal){
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mTerminal = terminal;

        if (!hasBaiduMap && !hasGaodeMap){
            Toast.makeText(mContext, "您的手机未安装百度或高德地图，无法为您导航", Toast.LENGTH_LONG).show();
        }else if (hasBaiduMap && !hasGaodeMap){
            navToBaiduMap();
        }else if (!hasBaiduMap && hasGaodeMap){
            navToGaodeMap();
        }else if (hasBaiduMap && hasGaodeMap){
            if (mDialog != null){
                mDialog.show();
            }
        }
    }

    private void navToBaiduMap(){
        try {
            // Example: latitude 39.98871 and longitude 116.43234 give "39.98871,116.43234", the
            // latitude-first order used by the navi URI's location parameter.
            String location = mLatitude+","+mLongitude;
            Intent nav = new Intent();
            // A non-empty name produces a direction request to that name; otherwise the request
            // navigates to the stored coordinates.
            if (mTerminal != null && !StringUtils.isEmpty(mTerminal)){
                //baidumap://map/direction?destination=latlng:39.988360,116.480891|name:北苑家园
                // &mode=[mode]&region=%E5%8C%97%E4%BA%AC&src=yourCompanyName|yourAppName
                nav.setData(Uri.parse("baidumap://map/direction?destination="+ mTerminal));
            }else {
                //baidumap://map/navi?location=39.98871,116.43234&type=TIME&src=thirdapp.navi.baidu.yourAppName
                String uri = "baidumap://map/navi?location="+ location;
                nav.setData(Uri.parse(uri));
            }
            // No package is set on this intent, so it is resolved only by the baidumap scheme; any
            // exception from starting it is caught and logged.
            mContext.startActivity(nav);
        }catch (Exception e){
            Log.e("intent",e.getMessage());
        }
    }

    private void navToGaodeMap(){
        try{
            if (mTerminal != null && !StringUtils.isEmpty(mTerminal)){
                //androidamap://route?sourceApplication=softname&dname=途径终点&dev=0&m=0&t=1
                Intent intent = Intent.getIntent("androidamap://route?sourceApplication=softname&dname="+ mTerminal +"&dev=0&m=0&t=1");
                // The name branch builds its intent from the URI string and passes the name as
                // dname, with no coordinates.
                mContext.startActivity(intent);
            }else{
                //androidamap://viewMap?sourceApplication=appname&poiname=abc&lat=36.2&lon=116.1&dev=1
                Intent gaode = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="+"汽车档案"+"&lat="+mLatitude+"&lon="+mLongitude+"&dev=0"));
                // The coordinate branch ties the intent to the Amap package, so only that app can
                // handle it.
                gaode.setPackage("com.autonavi.minimap");
                mContext.startActivity(gaode);
            }
        }catch (Exception e){
            Log.e("intent",e.getMessage());
        }
    }

    /**
     * 初始化选择地图弹框
     */
    private void initSelectMapDialog() {
        // The dialog is built in the constructor even when fewer than two apps are installed; in
        // that case start() never shows it.
        mDialog = new SelectMapDialog(mContext, R.style.dialog_style);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnSelectPhotoListener(this);
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        // Collects every installed package name and tests the list for an exact match; a null
        // package list gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for basic package info only, which is enough to read the package names.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> packageNames = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        // 判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    @Override
    public void onSelect(int type) {
        // An unknown type value falls through the switch; the dialog is dismissed in every case,
        // including cancel.
        switch (type){
            case SelectMapDialog.SELECT_BAIDU:{
                navToBaiduMap();
                break;
            }
            case SelectMapDialog.SELECT_GAODE:{
                navToGaodeMap();
                break;
            }
            case SelectMapDialog.SELECT_CANCEL:
                break;
        }
        mDialog.dismiss();
    }
}
