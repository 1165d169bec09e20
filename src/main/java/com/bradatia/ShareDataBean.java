/*
 * Serializable holder for one share. It carries a grid entry's icon resource and label, plus the
 * title, text, links, image source and request data that the share popup reads. The two-argument
 * constructor sets only the icon and label; every other field is set through its setter.
 */
package com.bradatia;

import java.io.Serializable;

public class ShareDataBean implements Serializable {
	/**
	 * A non-empty id adds the first grid entry in SharePopupWindow and turns on the share log
	 * after a platform reports success.
	 */
	private String id;
	/**
	 * Drawable resource id that ShareAdapter puts in the entry's ImageView.
	 */
	private int share_img_id;
	private String share_name;
	/**
	 * Local image path; when non-empty the popup uses it ahead of share_img_url and switches to
	 * image sharing.
	 */
	private String share_img_path;
	private String share_img_url;
	private String share_title;
	/**
	 * Cut to 50 characters before sharing; blank or whitespace-only text falls back to
	 * share_title.
	 */
	private String share_text;
	private String share_url;
	private String type;
	private String share_title_url;
	/**
	 * Sent as access_token in both POST requests: dodo_post_share_url receives the first entry's
	 * post, and dodo_share_log_url receives the log sent after a platform success.
	 */
	private String token;
	private String dodo_post_share_url;
	private String dodo_share_log_url;
	
	public ShareDataBean(int share_img_id,String share_name) {
		this.share_img_id=share_img_id;
		this.share_name=share_name;
	};
	
	/**
	 * Used for the main share bean, whose fields are filled through setters.
	 */
	public ShareDataBean() {
	};
	

	public int getShare_img_id() {
		return share_img_id;
	}
	public void setShare_img_id(int share_img_id) {
		this.share_img_id = share_img_id;
	}
	public String getShare_name() {
		return share_name;
	}
	public void setShare_name(String share_name) {
		this.share_name = share_name;
	}
	public String getShare_title() {
		return share_title;
	}
	public void setShare_title(String share_title) {
		this.share_title = share_title;
	}
	public String getShare_title_url() {
		return share_title_url;
	}
	public void setShare_title_url(String share_title_url) {
		this.share_title_url = share_title_url;
	}
	public String getShare_text() {
		return share_text;
	}
	public void setShare_text(String share_text) {
		this.share_text = share_text;
	}
	public String getShare_img_path() {
		return share_img_path;
	}
	public void setShare_img_path(String share_img_path) {
		this.share_img_path = share_img_path;
	}
	public String getShare_img_url() {
		return share_img_url;
	}
	public void setShare_img_url(String share_img_url) {
		this.share_img_url = share_img_url;
	}
	public String getShare_url() {
		return share_url;
	}
	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getDodo_post_share_url() {
		return dodo_post_share_url;
	}

	public void setDodo_post_share_url(String dodo_post_share_url) {
		this.dodo_post_share_url = dodo_post_share_url;
	}

	public String getDodo_share_log_url() {
		return dodo_share_log_url;
	}

	public void setDodo_share_log_url(String dodo_share_log_url) {
		this.dodo_share_log_url = dodo_share_log_url;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
