/*
 * Drives turn-by-turn driving navigation from the device's location to the points held in the
 * static endList. onCreate starts the speech controller, hooks up the navigation view and
 * listeners, and requests location. Each successful fix in onLocationChanged becomes startPoint
 * and triggers a drive-route calculation while a progress dialog shows. A successful calculation
 * closes the dialog and starts GPS navigation; a failure only closes it. onPause stops navigation,
 * and onDestroy stops speech, location updates and this listener's registration.
 */
package com.elvitor.yujia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.elvitor.yujia.Common.ToastUtil;

import java.util.ArrayList;

public class SimpleNaviActivity extends Activity implements AMapLocationListener,AMapNaviListener,AMapNaviViewListener{
	/*定位
	 * 主要 用于 获取 用户 当前 位置
	 */
	private LocationManagerProxy locationManager;
	
	/**
	 * These points are static, so they are shared by every instance and outlive the activity. This
	 * class rewrites only startPoint and startList; endList is read but never filled here.
	 */
	public static NaviLatLng startPoint = null;
	public static NaviLatLng endPoint = null;
	public static ArrayList<NaviLatLng> startList = new ArrayList<NaviLatLng>();
	public static ArrayList<NaviLatLng> endList = new ArrayList<NaviLatLng>();
	
	/*
	 * 导航 界面 初始化
	 * */
	private AMapNaviView naviView;
	private ProgressDialog progressDialog;
	/**
	 * Read from the "isemulator" extra, and true when that key is missing.
	 */
	private boolean isEmulator= true;
	
	/**
	 * Stays -1 only when the intent has no extras; if extras exist without an "activityindex" key,
	 * getInt gives 0.
	 */
	private int activityIndex = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplenavi);
	
		TTSController ttsManager = TTSController.getInstance(this);
		ttsManager.init();
		
		AMapNavi instance = AMapNavi.getInstance(this);
		if (instance != null) {
			// The speech controller is registered as a navigation listener, and this activity
			// registers itself on the same instance below. AMapNavi.getInstance is null-checked at
			// every use.
			instance.setAMapNaviListener(ttsManager);
		}
		
		TTSController.getInstance(this).startSpeaking();
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(true);
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			isEmulator = bundle.getBoolean("isemulator", true);
			activityIndex = bundle.getInt("activityindex");
		}
		naviView = (AMapNaviView) findViewById(R.id.simplenavimap);
		// The map view's lifecycle is forwarded from this activity's onCreate, onResume, onPause,
		// onSaveInstanceState and onDestroy.
		naviView.onCreate(savedInstanceState);
		naviView.setAMapNaviViewListener(this);
		AMapNavi instance2 = AMapNavi.getInstance(this);
		if (instance2 != null) {
			instance2.setAMapNaviListener(this);
		}
		locationManager = LocationManagerProxy.getInstance(this);
		// Location results come back to onLocationChanged(AMapLocation) on this activity.
		locationManager.requestLocationData("lbs", -1, 15, this);
		
		}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The view is torn down first, then speech, then location; the location proxy is both
		// unsubscribed and destroyed.
		naviView.onDestroy();
		TTSController.getInstance(this).stopSpeaking();
		if (locationManager != null) {
			locationManager.removeUpdates(this);
			locationManager.destroy();
		}
		AMapNavi instance2 = AMapNavi.getInstance(this);
		if (instance2 != null) {
			instance2.removeAMapNaviListener(this);
		}
	}

	@Override
	public void onArriveDestination() {
	}

	@Override
	public void onArrivedWayPoint(int arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(int arg0) {
		progressDialog.dismiss();
	}

	@Override
	public void onCalculateRouteSuccess() {
		progressDialog.dismiss();
		AMapNavi instance = AMapNavi.getInstance(this);
		if (instance != null) {
			// Starts navigation in GPS mode.
			instance.startNavi(AMapNavi.GPSNaviMode);
		}
	}

	@Override
	public void onEndEmulatorNavi() {
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}

	@Override
	public void onInitNaviFailure() {
		
	}

	@Override
	public void onInitNaviSuccess() {
		
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// finish() is called, but the event still reaches super.
			this.finish();
			
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onLocationChanged(Location arg0) {
		
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// A fix counts only when it is non-null and its exception reports error code 0; anything
		// else shows a toast and calculates nothing.
		if (location != null
				&& location.getAMapException().getErrorCode() == 0) {
				startPoint = new NaviLatLng(location.getLatitude(),location.getLongitude());
				
				// The list is cleared before adding, so the start list always holds just the
				// latest position.
				startList.clear();
				startList.add(startPoint);
				//简单 导航 计算 路径 接口,计算 驾车 路线
				AMapNavi instance = AMapNavi.getInstance(this);
				if (instance != null) {
					// No waypoints are passed and the default driving strategy is used. The
					// progress dialog appears only when a navigation instance exists, which
					// matches the dismiss calls in the two route callbacks.
					instance.calculateDriveRoute(startList, endList, null, AMapNavi.DrivingDefault);
					progressDialog.show();
				}
				
				
			} else {
				ToastUtil.show(this, "定位出现异常");
			}
		
	}

	@Override
	public void onLockMap(boolean arg0) {
		
	}

	@Override
	public boolean onNaviBackClick() {
		return false;
	}

	@Override
	public void onNaviCancel() {
		// Cancelling navigation from the view closes the activity.
		this.finish();
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
		
	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
		
	}

	@Override
	public void onNaviMapMode(int arg0) {
		
	}

	@Override
	public void onNaviSetting() {
		
	}

	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onPause() {
		super.onPause();
		naviView.onPause();
		AMapNavi instance = AMapNavi.getInstance(this);
		if (instance != null) {
			// Navigation is stopped on every pause, and onResume does not restart it.
			instance.stopNavi();
		}
	}
	

	@Override
	public void onProviderDisabled(String arg0) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
	}

	@Override
	public void onReCalculateRouteForYaw() {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		naviView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		naviView.onSaveInstanceState(outState);
	}

	@Override
	public void onScanViewButtonClick() {
		
	}

	@Override
	public void onStartNavi(int arg0) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	@Override
	public void onTrafficStatusUpdate() {
		
		
	}
}
