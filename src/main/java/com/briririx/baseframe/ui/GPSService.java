package com.briririx.baseframe.ui;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.briririx.baseframe.app.App;
import com.briririx.baseframe.net.APIRequest;
import com.briririx.baseframe.net.APIService;
import com.briririx.baseframe.net.ARXUtils;
import com.briririx.baseframe.net.AppObserver;
import com.briririx.baseframe.net.BaseException;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传手机位置：取最近一次定位（先网络后 GPS），上报后结束
 */
public class GPSService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Location location = lastKnownLocation();
        if (location == null || App.getCurrentUser() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        Map<String, String> map = new HashMap<>();
        map.put("staffid", App.getCurrentUser().getId());
        map.put("latitude", String.valueOf(location.getLatitude()));
        map.put("longitude", String.valueOf(location.getLongitude()));
        APIRequest.getInstance().createApi(APIService.class)
                .upPosition(ARXUtils.jsonRequest(map))
                .compose(ARXUtils.threadScheduler())
                .subscribe(new AppObserver<String>() {
                    @Override
                    public void doOnNext(String s) {
                        stopSelf(startId);
                    }

                    @Override
                    public void doOnError(BaseException exception) {
                        stopSelf(startId);
                    }
                });
        return START_NOT_STICKY;
    }

    private Location lastKnownLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
