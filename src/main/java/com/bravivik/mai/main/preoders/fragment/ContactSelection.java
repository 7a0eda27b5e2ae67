/*
 * Builds underscore-joined keys from a contact name and two suffixes, and holds a dialog for the
 * caller. setContact must come first: it sets the base name and resets both the primary and the
 * alternate key to base plus "a". setSuffix then replaces the alternate key, setCategory replaces
 * the primary key, and buildKey joins the two. Calling setContact again undoes earlier suffix and
 * category changes.
 */
package com.bravivik.mai.main.preoders.fragment;

import android.content.Context;

import com.bravivik.mai.main.preoders.bean.ContactData;
import com.bravivik.mai.main.selfview.MsgDialog;
import com.bravivik.mai.utils.StringUtils;

/**
 * 联系人键值拼接辅助类
 */

public class ContactSelection
{
    /**
     * 联系人数据
     */
    private ContactData contactData;

    private String    contact;
    private String    baseName;
    private String    altKey;
    private String    primaryKey;
    private String    note;
    private String    category;

    /**
     * Reused by every buildKey call, which clears it and returns a fresh String copy.
     */
    private StringBuffer keyBuffer = new StringBuffer();
    /**
     * 关联的对话框
     */
    private MsgDialog dialog;

    public ContactSelection(ContactData contactData, Context context)
    {
        this.contactData = contactData;
        this.dialog      = new MsgDialog(context);
    }

    /**
     * 获取dialog
     * @return  关联的对话框
     */
    public MsgDialog getDialog()
    {
        return dialog;
    }

    /**
     * 设置联系人，并以其重置两个键（默认后缀 "a"）
     * @param contact   联系人
     */
    public void setContact(String contact)
    {
        this.contact = contact;
        // String.valueOf turns a null contact into the text "null", so both keys become "nulla".
        this.baseName = String.valueOf(contact);
        this.altKey = baseName + "a";
        this.primaryKey = baseName + "a";
    }

    /**
     * 获取联系人
     * @return  联系人
     */
    public String getCtc()
    {
        return this.contact;
    }

    /**
     * 设置备注
     * @param note  备注
     */
    public void setNote(String note)
    {
        this.note = note;
    }

    /**
     * 设置后缀
     * @param suffix    后缀
     */
    public void setSuffix(String suffix)
    {
        // Uses baseName as last set by setContact; before any setContact it is null and the key
        // starts with "null".
        this.altKey = baseName + suffix;
    }

    /**
     * 设置类别，并以其更新主键
     * @param category  类别
     */
    public void setCategory(String category)
    {
        this.category   = category;
        // Example: contact "Li" and category "b" give the primary key "Lib".
        this.primaryKey = baseName + this.category;
    }

    /**
     * 获取类别，为空时返回 "a"
     * @return  类别或默认值
     */
    public String getCategoryOrDefault()
    {
        // "a" matches the suffix setContact gives both keys, so an unset category reads the same
        // as the default primary key.
        return StringUtils.isNotEmpty(category) ? category : "a";
    }

    /**
     * 拼接生成键
     * @param flag  为 true 时两段都使用主键
     * @return  primaryKey_altKey OR
     *          primaryKey_primaryKey
     */
    public String buildKey(boolean flag)
    {
        // Example: contact "Li", category "b" and suffix "c" give "Lib_Lic" for false and
        // "Lib_Lib" for true.
        keyBuffer.setLength(0);
        if (flag)
        {
            keyBuffer.append(primaryKey);
            keyBuffer.append("_");
            keyBuffer.append(primaryKey);
        }
        else
        {
            keyBuffer.append(primaryKey);
            keyBuffer.append("_");
            keyBuffer.append(altKey);
        }
        return keyBuffer.toString();
    }

    /**
     * 使用完毕后调用，关闭并释放对话框
     */
    public void destory()
    {
        // The null check makes repeated calls harmless; afterwards getDialog returns null.
        if (null != dialog)
        {
            dialog.dismiss();
            dialog = null;
        }
    }
}
