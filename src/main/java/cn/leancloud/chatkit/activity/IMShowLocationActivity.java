/*
 * Displays a location passed in by the caller on a Baidu map and lets the user open it in an
 * external map app. actionStart packs latitude, longitude and address into intent extras. onCreate
 * reads them back in initData before initLayout builds the view, so the address label and the map
 * centre use the values that were passed in. The image button converts the stored coordinates with
 * bd_decrypt and sends them to whatever app handles the site_map URI. The MapView follows the
 * activity lifecycle through onResume, onPause and onDestroy.
 */
package cn.leancloud.chatkit.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.leancloud.chatkit.R;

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
import com.jaeger.library.StatusBarUtil;

public class IMShowLocationActivity extends AppCompatActivity {

    private TextView tvAdress;
    private TextView tvBack;
    private double lat, lng;
    private String address;
    private MapView mvPreview;
    private BaiduMap map;
    private Marker markerCurrent = null;
    /**
     * Built from the drawable as soon as the activity instance is constructed, and reused as the
     * only marker icon.
     */
    private BitmapDescriptor bitmapCurrent = BitmapDescriptorFactory.fromResource(R.drawable.im_ic_dot_current);
    private ImageView mImgBtn;
    /**
     * Kept so the anonymous click listener can show a Toast, because inside the listener `this` is
     * the listener, not the activity.
     */
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        initData();
        // Order matters: initLayout reads address, lat and lng, which initData must fill first.
        initLayout();

    }

    @Override
    protected void onDestroy() {
        try {
            // The view is set to null after destroying it, so a repeated call skips it. The catch
            // keeps a map failure from blocking super.onDestroy.
            if (mvPreview != null) {
                mvPreview.onDestroy();
                mvPreview = null;
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mvPreview.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mvPreview.onPause();
        super.onPause();
    }

    private void initData() {

        Bundle bundle = this.getIntent().getExtras();
        // With no extras at all, lat and lng keep their field default of 0.0 and address stays
        // null. The coordinate defaults apply only when a bundle exists but lacks the key.
        if(bundle != null){
            lat = bundle.getDouble("lat", 32.048177);
            lng = bundle.getDouble("lng", 118.790650);
            address = bundle.getString("address");
        }
    }


    private void initLayout() {
        setContentView(R.layout.activity_im_show_location);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.lcim_white_color), 0);
        StatusBarUtil.setLightMode(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvAdress = (TextView) findViewById(R.id.tv_adress);
        mImgBtn = (ImageView) findViewById(R.id.img_view);
        tvAdress.setText(address);
        initEvent();
        // Map setup is isolated so that a failure still leaves the address label and both buttons
        // working.
        try{
            initBaiduMap();
        }catch (Exception e){}
        mImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = null;


                try {
                    LatLng gcj02LatLng = bd_decrypt(lat,lng);
                    // The site_map template takes latitude, longitude and address in that order,
                    // so it needs three string placeholders. The address is a query value, so it is
                    // encoded, and a missing one is left empty.
                    uri = Uri.parse(String.format(getString(R.string.site_map),gcj02LatLng.latitude+"",gcj02LatLng.longitude+"",Uri.encode(address != null ? address : "")));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }catch(Exception e){
                    // Reached when no app can handle the VIEW intent (startActivity throws) or
                    // when building the URI fails.
                    Toast.makeText(mContext,"请安装第三方地图软件方可导航",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * 百度坐标反向
     */
    public LatLng bd_decrypt(double bd_lat, double bd_lon) {
        // X_PI is π × 3000 / 180, about 52.36. For input lat 0.006 and lon 0.0065, x and y are 0,
        // so z is 0 and the result is (0, 0).
        double X_PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Removes the fixed offsets, converts to polar form, nudges the radius and angle by small
        // sine and cosine terms, then converts back to Cartesian.
        double x = bd_lon - 0.0065;
        double y = bd_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcj02_lat = z * Math.sin(theta);
        double gcj02_lon = z * Math.cos(theta);
        return new LatLng(gcj02_lat, gcj02_lon);
    }

    private void initEvent() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void initBaiduMap() {
        mvPreview = (MapView)findViewById(R.id.mv_detail_preview);//找到百度地图控件
        mvPreview.showScaleControl(false);//比例尺控件
        mvPreview.showZoomControls(false);//缩放控件
        map = mvPreview.getMap();
        map.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置放大
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).target(new LatLng(lat,lng)).build()));
        LatLng latLng=new LatLng(lat,lng);
        markerCurrent=addMarker(latLng,bitmapCurrent);
        moveToCenter(latLng);
    }

    private void moveToCenter(LatLng latLng){
        map.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    private Marker addMarker(LatLng latLng, BitmapDescriptor icon){
        OverlayOptions option = new MarkerOptions().position(latLng).icon(icon);
        // The cast holds because the overlay is built from MarkerOptions.
        return (Marker)map.addOverlay(option);
    }


    /**
     * The extra keys must match those read in initData, or the activity falls back to its
     * defaults.
     */
    public static void actionStart(Context context,double lat,double lng,String address) {
        Intent intent = new Intent(context, IMShowLocationActivity.class);
        Bundle bd = new Bundle();
        bd.putDouble("lat",lat);
        bd.putDouble("lng",lng);
        bd.putString("address",address);
        intent.putExtras(bd);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
