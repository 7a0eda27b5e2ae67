/*
 * Holds a contact list and builds a region string for pickup and delivery from a numeric city code
 * plus letter suffixes. setCtc should run first: it fixes the shared prefix and resets both codes
 * to suffix "a". The two setters then replace only the suffix, and getRegionCode joins the pickup
 * and delivery codes with an underscore. It also creates a message dialog, which destory dismisses
 * and releases.
 */
package com.bravivik.mai.main.mine.address;

import android.content.Context;

import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.selfview.ShowMessageDialog;

import java.util.List;

/**
 * 管理服务区域的类
 */
public class ServiceRegionPresent {
    private Context context;
    private List<Contact_Info> data;
    private String getRegionCode;
    private String sendRegionCode;
    private String addressInfoFlag;
    private ShowMessageDialog messageDialog;
    private String resultRegion;
    private StringBuffer stringBuffer = new StringBuffer();

    public ServiceRegionPresent(List<Contact_Info> data, Context context) {
        this.data = data;
        this.context = context;
        messageDialog = new ShowMessageDialog(context);
    }

    public int getContactListSize() {
        int size = 0;
        if (data != null) {
            size = data.size();
        }
        return size;
    }

    public Contact_Info getFirstContact() {
        // Falls back to the first entry when no contact has isDefault "1", so an empty or null
        // list fails here before the loop.
        Contact_Info defaultContact = data.get(0);
        //查找数据 有默认联系人选取默认的第一条获取联系人
        for(int i=0;i<data.size();i++){
            Contact_Info contact_info = data.get(i);
            if(contact_info.getIsDefault().equals("1")){
                defaultContact = contact_info;
                break;
            }
        }
        return defaultContact;
    }

    public ShowMessageDialog getMessageDialog() {
        return messageDialog;
    }

    /**
     * 设置城市code
     *
     * @param code 城市code
     */
    public void setCtc(int code) {
        ctc = code;
        resultRegion = String.valueOf(code);//获取code
        sendRegionCode = resultRegion + "a";//默认a
        getRegionCode = resultRegion + "a";
    }

    private int ctc = 0;
    public void setGeoCoderResultCondition(String showAddress){
        addressInfoFlag = showAddress;
    }

    public void setSendRegionCode(String code) {
        // Only the suffix changes, so a later setCtc call overwrites this back to "a".
        sendRegionCode = resultRegion  + code;
    }

    public void setGetRegionCode(String code) {
        getRegionCode = resultRegion + code;
    }

    /**
     * Example: setCtc(21) then setSendRegionCode("b") gives "21a_21b", or "21a_21a" when
     * isNowOrder is true.
     */
    public String getRegionCode(boolean isNowOrder) {
        // The buffer is shared between calls, so it is cleared first to avoid appending to the
        // last result.
        stringBuffer.setLength(0);
        if (isNowOrder) {//取件与送件使用同一区域
            stringBuffer.append(getRegionCode).append("_").append(getRegionCode);
        }else{//取件区域与送件区域
            stringBuffer.append(getRegionCode).append("_").append(sendRegionCode);
        }
        return stringBuffer.toString();
    }

    public void destory(){
        // Nulling the field after dismissing makes repeated calls do nothing.
        if(messageDialog != null){
            messageDialog.dismiss();
            messageDialog = null;
        }
    }
}
