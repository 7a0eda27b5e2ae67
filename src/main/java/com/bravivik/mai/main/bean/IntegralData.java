/*
 * Bean for one reward point entry, holding the points as an int and the time as a double.
 */
package com.bravivik.mai.main.bean;

/**
 * One reward point log row.
 */
public class IntegralData {

	/**
	 * createTime is a double, as in BalanceLogData, so the same time formatting serves both.
	 */
	private double createTime;
	private int rewardPoint;

	@Override
	public String toString() {
		return "IntegralData{createTime=" + createTime +
				", rewardPoint=" + rewardPoint +
				'}';
	}

	public double getCreateTime() {
		return createTime;
	}

	public void setCreateTime(double createTime) {
		this.createTime = createTime;
	}

	public int getRewardPoint() {
		return rewardPoint;
	}

	public void setRewardPoint(int rewardPoint) {
		this.rewardPoint = rewardPoint;
	}

}
