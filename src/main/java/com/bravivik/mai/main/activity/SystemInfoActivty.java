package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.BaseApplication;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.main.bean.MessageData;
import com.bravivik.mai.main.bean.NewMessageData;
import com.bravivik.mai.main.selfview.LoadingDialog;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.SharedPrefsUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message summary screen with system, activity and account rows. Each row shows its unread count
 * and latest message, and tapping a row opens InfoActivity for that category.
 */
public class SystemInfoActivty extends BaseActivity {

    @BindView(R.id.system_title)
    TextView systemTitle;        //系统标题
    @BindView(R.id.system_content)
    TextView systemContent;     //系统消息内容
    @BindView(R.id.time_system_content)
    TextView time_system_content; //系统消息时间
    @BindView(R.id.active_title)
    TextView activeTitle;
    @BindView(R.id.active_content)
    TextView activeContent;
    @BindView(R.id.time_active_content)
    TextView time_active_content;
    @BindView(R.id.account_title)
    TextView accountTitle;
    @BindView(R.id.account_content)
    TextView accountContent;
    @BindView(R.id.time_account_content)
    TextView time_account_content;

    /**
     * These TextViews act as unread-count badges.
     */
    @BindView(R.id.image_system)
    TextView image_system;
    @BindView(R.id.image_even)
    TextView image_even;
    @BindView(R.id.image_account)
    TextView image_account;
    private LoadingDialog dialog;   //弹窗
    private Context context;

    @Override
    protected void onBackClick() {
        finish();

    }

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_system_info;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        //设置ToolBar的内容
        UiDefaults options = new UiDefaults();
        options.showLogo = false;
        options.showTitle = false;
        options.showBackIcon = false;
        setToolBar(R.id.toolbar, options);
        // The dialog is shown before the request. It is dismissed in both RequestError and
        // CheckResponseData, so it closes on either outcome.
        dialog = new LoadingDialog(context, "正在加载", R.drawable.animation_list);
        if (null != dialog) {
            dialog.show();
        }
        getMessageData("c/message/summary.do");

    }



    private void initEvent(NewMessageData newMessageData) {
        // A count above zero shows the badge with that number. Zero or below hides it with GONE,
        // so it takes no space.
        if(newMessageData.getUnread_sys()>0){
            image_system.setText(newMessageData.getUnread_sys()+"");
            image_system.setVisibility(View.VISIBLE);
        }
        else{
            image_system.setVisibility(View.GONE);
        }
        if(newMessageData.getUnread_evt()>0){
            image_even.setText(newMessageData.getUnread_evt()+"");
            image_even.setVisibility(View.VISIBLE);
        }
        else{
            image_even.setVisibility(View.GONE);
        }
        if(newMessageData.getUnread_prop()>0){
            image_account.setText(newMessageData.getUnread_prop()+"");
            image_account.setVisibility(View.VISIBLE);
        }
        else{
            image_account.setVisibility(View.GONE);
        }
        MessageData unread_evt_msg = newMessageData.getUnread_evt_msg();
        // A missing latest message keeps whatever text the layout already shows.
        if(unread_evt_msg!=null){
            activeContent.setText(unread_evt_msg.getMessage());
            time_active_content.setText(unread_evt_msg.getSendTime());
        }

        MessageData unread_prop_msg = newMessageData.getUnread_prop_msg();
        if(unread_prop_msg!=null){
            accountContent.setText(unread_prop_msg.getMessage());
            time_account_content.setText(unread_prop_msg.getSendTime());
        }
        MessageData unread_sys_msg = newMessageData.getUnread_sys_msg();
        if(unread_sys_msg!=null){
            systemContent.setText(unread_sys_msg.getMessage());
            time_system_content.setText(unread_sys_msg.getSendTime());
        }

    }


    //点击事件

    @OnClick({R.id.system_linear, R.id.activity_linear, R.id.account_linear})
    public void onClick(View v) {
        // The category key sent is system 1, activity 4, account 3. Integer.parseInt on the
        // literal makes it an int extra, which InfoActivity must read as an int.
        Intent intent=new Intent(this,InfoActivity.class);
        switch (v.getId()) {

            case R.id.system_linear:
                intent.putExtra("key", Integer.parseInt("1"));
                break;
            case R.id.activity_linear:
                intent.putExtra("key", Integer.parseInt("4"));
                break;//活动
            case R.id.account_linear:
                intent.putExtra("key", Integer.parseInt("3"));
                break;//账户消息
        }
       startActivity(intent);
    }






    //消息数据
    public void getMessageData(String url) {
        // Read through the application instance rather than this activity. A missing dv defaults
        // to "1.0".
        String dv = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "dv");   //获取存储的dv值
        String sid = SharedPrefsUtil.getString(BaseApplication.getInstance(), "GPreferences", "sid"); //获取存储的sid
        //初始化dv
        if (!StringUtils.isNotEmpty(dv)) {
            dv= "1.0";
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("sid",sid);
        params.put("dv",dv);
        params.put("av",AppUtils.VERSION_NAME);
        final String requestUrl = url;
        HttpClientManager.get(inspectNet(), url, params, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                CheckResponseData(response, requestUrl);
            }

            @Override
            public void onError(Throwable e) {
                RequestError(e);
            }
        });
    }




    //网络请求失败
    @Override
    public void RequestError(Throwable throwable) {
        if (null != dialog) {
            dialog.dismiss();
        }
    }



    //这里对网络请求的结果做处理

    @Override
    public void CheckResponseData(String response, String url) {
        // Dismissed before parsing, so a JSONException still closes the dialog.
        if (null != dialog) {
            dialog.dismiss();
        }
        try {
            JSONObject object = new JSONObject(response);
            //结果
            String result = object.getString("result");

            // On "00" only the summary URL is handled. Success replies for any other URL are
            // ignored.
            if (result.equals("00")) {
            if(url.equals("c/message/summary.do")){
                NewMessageData newMessageData=ResponseParser.parseNewMessage(response);
                initEvent(newMessageData);

            }

            } else if (result.equals("10")) {

            } else if (result.equals("11")) {  //用户信息改变
                // Result "11" triggers a master-data refresh, and "12" sends the user back to
                // login with this class.
                updateMasterData(null);

            } else if (result.equals("12")) { //重新登录
                goLogin(SystemInfoActivty.class);

            } else if (result.equals("13")) {

            } else if (result.equals("403")) {
                ToastUtils.showShort(context, object.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
