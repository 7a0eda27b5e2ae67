/*
 * Holds the contact list and context that a swipe-list screen works with, and builds the string
 * keys for its swipeable rows. setIndex must run first, because setTag and setSuffix put indexText
 * in front of their argument, and an unset indexText concatenates as the text "null". The swipe
 * key and the suffix key both start as index plus "a". buildSwipeKey joins them with "_" through
 * one reused StringBuffer. For example, setIndex(3) then setTag("b") gives "3b_3a", or "3b_3b"
 * when sameKey is true.
 */
package com.bravivik.mai.main.mine.address;

import android.content.Context;

import com.bravivik.mai.main.bean.Contact_Info;
import com.bravivik.mai.main.selfview.MsgDialog;
import com.bravivik.mai.utils.StringUtils;

import java.util.List;

public class ContactDataHelper {

    /**
     * Created in the constructor and set to null by destory, after which getDialog returns null.
     */
    private MsgDialog dialog;
    private List<Contact_Info> data;
    private Context context;
    private int index;
    private String tag;
    private String key, swipeKey, suffixKey, indexText;
    private StringBuffer keyBuilder = new StringBuffer();

    public ContactDataHelper(List<Contact_Info> data, Context context) {
        this.data = data;
        this.context = context;
        dialog = new MsgDialog(context);
    }

    public int getDataSize() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    /**
     * Requires a non-empty list, since element 0 is the fallback. Returns the first contact whose
     * isDefault is "1", and otherwise the first contact. Each contact checked must have a non-null
     * isDefault value.
     */
    public Contact_Info getDefaultContact() {
        Contact_Info _contact = data.get(0);
        for (int i = 0; i < data.size(); i++) {
            Contact_Info contact = data.get(i);
            if (contact.getIsDefault().equals("1")) {
                _contact = contact;
                break;
            }
        }
        return _contact;
    }

    public MsgDialog getDialog() {
        return dialog;
    }

    /**
     * Resets both the suffix key and the swipe key to the index plus "a". Call it again for each
     * row before setTag or setSuffix.
     */
    public void setIndex(int index) {
        this.index = index;
        indexText = String.valueOf(index);
        suffixKey = indexText + "a";
        swipeKey = indexText + "a";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSuffix(String key) {
        suffixKey = indexText + key;
    }

    public void setTag(String key) {
        tag = key;
        swipeKey = indexText + key;
    }

    /**
     * Falls back to "a" when StringUtils rejects the tag as empty, the same default that setIndex
     * gives the keys.
     */
    public String getTag() {
        if (StringUtils.isNotEmpty(tag)) {
            return tag;
        } else {
            return "a";
        }
    }

    /**
     * The buffer is cleared first because the same instance serves every call. Each call returns a
     * new String.
     */
    public String buildSwipeKey(boolean sameKey) {
        keyBuilder.setLength(0);
        if (sameKey) {
            keyBuilder.append(swipeKey)
                    .append("_")
                    .append(swipeKey);
        } else {
            keyBuilder.append(swipeKey)
                    .append("_")
                    .append(suffixKey);
        }
        return keyBuilder.toString();
    }

    /**
     * Dismisses and drops the dialog. A second call does nothing because of the null check.
     */
    public void destory() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
