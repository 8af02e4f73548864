/*
 * Holds what a list of locally downloaded videos shows for one entry, mostly as display strings,
 * plus the isChecked and isHidden flags. Both constructors fill only the display fields and flags;
 * vid, videoUrl and description are set only through setters.
 */
package com.callalio.xyjpk.entity;

/**
 * 描述：本地下载页面
 */
public class LocalCacheVideoEntity extends BaseEntity{

	/**
	 * A primitive long, so an entry that never had setVid called reports 0 rather than null.
	 */
	private long vid;
	private String videoTitle ;
	private String videoLength ;
	private String videoSize ;
	private String videoIcon ;
	private String videoCacheSize ;
	private String videoUrl ;
	private String description ;
	private String tempName;
	
	/**
	 * Boxed, so both flags start as null under the no-argument constructor and getIsChecked or
	 * getIsHidden can return null; unboxing that into a boolean throws.
	 */
	private Boolean isChecked ;
	private Boolean isHidden ;
	
	public LocalCacheVideoEntity(){}
	
	/**
	 * Leaves vid at 0 and videoUrl, description and tempName null.
	 */
	public LocalCacheVideoEntity(
			String videoTitle,
			String videoLength ,
			String videoSize ,
			String videoIcon ,
			String videoCacheSize ,
			Boolean isChecked ,  
			Boolean isHidden
			){
		this.videoTitle = videoTitle ;
		this.videoLength = videoLength ;
		this.videoSize = videoSize ;
		this.videoIcon = videoIcon ;
		this.videoCacheSize = videoCacheSize ;
		this.isChecked = isChecked ;
		this.isHidden = isHidden ;
	}
	/**
	 * Same as the seven-argument form but also stores tempName; the leading arguments keep the
	 * same order, so the two overloads differ only by the final String.
	 */
	public LocalCacheVideoEntity(
			String videoTitle,
			String videoLength ,
			String videoSize ,
			String videoIcon ,
			String videoCacheSize ,
			Boolean isChecked ,  
			Boolean isHidden ,
			String tempName
			){
		this.videoTitle = videoTitle ;
		this.videoLength = videoLength ;
		this.videoSize = videoSize ;
		this.videoIcon = videoIcon ;
		this.videoCacheSize = videoCacheSize ;
		this.isChecked = isChecked ;
		this.isHidden = isHidden ;
		this.tempName = tempName ;
	}
	
	public String getDescription() {
		return description;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public Boolean getIsHidden() {
		return isHidden;
	}

	public String getTempName() {
		return tempName;
	}

	public long getVid() {
		return vid;
	}

	public String getVideoCacheSize() {
		return videoCacheSize;
	}

	public String getVideoIcon() {
		return videoIcon;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public String getVideoSize() {
		return videoSize;
	}

	public String getVideoTitle() {
		return videoTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setIsHidden(Boolean isHidden) {
		this.isHidden = isHidden;
	}

	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	public void setVid(long vid) {
		this.vid = vid;
	}

	public void setVideoCacheSize(String videoCacheSize) {
		this.videoCacheSize = videoCacheSize;
	}

	public void setVideoIcon(String videoIcon) {
		this.videoIcon = videoIcon;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public void setVideoSize(String videoSize) {
		this.videoSize = videoSize;
	}

	public void setVideoTitle(String videoTitle) {
		this.videoTitle = videoTitle;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}  	
}
