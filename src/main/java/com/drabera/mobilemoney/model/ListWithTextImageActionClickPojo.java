/*
 * Plain holder for one list row: an image name, its text, and an action-event string, all set
 * together by the constructor and changeable afterwards through setters.
 */
package com.drabera.mobilemoney.model;

public class ListWithTextImageActionClickPojo {

	private String imageName;
	private String imageText;
	private String actionEvent;

	/**
	 * All three values are stored as given, with no null or empty checks.
	 */
	public ListWithTextImageActionClickPojo(String imageName, String imageText, String actionEvent) {
		super();
		this.imageName = imageName;
		this.imageText = imageText;
		this.actionEvent = actionEvent;
	}

	public String getActionEvent() {
		return actionEvent;
	}

	public String getImageName() {
		return imageName;
	}

	public String getImageText() {
		return imageText;
	}

	public void setActionEvent(String actionEvent) {
		this.actionEvent = actionEvent;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setImageText(String imageText) {
		this.imageText = imageText;
	}

}
