/*
 * Lists the user's saved addresses in a swipe list, loaded from "c/contact/list.do" on create and
 * again after each add, edit, delete or default change succeeds. A row tap returns that contact to
 * the caller as RESULT_OK and closes the screen. The child click, long press and action gestures
 * open the editor, confirm a delete and mark a default. The "flag" extra chooses which activity
 * class the result intent names. needReturn becomes "1" after an edit, so later loads and back
 * presses return a null contact.
 */
package com.bravivik.mai.main.mine.address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.config.UiDefaults;
import com.bravivik.mai.constant.AppUtils;
import com.bravivik.mai.listener.OnItemChildListener;
import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.orderinfo.OdersDertailsActivity;
import com.bravivik.mai.main.preoders.PreActivity;
import com.bravivik.mai.main.selfview.swipeLayout.SwipeContactAdapter;
import com.bravivik.mai.utils.LogUtils;
import com.bravivik.mai.utils.LoadingDialog;
import com.bravivik.mai.utils.ResetNetViewFactory;
import com.bravivik.mai.utils.ResponseParser;
import com.bravivik.mai.utils.StringUtils;
import com.bravivik.mai.utils.ToastUtils;
import com.bravivik.mai.utils.net.HttpClientManager;
import com.bravivik.mai.utils.net.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the editor's add and edit results apart.
     */
    private static final int REQUEST_EDIT_CONTACT = 0x45;
    private static final int REQUEST_ADD_CONTACT = 0x46;
    @BindView(R.id.container_linear_order)
    LinearLayout container_linear_order;
    @BindView(R.id.swipeMenuLv)
    ListView listview;
    @BindColor(R.color.coloreditContact)
    int coloreditContact;
    @BindColor(R.color.order_btn_yellow)
    int coloredelete;
    @BindDrawable(R.mipmap.icon_not_found)
    Drawable drawable;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.editContact)
    String editContact;
    @BindString(R.string.contact_add)
    String contact_add;
    @BindString(R.string.contact_edit)
    String contact_edit;
    private List<Contact_Info> data = new ArrayList<>();
    private View view;
    private SwipeContactAdapter contactAdapter;
    private LoadingDialog progressUtil;
    private Context context;
    /**
     * Set to "1" by the caller's "flag" extra, which makes returnResult target
     * OdersDertailsActivity and copy districtId and orderId. Any other value targets PreActivity.
     */
    private String flag = "0";
    /**
     * Only a successful edit sets this to "1". It is never reset afterwards.
     */
    private String needReturn = "0";

    /**
     * 控制进入下单页面的状态，当用户选择好一个地址之后，点击编辑，会需要返回调用者
     */
    @Override
    protected void onBackClick() {
        // A null-contact result is set only when the list is empty or an edit has happened.
        // Otherwise the screen finishes without calling setResult here.
        if (data.size() > 0 && !(needReturn.equals("1"))) {

        } else {
            returnResult(null);
        }
        finish();
    }

    @Override
    public void onNavigateUpClicked() {
        // The toolbar up action follows the same rule as onBackClick.
        if (data.size() > 0 && !(needReturn.equals("1"))) {

        } else {
            returnResult(null);
        }
        finish();
    }

    @Override
    public void CheckResponseData(String URL, String contains) {
    }

    @Override
    public void RequestError(Throwable ex) {
    }

    @Override
    protected int getLayoutResId() {

        return R.layout.single_listview;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Logo, title and back icon are all hidden before the toolbar is installed.
        UiDefaults uiDefaults = new UiDefaults();
        uiDefaults.showLogo = false;
        uiDefaults.showTitle = false;
        uiDefaults.showBackIcon = false;
        setToolBar(R.id.toolbar, uiDefaults);
        progressUtil = new LoadingDialog(context);
        Intent intent = this.getIntent();
        // Without the extra, flag keeps its "0" default, which selects PreActivity.
        if (intent.hasExtra("flag")) {
            flag = intent.getStringExtra("flag");
        }
        // The success callback of loadContacts uses contactAdapter, which initView creates.
        loadContacts();
        initView();
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    private void initView() {
        contactAdapter = new SwipeContactAdapter(ContactListActivity.this);
        // The adapter gets the same list object that loadContacts clears and refills in place.
        contactAdapter.setData(data);
        listview.setAdapter(contactAdapter);
        //子项内部点击事件
        contactAdapter.setOnItemChildListener(new OnItemChildListener() {

            @Override
            public void onItemClick(View view, int position, Object value) {
                Contact_Info contact = (Contact_Info) value;
                // The selected contact goes back to the caller, and the screen closes at once.
                returnResult(contact);
                finish();

            }

            @Override
            public void onItemChildClick(View view, int position, Object value) {
                Contact_Info contact = (Contact_Info) value;
                openContactEditor(contact);
            }

            @Override
            public void onItemChildLongClick(View view, int position, Object value) {
                final Contact_Info contact = (Contact_Info) value;
                confirmDelete(contact);
            }

            @Override
            public void onItemChildAction(View view, int position, Object value) {
                final Contact_Info contact = (Contact_Info) value;
                // Marking a default is skipped when isDefault is already "1". Otherwise a dialog
                // asks for confirmation and only its positive button sends the request.
                if (contact.getIsDefault().equals("1")) {
                    ToastUtils.show(context, "已经是默认地址");
                    return;
                }
                new AlertDialog.Builder(context).setTitle("常用地址")
                        .setMessage("是否设置为常用地址")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setDefaultContact(contact);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()
                        .show();
            }
        });

    }

    /**
     * Builds the result intent and sets it with RESULT_OK. The contact may be null, which is what
     * back presses and post-edit reloads send.
     */
    private void returnResult(Contact_Info contact_info) {
        Intent intent = new Intent();
        if (flag.equals("1")) {
            Intent intent1 = getIntent();
            // The order context the caller passed in is returned, so that OdersDertailsActivity
            // can match the address to the order.
            intent.putExtra("districtId", intent1.getStringExtra("districtId"));
            intent.putExtra("orderId", intent1.getStringExtra("orderId"));
            intent.setClass(context, OdersDertailsActivity.class);
        } else {
            intent.setClass(context, PreActivity.class);
        }
        intent.putExtra("data", contact_info);
        setResult(RESULT_OK, intent);
    }

    /**
     * Only the positive button deletes. Cancel just dismisses the dialog.
     */
    private void confirmDelete(final Contact_Info contact) {
        new AlertDialog.Builder(context)
                .setTitle("常用地址")
                .setMessage("是否删除常用地址")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteContact(contact);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create().show();

    }

    /**
     * Posts the contact id with the session parameters. Result "00" reloads the whole list. Any
     * other code goes to handleCode with the optional msg field or an empty string. A JSON parse
     * failure is only printed, so the list is left unchanged. The loading dialog is hidden before
     * the response is parsed.
     */
    private void deleteContact(Contact_Info contact) {
        progressUtil.showLoading("正在删除");
        final Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("id", contact.getContactId());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/contact/delete.do", params, new StringCallback() {
            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String codeString = object.getString("result");
                    if (codeString.equals("00")) {
                        loadContacts();
                    } else {
                        String errorMsg = object.has("msg") ? object.getString("msg") : "";
                        handleCode("c/contact/delete.do", codeString, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });


    }

    /**
     * The edit result comes back under REQUEST_EDIT_CONTACT, which turns on needReturn.
     */
    private void openContactEditor(Contact_Info contact_info) {
        Intent intent = new Intent(this, AddNewContactActivity.class);
        intent.putExtra("title", contact_edit);
        intent.putExtra("data", contact_info);
        startActivityForResult(intent, REQUEST_EDIT_CONTACT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK triggers a reload. A cancelled add or edit leaves the list and needReturn
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_CONTACT:
                    loadContacts();
                    break;
                case REQUEST_EDIT_CONTACT:
                    // Set before the reload so that its success branch sends a null result to the
                    // caller.
                    needReturn = "1";
                    loadContacts();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Bound through the view binding's debounced listener on the add button.
     */
    @OnClick(R.id.addd_new_contact)
    public void onClick() {
        Intent intent = new Intent(this, AddNewContactActivity.class);
        intent.putExtra("title", contact_add);
        startActivityForResult(intent, REQUEST_ADD_CONTACT);
    }

    /**
     * Parses a locally stored "c/client/info.do" response as a contact list. It does not touch the
     * data field or the adapter. A non-empty response is logged first.
     */
    public List<Contact_Info> getData() {
        String url = "c/client/info.do";
        String response = readStorageData(url);
        if (StringUtils.isNotEmpty(response)) {
            LogUtils.e("读取的数据=" + response);
        }
        return ResponseParser.parseContactList(response);
    }

    /**
     * Carries only the session and device parameters (sid, dv, av, ctc, up). The server works out
     * whose contacts to return.
     */
    private void loadContacts() {
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.get(inspectNet(), "c/contact/list.do", params, new StringCallback() {

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }

            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String codeString = object.getString("result");
                    // "00" is the success code checked by all three requests on this screen.
                    if (codeString.equals("00")) {
                        List<Contact_Info> mArray = ResponseParser.parseContactList(t);
                        // The list is refilled in place so that the reference held by the adapter
                        // stays valid.
                        data.clear();
                        data.addAll(mArray);
                        // An empty result hides the list and adds a not-found placeholder view
                        // built from the bound drawable.
                        if (data.size() <= 0) {
                            view = ResetNetViewFactory.createResetNetView(context, context.getResources().getString(R.string.un_addition_contact), drawable);
                            listview.setVisibility(View.GONE);
                            if (view != null) {
                                container_linear_order.addView(view);
                            }
                        } else {
                            // Removes the placeholder from the last empty load, if there was one,
                            // before the list is shown again.
                            if (view != null) {
                                container_linear_order.removeView(view);
                            }
                            listview.setVisibility(View.VISIBLE);
                            contactAdapter.setData(data);
//            编辑成功后需要返回调用者
                            if (needReturn.equals("1")) {
                                returnResult(null);
                            }
                        }
                    } else {
                        String errorMsg = object.has("msg") ? object.getString("msg") : "";
                        handleCode("c/contact/list.do", codeString, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultContact(Contact_Info contact) {
        // Resends every field of the contact through the edit endpoint with isDefault "1". geoCode
        // joins the province, city and district ids with commas, for example ids 11, 1101 and
        // 110105 give "11,1101,110105". Success reloads the list so the new default shows.
        progressUtil.showLoading("正在更改...");
        String cateGeo = contact.getProvinceId() + "," + contact.getCityId() + "," + contact.getDistrictId();
        LogUtils.e(" 编辑的geoCode>>>>>>>>>>>>>>>>>>>>>>>" + cateGeo);
        Map<String, String> params = new HashMap<>();
        params.put("sid", getSid());
        params.put("dv", getDv());
        params.put("av", AppUtils.VERSION_NAME);
        params.put("phone", contact.getPhone());
        params.put("name", contact.getContactName());
        params.put("address", contact.getAddress());
        params.put("geoCode", cateGeo);
        params.put("isDefault", "1");
        params.put("id", contact.getContactId());
        params.put("ctc", getCtc());
        params.put("up", getUp());
        HttpClientManager.post(inspectNet(), "c/contact/edit.do", params, new StringCallback() {
            @Override
            public void onSuccess(String t) {
                hideloadingDialog();
                try {
                    JSONObject object = new JSONObject(t);
                    String codeString = object.getString("result");
                    if (codeString.equals("00")) {
                        loadContacts();
                    } else {
                        String errorMsg = object.has("msg") ? object.getString("msg") : "";
                        handleCode("c/contact/edit.do", codeString, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideloadingDialog();
                handleErrors(ex);
            }
        });

    }

    /**
     * Guards against progressUtil being null, which it is until onCreate creates it.
     */
    private void hideloadingDialog() {
        if (progressUtil != null) {
            progressUtil.hideloadingDialog();
        }
    }
}
