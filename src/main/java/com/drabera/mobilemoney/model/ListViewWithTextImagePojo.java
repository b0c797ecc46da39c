/*
 * Serializable list item that pairs a display name with an int, plus a separate drop-down id. The
 * getImageName and setImageName accessors read and write the field mDropDownName.
 */
package com.drabera.mobilemoney.model;

import java.io.Serializable;

public class ListViewWithTextImagePojo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * edits to the class.
	 */
	private static final long serialVersionUID = 1L;
	private String mDropId;
	public String getmDropId() {
		return mDropId;
	}

	public void setmDropId(String mDropId) {
		this.mDropId = mDropId;
	}

	private String mDropDownName;
	private int imageText;

	public ListViewWithTextImagePojo() {
		super();
	}

	public ListViewWithTextImagePojo(String imageName, int imageText) {
		super();
		// The imageName argument is stored in mDropDownName; there is no field called imageName.
		this.mDropDownName = imageName;
		this.imageText = imageText;
	}

	public String getImageName() {
		return mDropDownName;
	}

	public int getImageText() {
		return imageText;
	}

	public void setImageName(String imageName) {
		this.mDropDownName = imageName;
	}

	public void setImageText(int imageText) {
		this.imageText = imageText;
	}
}
