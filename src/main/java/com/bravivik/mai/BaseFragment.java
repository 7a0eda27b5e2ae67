/*
 * Base for fragments that inflate their layout once, bind string resources with ButterKnife,
 * report page start and end to analytics, and send GET or POST requests through HttpClientManager.
 * Subclasses give the layout id and set up views in initView, and learn each request's outcome
 * through CheckResponseData on success or RequestError on failure or when offline. Both request
 * methods add shared parameters from the "GPreferences" store before sending. They also record the
 * context that handleErrors later uses for its toast.
 */
package com.bravivik.mai;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.bravivik.mai.utils.NetworkUtils;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.ExceptionHandle;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Cached root view, so the layout is inflated only the first time onCreateView runs; later
     * calls rebind and rerun initView on the same view.
     */
    private View view = null;
    /**
     * Used as the fallback "ctc" value when preferences hold none.
     */
    @BindString(R.string.hang_code)
    public String hang_code;
    @BindString(R.string.default_sid)
    public String default_sid;
    @BindString(R.string.default_dv)
    public String default_dv;
    /**
     * Set by each request call and read by handleErrors, so error toasts use the context of the
     * latest request.
     */
    private Context context;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(view == null){
            view = inflater.inflate(getFragmentLayoutId(), container, false);
        }
        // Binding has to come before initView so that subclasses can already read hang_code and
        // the other bound strings there.
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        return view;
    }

    public abstract int getFragmentLayoutId();
    public abstract void initView(View rootView, Bundle savedInstanceState);

    /** 区分页面来源 */
    public void onResume() {
        // The reported page name is the runtime subclass name, so each concrete fragment is
        // tracked on its own; onPause ends the same name.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }
    public void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    /** 网络请求 */
    public void getJsonData(Context context, final String url, Map<String, String> data) {
        // A null argument makes the call return silently, and neither callback runs.
        if(context == null || url == null || data == null)
            return;

        this.context = context;

        // A stored "ctc" wins; hang_code is sent only when preferences have none.
        String ctc = SharedPrefsUtil.getStringWithDefault(context,"GPreferences","ctc",hang_code);
        boolean up = SharedPrefsUtil.getBoolean(context,"GPreferences","up");
        // "up" is sent only as "0", when the stored flag is false; when it is true the key is left
        // out. The caller's map is changed in place.
        if(!up) {
            data.put("up", "0");
        }
        data.put("ctc", ctc);

        // Connectivity is checked first. When offline, a toast is shown and RequestError runs at
        // once, without calling the HTTP client.
        boolean netState = NetworkUtils.isConnected(NetworkUtils.getNetworkType(context));
        if(netState) {
            HttpClientManager.get(netState, url, data, new StringCallback() {
                @Override
                public void onSuccess(String jsonStr) {
                    CheckResponseData(jsonStr, url);
                }
                @Override
                public void onError(Throwable ex) {
                    // The error toast is shown first, then the subclass is notified.
                    handleErrors(ex);
                    RequestError();
                }
            });
        }else {
            ToastUtils.showShort(context,"请检查网络是否打开");
            RequestError();
        }
    }

    public void postJsonData(Context context, final String url, Map<String, String> data) {
        if(context == null || url == null || data == null)
            return;

        this.context = context;

        String ctc = SharedPrefsUtil.getStringWithDefault(context,"GPreferences","ctc",hang_code);
        boolean up = SharedPrefsUtil.getBoolean(context,"GPreferences","up");
        if(!up) {
            data.put("up", "0");
        }
        // The city-setting endpoint is posted without "ctc"; every other POST carries it.
        if(!url.equals("c/set/city.do")){
            data.put("ctc", ctc);
        }

        boolean netState = NetworkUtils.isConnected(NetworkUtils.getNetworkType(context));
        if(netState) {

            HttpClientManager.post(netState, url, data, new StringCallback() {
                @Override
                public void onSuccess(String jsonStr) {
                    CheckResponseData(jsonStr, url);
                }

                @Override
                public void onError(Throwable ex) {
                    handleErrors(ex);
                    RequestError();
                }
            });

        }else {
            ToastUtils.showShort(context,"请检查网络是否打开");
            RequestError();
        }
    }


    /**
     * Receives the raw body together with the requested url, so one subclass can tell several
     * endpoints apart.
     */
    public abstract void CheckResponseData(String jsonStr, String url);
    public abstract void RequestError();
    /** 错误处理 */
    private void handleErrors(Throwable ex){
        // ExceptionHandle turns the throwable into a code and a message; only the message reaches
        // the user.
        ExceptionHandle.ResponseThrowable throwable = ExceptionHandle.handleException(ex);
        int errorCode = throwable.code;
        String message = throwable.message;
        ToastUtils.showShort(context,"出错信息：" + message);
        switch (errorCode){
            default:
                break;
        }
    }

}
