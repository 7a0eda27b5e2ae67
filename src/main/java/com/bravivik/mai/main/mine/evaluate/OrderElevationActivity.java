/*
 * Shows an evaluation screen in the container_scrollview layout, with a list, a right-hand text
 * view, a white colour and a commit string injected through ButterKnife annotations. onCreate sets
 * up the toolbar with the logo, title and back icon hidden, and the back handler simply finishes.
 * submitComment posts the session parameters to the given url. When the JSON reply's result is
 * "00", it shows a toast, returns RESULT_OK with an OrderListActivity intent and finishes, and any
 * other code goes to handleCode.
 */
package com.bravivik.mai.main.mine.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.main.orderinfo.OrderListActivity;
import com.bravivik.mai.main.selfview.MyListView;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderElevationActivity extends BaseActivity {

	@BindView(R.id.swipeMenuLv)
	MyListView listview;

	@BindString(R.string.commit)
	String commit;

	@BindView(R.id.right)
	TextView right;

	@BindColor(R.color.white)
	int white;
	private Context context;

	@Override
	protected int getLayoutResId() {
		return R.layout.container_scrollview;
	}

	@Override
	protected int getFragmentContentId() {
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept so that the anonymous StringCallback can build toasts and intents against this
		// activity.
		context = this;

		UiDefaults defaultUI =
				new UiDefaults();
		defaultUI.showLogo = false;
		defaultUI.showTitle = false;
		defaultUI.showBackIcon = false;

		setToolBar(R.id.toolbar, defaultUI);


	}

	/*
	 * 处理点击事件
	 * */
	@OnClick(R.id.right)
	public void onClick() {
	}

	/**
	 * 评价
	 */
	private void submitComment(String url) {
		Map<String, String> params = new HashMap<>();
		params.put("sid", getSid());
		params.put("dv", getDv());
		params.put("av", AppUtils.VERSION_NAME);
		params.put("ctc", getCtc());
		params.put("up", getUp());

		HttpClientManager.post(inspectNet(), url, params, new StringCallback() {

			@Override
			public void onError(Throwable exp) {
				super.onError(exp);
				handleErrors(exp);
			}

			@Override
			public void onSuccess(String jsonString) {
				try {
					JSONObject json = new JSONObject(jsonString);
					String result = json.getString("result");
					// "00" is the only result treated as success. Any other code is passed to
					// handleCode with the url and the reply's msg, or an empty string when msg is
					// absent.
					if (result.equals("00")) {
						ToastUtils.show(context, "评价成功");
						Intent intent = new Intent(context, OrderListActivity.class);


						Intent intent2= getIntent();

						// A "page" extra from the caller is copied into the result as "number".
						// Because hasExtra was checked first, the default of 3 applies only when
						// the stored value is not an int.
						if (intent2.hasExtra("page")){
							intent.putExtra("number",intent2.getIntExtra("page",3));
						}
						setResult(RESULT_OK, intent);
						finish();
					} else {
						handleCode(url, result, json.has("msg") ? json.getString("msg") : "");
					}
				} catch (JSONException e) {
					// A malformed reply, or one without "result", is only logged, so the activity
					// stays open and shows no toast.
					e.printStackTrace();
				}
			}
		});
	}
	@Override
	public void CheckResponseData(String requestul, String responseString) {

	}

	@Override
	public void RequestError(Throwable exp) {

	}

	@Override
	protected void onBackClick() {

		finish();
	}
}
