/*
 * Broadcasts a fixed action once a minute while the service is started. onStartCommand posts
 * tickRunnable at once, each run sends the broadcast and reposts itself on the same Handler 60000
 * ms later, and onDestroy removes the pending post to end the chain.
 */
package com.bravivik.mai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class TimeService extends Service {

    public TimeService() {
    }

    /**
     * 需要实现的方法
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    //触发的时间间隔(默认一分钟)
    private final long intervalMillis=1000*60;
    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the service,
     * and every tick runs there.
     */
    private final Handler handler=new Handler();

    //描述了一个操作可以在任意时刻执行，重写run接口的方法
    private final Runnable tickRunnable=new Runnable() {
        @Override
        public void run() {
            sendTimeBroadcast();
            handler.postDelayed(this,intervalMillis);   //延时执行
        }
    };

    /**
     * 回调用此方法表明服务已经开始运行
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.post(tickRunnable);     //开始执行
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 生命周期函数：服务创建时执行
     */
    @Override
    public  void onCreate(){
        super.onCreate();
    }

    /**
     * 生命周期函数：服务销毁时执行
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Without this removal the self-reposting runnable would keep firing after the service is
        // gone.
        handler.removeCallbacks(tickRunnable);
    }


    /**
     * 发送时间广播
     */
    private void sendTimeBroadcast(){
        Intent intent=new Intent();
        intent.setAction("com.bravivik.mai.action.timeservice");
        sendBroadcast(intent);
    }
}
