/*
 * Manages the signed-in user's saved contacts, which are delivery addresses. It loads them from
 * the server, shows them in a swipe list and lets the user pick one, edit it, delete it or make it
 * the default. Requests go out through getJsonData or postJsonData with sid, dv and av taken from
 * preferences. Replies arrive in CheckResponseData keyed by the request path: a successful delete
 * or edit triggers a fresh list request, and a list reply replaces the contents of data and
 * switches between the list and an empty-state view. Adding or editing opens AddNewContactActivity
 * for a result, and an RESULT_OK answer reloads the list. Picking a contact returns it to the
 * caller and closes the screen.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.I.OnItemBtnClickListener;
import com.bravivik.mai.R;
import com.bravivik.mai.config.ToolBarOptions;
import com.bravivik.mai.constants.PhoneConfig;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.selfview.swipeLayout.ListViewAdapter;
import com.bravivik.mai.utils.GlobaleErroViewUtils;
import com.bravivik.mai.utils.L;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.PreferencesUtils;
import com.bravivik.mai.utils.ProgressUtil;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends BaseActivity {
    @BindView(R.id.swipeMenuLv)
    ListView listview;
    /**
     * The same list instance is handed to the adapter. Updates clear and refill it in place, so
     * the adapter and this field never diverge.
     */
    private List<Contact_Info> data = new ArrayList<>();
    /**
     * Only the value "1" changes setResulte: it then copies districtId and orderId into the result
     * and names OdersDertailsActivity. Any other value names PreActivity.
     */
    private String flag = "0";
    private ListViewAdapter adapter;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindDrawable(R.mipmap.icon_not_found)
    Drawable drawable;
    @BindColor(R.color.coloreditContact)
    int coloreditContact;
    @BindColor(R.color.order_btn_yellow)
    int coloredelete;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.editContact)
    String editContact;
    @BindString(R.string.contact_add)
    String contact_add;
    @BindString(R.string.contact_edit)
    String contact_edit;
    /**
     * The empty-state view, kept in a field so a later non-empty list reply can remove it from the
     * container.
     */
    private View view;
    private ProgressUtil progressUtil;
    private Context context;
    /**
     * Request codes for editing (69) and adding (70). Both lead to a reload in onActivityResult.
     */
    private static final int REQUESTCODE = 69;
    private static final int REQUESTCODETWO = 70;

    @Override
    protected void onBackClick() {
        // With no contacts left, a RESULT_OK with a null "data" extra tells the caller there is
        // nothing to use before the screen closes.
        if (data.size() <= 0) {
            setResulte(null);
        }
        finish();
    }


    @Override
    public void onNavigateUpClicked() {
        if (data.size() <= 0) {
            setResulte(null);
        }
        finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.single_listview;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ToolBarOptions options = new ToolBarOptions();
        options.isShowLogo = false;
        options.isShowTitleId = false;
        options.isShowNavigate = false;
        setToolBar(R.id.toolbar, options);
        progressUtil = new ProgressUtil(context);
        Intent intent = getIntent();
        // Without the extra, flag stays "0", so results go to PreActivity.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");
        }
        // The list request goes out before the adapter exists. The adapter is filled from data
        // when the list reply is handled.
        reFreshData();
        initView();
    }

    private void initView() {
        adapter = new ListViewAdapter(this);
        adapter.setData(data);

        adapter.setOnItemBtnClickListener(new OnItemBtnClickListener() {
            @Override
            public void onItemClick(View view, int position, Object obj) {
                Contact_Info contact_Info = (Contact_Info) obj;
                setResulte(contact_Info);
            }

            @Override
            public void onLeftItemClick(View view, int position, Object obj) {
                editcontact((Contact_Info) obj);
            }

            @Override
            public void onRightItemClick(View view, int position, Object obj) {
                deltecontact((Contact_Info) obj);
            }

            @Override
            public void onMidleItemClick(View view, int position, Object obj) {
                final Contact_Info contact_Info = (Contact_Info) obj;
                // An isDefault of "1" marks the current default, so only a toast is shown.
                // Otherwise a confirmation dialog leads to saveEditData, which resends the contact
                // with isDefault set to "1".
                if (contact_Info.getIsDefault().equals("1")) {
                    T.showShort(context, "已经是默认地址");
                } else {
                    new AlertDialog.Builder(context).setTitle("常用地址")
                            .setMessage("是否设置为常用地址").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    saveEditData(contact_Info);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });
        listview.setAdapter(adapter);
    }

    /**
     * Builds the result for the caller, sets RESULT_OK and finishes. info may be null, as when the
     * list is empty on back navigation.
     */
    private void setResulte(Contact_Info info) {
        Intent intent = new Intent();
        if (flag.equals("1")) {
            Intent intent2 = getIntent();
            String districtId = intent2.getStringExtra("districtId");
            String orderId = intent2.getStringExtra("orderId");
            intent.putExtra("districtId", districtId);
            intent.putExtra("orderId", orderId);
            intent.setClass(context, OdersDertailsActivity.class);
        } else {
            intent.setClass(context, PreActivity.class);
        }
        intent.putExtra("data", info);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Asks for confirmation first. Only the positive button reaches deleteAddress.
     */
    private void deltecontact(final Contact_Info contact_Info) {
        /** 增加一个删除确认 */
        new AlertDialog.Builder(context).setTitle("常用地址")
                .setMessage("是否删除常用地址").setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAddress(contact_Info);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

    }

    /**
     * Sends a POST to c/contact/delete.do with the session values and the contact id, but only
     * when a sid is stored. The list is not changed locally; the delete reply triggers a full
     * reload.
     */
    private void deleteAddress(Contact_Info contact_Info) {
        progressUtil.showLoadingDialog("正在删除");
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("sid", sid);
            map.put("dv", dv);
            map.put("av", PhoneConfig.AVNUMBER);
            map.put("id", contact_Info.getContactId());
            postJsonData(context, "c/contact/delete.do", map);
        }
    }

    @Override
    public void RequestError(Throwable error) {
        // progressUtil is created in onCreate, so the null check covers errors reported before
        // that.
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        T.showShort(context, error.getMessage());

    }

    /**
     * Routes replies by the "result" code. "00" means success and is dispatched on the request
     * path; "11" calls updateMasterData; "12" sends the user to log in and come back to this
     * screen; "403" shows the server's msg. "10", "13" and unknown codes do nothing. A reply that
     * is not JSON, or that lacks "result", is only printed.
     */
    @Override
    public void CheckResponseData(String response, String document) {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
        JSONObject obj;
        try {
            obj = new JSONObject(response);
            L.e(">>>>>请求的下来的数据===" + response);

            if (obj.getString("result").equals("00")) {

                // Both delete and edit replies re-request the whole list, so the shown data always
                // comes from the server.
                if (document.equals("c/contact/delete.do")) {
                    reFreshData();
                } else if (document.equals("c/contact/list.do")) {
                    List<Contact_Info> list_tmp = ParseDataKeyValue.parsecontactListData(response);
                    // Replaced in place rather than reassigned, so the adapter keeps pointing at
                    // the same list.
                    data.clear();
                    data.addAll(list_tmp);
                    // An empty list hides the ListView and adds a message view with the not-found
                    // icon to the container.
                    if (data.size() <= 0) {
                        String text = context.getResources().getString(R.string.un_addition_contact);
                        view = GlobaleErroViewUtils.getLayoutView(context, text, drawable);
                        listview.setVisibility(View.GONE);
                        if (view != null) {
                            container_linear_order.addView(view);
                        }
                    } else {
                        // A non-empty reply removes any empty-state view left from an earlier
                        // empty reply before showing the list again.
                        if (view != null) {
                            container_linear_order.removeView(view);
                        }
                        listview.setVisibility(View.VISIBLE);
                        adapter.setData(data);
                    }
                } else if (document.equals("c/contact/edit.do")) {
                    reFreshData();
                }
            } else if (obj.getString("result").equals("10")) {
            } else if (obj.getString("result").equals("11")) {
                updateMasterData(null);
            } else if (obj.getString("result").equals("12")) {
                goLogin(ContactListActivity.class);
            } else if (obj.getString("result").equals("13")) {
            } else if (obj.getString("result").equals("403")) {
                T.showShort(context, obj.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the editor titled with contact_edit and passes the contact under "data". It returns
     * with REQUESTCODE.
     */
    private void editcontact(Contact_Info info) {
        Intent intent = new Intent(this, AddNewContactActivity.class);
        intent.putExtra("title", contact_edit);
        intent.putExtra("data", info);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes only reload the list. Cancelled results and other codes leave it as
        // it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESTCODE:
                    reFreshData();
                    break;
                case REQUESTCODETWO:
                    reFreshData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens the editor titled with contact_add and no contact data. It returns with
     * REQUESTCODETWO.
     */
    @OnClick(R.id.addd_new_contact)
    public void onClick() {
        Intent intent = new Intent(this, AddNewContactActivity.class);
        intent.putExtra("title", contact_add);
        startActivityForResult(intent, REQUESTCODETWO);
    }

    /**
     * Parses the stored reply for c/client/info.do with the contact-list parser. The raw text is
     * logged only when it is non-empty.
     */
    public List<Contact_Info> getData() {
        String data = readStorageData("c/client/info.do");
        if (StringUtils.notEmpty(data)) {
            L.e("读取的数据=" + data);
        }
        return ParseDataKeyValue.parsecontactListData(data);
    }

    /**
     * Requests c/contact/list.do with sid, dv and av. Nothing is sent when no sid is stored, so
     * the list stays as it is.
     */
    private void reFreshData() {
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("sid", sid);
            map.put("dv", dv);
            map.put("av", PhoneConfig.AVNUMBER);
            getJsonData(context, "c/contact/list.do", map);
        }
    }

    /****** start*******
     * 保存数据
     ********/

    private void saveEditData(Contact_Info editData) {
        // Resends every field of the existing contact with its id, so the server updates that
        // entry, and forces isDefault to "1". geoCode joins the three region ids with commas; for
        // example, province 11, city 1101 and district 110101 give "11,1101,110101".
        progressUtil.showLoadingDialog("正在更改...");
        String dv = PreferencesUtils.getString(context, "GPreferences", "dv");
        String sid = PreferencesUtils.getString(context, "GPreferences", "sid");
        if (StringUtils.notEmpty(sid)) {

            String geoCode = editData.getProvinceId() + "," + editData.getCityId() + "," + editData.getDistrictId();
            L.e(" 编辑的geoCode>>>>>>>>>>>>>>>>>>>>>>>" + geoCode);
            Map<String, String> map = new HashMap<String, String>();
            map.put("sid", sid);
            map.put("dv", dv);
            map.put("av", PhoneConfig.AVNUMBER);
            map.put("phone", editData.getPhone());
            map.put("name", editData.getContactName());
            map.put("address", editData.getAddress());
            map.put("geoCode", geoCode);
            map.put("isDefault", "1");
            map.put("id", editData.getContactId());
            postJsonData(context, "c/contact/edit.do", map);
        }
    }
}
