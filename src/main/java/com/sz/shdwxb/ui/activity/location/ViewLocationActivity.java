/*
 * Shows one friend on a Baidu map, either as one avatar marker at the latest reported location or
 * as the path recorded on a chosen day. The friend arrives as listBean. initData asks the view
 * model for the last location, and loadPath asks for a day's points using the year, month and date
 * fields, which start at today and change through the date picker. Three LiveData observers in
 * initViewModel handle the replies: the location updates latitude and longitude, the point list
 * goes to renderPoints, and a successful delete closes the screen. Each redraw clears the map's
 * overlays first.
 */
package com.sz.shdwxb.ui.activity.location;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.kongzue.dialog.v2.CustomDialog;
import com.sz.shdwxb.R;
import com.sz.shdwxb.base.BaseActivity;
import com.sz.shdwxb.data.entity.LatlngPoint;
import com.sz.shdwxb.event.FriendUpdataEvent;
import com.sz.shdwxb.net.res.FriendLastLocationRes;
import com.sz.shdwxb.net.res.QueryFriendRes;
import com.sz.shdwxb.ui.customerview.mypicker.DatePickerDialog;
import com.sz.shdwxb.ui.customerview.mypicker.DateUtil;
import com.sz.shdwxb.ui.viewmodel.MovingPathViewModel;
import com.sz.shdwxb.utils.BitmapUtils;
import com.sz.shdwxb.utils.JumpUtils;
import com.sz.shdwxb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

