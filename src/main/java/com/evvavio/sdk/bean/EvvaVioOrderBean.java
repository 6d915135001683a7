package com.evvavio.sdk.bean;

/**
 * An order from the SDK server. others, when the server gives it, is a payment page to open.
 */
public class EvvaVioOrderBean {

	private String order;
	private String extension;
	private String flag;
	private String checkY = "";
	private String others = null;

	public EvvaVioOrderBean(String order, String extension, String flag) {
		this.order = order;
		this.extension = extension;
		this.flag = flag;
	}

	public String getOrder() {
		return order;
	}

	public String getExtension() {
		return extension;
	}

	public String getFlag() {
		return flag;
	}

	public String getCheckY() {
		return checkY;
	}

	public void setCheckY(String checkY) {
		this.checkY = checkY;
	}

	public String getOthers() {
		return others;
	}

	public void setOthers(String others) {
		this.others = others;
	}
}
