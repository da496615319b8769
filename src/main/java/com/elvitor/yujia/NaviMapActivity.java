/*
 * Shows a map screen built on the AMap SDK that centres on the last known position and lets the
 * user search places by keyword, long-press to drop a marker, show saved favourites, share a place
 * by SMS and start driving navigation. Searches and reverse geocodes are asynchronous: the
 * activity registers itself as listener and gets the replies in onPoiSearched and
 * onRegeocodeSearched. Before each reverse geocode, requestMode and clickedPoint are set, and the
 * reply uses them to decide which marker to build and where. Marker titles use a "typeId;name"
 * form, which getInfoWindow splits to fill one shared info-window view; most paths inflate that
 * view afresh before opening a window. One-shot preference flags and intent extras select a launch
 * action, which handleLaunchIntent applies once the map has loaded.
 */
package com.elvitor.yujia;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.SearchRecentSuggestions;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;
import com.elvitor.yujia.Adapter.HistoryAdapter;
import com.elvitor.yujia.Adapter.MySuggestionProvider;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.PrefsHelper;
import com.elvitor.yujia.Common.ToastUtil;
import com.elvitor.yujia.CustomWidget.MapInfoDialog;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.DataHelper.HistoryDatabaseHelper;
import com.elvitor.yujia.DataHelper.TextPair;
import com.elvitor.cxmyujia.model.GetFavMapListByTelResult;
import com.elvitor.cxmyujia.service.GetFavMapListByTelApi;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UploadGPSInfoService;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for location fixes, info windows, map gestures, the map's location
 * source, navigation events and geocode and POI search; initMap, reverseGeocode and doSearch
 * register it with each source.
 */
