package com.bravivik.mai.listener;

/**
 * 提供对话框的点击监听
 */
public interface OnDialogActionListener {
    /**
     * 确认
     */
     void onConfirm();

    /**
     * 取消
     */
     void onCancel();

    /**
     * 跳过
     */
     void onSkip();

    /**
     * 对话框消失
     */
     void onDismiss();

    /**
     * 返回输入对话框内容值
     * @param name 键
     * @param value 值
     */
     void onResult(String name, String value);

    /**
     * 确认监听
     */
    public interface OnConfirmListener {
        /**
         * One abstract method only, so a lambda can implement this confirm action.
         */
        void onAction();
    }
}
