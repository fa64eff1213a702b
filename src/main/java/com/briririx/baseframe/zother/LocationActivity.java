/*
 * Reads the device's last known latitude and longitude and shows them in a text view, asking for
 * location permissions first when needed. getLocation checks the fine and coarse permissions and
 * either reads the location at once or requests the missing ones under code 2.
 * onRequestPermissionsResult resumes with getLocationLL when the first result is granted.
 * getLastKnownLocation supplies the fix by comparing cached locations across enabled providers.
 */
package com.briririx.baseframe.zother;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.briririx.baseframe.R;
import com.briririx.baseframe.tools.LogTool;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends Activity {
    Button test;
    TextView testTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        test = findViewById(R.id.test);
        testTv = findViewById(R.id.testTv);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


    }

    /**
     * 判断是否授予定位权限
     */
    private void getLocation() {
        // Holds only the permissions not yet granted, so the request asks for nothing already
        // held.
        List<String> locationPermission = new ArrayList<>();
        //检测是否有定位权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            locationPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有权限，申请权限。
            locationPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // An empty list means both permissions are held, so the location is read without
        // prompting.
        if (locationPermission.size() == 0) {
            getLocationLL();
        } else {
            // The answer arrives later in onRequestPermissionsResult, which acts only on this same
            // request code 2.
            requestPermissions(locationPermission.toArray(new String[locationPermission.size()]), 2);
            LogTool.d("*************", "没有定位权限");
        }
    }

    /**
     * 获取经纬度
     */
    private void getLocationLL() {
        LogTool.d("*************", "获取定位权限1 - 开始");
        Location location = getLastKnownLocation();
        if (location != null) {
            // For longitude 116.4 and latitude 39.9 this gives {code: '0',type:'2',data:
            // {longitude: '116.4',latitude: '39.9'}}.
            String locationMessage = "{code: '0',type:'2',data: {longitude: '" + location.getLongitude() + "',latitude: '" + location.getLatitude() + "'}}";
            testTv.setText(locationMessage);
            String result = "维度：" + location.getLatitude() + "\n经度：" + location.getLongitude();
            LogTool.d("*************", "经纬度：" + result);
        } else {
            Toast.makeText(this, "位置信息获取失败", Toast.LENGTH_SHORT).show();
            LogTool.d("*************", "获取定位权限7 - 位置获取失败");
        }
    }

    /**
     * 获取各定位源中精度最高的最近位置
     */
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        // Passing true limits the list to providers that are currently enabled.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Accuracy is a radius in meters, so lower is better; a 5 m fix replaces a 30 m one,
            // and the first non-null fix is always taken.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        // Null when no enabled provider has a cached fix, which getLocationLL reports with a
        // toast.
        return bestLocation;
    }


    @Override
    //请求权限的回调
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Only the first result is checked, which is whichever permission was first in the
            // request; an empty array, as when the request is cancelled, counts as refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意了权限
                LogTool.d("*************", "同意定位权限");
                getLocationLL();
            } else {
                //用户选择了"拒绝"
                Toast.makeText(this, "未同意获取定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void main(String[] args) {
    }


}