public class NaviMapActivity extends BaseActivity implements
AMapLocationListener, InfoWindowAdapter, OnMapClickListener,
OnMapLoadedListener,OnMapLongClickListener, OnMarkerClickListener, LocationSource, AMapNaviListener, OnGeocodeSearchListener, OnPoiSearchListener{
	/**
	 * Static, so it is shared by every instance; set true in onCreate and false in onDestroy, and
	 * checked by onRegeocodeSearched and FavouritesLoadTask before they show toasts or touch
	 * markers from a reply that may arrive after the screen is gone.
	 */
	static boolean activityAlive;
	/**
	 * getInfoWindow fills this one view and returns it for whichever marker asks, so
	 * showPoiResults, handleLaunchIntent and onRegeocodeSearched replace it with a freshly
	 * inflated layout before opening a window.
	 */
	View infoWindowView;//点击 地图上的新增点 弹出infowindow 的view
	//---------  地图基本视图
	private MapView mapView;
    /**
     * Null until onCreate (or onResume, if still null) takes it from mapView.
     */
    AMap map;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged(AMapLocation) forwards fixes
     * only while it is non-null, which is how the map's own location layer receives positions.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    private UiSettings uiSettings;
    
    //首次进入地图页面的引导View
    LinearLayout firstIndexLayout;
    
	/**
	 * Read from the "isMapFirstIndex" preference with default 0; while it is 0 the guide overlay
	 * is shown and onMapLoaded skips handleLaunchIntent for this run.
	 */
	private int mapFirstIndex;//根据这个参数判断是否第一次进入gaode map
	
	/**
	 * Created empty in onCreate and replaced by the dialog doSearch shows; callbacks dismiss it
	 * only when it is showing.
	 */
	ProgressDialog progressDialog;

	RelativeLayout searchAllLayout;
	ListView searchTipList;//存放搜索关键字列表
	/**
	 * Set to 1 by doSearch on each new search.
	 */
	private int searchType;
	/**
	 * Reset to 0 whenever a new search starts from the edit box, button, history or doSearch.
	 */
	private int searchIndex;
	/**
	 * Each search asks for page 0 with a page size of 10, so at most the first ten places are
	 * shown.
	 */
	private int pageNumber = 0;//搜索结果 page 页数
	private String lastSearchText = "";//最后一次搜索关键字
	private String lastQuery;
	private PoiResult poiResult; //poi返回的结果
	/**
	 * The query of the latest search; onPoiSearched ignores any reply whose query does not equal
	 * it, so a late answer to an older search draws nothing.
	 */
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索
	/**
	 * Kept from the latest result list and used as the camera centre in showPoiResults.
	 */
	LatLonPoint firstPoiPoint;//搜索结果的第一个点


	//	-----  信息窗口视图
	Marker infoMarker;
	/**
	 * Reassigned on every getInfoWindow call to the title view inside the shared info window.
	 */
	TextView titleView;//信息窗口标题view
	/**
	 * Created by onRegeocodeSearched in mode 1; the map-path launch action recentres on it only if
	 * it exists when its posted runnable runs.
	 */
	protected Marker locationMarker;//首次定位点
	/**
	 * Added when a long-press reverse geocode succeeds; clearOverlays removes it.
	 */
	Marker nearbyMarker;//长摁新增点
	/**
	 * Built in onRegeocodeSearched and read later inside a runnable, so the runnable adds whatever
	 * options were last assigned here.
	 */
	MarkerOptions markerOptions;//新增点  所需参数
	/**
	 * Rebuilt as a new list by each addCollectMarkers call; unchecking collectBox removes these
	 * markers from the map.
	 */
	List<Marker> collectMarkers;
	/**
	 * Markers for the current search results; clearOverlays removes them and onMapClick hides
	 * their windows.
	 */
	List<Marker> poiMarkers;//搜索结果点
	/**
	 * Marker for a place handed over by the launch intent (type 1 or the SMS path through
	 * requestMode 3).
	 */
	Marker sharedMarker;//地图其他模块的跳转数据点
	/**
	 * Last marker tapped, kept so onMapClick can close its info window.
	 */
	private Marker selectedMarker;
	
	//	-----  位置搜索布局
	private LinearLayout backButton;
	Button searchButton;
	EditText searchEdit;//地图第一页搜索EditText
	/**
	 * Boxed one-shot flag from the "ISMapPath" preference; onCreate resets the stored value after
	 * reading, so it applies only to the launch that reads it.
	 */
	Boolean mapPathPending;
	/**
	 * Read from the "SMSMAP" preference and reset in the same way; when true, handleLaunchIntent
	 * reverse geocodes the c_mLat and c_mLon extras in mode 3.
	 */
	Boolean smsMapPending;//是否是短信消息拦截启动的地图，这个判断主要为了让地图默认展示短息的那个位置

	//	-----  当前位置按钮
	private ImageView myLocationButton;//定位按钮
	/**
	 * Zoom buttons step the camera one zoom level in or out through CameraUpdateFactory.
	 */
	private ImageView zoomInButton;//缩放地图视图
	private ImageView zoomOutButton;
	
	//	-----  位置搜索布局--搜索历史列表View布局的视图
	LinearLayout historyLayout;
	ImageView historyDelete;
	ListView historyList;
	
	//	-----  位置搜索布局--搜索tip列表的 adapter
	ArrayAdapter<String> suggestionAdapter;

	//-----   路线绘制
	private Marker navStartMarker;// 标记导航路径起点终点
	private Marker navEndMarker;
	/**
	 * clearOverlays removes these polylines only when both navStartMarker and navEndMarker exist
	 * as well.
	 */
	List<Polyline> routePolylines;
	CheckBox collectBox;
	/**
	 * Latest fix from the location source; the my-location button recentres on it and does nothing
	 * while it is null.
	 */
	AMapLocation currentLocation;// 记录手机所处经纬度
	TextView collectText;
	MapInfoDialog mapDialog;
	/**
	 * Public so other code can set it; onPoiSearched dismisses it if it is showing when suggested
	 * cities are reported.
	 */
	public UpdateProgressDialog messageDialog;
	/**
	 * Cleared after the first location reverse geocode succeeds.
	 */
	boolean needsRefresh = true;
	private LocationManagerProxy locationManager;
	/**
	 * Favourites from FavouritesLoadTask; each map carries c_mTypeID, c_mTitle, c_mLat, c_mLon and
	 * c_mAddress as string values, read by addCollectMarkers.
	 */
	List<Map<String, String>> historyRecords;
	/**
	 * Cancelled and cleared in onDestroy if it has been set.
	 */
	GetAddressTask addressTask;
	RelativeLayout mapBackground;
	boolean searchMode;
	List<PoiItem> poiItems = null;
	
	/**
	 * True until the first location marker or shared marker is placed, or the first reverse
	 * geocode fails; onMapLongClick only logs it.
	 */
	boolean isMyFirst = true;
	
	boolean pendingSearch = false;
	
	// 将经纬度点，转化为地址
	private GeocodeSearch geocodeSearch;//将经纬度转化为地址，执行该查询的geocodeSearch
	/**
	 * Point of the pending reverse geocode; onRegeocodeSearched positions mode 1 and mode 2
	 * markers from this field rather than from the reply, so it must still hold the point the
	 * pending query was made for.
	 */
	LatLonPoint clickedPoint = null;
	String formatAddress;//通过经纬度反向编码得到的地址
	/**
	 * Filled from each successful reverse geocode; doSearch prefers it to
	 * UploadGPSInfoService.cityCode, so searches are scoped to the city most recently geocoded.
	 */
	private String currentCityCode = null;//逆地理编码得到的城市编码，搜索时使用
	
	
	// 1 表示开机首次进入的定位，2 表示长摁地图，3 表示显示启动Intent传来的位置
	int requestMode = 1;
	//地图分享传过来的位置数据
	Intent launchIntent;
	
	//地图定位开关
	private boolean autoLocate = true;

	/**
	 * Created during construction on the main thread, so its messages are handled there; the same
	 * handler is passed to MapInfoDialog and also carries the delayed runnables that
	 * handleLaunchIntent posts.
	 */
	Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1000：POI搜索有结果
			if (msg.what == 1000) {
				// poiItems was set by onPoiSearched just before what 1000 was sent.
				showPoiResults(poiItems);
			} else if (msg.what == 10) {
				// Reloads favourites for this phone's number; when the load finishes,
				// onPostExecute redraws them if the box is checked.
				new FavouritesLoadTask().execute(AppUtils.getPhoneNumber(NaviMapActivity.this));
			}
		}
	};

	/**
	 * 通过经纬度的坐标搜索相应的地址
	 */
	private void reverseGeocode(LatLonPoint clickedPoint2) {
		// A dialog left from an earlier search is dismissed before the new query starts.
		if (this.progressDialog != null && this.progressDialog.isShowing()) {
			this.progressDialog.dismiss();
		}
		// Asks for the address near the point within a 200-metre range, with coordinates given in
		// the "autonavi" system.
		RegeocodeQuery localRegeocodeQuery = new RegeocodeQuery(clickedPoint2,
				200.0F, "autonavi");
		// Created on first use with this activity as listener; onMapLongClick uses the same
		// instance.
		if (this.geocodeSearch == null) {
			this.geocodeSearch = new GeocodeSearch(this);
			this.geocodeSearch.setOnGeocodeSearchListener(this);
		}
		// Returns at once; the reply arrives in onRegeocodeSearched.
		this.geocodeSearch.getFromLocationAsyn(localRegeocodeQuery);
	}

	/**
	 * 保存第一个结果到搜索历史，并在地图上标出搜索到的POI
	 */
	private void showPoiResults(List<PoiItem> list) {
		// A null or empty list only shows a "no data" toast.
		if (list != null && list.size() > 0) {
			// The first place's title and snippet are stored as a search-history entry through
			// AppUtils.storeProbeInfo.
			TextPair item = new TextPair();
			item.first = list.get(0).getTitle();
			item.second = list.get(0).getSnippet();
			AppUtils.storeProbeInfo(this, item);
			if (this.map != null) {
				// Removes earlier search, route, long-press and shared markers so only this result
				// set is drawn.
				this.clearOverlays();
				// The bounds grow to cover every result point.
				LatLngBounds.Builder builder = LatLngBounds.builder();
				for (int i = 0; i < list.size(); i++) {
					builder.include(new LatLng(list.get(i).getLatLonPoint().getLatitude(),
							list.get(i).getLatLonPoint().getLongitude()));
				}
				LatLngBounds bounds = builder.build();
				if (list.size() > 0) {
					this.firstPoiPoint = list.get(0).getLatLonPoint();
				}
				// Fitting all results with 5 px padding is replaced at once by the next move, so
				// the view ends at zoom 14 around the first result.
				this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 5));
				// Centring 0.007 degrees north of the first result (about 780 m of latitude) puts
				// its marker below screen centre, leaving room for the info window that opens
				// above it.
				this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.firstPoiPoint.getLatitude() + 0.007D,
						this.firstPoiPoint.getLongitude()), 14.0F));
				this.poiMarkers = new ArrayList<Marker>();
				for (int i = 0; i < list.size(); i++) {
					// The "1;" prefix gives a type id of length 1, so getInfoWindow labels the
					// collect button "收藏".
					String title = "1;" + list.get(i).getTitle();
					Marker marker = this.map.addMarker(new MarkerOptions()
							.position(new LatLng(list.get(i).getLatLonPoint().getLatitude(),
									list.get(i).getLatLonPoint().getLongitude())).title(title)
							.snippet(list.get(i).getSnippet())
							.icon(BitmapDescriptorFactory.fromResource(R.drawable.marks)));
					// Only the first result opens its info window, with a fresh view inflated just
					// before.
					if (i == 0) {
						this.infoWindowView = null;
						this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
						marker.showInfoWindow();
					}
					this.poiMarkers.add(marker);
				}
			}
		} else {
			Toast.makeText(this.getApplicationContext(), "没有搜索到数据！", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the SMS composer with no recipient and the body prefilled; the user picks the
	 * recipient and sends.
	 */
	private void sendSms(String body) {
		Uri uri = Uri.parse("smsto:");
		Intent intent = new Intent("android.intent.action.SENDTO", uri);
		intent.putExtra("sms_body", body);
		this.startActivity(intent);
	}

	/**
	 * Starts a new list each call without removing markers held by the previous list;
	 * onPostExecute removes those first, so its redraw does not duplicate them.
	 */
	private void addCollectMarkers(List<Map<String, String>> list) {
		this.collectMarkers = new ArrayList<Marker>();
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> item = list.get(i);
			// Title is "typeId;title", for example "abc;Home"; a type id longer than 10 characters
			// makes getInfoWindow show "取消收藏".
			String title = new StringBuilder().append(item.get("c_mTypeID")).append(";")
					.append(item.get("c_mTitle")).toString();
			// Latitude and longitude arrive as strings and are parsed with Double.valueOf, which
			// throws on a missing or non-numeric value.
			Marker marker = this.map.addMarker(new MarkerOptions()
					.position(new LatLng(Double.valueOf(item.get("c_mLat")).doubleValue(),
							Double.valueOf(item.get("c_mLon")).doubleValue())).title(title)
					.snippet(item.get("c_mAddress"))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.mapstar)));
			this.collectMarkers.add(marker);
		}
	}
	
	// 地图的一些参数配置
    private void initMap(){
        //----------地图InfoWindow 弹出框监听
        this.map.setOnMarkerClickListener(this);
        // initMap runs from onCreate, from onResume when the map is first obtained there, and
        // again when the first location reverse geocode fails; every call registers the activity
        // as listener for marker taps, clicks, long-presses, map load and info windows.
        this.map.setOnMapClickListener(this);
    	this.map.setOnMapLongClickListener(this);
        this.map.setOnMapLoadedListener(this);
        this.map.setInfoWindowAdapter(this);//自定义InfoWindow样式

        // Created here so that activate, called when the location layer is enabled below, finds a
        // manager ready.
        this.locationManager = LocationManagerProxy.getInstance(this);
        //----------地图定位监听
        this.map.setLocationSource(this);//设置定位监听
        // Enabling the location layer makes the map call activate(), which starts the location
        // updates.
        this.map.setMyLocationEnabled(true);
        // The navigation singleton reports route results to onCalculateRouteSuccess and
        // onCalculateRouteFailure.
        AMapNavi aMapNavi = AMapNavi.getInstance(this);
        if (aMapNavi != null) {
            aMapNavi.setAMapNaviListener(this);
        }
        this.uiSettings = this.map.getUiSettings();
		// Tilt and rotate are off, and the built-in zoom and location buttons are hidden; the
		// layout provides its own buttons instead.
		this.uiSettings.setTiltGesturesEnabled(false);
		this.uiSettings.setScrollGesturesEnabled(true);
		this.uiSettings.setRotateGesturesEnabled(false);
		this.uiSettings.setZoomControlsEnabled(false);
		this.uiSettings.setMyLocationButtonEnabled(false);
    }

    // 清除地图上的路线、搜索点，并隐藏收藏点的弹出框
    final void clearOverlays(){
        // Route lines and their end markers are removed only when start marker, end marker and a
        // non-empty line list are all present.
        if (this.navStartMarker != null && this.routePolylines != null && this.routePolylines.size() > 0 && this.navEndMarker != null) {
            for (Polyline polyline : this.routePolylines) {
                polyline.remove();
            }
            this.navStartMarker.remove();
            this.navEndMarker.remove();
        }
        if (this.poiMarkers != null && this.poiMarkers.size() > 0) {
            for (Marker marker : this.poiMarkers) {
                marker.remove();
            }
        }
        if (this.nearbyMarker != null) {
            this.nearbyMarker.remove();
        }
        if (this.sharedMarker != null) {
            this.sharedMarker.remove();
        }
        // Favourite markers are only closed, not removed, so they stay on the map after a new
        // search.
        if (this.collectMarkers != null && this.collectMarkers.size() > 0) {
            for (Marker marker : this.collectMarkers) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                }
            }
        }
    }

    /**
     * 处理启动地图时传入的设置
     */
    final void handleLaunchIntent(){
        // Only the first matching branch runs: map-path flag, SMS flag, then intent type 1, 4 or
        // 2; any other type does nothing.
        if (this.mapPathPending) {
            // Runs 10 ms later, after onMapLoaded has returned; if the first reverse geocode has
            // not replied yet, locationMarker is null and the camera stays where it is.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (locationMarker != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLng(locationMarker.getPosition()));
                    }
                }
            }, 10L);
        } else if (this.smsMapPending) {
            // After 2000 ms the SMS coordinates are geocoded in mode 3, and onRegeocodeSearched
            // then builds sharedMarker from the same intent extras.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String lat = launchIntent.getStringExtra("c_mLat");
                    String lon = launchIntent.getStringExtra("c_mLon");
                    if (lat != null && lon != null) {
                        requestMode = 3;
                        reverseGeocodeAt(Double.valueOf(lat).doubleValue(), Double.valueOf(lon).doubleValue());
                    }
                }
            }, 2000L);
        } else if (this.launchIntent != null && this.launchIntent.getIntExtra("type", 0) == 1) {
            this.infoWindowView = null;
            this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
            String typeId = this.launchIntent.getStringExtra("c_mTypeID");
            String title = new StringBuilder().append(typeId).append(";")
                    .append(this.launchIntent.getStringExtra("c_mTitle")).toString();
            this.sharedMarker = this.map.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.valueOf(this.launchIntent.getStringExtra("c_mLat")).doubleValue(), Double.valueOf(this.launchIntent.getStringExtra("c_mLon")).doubleValue()))
                    .title(title).snippet(this.launchIntent.getStringExtra("c_mAddress"))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.mapstar)));
            // Zoom 14 centred 0.007 degrees north of the place, the same offset used for search
            // results and marker taps.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(this.launchIntent.getStringExtra("c_mLat")).doubleValue() + 0.007D, Double.valueOf(this.launchIntent.getStringExtra("c_mLon")).doubleValue()), 14.0F));
            this.isMyFirst = false;
            this.sharedMarker.showInfoWindow();
        } else if (this.launchIntent != null && this.launchIntent.getIntExtra("type", 0) == 4) {
            // Type 4 searches the c_mTitle keyword after 2000 ms; an empty or missing title does
            // nothing.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String keyword = launchIntent.getStringExtra("c_mTitle");
                    if (!TextUtils.isEmpty(keyword)) {
                        doSearch(keyword);
                    }
                }
            }, 2000L);
        } else if (this.launchIntent != null && this.launchIntent.getIntExtra("type", 0) == 2) {
            // Type 2 checks the favourites box after 2000 ms; that fires the checkbox listener,
            // which draws historyRecords only if the load has finished by then.
            this.uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    collectBox.setChecked(true);
                }
            }, 2000L);
        }
    }

    /**
     * Visibility 0 is VISIBLE and 8 is GONE; the search button is shown along with the history
     * panel.
     */
    public final void showHistory(){
        Log.i("yujia", "showHistory调用");
        this.historyLayout.setVisibility(0);
        // A new empty list is handed to AppUtils.saveProbeList, and the history is shown only if
        // the list holds entries after that call.
        List<TextPair> list = new ArrayList<TextPair>();
        AppUtils.saveProbeList(this, list);
        if (list.size() > 0) {
            this.historyDelete.setVisibility(0);
            HistoryAdapter adapter = new HistoryAdapter(this, list);
            this.historyList.setAdapter(adapter);
        } else {
            this.historyDelete.setVisibility(8);
        }
        this.searchButton.setVisibility(0);
    }

    /** The stored searches (MySuggestionProvider) that start with the typed text, as the suggestion list. */
    final void showSuggestions(String prefix){
        // The typed prefix is passed as the selection argument to the provider's suggestion path,
        // and the TEXT_1 column of each returned row is listed; the cursor is closed afterwards,
        // and the list is hidden when nothing matches.
        List<String> found = new ArrayList<String>();
        Cursor cursor = this.getContentResolver().query(Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY), null, null, new String[] { prefix }, null);
        if (cursor != null) {
            while (cursor.moveToNext()) found.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            cursor.close();
        }
        this.suggestionAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, found);
        this.searchTipList.setAdapter(this.suggestionAdapter);
        this.searchTipList.setVisibility(found.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the point in clickedPoint so the reply can place its marker there; callers set
     * requestMode before calling this.
     */
    public final void reverseGeocodeAt(double latitude, double longitude){
        this.clickedPoint = null;
        this.clickedPoint = new LatLonPoint(latitude, longitude);
        this.reverseGeocode(this.clickedPoint);
    }

    /**
     * Decodes the guide image in ARGB_8888; the purgeable and input-shareable flags let older
     * Android releases reclaim the pixel memory. The caller closes the stream, and
     * recycleBackground frees the bitmap.
     */
    public final void setBackgroundImage(InputStream stream){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
        this.firstIndexLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }

    /**
     * The keyword is saved to recent suggestions in mode 1 (queries only) before the search
     * starts.
     */
    protected final void doSearch(String keyword){
        new SearchRecentSuggestions(this, "com.amapv2.cn.apis.poisearch.MySuggestionProvider", 1)
                .saveRecentQuery(keyword, null);
        this.searchType = 1;
        this.searchIndex = 0;
        // Indeterminate and cancelable; onPoiSearched dismisses it.
        this.progressDialog = ProgressDialog.show(this, null, "正在搜索位置", true, true);
        this.pageNumber = 0;
        Log.i("NaviMapActivity", " doSearchQuery2, currentCityCode is: " + this.currentCityCode);
        // Empty category; the city is the last geocoded city code, or
        // UploadGPSInfoService.cityCode if none yet. For example, "park" after geocoding a point
        // searches that point's city.
        this.query = new PoiSearch.Query(keyword, "", this.currentCityCode != null ? this.currentCityCode : UploadGPSInfoService.cityCode);
        this.query.setPageSize(10);// 设置每页最多返回多少条poiitem
        this.query.setPageNum(this.pageNumber);// 设置查询页码
        this.poiSearch = new PoiSearch(this, this.query);
        this.poiSearch.setOnPoiSearchListener(this);
        // The reply arrives in onPoiSearched, which checks it against this.query.
        this.poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * The map calls this when the location layer is enabled; it asks for "lbs" fixes at most every
     * 2000 ms or every 10 metres of movement, delivered to onLocationChanged(AMapLocation).
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener){
        this.locationListener = listener;
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(this);
            this.locationManager.setGpsEnable(true);
        }
        this.locationManager.requestLocationData("lbs", 2000L, 10.0F, this);
        this.locationManager.setGpsEnable(true);
    }

    /**
     * Stops updates and destroys the proxy; nulling it makes the next activate create a new one.
     * onDestroy calls this too.
     */
    @Override
    public void deactivate(){
        this.locationListener = null;
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
            this.locationManager.destroy();
        }
        this.locationManager = null;
    }

    public final void hideHistory(){
        this.historyLayout.setVisibility(8);
    }

    /**
     * The background is detached before the bitmap is recycled, so the layout never draws a
     * recycled bitmap; the cast assumes a BitmapDrawable, and a null background is skipped.
     */
    public final void recycleBackground(){
        BitmapDrawable background = (BitmapDrawable) this.firstIndexLayout.getBackground();
        this.firstIndexLayout.setBackgroundResource(0);
        if (background != null && !background.getBitmap().isRecycled()) {
            background.setCallback(null);
            background.getBitmap().recycle();
        }
    }


    /**
     * Returning null here is fine because getInfoWindow always returns a view, and that view is
     * used as the whole window.
     */
    @Override
	 public View getInfoContents(final Marker marker){
		 return null;
	 }


    /**
     * The same shared view is filled and rewired for each marker, so its click listeners always
     * act on the marker whose window is open.
     */
    @Override
	 public View getInfoWindow(final Marker marker){
		 final View infoView = this.infoWindowView;

		 Log.i("yujia", new StringBuilder().append("lat:").append(marker.getPosition().latitude).append(",lng:").append(marker.getPosition().longitude).toString());
		 // Limit -1 keeps trailing empty parts: "1;Park" gives ["1","Park"] and "abc;" gives
		 // ["abc",""]; a title with no ";" gives one part only.
		 final String[] titleStrings = marker.getTitle().split(";", -1);

		 this.titleView = ((TextView)infoView.findViewById(R.id.title));
		 if (titleStrings[1] != null)
		 this.titleView.setText(titleStrings[1]);
		 else {
		 this.titleView.setText("");
		 }

		 // Kept as the marker whose window was built last.
		 this.infoMarker = marker;
		 String latlngString = marker.getSnippet();
		 final TextView snippet = (TextView)infoView.findViewById(R.id.snippet);

		 LinearLayout collect = (LinearLayout)infoView.findViewById(R.id.collect);
		 this.collectText = ((TextView)infoView.findViewById(R.id.collecttext));
		 LinearLayout share = (LinearLayout)infoView.findViewById(R.id.share);
		 LinearLayout menavi = (LinearLayout) infoView.findViewById(R.id.mapnavi);

		 // A type id longer than 10 characters is labelled "取消收藏" (uncollect); search and
		 // long-press markers use "1", so they show "收藏".
		 if ((titleStrings[0] != null) && (titleStrings[0].length() > 10))
		 this.collectText.setText("取消收藏");
		 else {
		 this.collectText.setText("收藏");
		 }

		 // Shares the place name and the marker's snippet, which holds its address.
		 share.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(final View arg0) {
		 //以短信分享该位置
		 sendSms(titleStrings[1] + " " + marker.getSnippet());
		 }
		 });

		 menavi.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(final View arg0) {
		 //计算到该点的驾车路线，成功后进入导航页面
		 marker.hideInfoWindow();
		 List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();
		 // The only end point is the marker's position; no start point is given, and driving uses
		 // the DrivingDefault strategy.
		 endPoints.add(new NaviLatLng(marker.getPosition().latitude, marker.getPosition().longitude));
		 // The end point is also stored in SimpleNaviActivity's static fields so the navigation
		 // screen can read it after onCalculateRouteSuccess starts it.
		 SimpleNaviActivity.endPoint = endPoints.get(0);
		 SimpleNaviActivity.endList.clear();
		 SimpleNaviActivity.endList.add(SimpleNaviActivity.endPoint);
		 AMapNavi.getInstance(NaviMapActivity.this).calculateDriveRoute(endPoints, null, AMapNavi.DrivingDefault);
		 }
		 });

		 collect.setOnClickListener(new OnClickListener() {
		 @Override
		 public void onClick(final View arg0) {
		 marker.hideInfoWindow();
		 // Only the "收藏" label opens MapInfoDialog; with "取消收藏" a tap just closes the window.
		 if ("收藏".contentEquals(collectText.getText())) {
		 mapDialog = new MapInfoDialog(NaviMapActivity.this, marker, uiHandler);
		 mapDialog.show();
		 }
		 }
		 });

		 // A null snippet is shown as empty text.
		 if (latlngString != null) snippet.setText(latlngString); else snippet.setText("");
		 return this.infoWindowView;
		 }


    @Override
    public void onArriveDestination() {}


    @Override
    public void onArrivedWayPoint(final int wayID) {}


    /**
     * Any route failure just closes the dialog; the user gets no other feedback here.
     */
    @Override
    public void onCalculateRouteFailure(final int arg0){
    	if ((this.progressDialog != null) && (this.progressDialog.isShowing()))
    		this.progressDialog.dismiss();
    }


    @Override
    public void onCalculateRouteSuccess(){
    	// Closes the dialog before leaving for the navigation screen.
    	if ((this.progressDialog != null) && (this.progressDialog.isShowing())) this.progressDialog.dismiss();
    	final Intent intent = new Intent(this, SimpleNaviActivity.class);
    	// 131072 is FLAG_ACTIVITY_REORDER_TO_FRONT, so an existing navigation screen is brought
    	// forward rather than stacked again.
    	intent.addFlags(131072);
    	final Bundle bundle = new Bundle();
    	// The extras tell the navigation screen activityindex 2 and isemulator false, meaning
    	// navigation on real location rather than emulation.
    	bundle.putInt("activityindex", 2);
    	bundle.putBoolean("isemulator", false);
    	intent.putExtras(bundle);
    	startActivity(intent);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState){
    	// Order matters: the flags are read and cleared, views are bound, the map is obtained and
    	// configured, listeners are wired, then favourites load and the first reverse geocode
    	// (mode 1) starts.
    	super.onCreate(savedInstanceState);
    	this.setContentView(R.layout.gaodemap);
    	NaviMapActivity.activityAlive = true;
    	
    	// Sensor landscape requires API 9 (GINGERBREAD) or later.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    	
    	// Both flags are reset right after reading so the launch action runs only once.
    	this.mapPathPending = PrefsHelper.getBoolean("ISMapPath", this);
    	this.smsMapPending = PrefsHelper.getBoolean("SMSMAP", this);
    	if (this.mapPathPending) PrefsHelper.putBoolean("ISMapPath", false, this);
    	if (this.smsMapPending) PrefsHelper.putBoolean("SMSMAP", false, this);
    	this.mapFirstIndex = PrefsHelper.getInt("isMapFirstIndex", this, 0);
    	// Kept for handleLaunchIntent and the mode 3 reply.
    	this.launchIntent = this.getIntent();
    	this.searchAllLayout = ((RelativeLayout)this.findViewById(R.id.search_all_rl));
    	this.searchAllLayout.setVisibility(8);
    	

    	this.historyLayout = ((LinearLayout)this.findViewById(R.id.history_ly));
    	this.historyDelete = ((ImageView)this.findViewById(R.id.historyDel));
    	this.historyList = ((ListView)this.findViewById(R.id.mapsearchhistory));
    	// Clears the stored history, empties the list and hides the delete button.
    	this.historyDelete.setOnClickListener(new OnClickListener()
    	{
    		public void onClick(View view)
    		{
    			new HistoryDatabaseHelper(NaviMapActivity.this).clearHistory();
    			historyList.setAdapter(null);
    			historyDelete.setVisibility(8);
    		}
    	});
    	// A tapped history entry is looked up again and searched; the position check skips rows
    	// beyond the list just built.
    	this.historyList.setOnItemClickListener(new OnItemClickListener()
    	{
    		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    		{
    			historyLayout.setVisibility(8);
    			List<TextPair> list = new ArrayList<TextPair>();
    			AppUtils.saveProbeList(NaviMapActivity.this, list);
    			if (position < list.size())
    			{
    				String keyword = list.get(position).first;
    				NaviMapActivity.this.searchEdit.setText(keyword);
    				if (!TextUtils.isEmpty(keyword))
    				{
    					NaviMapActivity.this.searchMode = true;
    					NaviMapActivity.this.searchIndex = 0;
    					NaviMapActivity.this.doSearch(keyword);
    				}
    			}
    		}
    	});
        // Inflated up front so getInfoWindow has a view even when a marker is tapped before any
        // path has inflated one.
        this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        this.progressDialog = new ProgressDialog(this);
        this.mapView = ((MapView)this.findViewById(R.id.map));
        // MapView must get onCreate with the saved state before getMap is called.
        this.mapView.onCreate(savedInstanceState);
        if (this.map == null) {
            this.map = this.mapView.getMap();
            this.initMap();
        }
        this.map.moveCamera(CameraUpdateFactory.zoomTo(14.0F));
        
        //------ tab栏
        this.searchEdit = ((EditText)this.findViewById(R.id.mapsearchedit));
        // Posted so the soft-keyboard request runs after the edit box is attached and laid out.
        this.searchEdit.post(new Runnable() {
			@Override
			public void run() {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchEdit,0);
			}
		});
        this.searchTipList = ((ListView)this.findViewById(R.id.mapsearchtip));
        this.searchButton = ((Button)this.findViewById(R.id.mapsearch));
        this.backButton = ((LinearLayout)this.findViewById(R.id.mapback));
        this.collectBox = ((CheckBox)this.findViewById(R.id.poitioncollectbox));
        this.firstIndexLayout = ((LinearLayout)this.findViewById(R.id.gaodefirstindex));
        this.mapBackground = ((RelativeLayout)this.findViewById(R.id.gaodemapbg));
        
        //-------右边定位、放大按钮
        this.myLocationButton = ((ImageView)this.findViewById(R.id.mapmylocation));
        this.zoomInButton = ((ImageView)this.findViewById(R.id.mapplus));
        this.zoomOutButton = ((ImageView)this.findViewById(R.id.mapminus));
        // Recentres on the latest fix without changing zoom; does nothing before the first fix.
        this.myLocationButton.setOnClickListener(new OnClickListener() {
        	public void onClick(final View arg0) {//把地图移到当前定位点
            if (currentLocation != null) {
                map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())));
            }
        	};
        	});
        this.zoomInButton.setOnClickListener(new OnClickListener() {

        	public void onClick(final View arg0) {
               // 放大地图级别
               map.moveCamera(CameraUpdateFactory.zoomIn());

        	};
        	});

        this.zoomOutButton.setOnClickListener(new OnClickListener() {

        	public void onClick(final View arg0) {
               // 缩小地图级别
            	map.moveCamera(CameraUpdateFactory.zoomOut());

        	};
        	});
        this.uiSettings = this.map.getUiSettings();
		this.uiSettings.setTiltGesturesEnabled(false);
		this.uiSettings.setScrollGesturesEnabled(true);
		this.uiSettings.setRotateGesturesEnabled(false);
		this.uiSettings.setZoomControlsEnabled(false);
		this.uiSettings.setMyLocationButtonEnabled(false);
        //---------返回按钮，收藏 按钮监听 事件
        this.backButton.setOnClickListener(new OnClickListener() {
        	public void onClick(final View arg0) {
            NaviMapActivity.this.finish();
        	};
        	});
        // Checking draws historyRecords if loaded (if not, onPostExecute draws them later);
        // unchecking removes the current favourite markers.
        this.collectBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
        	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        		if (isChecked) {
        			if (historyRecords != null) {
        				addCollectMarkers(historyRecords);
        			}
        		} else if (collectMarkers != null) {
        			for (Marker marker : collectMarkers) {
        				marker.remove();
        			}
        		}
        	}
        });
        // Tapping the guide overlay hides it and frees its background bitmap.
        this.firstIndexLayout.setOnClickListener(new OnClickListener() {
        	public void onClick(final View arg0) {
                NaviMapActivity.this.firstIndexLayout.setVisibility(8);
                NaviMapActivity.this.recycleBackground();
        	}
        	});
        	//---------搜索界面 搜索输入框 按回车 启动搜索
        this.searchEdit.setOnEditorActionListener(new OnEditorActionListener()
        {
          // Consumes the search key even when the text is empty, so nothing else acts on it.
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
          {
            // 3 为软键盘的搜索键
            if (actionId == 3)
            {
              String s = NaviMapActivity.this.searchEdit.getText().toString();
              if (!TextUtils.isEmpty(s))
              {
                NaviMapActivity.this.searchMode = true;
                NaviMapActivity.this.searchIndex = 0;
                NaviMapActivity.this.hideHistory();
                NaviMapActivity.this.searchTipList.setVisibility(8);
                NaviMapActivity.this.doSearch(s);
              }
              return true;
            }
            return false;
          }
        });
     // 设置编辑框监听
        searchEdit.setOnClickListener(new OnClickListener() {

           // Opens the search panel with history; the keyboard request posted in onCreate only
           // shows the keyboard.
           public void onClick(View arg0) {
            	searchAllLayout.setVisibility(View.VISIBLE);
            	searchEdit.setCursorVisible(true);
            	showHistory();
           }
        });
        
        // 设置提示搜索列表监听
        this.searchTipList.setOnItemClickListener(new OnItemClickListener() {
           @Override
           public void onItemClick(final AdapterView<?> parent,
                   final View view, final int position, final long id) {
              // The suggestion text is put in the box and searched directly; setText also fires
              // the text watcher, which reloads suggestions.
              String keyword = parent.getItemAtPosition(position).toString();
              NaviMapActivity.this.searchEdit.setText(keyword);
              NaviMapActivity.this.searchTipList.setVisibility(8);
              NaviMapActivity.this.doSearch(keyword);
           }
         });

        // 设置搜索按钮的监听
        this.searchButton.setOnClickListener(new OnClickListener() {
           // Empty text is ignored.
           public void onClick(final View arg0) {
              String searchString = searchEdit.getText().toString();
              if (!(TextUtils.isEmpty(searchString))) {
                 searchMode = true;
                 searchIndex = 0;
                 doSearch(searchString);
              }
           }
        });
        //根据输入内容切换提示列表与历史记录
        this.searchEdit.addTextChangedListener(new TextWatcher() {

           public void afterTextChanged(final Editable editable) {}

           public void beforeTextChanged(final CharSequence text,
                 final int start, final int count, final int after) {}

           // Each change in non-empty text queries the suggestion provider again and hides
           // history; clearing the text hides the suggestions.
           public void onTextChanged(final CharSequence text,
                 final int start, final int before, final int count) {
              if (TextUtils.isEmpty(text)) {
                 NaviMapActivity.this.searchTipList.setVisibility(8);
              } else {
                 NaviMapActivity.this.hideHistory();
                 NaviMapActivity.this.showSuggestions(text.toString());
              }
           }
         });

        
        
        // Sets the icon used by the map's own location layer.
        final MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker)).describeContents();
        this.map.setMyLocationStyle(myLocationStyle);

        // The preference is set to 1 at once, but this run keeps mapFirstIndex at 0, so
        // onMapLoaded also skips launch handling this time.
        if (this.mapFirstIndex == 0) {
           PrefsHelper.putInt("isMapFirstIndex", 1, this);
           this.firstIndexLayout.setVisibility(0);
           // Read as a raw stream; the finally block closes it even if decoding throws, and a
           // failed close is only logged.
           InputStream bgStream = this.getResources().openRawResource(R.drawable.mapfirstbg);
           try {
              this.setBackgroundImage(bgStream);
           } finally {
              try {
                 bgStream.close();
              } catch (IOException e) {
                 Log.w("NaviMapActivity", "close background stream failed", e);
              }
           }
        }
        this.lastQuery = "";
        // Runs in the background; the result lands in historyRecords.
        new FavouritesLoadTask().execute(AppUtils.getPhoneNumber(this));
        // Mode 1 geocodes UploadGPSInfoService's last fix; the reply adds locationMarker and
        // centres the map there, and without a fix only a toast is shown.
        if (UploadGPSInfoService.lastLocation != null) {
           this.requestMode = 1;
           this.reverseGeocodeAt(UploadGPSInfoService.lastLocation.getLatitude(), UploadGPSInfoService.lastLocation.getLongitude());
        } else if (UploadGPSInfoService.lastLocation == null) {
           Toast.makeText(this.getApplicationContext(),"获取当前位置失败--888888", Toast.LENGTH_SHORT).show();

        }
    }
    
    @Override
    protected void onDestroy(){
    	// activityAlive is cleared so late replies skip UI work; pending handler messages and
    	// delayed launch runnables are dropped, location updates stop, and the map and navigation
    	// listener are released.
    	super.onDestroy();
    	NaviMapActivity.activityAlive = false;
    	if ((this.mapDialog != null) && (this.mapDialog.isShowing())) this.mapDialog.dismiss();
    	if (this.addressTask != null) {
    		this.addressTask.cancel(true);
    		this.addressTask = null;
    	}
    	// A null token removes every pending callback and message on this handler.
    	this.uiHandler.removeCallbacksAndMessages(null);
        this.deactivate();
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) this.progressDialog.dismiss();
        this.mapView.onDestroy();
		AMapNavi localAMapNavi = AMapNavi.getInstance(this);
		localAMapNavi.removeAMapNaviListener(this);
    }


    @Override
    public void onEndEmulatorNavi() {}


    @Override
    public void onGeocodeSearched(final GeocodeResult arg0, final int arg1) {}

    @Override
    public void onGetNavigationText(final int arg0, final String arg1) {}


    @Override
    public void onGpsOpenStatus(final boolean arg0) {}


    @Override
    public void onInitNaviFailure() {}


    @Override
    public void onInitNaviSuccess() {}


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event){
        // Back first closes the suggestion list, then the history panel, consuming the key each
        // time; only with both closed does default back handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (this.searchTipList.isShown()) {
                this.searchAllLayout.setVisibility(View.GONE);
                this.searchTipList.setVisibility(View.GONE);
                this.searchButton.setVisibility(View.GONE);
                this.searchEdit.clearFocus();
                this.searchEdit.setCursorVisible(false);
                return true;
            }
        	if (this.historyLayout.isShown()) {
                this.historyLayout.setVisibility(View.GONE);
                this.searchAllLayout.setVisibility(View.GONE);
                this.searchButton.setVisibility(View.GONE);
                this.searchEdit.clearFocus();
                this.searchEdit.setCursorVisible(false);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onLocationChange(final AMapNaviLocation arg0) {}


    /**
     * Fixes delivered through this overload recentre the map at zoom 15.
     */
    @Override
    public void onLocationChanged(final Location location) {
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15.0F));
    }


    @Override
    public void onLocationChanged(final AMapLocation location) {
        // Fixes are kept and forwarded only between activate and deactivate, which moves the map's
        // location dot.
        if (this.locationListener != null) {
        	if (this.launchIntent != null) {
        		this.launchIntent.getIntExtra("type", 0);
        	}
            this.currentLocation = location;
            this.locationListener.onLocationChanged(location);
        }
	}

    @Override
    public void onLowMemory() {
    	super.onLowMemory();
    	// MapView must be told of low memory along with the activity.
    	this.mapView.onLowMemory();
    }

    @Override
    public void onMapClick(final LatLng arg0){
  	  		// Closes the windows of the tapped, long-press, shared and search markers; a
  	  		// favourite's window stays open unless it was the last tapped marker.
  	  		if ((this.selectedMarker != null) && (this.selectedMarker.isInfoWindowShown())) this.selectedMarker.hideInfoWindow();
  	  		if ((this.nearbyMarker != null) && (this.nearbyMarker.isInfoWindowShown())) this.nearbyMarker.hideInfoWindow();
          if ((this.sharedMarker != null) && (this.sharedMarker.isInfoWindowShown())) this.sharedMarker.hideInfoWindow();
          if ((this.poiMarkers != null) && (this.poiMarkers.size() > 0)) for (Marker marker : this.poiMarkers) if (marker.isInfoWindowShown()) marker.hideInfoWindow();
    }

    @Override
    public void onMapLoaded(){
        // Not run on first entry, while mapFirstIndex is still 0.
        if (this.mapFirstIndex != 0) this.handleLaunchIntent();
    }

    @Override
    public void onMapLongClick(final LatLng latLng){
       Log.i("NaviMapActivity", new StringBuilder().append(", onMapLongClick, latitude is: ").append(latLng.latitude).toString());
       Log.i("NaviMapActivity", new StringBuilder().append(", onMapLongClick, longitude is: ").append(latLng.longitude).toString());
       Log.i("NaviMapActivity", new StringBuilder().append(", onMapLongClick, IsMyFirst is: ").append(this.isMyFirst).toString());
       if (this.geocodeSearch == null) {
          this.geocodeSearch = new GeocodeSearch(this);
          this.geocodeSearch.setOnGeocodeSearchListener(this);
       }
       // Mode 2 makes the reply add a nearbyMarker at this point with its township as title.
       this.clickedPoint = null;
       this.clickedPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
       this.requestMode = 2;
       this.reverseGeocode(this.clickedPoint);

    }

    /**
     * 此方法为Marker的点击事件
     */
    @Override
    public boolean onMarkerClick(final Marker paramMarker) {
       // Returning true replaces the SDK's default marker-tap handling, so the camera move and
       // window opening here are all that happen; the current infoWindowView is reused as is.
       selectedMarker = paramMarker;
       this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(selectedMarker.getPosition().latitude + 0.007D, selectedMarker.getPosition().longitude), 14.0F));
       paramMarker.showInfoWindow();
       return true;
    }

    @Override
    public void onNaviInfoUpdate(final NaviInfo arg0) {}


    @Override
    public void onNaviInfoUpdated(final AMapNaviInfo naviinfo) {}

    @Override
    protected void onPause(){
    	super.onPause();
    	this.mapView.onPause();
    	// SimpleNaviActivity's own route results are not this screen's.
    	AMapNavi.getInstance(this).removeAMapNaviListener(this);
    }


    @Override
    public void onPoiItemDetailSearched(final PoiItemDetail arg0, final int arg1) {}

    @Override
    public void onPoiSearched(final PoiResult searchResult, final int restCode){
        // The dialog closes whatever the reply is.
        if (this.progressDialog != null && this.progressDialog.isShowing()) this.progressDialog.dismiss();
        // 0 is success, 27 a network error, 32 a key error; other codes are shown with the code
        // appended.
        if (restCode == 0) {
            if (searchResult != null && searchResult.getQuery() != null) {
                // A reply for any query other than the latest is dropped without a message.
                if (searchResult.getQuery().equals(query)) {
                    this.poiResult = searchResult;
                    this.poiItems = this.poiResult.getPois();
                    List<SuggestionCity> suggestionCities = this.poiResult.getSearchSuggestionCitys();
                    // Drawing is handed to uiHandler with what 1000, which reads poiItems.
                    if ((this.poiItems != null) && (this.poiItems.size() > 0))
                        this.uiHandler.sendMessage(Message.obtain(this.uiHandler, 1000));
                    else {
                        // With no places but suggested cities, each city's name, area code and ad
                        // code is listed in a toast and the method returns.
                        if ((suggestionCities != null) && (suggestionCities.size() > 0)) {
                            String str = "推荐城市\n";
                            for (int i = 0; i < suggestionCities.size(); i++) {
                                str = new StringBuilder().append(str).append("城市名称:").append(suggestionCities.get(i).getCityName())
                                        .append("城市区号:").append(suggestionCities.get(i).getCityCode())
                                        .append("城市编码:").append(suggestionCities.get(i).getAdCode()).append("\n").toString();
                            }
                            ToastUtil.show(this, str);
                            if ((this.messageDialog != null) && (this.messageDialog.isShowing()))
                                this.messageDialog.dismiss();
                            return;
                        }
                        ToastUtil.show(this, R.string.no_result);
                    }
                }
            } else {
                ToastUtil.show(this, R.string.no_result);
            }
        } else if (restCode == 27) {
            ToastUtil.show(this, R.string.error_network);
        } else if (restCode == 32) {
            ToastUtil.show(this, R.string.error_key);
        } else {
            ToastUtil.show(this, new StringBuilder().append(getString(R.string.error_other)).append(restCode).toString());
        }
    }


    @Override
    public void onProviderDisabled(final String arg0) {}


    @Override
    public void onProviderEnabled(final String arg0) {}


    @Override
    public void onReCalculateRouteForTrafficJam() {}


    @Override
    public void onReCalculateRouteForYaw() {}

    @Override
    public void onRegeocodeSearched(final RegeocodeResult result, final int resultCode){
        // A reply counts only when the address, its formatted text and its township are all
        // present; anything else falls to the "no result" branch.
        if (resultCode == 0) {
            if ((result != null) && (result.getRegeocodeAddress() != null)
                    && (result.getRegeocodeAddress().getFormatAddress() != null)
                    && (result.getRegeocodeAddress().getTownship() != null)) {
                if (this.progressDialog.isShowing()) this.progressDialog.dismiss();
                RegeocodeAddress localRegeocodeAddress = result.getRegeocodeAddress();
                // The city code scopes the next doSearch.
                this.currentCityCode = localRegeocodeAddress.getCityCode();
                this.formatAddress = localRegeocodeAddress.getFormatAddress();
                // Title "1;" plus township, so getInfoWindow shows the township and the "收藏"
                // label.
                String str1 = "1;" + localRegeocodeAddress.getTownship();
                // The branch is picked by requestMode as set before the query: 2 long-press, 1
                // first location, 3 launch data.
                if (this.requestMode == 2) {// 若是地图长摁，显示一个简单的弹出框出来
                    this.infoWindowView = null;
                    this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    this.markerOptions = new MarkerOptions();
                    this.markerOptions.position(new LatLng(this.clickedPoint.getLatitude(), this.clickedPoint.getLongitude()));
                    this.markerOptions.title(str1);
                    this.markerOptions.snippet(this.formatAddress).icon(BitmapDescriptorFactory.fromResource(R.drawable.marks));
                    // Adding and opening the marker go through runOnUiThread; if the reply is
                    // already on the main thread, the runnable runs immediately.
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            NaviMapActivity.this.nearbyMarker = NaviMapActivity.this.map.addMarker(NaviMapActivity.this.markerOptions);
                            NaviMapActivity.this.nearbyMarker.showInfoWindow();
                        }
                    });
                } else if (this.requestMode == 1) {// 地图第一次定位 需要定在第一次进入地图时的地址上
                    this.infoWindowView = null;
                    this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    this.needsRefresh = false;
                    this.isMyFirst = false;
                    this.markerOptions = new MarkerOptions();
                    this.markerOptions.position(new LatLng(this.clickedPoint.getLatitude(), this.clickedPoint.getLongitude()));
                    this.markerOptions.title(str1);
                    // Anchored at its centre so the location icon sits on the point itself rather
                    // than above it.
                    this.markerOptions.snippet(this.formatAddress).anchor(0.5F, 0.5F)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
                    // Drawn without opening its window; the camera then centres on the point at
                    // zoom 14.
                    this.locationMarker = this.map.addMarker(this.markerOptions);
                    this.runOnUiThread(new Runnable() {
                        public void run() {
                            NaviMapActivity.this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(NaviMapActivity.this.clickedPoint.getLatitude(), NaviMapActivity.this.clickedPoint.getLongitude()), 14.0F));
                        }
                    });
                    if (this.progressDialog.isShowing()) {
                        this.needsRefresh = false;
                        this.isMyFirst = false;
                        this.progressDialog.dismiss();
                    }
                } else if (this.requestMode == 3) {
                    // Mode 3 places the marker from the intent's own extras; the geocode reply
                    // only updates currentCityCode and formatAddress.
                    this.infoWindowView = null;
                    this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    String str3 = this.launchIntent.getStringExtra("c_mTypeID");
                    String str4 = new StringBuilder().append(str3).append(";")
                            .append(this.launchIntent.getStringExtra("c_mTitle")).toString();
                    this.infoWindowView = null;
                    this.infoWindowView = this.getLayoutInflater().inflate(R.layout.custom_info_window, null);
                    this.sharedMarker = this.map.addMarker(new MarkerOptions()
                            .position(new LatLng(Double.valueOf(this.launchIntent.getStringExtra("c_mLat")).doubleValue(), Double.valueOf(this.launchIntent.getStringExtra("c_mLon")).doubleValue()))
                            .title(str4).snippet(this.launchIntent.getStringExtra("c_mAddress"))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.mapstar)));
                    this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(this.launchIntent.getStringExtra("c_mLat")).doubleValue() + 0.007D, Double.valueOf(this.launchIntent.getStringExtra("c_mLon")).doubleValue()), 14.0F));
                    this.isMyFirst = false;
                    this.sharedMarker.showInfoWindow();
                }
            } else {
                if (NaviMapActivity.activityAlive) ToastUtil.show(this, R.string.no_result);
                // After a failed first-location geocode, initMap runs again and isMyFirst is
                // cleared; modes 2 and 3 only show the toast.
                if (this.requestMode == 1) {
                    this.initMap();
                    this.isMyFirst = false;
                }
            }
        } else if (resultCode == 27) {
            if (NaviMapActivity.activityAlive) ToastUtil.show(this, R.string.error_network);
            if (this.requestMode == 1) {
                this.initMap();
                this.isMyFirst = false;
            }
        } else if (resultCode == 32) {
            if (NaviMapActivity.activityAlive) ToastUtil.show(this, R.string.error_key);
            if (this.requestMode == 1) {
                this.initMap();
                this.isMyFirst = false;
            }
        } else {
            if (NaviMapActivity.activityAlive) ToastUtil.show(this,
                    new StringBuilder().append(getString(R.string.error_other)).append(resultCode).toString());
            if (this.requestMode == 1) {
                this.initMap();
                this.isMyFirst = false;
            }
        }

    }


    @Override
    protected void onResume(){
        super.onResume();
        this.mapView.onResume();
        // Reattaches the navigation listener that onPause removed, so route results reach this
        // screen again.
        AMapNavi.getInstance(this).setAMapNaviListener(this);
        if (this.map == null) {
            this.map = this.mapView.getMap();
            // initMap runs only if the map could be obtained.
            boolean bi = (this.map == null) ? false : true;
            if(bi){
            this.initMap();
            }
        }
        // A dialog still showing on return gets refreshFinished.
        if ((this.mapDialog != null) && (this.mapDialog.isShowing())) this.mapDialog.refreshFinished();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState){
    	super.onSaveInstanceState(outState);
    	// MapView saves its own state into the same bundle.
    	this.mapView.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart(){
    	super.onStart();
		// BaseActivity.backView points to this screen's back button, looked up by id if not yet
		// bound.
		if (backButton != null)
    	BaseActivity.backView = this.backButton;
		else BaseActivity.backView = this.findViewById(R.id.mapback);
    }


    @Override
    public void onStartNavi(final int arg0){}


    @Override
    public void onStatusChanged(final String arg0, final int arg1, final Bundle arg2){}


    @Override
    public void onTrafficStatusUpdate(){}

    /** The saved positions (GetFavMapListByTel) shown by the collect box. */
    class FavouritesLoadTask extends AsyncTask<String, Void, List<Map<String, String>>> {
        /**
         * Returns the parsed favourites only when the call succeeded, its data is a
         * GetFavMapListByTelResult and its return code is "200"; otherwise null. Parsing is
         * delegated to PositionLoadTask.parse.
         */
        @Override
        protected List<Map<String, String>> doInBackground(final String... phone) {
            ServiceResult result = GetFavMapListByTelApi.getFavMapListByTel(phone[0]);
            synchronized (result) {
                Object data = result.getCode() == ServiceResult.SERVICE_STATUS_SUCCESS ? result.getData() : null;
                return data instanceof GetFavMapListByTelResult && "200".equals(((GetFavMapListByTelResult) data).getReturnCode())
                        ? PositionLoadTask.parse(((GetFavMapListByTelResult) data).getTObj()) : null;
            }
        }

        @Override
        protected void onPostExecute(final List<Map<String, String>> list) {
            // Runs on the main thread; a null list or a destroyed screen leaves the current
            // favourites as they are.
            if (list == null || !activityAlive) return;
            historyRecords = list;
            if (collectBox.isChecked()) {
                // Old favourite markers are removed before redrawing, so a reload does not stack
                // duplicates.
                if (collectMarkers != null) for (Marker marker : collectMarkers) marker.remove();
                addCollectMarkers(historyRecords);
            }
        }
    }

    class GetAddressTask extends AsyncTask<Location, Void, String> {
    	   @Override
    	   protected String doInBackground(final Location... locations) {
    	      // Formats the first location as "latitude,longitude", for example "31.2,121.5".
    	      return locations[0].getLatitude() + "," + locations[0].getLongitude();
    	   }
    	}
}
