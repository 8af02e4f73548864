/*
 * Plain data holder for the logged-in user, read and written by UserDao. The constructor takes its
 * arguments in the USER table's column order, and each field has a getter and a setter.
 */
package com.callalio.xyjpk.entity;

/**
 * 描述：登录用户，保存在 USER 表中（greenDAO 实体）
 */
public class User {

	/**
	 * Primary key of the USER row; as a primitive long it is never null and defaults to 0.
	 */
	private long id;
	private String nickName;
	private String userName;
	private String phone;
	private String avatarUrl;
	/**
	 * Sent with requests that need a logged-in user; a user without one counts as logged out.
	 */
	private String sessionKey;

	public User(long id, String nickName, String userName, String phone, String avatarUrl, String sessionKey) {
		this.id = id;
		this.nickName = nickName;
		this.userName = userName;
		this.phone = phone;
		this.avatarUrl = avatarUrl;
		this.sessionKey = sessionKey;
	}

	public long getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUserName() {
		return userName;
	}

	public String getPhone() {
		return phone;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
