/*
 * Receives a list of tab labels together with nested lists of time strings; ArrivalFragment
 * implements it to fill its time picker popup.
 */
package com.bravivik.mai.main.preoders.callback;

import java.util.List;

public interface TimeOptionsListener {
    public void setTimeOptions(List<String> tabData, List<List<String>> timeData);
}
