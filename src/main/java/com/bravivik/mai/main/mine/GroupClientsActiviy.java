/*
 * Shows a group customer's details from the GroupCustomerData passed as the "group" intent extra,
 * and closes the screen when that extra is missing. onCreate takes the image base URL from the
 * cached c/resource/and/ver-check.do response, then fills in name, expiry and image. It then sets
 * the discount section and the special-price section separately through the four show/hide
 * helpers. Which texts end up visible depends on the order of each helper call and the setText
 * calls that follow it.
 */
package com.bravivik.mai.main.mine;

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
import com.bravivik.mai.utils.MathUtils;
import com.bravivik.mai.utils.ResponseParser;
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
    public void CheckResponseData(String TAG, String jsonData) {

    }

    @Override
    public void RequestError(Throwable e) {

    }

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
        String url;
        //设置头部
        setToolBar(R.id.toolbar, null);
        // Uses the first entry whose key is url_files. url stays null when the cache is empty or
        // has no such entry, and the image is then not loaded.
        String sysResponse = readStorageData("c/resource/and/ver-check.do");
        url = null;
        if (StringUtils.isNotEmpty(sysResponse)) {
            List<SysGlobalList> sysGlobalLists = ResponseParser.parseSysGlobalList(sysResponse);
            for (SysGlobalList sysGlobalList : sysGlobalLists) {
                if (sysGlobalList.getgKey().equals("url_files")) {
                    url = sysGlobalList.getgValue();
                    break;
                }
            }
        }
        Intent intent=getIntent();
         if(intent.hasExtra("group")){
             GroupCustomerData groupCustomerData = intent.getParcelableExtra("group");
            groupName.setText(groupCustomerData.getDisplayName());
            String endDate = groupCustomerData.getEndDate();
             // When the end date has a time part after a space, only the text before the first
             // space is shown, followed by 到期.
             if(endDate.contains(" ")){
                 String [] dates = endDate.split(" ");
                 groupTime.setText(dates[0]+"到期");
             }else{
                 groupTime.setText(groupCustomerData.getEndDate()+"到期");
             }
            if(StringUtils.isNotEmpty(url)){
                // The item's image path is appended directly to the base URL, with no separator
                // added.
                groupImage.setImageURI(url+groupCustomerData.getImgUrl());
            }
            // Rates of 0 and 1 both count as no discount and hide the discount lines.
            if(groupCustomerData.getDiscountRate()!=0 && groupCustomerData.getDiscountRate()!=1){
                // showDiscount writes placeholder text, so it has to run before the two setText
                // calls that replace it with the computed figure.
                showDiscount();
                 String multiplyToPlainString = MathUtils.multiplyToPlainString(groupCustomerData.getDiscountRate(), 10.0, 2);
                 groupDiscount.setText("全场"+multiplyToPlainString+"折");
                 groupDiscountText.setText("1.全场"+multiplyToPlainString+"折(特价商品除外)。");
            }else{
                showNoDiscountAndSpecial();
            }
            // Special-price lines depend only on priceSaleList being non-empty. When it is empty,
            // hideSpecial also hides the text that showNoDiscountAndSpecial set.
            if(groupCustomerData.getPriceSaleList()!=null && groupCustomerData.getPriceSaleList().size()>0){
                showSpecial();
            }else{
                hideSpecial();
            }
         }else{
          finish();
         }

    }

    private void showNoDiscountAndSpecial(){
        groupSpecialText.setText("特价商品：请在价格列表内的集团特价栏内查看。");
        group_1q.setVisibility(View.GONE);
        groupDiscountText.setVisibility(View.GONE);
        groupDiscount.setVisibility(View.GONE);
    }

    private void showDiscount(){
        groupDiscountText.setText("全场--折(特价商品除外)。");
        group_1q.setVisibility(View.VISIBLE);
        groupDiscountText.setVisibility(View.VISIBLE);
        groupDiscount.setVisibility(View.VISIBLE);
    }
    private void showSpecial(){
        group_2q.setVisibility(View.VISIBLE);
        groupSpecialText.setVisibility(View.VISIBLE);
        groupSpecial.setVisibility(View.VISIBLE);
    }
    private void hideSpecial(){
        group_2q.setVisibility(View.GONE);
        groupSpecialText.setVisibility(View.GONE);
        groupSpecial.setVisibility(View.GONE);
    }
    @Override
    protected void onBackClick() {
        finish();
    }
}
