/*
 * Wraps one list of balance log entries; getList returns the very list last passed to setList, or
 * null if none was set.
 */
package com.bravivik.mai.main.bean;

import java.util.List;

/**
 * A list of balance log rows (the rows of InfoRecyclerAdapter).
 */
public class BalanceLogList {

	private List<BalanceLogData> list;

	public List<BalanceLogData> getList() {
		return list;
	}

	public void setList(List<BalanceLogData> list) {
		this.list = list;
	}
}
