/*
 * Listener with one no-argument notification for each of the three order kinds that can be chosen.
 */
package com.bravivik.mai.main.preoders.callback;

public interface PreOrderListener {
    void onArrivalChosen();
    void onVisitChosen();
    void onSfChosen();
}
