/*
 * Lets the user pick a place on a Baidu map and delivers it to a conversation through EventBus.
 * onCreate wires the views, the map, a location client and a reverse geocoder. The first location
 * fix drops a current-position marker, centres the map and reverse-geocodes that point, and the
 * geocoder callback rebuilds the suggestion list with the geocoded point pre-selected. Dragging
 * the map re-geocodes the new centre, tapping an entry moves the selection marker, and a result
 * from the search screen re-centres. OK posts the selected place with the conversation id kept on
 * the OK button and finishes.
 */
package cn.leancloud.chatkit.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.R;
import cn.leancloud.chatkit.adapter.IMChooseLocationAdapter;
import cn.leancloud.chatkit.adapter.LocationModel;
import cn.leancloud.chatkit.event.LCIMInputBottomBarLocationChooseEvent;
import cn.leancloud.chatkit.utils.IMNetWorkUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地理位置选择 Activity
 *
 */

public class IMChooseLocationActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Request code passed to the search activity and matched again in onActivityResult.
     */
    private final int REQUEST_SEARCH = 101;

    private LinearLayout mLytSearchBtn;
    private ProgressBar mPbLoading;
    private ImageView mIvBackBtn, mIvSearchBtn, mIvLocateBtn;
    private TextView mTvBackBtn,mTvOkBtn;
    private ListView mLvSuggestion;
    private IMChooseLocationAdapter mLocationAdapter;
    /**
     * Backing list shared with mLocationAdapter; refreshListView clears and refills it in place,
     * so the adapter only needs notifyDataSetChanged.
     */
    private List<LocationModel> mLocationDataList = new ArrayList<>();

    private MapView mMapPreview;
    private BaiduMap mBaiDuMap;
    /**
     * True means the next map-status finish came from a user gesture. moveToCenter sets it false
     * before animating, so the finish callback of a programmatic move skips re-geocoding; the
     * callback then resets it to true.
     */
    private boolean mapStateChangedByDrag = true;
    /**
     * Null until a location fix or a non-empty "address" extra fills them; setCurrMap depends on
     * that null state.
     */
    private Double mChooseResultLat, mChooseResultLng;
    private String mChooseResultAddress;
    /**
     * Icon for the device position; mSelectFlag below is used for the chosen entry.
     */
    private BitmapDescriptor mCurrentFlag = BitmapDescriptorFactory.fromResource(R.drawable.im_ic_dot_current);
    private BitmapDescriptor mSelectFlag = BitmapDescriptorFactory.fromResource(R.drawable.im_ic_dot_selected);
    private Marker mCurrentMark = null;
    private Marker mSelectMarker = null;
    /**
     * City from the first fix; while null, the search button only shows a toast.
     */
    private String mCurrentCityName = null;
    /**
     * Entry currently flagged as selected, and the one OK sends.
     */
    private LocationModel mSelectedLocation =null;

    private LocationClient mLocationClient = null ;
    private BDLocationListener mLocationListener = new MyLocationListener();
    private GeoCoder mGeoSearch = null;

    /**
     * When true, the next fix re-centres and re-geocodes; the listener clears it, and the locate
     * button sets it again.
     */
    private boolean isFirstLoc = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_choose_location);

        StatusBarUtil.setColor(this, getResources().getColor(R.color.lcim_white_color), 0);
        StatusBarUtil.setLightMode(this);

        // initEvent must follow initView because it attaches listeners to the views that initView
        // looks up.
        initView();
        initEvent();
        initBaiduMap();
        initLocation();
        initGeoSearch();
    }

    private void initView(){
        mLytSearchBtn= (LinearLayout)findViewById(R.id.lyt_search);
        mIvBackBtn = (ImageView) findViewById(R.id.iv_location_back);
        mTvBackBtn = (TextView) findViewById(R.id.tv_location_back);
        mIvSearchBtn = (ImageView) findViewById(R.id.iv_location_search);
        mTvOkBtn = (TextView) findViewById(R.id.tv_location_ok);
        // The conversation id rides on the OK button's tag; onClick reads it back through
        // v.getTag() for the posted event.
        mTvOkBtn.setTag(getIntent().getStringExtra(LCIMConversationActivity.EXTRA_CONVERSATION_ID));
        // OK stays disabled until a map drag finishes or a reverse-geocode answer arrives.
        enableRightButton(false);
        mIvLocateBtn = (ImageView) findViewById(R.id.iv_location_locate);
        mLvSuggestion = (ListView) findViewById(R.id.lv_location_suggestion);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_location_loading);
        mLocationAdapter = new IMChooseLocationAdapter(this,mLocationDataList);
        mLvSuggestion.setAdapter(mLocationAdapter);
    }

    /**
     * Centres on the intent's point only when "address" is non-empty, and only the first time;
     * otherwise it uses the current mChooseResultLat/Lng. If those are still null, unboxing throws
     * inside the try, locationLatLng stays null and nothing moves.
     */
    private void setCurrMap(){
        Bundle bd = this.getIntent().getExtras();
        LatLng locationLatLng = null;
        if(bd != null && mChooseResultAddress == null){
            mChooseResultAddress = bd.getString("address");
            if(mChooseResultAddress != null && mChooseResultAddress.length()>0){
                // These defaults apply only when an address is present but the coordinate extras
                // are missing.
                mChooseResultLat = bd.getDouble("lat", 30.464620);
                mChooseResultLng = bd.getDouble("lng", 114.397733);
            }
        }
        try {
            locationLatLng = new LatLng(mChooseResultLat,mChooseResultLng);
        }
        catch (Exception ex){
        }

        if(locationLatLng != null){
            moveToCenter(locationLatLng);
            getSuggestionLocations(locationLatLng);
        }
    }

    private void initBaiduMap(){
        // Fixed starting centre at zoom 18, shown until the first location fix moves the map.
        Double lat = 30.464620;
        Double lng = 114.397733;
        mMapPreview = (MapView)this.findViewById(R.id.mv_location_preview);
        mMapPreview.showScaleControl(false);
        mMapPreview.showZoomControls(false);
        mBaiDuMap = mMapPreview.getMap();
        mBaiDuMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiDuMap.setMapStatus(
                MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().zoom(18).target(
                                new LatLng(lat, lng)
                        ).build()
                ));
        enableRightButton(false);

        mBaiDuMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Called after user drags and after animateMapStatus alike; mapStateChangedByDrag
            // tells the two apart.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                if(mapStateChangedByDrag){
                    enableRightButton(true);
                    getSuggestionLocations(mBaiDuMap.getMapStatus().target);
                }
                mapStateChangedByDrag = true;
            }
        });
    }

    private void initLocation(){
        // The listener is registered before start() so the first fix is not missed.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        // Requests coordinates in the same system the map uses, so fixes can be drawn without
        // conversion.
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        // With a span of 0 no repeating interval is set; the locate button asks for further fixes
        // through requestLocation.
        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setNeedDeviceDirect(true);//设置是否需要设备方向结果
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private void initGeoSearch(){
        mGeoSearch = GeoCoder.newInstance();
        mGeoSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // OK is enabled once any reverse-geocode answer arrives. An answer without address
                // or places stops refreshListView part way: the list shows what was built, the
                // spinner stops, and OK stays enabled only when an entry is selected.
                try {
                    enableRightButton(true);
                    refreshListView(reverseGeoCodeResult);
                }
                catch (Exception ex){
                    mLocationAdapter.notifyDataSetChanged();
                    mPbLoading.setVisibility(View.INVISIBLE);
                    enableRightButton(mSelectedLocation != null);
                }
            }
        });
    }

    private void initEvent(){
        mIvBackBtn.setOnClickListener(this);
        mTvBackBtn.setOnClickListener(this);
        mIvSearchBtn.setOnClickListener(this);
        mLytSearchBtn.setOnClickListener(this);
        mTvOkBtn.setOnClickListener(this);
        mIvLocateBtn.setOnClickListener(this);
        // Moves the selection flag and marker to the tapped entry. Centring goes through
        // moveToCenter, so the finish callback does not re-geocode and the list keeps its current
        // entries.
        mLvSuggestion.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mSelectedLocation.SetSelected(false);
                LocationModel model = mLocationDataList.get(position);
                model.SetSelected(true);
                LatLng latLng = model.getLocation();
                if(mSelectMarker != null){
                    mSelectMarker.remove();
                    mSelectMarker = null;
                }
                mSelectMarker = addMarker(latLng, mSelectFlag);
                moveToCenter(latLng);
                mSelectedLocation = model;
                mLocationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Teardown errors are swallowed so that super.onDestroy still runs.
        try{
            if (mLocationClient != null) {
                mLocationClient.stop();
                mLocationClient.unRegisterLocationListener(mLocationListener);
            }

            if(mMapPreview != null) {
                mMapPreview.onDestroy();
                // Nulling the view makes MyLocationListener ignore fixes that arrive after
                // destruction.
                mMapPreview = null;
            }

            if (mGeoSearch != null) {
                mGeoSearch.destroy();
            }
        }
        catch (Exception e){
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The map view needs the activity's resume and pause forwarded to it.
        mMapPreview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapPreview.onPause();
        super.onPause();
    }



    private Marker addMarker(LatLng latLng, BitmapDescriptor bitmap){
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        // addOverlay returns a general overlay; the cast holds because the options are
        // MarkerOptions.
        return (Marker) mBaiDuMap.addOverlay(option);
    }

    private void moveToCenter(LatLng latLng){
        mapStateChangedByDrag = false;
        mBaiDuMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    private void getSuggestionLocations(LatLng latLng){
        // Offline, no request is made and the spinner stays hidden, so the list keeps its old
        // entries.
        if(IMNetWorkUtil.isConnected(getApplicationContext())) {
            mPbLoading.setVisibility(View.VISIBLE);
            ReverseGeoCodeOption option = new ReverseGeoCodeOption();
            option.location(latLng);
            mGeoSearch.reverseGeoCode(option);
        }
    }

    /**
     * Rebuilds the list from scratch. Entry 0 is the geocoded point itself, named street plus
     * street number, pre-selected and marked. POIs follow unselected. Afterwards mSelectedLocation
     * always refers to entry 0.
     */
    private void refreshListView(ReverseGeoCodeResult reverseGeoCodeResult){
        mLocationDataList.clear();
        if(mSelectMarker != null){
            mSelectMarker.remove();
            mSelectMarker = null;
        }
        mSelectedLocation = null;


        LocationModel selectedLocation = new LocationModel();
        selectedLocation.SetSelected(true);
        // The name joins street and street number with no separator, while the full address goes
        // to the address field.
        selectedLocation.SetName(reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber);
        selectedLocation.SetAddress(reverseGeoCodeResult.getAddress());
        selectedLocation.SetLocation(reverseGeoCodeResult.getLocation());
        mLocationDataList.add(selectedLocation);
        mSelectedLocation = selectedLocation;
        mSelectMarker = addMarker(reverseGeoCodeResult.getLocation(), mSelectFlag);

        List<PoiInfo> infos = reverseGeoCodeResult.getPoiList();
        for(PoiInfo info: infos){
            LocationModel model = new LocationModel();
            model.SetSelected(false);
            model.SetName(info.name);
            model.SetAddress(info.address);
            model.SetLocation(info.location);
            mLocationDataList.add(model);
        }
        mLocationAdapter.notifyDataSetChanged();
        mPbLoading.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The four checks are independent; each view id matches only one branch.
        if(v.getId() == R.id.iv_location_back || v.getId() == R.id.tv_location_back){
            onBackPressed();
        }
        if(v.getId() == R.id.iv_location_search || v.getId() == R.id.lyt_search){
            if(mCurrentCityName == null){
                Toast.makeText(this,"定位中，搜索功能暂不可用！",Toast.LENGTH_SHORT).show();
            }
            else {
                // Search is scoped to the city from the first fix, which is why it waits for
                // mCurrentCityName.
                IMSearchLocationActivity.actionStart(this, REQUEST_SEARCH, mCurrentCityName);
            }
        }
        if(v.getId() == R.id.tv_location_ok){
            // Nothing is selected until a reverse-geocode result or a list tap sets
            // mSelectedLocation.
            if(mSelectedLocation == null || mSelectedLocation.getLocation() == null){
                Toast.makeText(this,"定位中，无法选择地点！",Toast.LENGTH_SHORT).show();
                return;
            }
            LatLng latLng = mSelectedLocation.getLocation();
            if(latLng != null) {
                // The event carries the conversation id from the button tag, the coordinates and
                // the entry's address.
                EventBus.getDefault().post(new LCIMInputBottomBarLocationChooseEvent(7, v.getTag(), latLng.latitude, latLng.longitude, mSelectedLocation.getAddress()));
            }
            finish();
        }
        if(v.getId() == R.id.iv_location_locate){
            // Resetting the flag makes the next fix behave like the first: new markers,
            // re-centring and a fresh suggestion list.
            isFirstLoc = true;
            Toast.makeText(this, "正在定位...",Toast.LENGTH_SHORT).show();
            mLocationClient.requestLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the search screen acts; missing lat or lng extras read as 0.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SEARCH:

                        LatLng latLng = new LatLng(data.getDoubleExtra("lat", 0f), data.getDoubleExtra("lng", 0f));
                        // Re-centring does not trigger a geocode by itself, so
                        // getSuggestionLocations is called explicitly.
                        moveToCenter(latLng);
                        getSuggestionLocations(latLng);

                        break;

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives RESULT_CANCELED with an empty intent.
        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    /**
     * Besides enabling, the text turns black when enabled and gray when disabled.
     */
    public void enableRightButton(boolean enable){
        mTvOkBtn.setEnabled(enable);
        if(enable){
            mTvOkBtn.setTextColor(Color.BLACK);
        }
        else{
            mTvOkBtn.setTextColor(Color.GRAY);
        }
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapPreview == null)
                return;

            // Only the first fix after start or after the locate button is handled; later fixes
            // are ignored.
            if(isFirstLoc){
                isFirstLoc = false;

                mCurrentCityName = location.getCity();

                LatLng latLng = new LatLng( location.getLatitude(),location.getLongitude());

                mChooseResultLat = location.getLatitude();
                mChooseResultLng = location.getLongitude();

                // Clears the old selection marker; the coming geocode answer draws a new one
                // through refreshListView.
                if(mSelectMarker != null){
                    mSelectMarker.remove();
                    mSelectMarker = null;
                }

                if(mCurrentMark != null){
                    mCurrentMark.remove();
                    mCurrentMark = null;
                }

                mCurrentMark = addMarker(latLng, mCurrentFlag);
                moveToCenter(latLng);
                getSuggestionLocations(latLng);

                // mChooseResultLat/Lng were just set to the fix. Without a non-empty "address"
                // extra, setCurrMap recentres on the same point and issues a second
                // reverse-geocode. With one, the intent's coordinates override the first fix only.
                setCurrMap();
            }
        }
    }

    /**
     * 启动位置选择Activity
     */
    public static void actionStart(Context context) {
        // Starts with no conversation id extra, so the OK button's tag, and with it the event's
        // id, is null.
        Intent intent = new Intent(context, IMChooseLocationActivity.class);
        context.startActivity(intent);
    }


}