@Route(path = JumpUtils.LOCATION)
public class ViewLocationActivity extends BaseActivity<MovingPathViewModel> {

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_delete_friend)
    TextView tvDeleteFriend;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_select_data)
    TextView tvSelectData;
    @BindView(R.id.ll_select_data)
    LinearLayout llSelectData;
    @BindView(R.id.rl_select_data)
    RelativeLayout rlSelectData;
    @BindView(R.id.iv_location)
    AppCompatImageView ivLocation;
    @BindView(R.id.rb_location)
    RadioButton rbLocation;
    @BindView(R.id.rb_path)
    RadioButton rbPath;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_view_path)
    AppCompatImageView ivViewPath;
    private String address;
    /**
     * The ARouter injector in this package assigns this field, which is why it is not private;
     * initView, initData, loadPath and the delete dialog all dereference it.
     */
    QueryFriendRes.PageInfoBean.ListBean listBean;
    /**
     * Parsed from the location response; both stay 0.0 until the first successful reply, so
     * currentLocation before that centers the map on 0,0.
     */
    private double                    longitude;
    private double                    latitude;
    /**
     * Overlays from the latest renderPoints call, kept so the next call can remove them even when
     * it returns before clearing the map.
     */
    private Marker startMarker;
    private Marker endMarker;
    private Polyline                mPolyline;
    private BaiduMap                  mBaiduMap;
    /**
     * The day that loadPath requests; month is 1-based, matching the yyyy-MM-dd label in
     * tvSelectData.
     */
    private int                       year;
    private int                       month;
    private int                       date;
    private Dialog                    dateDialog;
    /**
     * Shared by both dialogs; their button lambdas dismiss whichever dialog this field holds at
     * tap time.
     */
    private CustomDialog              customDialog;
    /**
     * Same view as bmapView, looked up again in initView; every map lifecycle call goes through
     * this field.
     */
    private MapView mMapView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 去掉缩放放大缩小按钮、比例尺等控件
        mapConfig();

        // Calendar.MONTH is 0-based, hence the +1; month 3 and date 7 print as 03 and 07.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
        tvSelectData.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date));

        // Registered before the rbPath check below so that checking it runs this listener: the
        // path view loads the day's points and shows the date row, and the location view redraws
        // the marker and shows the locate button.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_location://当前位置
                    currentLocation();
                    rlSelectData.setVisibility(View.GONE);
                    ivLocation.setVisibility(View.VISIBLE);
                    break;
                case R.id.rb_path://路径
                    loadPath();
                    rlSelectData.setVisibility(View.VISIBLE);
                    ivLocation.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        });

        // A location entry sets the controls directly without firing the listener, and the
        // location observer draws its marker; otherwise checking rbPath, when that changes the
        // check state, goes through the listener and loads today's path.
        if (listBean.isLocation()) {
            rlSelectData.setVisibility(View.GONE);
            ivLocation.setVisibility(View.VISIBLE);
        } else {
            rbPath.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        // Only the latest location is requested here; path points come separately through
        // loadPath.
        viewModel.findRecentLocationRecord(listBean.getFriendUsername());

    }

    @Override
    protected void initViewModel() {
        // The coordinates arrive as strings, so a null or non-numeric value throws inside
        // Double.valueOf.
        viewModel.findFriendLocationLiveData.observe(this, findFriendLocationRes -> {
            if (findFriendLocationRes.isSuccess()) {
                FriendLastLocationRes.LocationRecordBean locationRecord = findFriendLocationRes.getData().getLocationRecord();
                String lat = locationRecord.getLat();
                String lon = locationRecord.getLon();
                address = locationRecord.getAddress();
                longitude = Double.valueOf(lon);
                latitude = Double.valueOf(lat);
                // On the path view the marker waits for rb_location, so the path stays drawn.
                if (!rbPath.isChecked()) {
                    currentLocation();
                }
            } else {
                ToastUtils.showToast(findFriendLocationRes.getMessage());
            }
        });

        // An empty day shows the no-location dialog, and renderPoints is not called, so any path
        // drawn earlier stays on the map.
        viewModel.points.observe(this, list -> {
            if (list.size() == 0) {
                showNoLocationDialog();
                return;
            }
            renderPoints(list);
        });

        viewModel.deleteFriendLiveData.observe(this, deleteFriendRes->{
            if (deleteFriendRes.isSuccess()) {
                //发送删除了好友的消息
                EventBus.getDefault().post(new FriendUpdataEvent());
                finish();
            } else {
                ToastUtils.showToast(deleteFriendRes.getMessage());
            }
        });
    }

    /**
     * Centers at zoom 18 on the stored coordinates, then replaces every overlay, including a drawn
     * path, with one avatar marker scaled to 53 by 60 dp.
     */
    private void currentLocation() {// 当前位置
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置缩放中心点；缩放比例；
        builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //缩放头像图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_avater);
        bitmap = BitmapUtils.zoomImg(bitmap, dpToPx(53), dpToPx(60));
        //设置标记物
        BitmapDescriptor avatarBitmap = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions options = new MarkerOptions().position(new LatLng(latitude, longitude)).icon(avatarBitmap);
        // Clearing before adding keeps a single avatar marker however often the button or radio is
        // used.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(options);
    }

    /**
     * Both buttons only dismiss; nothing is reloaded.
     */
    private void showNoLocationDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog1, dialogView) -> {
            TextView ok = dialogView.findViewById(R.id.tv_ok);
            TextView title = dialogView.findViewById(R.id.dialog_title);
            TextView context = dialogView.findViewById(R.id.dialog_prompt);
            context.setText("好友在当前时间段没有位置信息。");
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                customDialog.doDismiss();
            });
            ok.setOnClickListener(v -> {
                customDialog.doDismiss();
            });
        });
    }

    /**
     * Draws a day's points as a line with start and end markers and centers the map on their
     * average. The list is reversed in place first, so the caller's last point becomes
     * latLngs.get(0) and gets the start marker.
     */
    private void renderPoints(List<LatlngPoint> points) {
        //移除原来的polyline；将点集绘制在地图上。
        if (mPolyline != null) mPolyline.remove();
        //移除上次的起点和终点marker
        if (startMarker != null) startMarker.remove();
        if (endMarker != null) endMarker.remove();
        // Returning here keeps the division by latLngs.size() below from seeing zero.
        if (points == null || points.isEmpty()) return;

        // 清除地图上已有的覆盖物，再绘制轨迹
        mBaiduMap.clear();
        //首先对查询到的点集做处理
        Collections.reverse(points); //反转点集
        List<LatLng> latLngs = new ArrayList<>();//用于描画polyline
        // The sums give a plain average for the center; points at latitude 10 and 12 give a center
        // latitude of 11.
        double sumLatitudes = 0;
        double sumLongitudes = 0;
        for (LatlngPoint p : points) {
            sumLatitudes += p.lat;
            sumLongitudes += p.lng;
            //生成 polyline list
            latLngs.add(new LatLng(p.lat, p.lng));
        }
        // With a single point no line is drawn, and the start and end markers share that point.
        if (latLngs.size() >= 2) {//直线有两个点就可以画
            PolylineOptions polyline = new PolylineOptions().width(11).color(0xFF4A80E9).points(latLngs);
            mPolyline = (Polyline) mBaiduMap.addOverlay(polyline);
            // This gives the line the highest z-index of the three overlays, above the start (1)
            // and end (2) markers.
            mPolyline.setZIndex(3);
        }
        LatLng center = new LatLng(sumLatitudes / latLngs.size(), sumLongitudes / latLngs.size());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 14 is fixed; the view is not fitted to the extent of the path.
        builder.target(center).zoom(14.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        BitmapDescriptor startPointDes = BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point);
        BitmapDescriptor endPointDes = BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point);
        // 设置起点marker
        MarkerOptions startOptions = new MarkerOptions();
        startOptions.position(latLngs.get(0));
        startOptions.icon(startPointDes);
        startOptions.zIndex(1);
        startMarker = (Marker) mBaiduMap.addOverlay(startOptions);
        // 设置终点marker
        MarkerOptions endOptions = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(endPointDes).zIndex(2);
        endMarker = (Marker) mBaiduMap.addOverlay(endOptions);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view gets each lifecycle call the activity gets; here it is destroyed after
        // super.
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map writes its state into outState before super saves the rest.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    //查看路径
    public void loadPath() {
        // Reads the stored day, so a date picked in the dialog takes effect only on the next call
        // from the path radio or iv_view_path.
        viewModel.getPointsByDate(listBean.getFriendUsername(), year, month, date);
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 配置地图控件
     */
    private void mapConfig() {
        // 去掉百度logo比例尺和控件小箭头
        View child = mMapView.getChildAt(1);
        // Only an ImageView or ZoomControls at child index 1 is hidden; any other view there stays
        // visible, and a null child is skipped.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏缩放按钮
        mMapView.showZoomControls(false);
    }

    /**
     * Scales by screen density and rounds; at density 2.75, 53 dp is 145.75, which rounds to 146.
     */
    public int dpToPx(int dp) {
        float density = this.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_view_location;
    }

    @OnClick({R.id.iv_back, R.id.tv_delete_friend, R.id.ll_select_data, R.id.iv_location, R.id.iv_view_path})
    public void onViewClicked(View view) {
        // The date row opens the picker at the stored day, and iv_view_path reloads the path for
        // it.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete_friend:
                showDeleteFriendDialog();
                break;
            case R.id.ll_select_data:
                // The fields are formatted to text and parsed back by DateUtil into the list that
                // showDateDialog reads by index 0 to 2.
                showDateDialog(DateUtil.getDateForString(
                        String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date)));
                break;
            case R.id.iv_view_path:
                loadPath();
                break;
            case R.id.iv_location:
                currentLocation();
                break;
            default:
                break;
        }
    }

    private void showDeleteFriendDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_view_location, (dialog, dialogView) -> {
            TextView result = dialogView.findViewById(R.id.tv_add_friend_result);
            TextView confirm = dialogView.findViewById(R.id.tv_comfirm);
            TextView cancel = dialogView.findViewById(R.id.tv_cancel);
            result.setText("删除好友后将丢失对好友的位置查看权限，删除后如要继续查看需要重新添加，是否确定删除？");
            confirm.setText("确定删除");
            cancel.setText("取消");
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                customDialog.doDismiss();
            });
            dialogView.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                // Both ids are parsed as longs, so a non-numeric value throws
                // NumberFormatException before any request; the dialog closes without waiting, and
                // deleteFriendLiveData handles the reply.
                long movingId = Long.parseLong(listBean.getId());
                long requestId = Long.parseLong(listBean.getFriendRequestId());
                viewModel.deleteFriend(movingId, requestId);
                customDialog.doDismiss();
            });
        });
    }

    //选择日期
    private void showDateDialog(List<Integer> date) {
        // The parameter date shadows the field of the same name; its month and day are lowered by
        // one for the picker, so month 3 becomes selection 2.
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] dates) {
                // The choice goes only into the fields and the label; the field needs
                // ViewLocationActivity.this because the parameter date hides it.
                year = dates[0];
                month = dates[1];
                ViewLocationActivity.this.date = dates[2];
                tvSelectData.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, ViewLocationActivity.this.date));
            }

            @Override
            public void onCancel() {
            }
        })
                .setSelectYear(date.get(0))
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        // The upper limits come from today's date as DateUtil returns it.
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }
}
