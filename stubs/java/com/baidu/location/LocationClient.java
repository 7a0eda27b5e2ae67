// Stand-in for the Baidu location SDK, which no registry serves: a device whose position comes from system properties (stub.location.province/city/citycode/district/street/lat/lng/radius/type).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Unlike Baidu's client, which works out the address and nearby points of interest from the fix
 * itself, this stub takes the address and place description from settings or fixed defaults
 * whatever the latitude and longitude, always returns an empty list of points of interest, and
 * ignores the context it is given.
 */
public class LocationClient {

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    /** One fix per start (scan span 0), a moment later as on a device: it reaches the listeners on the main thread unless stop() comes first. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final Runnable deliver = new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(Long.getLong("stub.location.delay", 300L));
                } catch (InterruptedException e) {
                    return;
                }
                mainHandler.post(deliver);
            }
        }).start();
    }

    public void stop() {
        started = false;
    }

    private BDLocation currentFix() {
        BDLocation location = new BDLocation();
        location.locType = Integer.parseInt(System.getProperty("stub.location.type", String.valueOf(BDLocation.TypeNetWorkLocation)));
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        location.latitude = Double.parseDouble(System.getProperty("stub.location.lat", "30.25"));
        location.longitude = Double.parseDouble(System.getProperty("stub.location.lng", "120.15"));
        location.radius = Float.parseFloat(System.getProperty("stub.location.radius", "40"));
        if (option.isNeedAddress) {
            location.province = System.getProperty("stub.location.province", "浙江省");
            location.city = System.getProperty("stub.location.city", "杭州市");
            location.cityCode = System.getProperty("stub.location.citycode", "179");
            location.district = System.getProperty("stub.location.district", "西湖区");
            location.street = System.getProperty("stub.location.street", "文三路");
            location.addrStr = "中国" + location.province + location.city + location.district + location.street;
        }
        if (option.isNeedLocationDescribe && location.street != null) {
            location.locationDescribe = "在" + location.street + "附近";
        }
        if (option.isNeedLocationPoiList) {
            location.poiList = new ArrayList<>();
        }
        return location;
    }
}
