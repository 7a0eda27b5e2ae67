/*
 * Callback with three notifications: a refresh, date and time option lists, and a result carrying
 * a status and two ids.
 */
package com.bravivik.mai.main.preoders.callback;

import java.util.List;

public interface PreCallback {
    void onRefresh();
    void onTimeOptions(List<String> dateOptions, List<List<String>> timeOptions);
    void onResult(String status,String deliverId,String waterId);
}
