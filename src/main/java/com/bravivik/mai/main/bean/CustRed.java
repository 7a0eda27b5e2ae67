/*
 * Plain bean pairing a red packet id with its amount; both default to 0, so an unfilled packet
 * reads as id 0 with amount 0.0.
 */
package com.bravivik.mai.main.bean;

/**
 * A red packet the customer has drawn (custRed).
 */
public class CustRed {

	private int redId;
	private double amount;

	@Override
	public String toString() {
		return "CustRed{redId=" + redId +
				", amount=" + amount +
				'}';
	}

	public int getRedId() {
		return redId;
	}

	public void setRedId(int redId) {
		this.redId = redId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

}
