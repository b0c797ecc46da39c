/*
 * Holds one order line as five strings: id, quantity, discount, return quantity and modified rate.
 * It also defines string constants for key names. The constructor sets every field at once, and
 * setters change them one by one without validation.
 */
package com.drabera.mobilemoney.model;

public class PlaceOrder {

	private String id;
	/**
	 * These key constants are public static but not final, so any code can reassign them and every
	 * later reader in the process sees the new value.
	 */
	public static String ID = "id";
	private String quantity;
	public static String QUANTITY = "quantity";
	private String discount;
	public static String DISCOUNT = "discount";
	private String rtQuantity;
	public static String RT_QUANTITY = "rtQuantity";
	private String modifiedRate;
	public static String MODIFIED_RATE = "modifiedRate";

	/**
	 * Values are stored as given strings and are neither parsed nor checked, so a number such as
	 * "2.5" in quantity is kept verbatim.
	 */
	public PlaceOrder(String id, String quantity, String discount, String rtQuantity, String modifiedRate) {
		this.id = id;
		this.quantity = quantity;
		this.discount = discount;
		this.rtQuantity = rtQuantity;
		this.modifiedRate = modifiedRate;
	}

	public String getDiscount() {
		return discount;
	}

	public String getId() {
		return id;
	}

	public String getModifiedRate() {
		return modifiedRate;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getRtQuantity() {
		return rtQuantity;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setModifiedRate(String modifiedRate) {
		this.modifiedRate = modifiedRate;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setRtQuantity(String rtQuantity) {
		this.rtQuantity = rtQuantity;
	}

	/**
	 * The key "bid" has no matching field in this class.
	 */
	public static String BATCH_ID = "bid";

}
