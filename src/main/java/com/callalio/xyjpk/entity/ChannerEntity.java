/*
 * Holds one channel's numeric id, title, description, image URL and created time, each set through
 * its own setter; only id, title and image URL have getters.
 */
package com.callalio.xyjpk.entity;

/**
 * 描述：频道
 */
public class ChannerEntity extends BaseEntity {

	private int id;
	private String channelTitle;
	private String channelDescription;
	private String channelImageUrl;
	private String createdTime;

	public int getId() {
		return this.id;
	}

	public String getChannelTitle() {
		return this.channelTitle;
	}

	public String getChannelImageUrl() {
		return this.channelImageUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public void setChannelDescription(String channelDescription) {
		this.channelDescription = channelDescription;
	}

	public void setChannelImageUrl(String channelImageUrl) {
		this.channelImageUrl = channelImageUrl;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}
}
