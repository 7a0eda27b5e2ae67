/*
 * Shows one group customer's details, passed in the launching Intent under "group": name, expiry
 * text, image, a discount block and a special-price block. onCreate first reads a cached key/value
 * list to find the "url_files" prefix used to build the image URL, then fills the views. The
 * private helpers only switch the visibility and default text of the two blocks. If the Intent
 * lacks "group", the activity finishes without filling anything.
 */
package com.bravivik.mai.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bravivik.mai.BaseActivity;
import com.bravivik.mai.R;
import com.bravivik.mai.main.bean.GroupCustomerData;
import com.bravivik.mai.main.bean.SysGlobalList;
import com.bravivik.mai.utils.ParseDataKeyValue;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;

public class GroupClientsActiviy extends BaseActivity {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.group_image)
    SimpleDraweeView groupImage;
    @BindView(R.id.group_name)
    TextView groupName;
    @BindView(R.id.group_time)
    TextView groupTime;
    @BindView(R.id.group_discount)
    TextView groupDiscount;
    @BindView(R.id.group_discount_text)
    TextView groupDiscountText;
    @BindView(R.id.group_special)
    TextView groupSpecial;
    @BindView(R.id.group_special_text)
    TextView groupSpecialText;
    @BindView(R.id.group_1q)
    TextView group_1q;
    @BindView(R.id.group_2q)
    TextView group_2q;

    private Context context;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_group_clients;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setToolBar(R.id.toolbar, null);
        String cache = readStorageData("c/resource/and/ver-check.do");
        String url_files = null;
        if (StringUtils.notEmpty(cache)) {
            List<SysGlobalList> parse = ParseDataKeyValue.parseFreightData(cache);
            // If several entries carry the key "url_files", the last one wins because the loop
            // never breaks.
            for (int i = 0; i < parse.size(); i++) {
                SysGlobalList sysGlobalList = parse.get(i);
                if (sysGlobalList.getgKey().equals("url_files"))
                    url_files = sysGlobalList.getgValue();
            }
        }
        Intent intent = getIntent();
        if (intent.hasExtra("group")) {
            GroupCustomerData group = intent.getParcelableExtra("group");
            groupName.setText(group.getDisplayName());
            String endDate = group.getEndDate();
            // Only the text before the first space is kept, so a value "D T" shows as "D" plus the
            // expiry suffix; a value with no space is shown whole.
            if (endDate.contains(" ")) {
                String[] split = endDate.split(" ");
                groupTime.setText(split[0] + "到期");
            } else groupTime.setText(group.getEndDate() + "到期");
            // With no cached prefix the image is left unset rather than loaded from a bare
            // relative path.
            if (StringUtils.notEmpty(url_files))
                groupImage.setImageURI(url_files + group.getImgUrl());
            // The rate is a fraction scaled by 10 for display, so 0.85 gives "全场8.5折"; a rate of
            // exactly 0 hides the discount block instead.
            if (group.getDiscountRate() != 0) {
                // This must run before the setText calls below, because it writes a placeholder
                // into groupDiscountText that would otherwise replace the real rate.
                groupDiscountViewVisiable();
                groupDiscount.setText("全场" + group.getDiscountRate() * 10.0 + "折");
                groupDiscountText.setText("1.全场" + group.getDiscountRate() * 10.0 + "折(特价商品除外)。");
            } else groupDiscountViewGone();
            // The special-price block is shown only when the sale list is non-null and non-empty.
            if (group.getPriceSaleList() != null && group.getPriceSaleList().size() > 0)
                groupSpecialViewVisiable();
            else groupSpecialViewGone();
        } else finish();

    }

    private void groupDiscountViewGone() {
        // This rewrites the special-price note even though the helper concerns the discount block;
        // whether that note is shown is decided afterwards by the sale-list check.
        groupSpecialText.setText("特价商品：请在价格列表内的集团特价栏内查看。");
        group_1q.setVisibility(View.GONE);
        groupDiscountText.setVisibility(View.GONE);
        groupDiscount.setVisibility(View.GONE);
    }

    private void groupDiscountViewVisiable() {
        groupDiscountText.setText("全场--折(特价商品除外)。");
        group_1q.setVisibility(View.VISIBLE);
        groupDiscountText.setVisibility(View.VISIBLE);
        groupDiscount.setVisibility(View.VISIBLE);
    }

    private void groupSpecialViewVisiable() {
        group_2q.setVisibility(View.VISIBLE);
        groupSpecialText.setVisibility(View.VISIBLE);
        groupSpecial.setVisibility(View.VISIBLE);
    }

    private void groupSpecialViewGone() {
        group_2q.setVisibility(View.GONE);
        groupSpecialText.setVisibility(View.GONE);
        groupSpecial.setVisibility(View.GONE);
    }

    @Override
    protected void onBackClick() {
        finish();
    }

    @Override
    public void CheckResponseData(String result, String apiFullUrl) {

    }

    @Override
    public void RequestError(Throwable e) {

    }
}
