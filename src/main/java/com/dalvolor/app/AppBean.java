/*
 * A plain data holder for one app entry in the recommended-app list. AppListFragment fills it with
 * Gson from the server's JSON, so each field name must match its JSON key exactly, because a
 * default Gson maps keys to fields by name. The fragment reads app_url, app_package, app_key and
 * app_name to decide what a tap does. The other fields only carry data for display or for other
 * code.
 */
package com.dalvolor.app;

import java.io.Serializable;

/**
 * Gson fills the fields by reflection, so the fields and the getters and setters can be renamed or
 * removed only together with the matching JSON keys.
 */
public class AppBean extends BaseBean implements Serializable {

	/**
	 * 应用id
	 */
	private int app_id;

	/**
	 * 名称
	 */
	private String app_name;

	/**
	 * 应用标识key
	 */
	private String app_key;

	/**
	 * 应用包名
	 */
	private String app_package;

	/**
	 * 应用版本号
	 */
	private String app_version_code;

	/**
	 * 应用版本名
	 */
	private String app_version_name;

	/**
	 * Stored and returned as received. No shown code reads it.
	 */
	private int app_project_id;

	private String app_project_key;

	private String app_project_name;

	/**
	 * 群组id
	 */
	private int app_group_id;

	/**
	 * 群组key
	 */
	private String app_group_key;

	/**
	 * 群组名称
	 */
	private String app_group_name;

	/**
	 * 应用url地址
	 */
	private String app_url;

	/**
	 * logo 图标地址
	 */
	private String app_logo;

	/**
	 * 描述
	 */
	private String app_desc;

	/**
	 * Stored and returned as received. No shown code reads it.
	 */
	private int app_first_publish;

	/**
	 * 创建时间
	 */
	private int app_time;

	/**
	 * 应用类型
	 */
	private int app_type;

	/**
	 * 应用版本
	 */
	private int app_ver;

	/**
	 * 自定义排序
	 */
	private int app_seq;

	/**
	 * 是否推荐应用
	 */
	private int is_recommend;

	public void setApp_id(int app_id) {
		this.app_id = app_id;
	}

	public int getApp_id() {
		return this.app_id;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_name() {
		return this.app_name;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	/**
	 * AppListFragment compares this key with its own key, ignoring case, and drops the matching
	 * entry from the list it shows.
	 */
	public String getApp_key() {
		return this.app_key;
	}

	public void setApp_package(String app_package) {
		this.app_package = app_package;
	}

	/**
	 * Used both to check whether the app is installed and to build its launch intent.
	 */
	public String getApp_package() {
		return this.app_package;
	}

	public void setApp_version_code(String app_version_code) {
		this.app_version_code = app_version_code;
	}

	public String getApp_version_code() {
		return this.app_version_code;
	}

	public void setApp_version_name(String app_version_name) {
		this.app_version_name = app_version_name;
	}

	public String getApp_version_name() {
		return this.app_version_name;
	}

	public void setApp_project_id(int app_project_id) {
		this.app_project_id = app_project_id;
	}

	public int getApp_project_id() {
		return this.app_project_id;
	}

	public void setApp_project_key(String app_project_key) {
		this.app_project_key = app_project_key;
	}

	public String getApp_project_key() {
		return this.app_project_key;
	}

	public void setApp_project_name(String app_project_name) {
		this.app_project_name = app_project_name;
	}

	public String getApp_project_name() {
		return this.app_project_name;
	}

	public void setApp_group_id(int app_group_id) {
		this.app_group_id = app_group_id;
	}

	public int getApp_group_id() {
		return this.app_group_id;
	}

	public void setApp_group_key(String app_group_key) {
		this.app_group_key = app_group_key;
	}

	public String getApp_group_key() {
		return this.app_group_key;
	}

	public void setApp_group_name(String app_group_name) {
		this.app_group_name = app_group_name;
	}

	public String getApp_group_name() {
		return this.app_group_name;
	}

	public void setApp_url(String app_url) {
		this.app_url = app_url;
	}

	/**
	 * If this contains ".apk" anywhere, the entry counts as an installable app. Otherwise it is
	 * opened as a web page.
	 */
	public String getApp_url() {
		return this.app_url;
	}

	public void setApp_logo(String app_logo) {
		this.app_logo = app_logo;
	}

	public String getApp_logo() {
		return this.app_logo;
	}

	public void setApp_desc(String app_desc) {
		this.app_desc = app_desc;
	}

	public String getApp_desc() {
		return this.app_desc;
	}

	public void setApp_first_publish(int app_first_publish) {
		this.app_first_publish = app_first_publish;
	}

	public int getApp_first_publish() {
		return this.app_first_publish;
	}

	public void setApp_time(int app_time) {
		this.app_time = app_time;
	}

	public int getApp_time() {
		return this.app_time;
	}

	public void setApp_type(int app_type) {
		this.app_type = app_type;
	}

	public int getApp_type() {
		return this.app_type;
	}

	public void setApp_ver(int app_ver) {
		this.app_ver = app_ver;
	}

	public int getApp_ver() {
		return this.app_ver;
	}

	public void setApp_seq(int app_seq) {
		this.app_seq = app_seq;
	}

	public int getApp_seq() {
		return this.app_seq;
	}

	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}

	public int getIs_recommend() {
		return this.is_recommend;
	}

}
