/*
 * Shows property listings for the user's stored city as labeled markers on a map, with a search
 * box that narrows them by keyword. On creation it geocodes ApplicationContext.myLocation, hides
 * the map's zoom and scale controls and requests the city's listings. Each server response
 * replaces findLouPansList, and initOverlay then draws one marker per listing into maList_first at
 * the same index. A marker click uses that shared index to copy the listing's fields into four
 * string fields, which marker_click1 shows in an info window above the marker.
 */
package com.obbetor.lovehouseclient.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obbetor.lovehouseclient.ApplicationContext;
import com.obbetor.lovehouseclient.FindBaseActivity;
import com.obbetor.lovehouseclient.R;
import com.obbetor.lovehouseclient.jsonbean.FindLouPan;
import com.obbetor.lovehouseclient.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Geocoder results come back through the two callbacks at the end of the class, which recenter the
 * map and fetch listings again.
 */
public class SelectMapHouseActivity extends FindBaseActivity implements
		OnGetGeoCoderResultListener {

	private TextView mian_header_rightText;
	public LocationClient locationClient = null;
	MapView mMapView;
	private RelativeLayout id_marker_info;
	private LinearLayout ll_saling_search, ll_saling_search_visible;

	private EditText et_saling_search_text_start, et_saling_search_text;
	private ImageView iv_saling_search_btn_start, iv_saling_search_btn;
	LayoutInflater factory;
	private ImageView header_leftImg;
	BaiduMap mBaiduMap;
	/**
	 * Created in onCreate and released in onDestroy.
	 */
	GeoCoder mSearch = null;	
	/**
	 * Markers in the same order as findLouPansList, so entry i here belongs to listing i;
	 * initOverlay clears and rebuilds it.
	 */
	List<Marker> maList_first = new ArrayList<Marker>();
	/**
	 * Loaded when the activity is constructed and recycled in onDestroy; the markers themselves
	 * use icons rendered from a layout instead.
	 */
	BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.maker);
	private FinalBitmap fb;
	/**
	 * The last clicked listing's name, price, address and first picture URL; the click listener
	 * sets these just before marker_click1 reads them.
	 */
	private String nameString="";
	private String priceString="";
	private String bijiaoString="";
	private String pictring="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.house_map);
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.id_bmapView);
		mBaiduMap = mMapView.getMap();
		// Starting zoom level; the geocode result later moves the center but keeps this zoom.
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(11.0f);
		mBaiduMap.setMapStatus(msu);
		// 地址编码
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		String ss= ApplicationContext.myLocation;
		// The stored location string is used as both city and address; the result arrives
		// asynchronously in onGetGeoCodeResult.
		mSearch.geocode(new GeoCodeOption().city(ss).address(ss));
		id_marker_info = (RelativeLayout) findViewById(R.id.id_marker_info);
		id_marker_info.setVisibility(View.GONE);

		ll_saling_search = (LinearLayout) findViewById(R.id.ll_saling_search);
		ll_saling_search_visible = (LinearLayout) findViewById(R.id.ll_saling_search_visible);
		iv_saling_search_btn_start = (ImageView) findViewById(R.id.iv_saling_search_btn_start);
		iv_saling_search_btn= (ImageView) findViewById(R.id.iv_saling_search_btn);
		et_saling_search_text_start=(EditText) findViewById(R.id.et_saling_search_text_start);
		et_saling_search_text=(EditText) findViewById(R.id.et_saling_search_text);
		mian_header_rightText = (TextView) findViewById(R.id.mian_header_rightText);

		// 去掉缩放控件
		int count = mMapView.getChildCount();
		View zoom = null;
		// Finds the first ZoomControls child of the map view so it can be hidden.
		for (int i = 0; i < count; i++) {

			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		// 去掉比例尺
		int childCount = mMapView.getChildCount();
		View zoom1 = null;
		for (int i = 0; i < childCount; i++) {

			View child = mMapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom1 = child;
				break;
			}
		}
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.scaleControlEnabled(false);
		// Turns off the scale bar on the map view itself.
		mMapView.showScaleControl(false);
		zoom1.setVisibility(View.GONE);
		mMapView.removeViewAt(1);
		
		// getDate is asynchronous, so initOverlay here draws whatever the list already holds
		// (nothing on first creation) and installs the click listener; markers appear once the
		// response redraws them.
		getDate();
		initOverlay();
		initMarkerClickEvent();
		mian_header_rightText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SelectMapHouseActivity.this,
						SellingHouseActivity.class);
				startActivity(intent);
			}
		});
		// The collapsed search bar and the expanded panel swap visibility; the icon, the close
		// button and the collapsed text field toggle between them.
		iv_saling_search_btn_start.setOnClickListener(new View.OnClickListener() { //展开搜索

			@Override
			public void onClick(View v) {
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
			}
		});

		iv_saling_search_btn.setOnClickListener(new View.OnClickListener() {  //关闭搜索内容

			@Override
			public void onClick(View v) {
				ll_saling_search_visible.setVisibility(View.GONE);
				ll_saling_search.setVisibility(View.VISIBLE);
			}
		});

		et_saling_search_text_start.setOnClickListener(new View.OnClickListener() { //展开搜索

			@Override
			public void onClick(View v) {
				ll_saling_search.setVisibility(View.GONE);
				ll_saling_search_visible.setVisibility(View.VISIBLE);
			}
		});
		header_leftImg = (ImageView) findViewById(R.id.header_leftImg);
		header_leftImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs on every edit, so each change to the text sends a new request.
		et_saling_search_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty box reloads every listing in the city; otherwise the trimmed text is
				// sent as "area" with price "A" and the other filters empty.
				if (s.length() == 0) {
					getDate();
				} else {
					loupanSearchDate(ApplicationContext.myLocation,
							et_saling_search_text.getText().toString().trim(),
							"", "A", "", "");
				}
			}
		});
	}
	// 搜索代码
	private List<FindLouPan> findLouPansList = new ArrayList<FindLouPan>();

	/**
	 * Builds a six-field JSON body, posts it as UTF-8 text/plain, and on success replaces
	 * findLouPansList and redraws the markers.
	 */
	private void loupanSearchDate(String city, String area, String style,
			final String price, String unique, String sort) {
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", city);
			object.put("area", area);
			object.put("style", style);
			object.put("price", price);
			object.put("unique", unique);
			object.put("sort", sort);
		} catch (JSONException e1) {

			e1.printStackTrace();
		}
		System.out.println(object + "============修改密码object");
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {
		
			e1.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/client/search",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						ToastUtils.showMessage(SelectMapHouseActivity.this,
								"网络异常");
					};

					@Override
					public void onSuccess(Object t) {
						super.onSuccess(t);
						// The list is cleared before parsing, so if a JSON error occurs partway
						// through, the entries parsed so far stay in the list and are still drawn.
						findLouPansList.clear();
						try {
							JSONObject result = new JSONObject(t.toString());
							JSONArray dataArray = result.getJSONArray("list");
							for (int i = 0; i < dataArray.length(); i++) {
								JSONObject roomObject = dataArray
										.getJSONObject(i);
								FindLouPan myGroupList = FindLouPan
										.createFromJson(roomObject);
								findLouPansList.add(myGroupList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// initOverlay also installs the marker click listener, so the following
						// call installs it once more.
						initOverlay();
						initMarkerClickEvent();
					};
				});
	}

	// marker弹出事件
	private void initMarkerClickEvent() {
		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(final Marker marker) {
				// Finds the clicked marker by comparing it with maList_first at each listing
				// index, then reads that listing's fields.
				for (int i = 0; i < findLouPansList.size(); i++) {
					if (maList_first.get(i).equals(marker)) {
						nameString=findLouPansList.get(i).name;
						// imgUrl holds comma-separated URLs and only the first is shown, e.g.
						// "a.jpg,b.jpg" gives "a.jpg".
						pictring=findLouPansList.get(i).imgUrl.split(",")[0];
						priceString=findLouPansList.get(i).prize;
						bijiaoString=findLouPansList.get(i).address;
						marker_click1(marker);
					}
				}
				// Returning true marks the click as consumed.
				return true;
			}
		});
	}

	// 中间view
	protected void marker_click1(Marker marker) {
		InfoWindow.OnInfoWindowClickListener listener = null;
		// Clicking the info window closes it.
		listener = new InfoWindow.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick() {
				mBaiduMap.hideInfoWindow();
			}
		};
		View view = LayoutInflater.from(SelectMapHouseActivity.this).inflate(
				R.layout.poup_layout, null);
		ImageView popu_layout_img = (ImageView) view
				.findViewById(R.id.popu_layout_img);
		TextView popu_name = (TextView) view.findViewById(R.id.popu_name);
		TextView popu_price = (TextView) view.findViewById(R.id.popu_price);
		TextView popu_bijiao = (TextView) view.findViewById(R.id.popu_bijiao);
		popu_name.setText(nameString);
		// The price gets a per-square-meter unit appended, e.g. "12000" becomes "12000元/平米".
		popu_price.setText(priceString + "元/平米");
		popu_bijiao.setText(bijiaoString);
		// A FinalBitmap instance is created on each click and loads pictring into the popup's
		// image view.
		fb = FinalBitmap.create(SelectMapHouseActivity.this);
		fb.display(popu_layout_img,pictring);

		// 信息窗口显示在marker上方
		LatLng ll = marker.getPosition();
		// The marker position is converted to screen pixels, moved up 47 pixels and converted back
		// to map coordinates, e.g. screen (300, 500) becomes (300, 453).
		Point p = mBaiduMap.getProjection().toScreenLocation(ll);
		p.y -= 47;
		LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);
		InfoWindow mInfoWindow = new InfoWindow(
				BitmapDescriptorFactory.fromView(view), llInfo, 9, listener);
		mBaiduMap.showInfoWindow(mInfoWindow);
	}

	// 获取当前城市的楼盘
	private void getDate() {
		FinalHttp fh = new FinalHttp();
		JSONObject object = new JSONObject();
		try {
			object.put("city", ApplicationContext.myLocation);
		} catch (JSONException e1) {

			e1.printStackTrace();
		}
		StringEntity stringEntity = null;
		try {
			stringEntity = new StringEntity(object.toString(), "utf-8");
		} catch (UnsupportedEncodingException e1) {

			e1.printStackTrace();
		}
		fh.post("http://www.househub.example/index.php/project/find",
				stringEntity, "text/plain", new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						Toast.makeText(SelectMapHouseActivity.this, "网络异常",
								Toast.LENGTH_SHORT).show();
					};

					@Override
					public void onSuccess(Object t) {
						findLouPansList.clear();
						try {
							JSONObject result = new JSONObject(t.toString());
							JSONArray dataArray = result.getJSONArray("list");
							for (int i = 0; i < dataArray.length(); i++) {

								JSONObject roomObject = dataArray
										.getJSONObject(i);
								FindLouPan myGroupList = FindLouPan
										.createFromJson(roomObject);
								findLouPansList.add(myGroupList);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						initOverlay();
						super.onSuccess(t);
					}
				});
	}

	// 添加marker
	private ArrayList<BitmapDescriptor> giflist;
	/**
	 * Draws every listing as a marker and rebuilds maList_first in step with findLouPansList,
	 * which keeps the index lookup in the click listener correct.
	 */
	public void initOverlay() {
		giflist = new ArrayList<BitmapDescriptor>();
		// Removes earlier overlays so that each redraw replaces the old markers.
		mBaiduMap.clear();    //防止不断重合
		maList_first.clear();
		for (int i = 0; i < findLouPansList.size(); i++) {
			// The coordinate string is "longitude,latitude", so index 1 is the latitude, e.g.
			// "116.40,39.91" gives LatLng(39.91, 116.40).
			String[] arrStrings = findLouPansList.get(i).coordinate.split(",");
			LatLng llA = new LatLng(Double.parseDouble(arrStrings[1]),
					Double.parseDouble(arrStrings[0]));
			// Each marker's icon is rendered from a layout that shows the listing's name.
			View view = LayoutInflater.from(this).inflate(R.layout.map_hotel,
					null); // 自定义marker的view
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText(findLouPansList.get(i).name);
			BitmapDescriptor msIconMaker = BitmapDescriptorFactory
					.fromView(view);
			OverlayOptions ooA = new MarkerOptions().position(llA)
					.icon(msIconMaker).zIndex(9).draggable(true);
			Marker mMarker = (Marker) mBaiduMap.addOverlay(ooA);
			// giflist is recreated on each call and gets one bdA entry per marker.
			giflist.add(bdA);
			maList_first.add(mMarker);
			mMapView.invalidate();
		}
		// Installed after the markers exist, so clicks are matched against the list built just
		// above.
		initMarkerClickEvent();
	}

	// 清除图表覆盖物
	public void clearOverlay(View view) {
		mBaiduMap.clear();
	}

	// 重置所有图表覆盖物（内部会调用clearOverlay方法）
	public void resetOverlay(View view) {
		// Redraws from the current findLouPansList without a new request.
		clearOverlay(null);
		initOverlay();
	}

	@Override
	protected void onDestroy() {
		// The map view and geocoder are released before super.onDestroy, and the shared bitmap
		// afterwards.
		mMapView.onDestroy();
		mSearch.destroy();
		super.onDestroy();
		// 回收 bitmap 资源
		bdA.recycle();
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		getDate();
		initOverlay();
		initMarkerClickEvent();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		getDate();
		initOverlay();
		initMarkerClickEvent();

	}
}
