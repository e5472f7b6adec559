/*
 * Wraps a Baidu LocationClient to get a single high-accuracy fix in bd09ll coordinates, with
 * address info, and reports the outcome through the nested LocationListener. The constructor
 * builds the option and the client, then registers itself as the client's listener. start() first
 * checks the system GPS provider: if it is off, start() asks the listener to show a GPS dialog;
 * otherwise it starts the client. onReceiveLocation sorts the result type into success or failure,
 * calls the listener, then stops the client. After destroy() the client is gone, so start() never
 * starts one again and stop() does nothing.
 */
package quarador.phone.com.baidulib.baidu;

import android.content.Context;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper implements BDLocationListener {

    /**
     * Created only when the constructor receives a non-null context and set back to null by
     * destroy(), which is why every use checks it for null.
     */
    private LocationClient locationClient;
    private LocationListener mListener;
    private LocationClientOption mOption;
    private Context mContext;


    /**
     * The client gets the application context, while the passed context is kept for the GPS check.
     */
    public LocationHelper(Context context, LocationListener listener) {
        if (context != null) {
            mListener = listener;
            mContext = context;

            // The option has to exist before the client is built, because the client takes it as a
            // constructor argument.
            initLocationClientOption();
            locationClient = new LocationClient(context.getApplicationContext(), mOption);
            locationClient.registerLocationListener(this);
        }
    }

    //初始化locationOption
    private void initLocationClientOption() {
        // The scan span of 0 set below makes each request one-shot, so each start() leads to a
        // single callback.
        mOption = new LocationClientOption();
        /**
         设置定位模式 高精度模式  定位结果中包含地址信息
         */
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        /**
         设置返回的定位结果坐标系   bd09ll
         */
        mOption.setCoorType("bd09ll");
        /**
         设置发起定位请求的间隔  连续定位： 不能低于1000ms,否则不会主动发起定位请求   单次定位：0  或者大于3000即可
         使用低功耗定位时，必须设置为0，否则无法实现低功耗定位，强制设置为单次定位模式。
         */
        mOption.setScanSpan(0);
        /**
         设置是否需要地址信息，默认为不需要，即参数为false
         如果开发者需要获得当前点的地址信息，此处必须为true
         */
        mOption.setIsNeedAddress(true);
        /**
         设置是否需要位置语义化结果，可以在BDLocation
         .getLocationDescribe里得到，结果类似于“在北京天安门附近”
         */
        mOption.setIsNeedLocationDescribe(false);
        /**
         设置是否使用gps
         */
        mOption.setOpenGps(true);
    }

    public void start(){
        boolean opened = checkGPS();

        // With GPS off the client is not started at all, and start() has to be called again once
        // the user turns GPS on.
        if(!opened){
            mListener.showGpsDialog();
        }else{
            if (locationClient != null){
                locationClient.start();
            }
        }
    }

    public void stop(){
        // The isStarted check keeps stop() from acting on a client that is not running, such as
        // one already stopped after a result.
        if (locationClient != null && locationClient.isStarted()){
            locationClient.stop();;
        }
    }

    public void destroy(){
        if (locationClient != null){
            // Unregistering before stopping means a late result can no longer reach
            // onReceiveLocation.
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
            locationClient = null;
        }
    }

    //检查GPS开关是否开启
    private boolean checkGPS() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device with GPS off is not started even though
        // the option also allows network and offline fixes.
        return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only GPS, network and offline results count as success; server error, network exception,
        // criteria exception and any other type leave success false and lead to locationFail().
        boolean success = false;
        if (bdLocation.getLocType() == BDLocation.TypeGpsLocation){
            // GPS定位结果
            success = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkLocation){
            // 网络定位结果
            success = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeOffLineLocation){
            // 离线定位结果
            success = true;
        } else if (bdLocation.getLocType() == BDLocation.TypeServerError){
            // 服务端网络定位失败
        } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException){
            // 网络不通导致定位失败，请检查网络是否通畅
        } else if (bdLocation. getLocType() == BDLocation.TypeCriteriaException){
            // 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成该结果，可以试着重启手机
        }

        // With no listener the result is dropped and stop() is not called here.
        if (mListener != null){
            if (success){
                Log.i("百度定位成功","经度："+bdLocation.getLatitude()+"  纬度："+bdLocation.getLongitude()+"  时间:"+bdLocation.getTime());
                mListener.locationSuccess(bdLocation);
            }else{
                mListener.locationFail();
            }
            // Stopping after every delivered result keeps the client idle until the next start().
            stop();
        }
    }

    public interface LocationListener{
        void showGpsDialog();
        void locationSuccess(BDLocation bdLocation);
        void locationFail();
    }
}
