/*
 * Bundles the text, links, image and site details for a third-party share into one object.
 */
package com.callalio.xyjpk.entity;

/**
 * 描述：第三方分享对象实体类
 */
public class ShareEntity extends BaseEntity{


	private String title ;
	private String titleUrl ;
	private String content ;
	private String imageUrl ;
	/**
	 * url, titleUrl and siteUrl are three separate links, each with its own setter, and nothing
	 * copies one into another.
	 */
	private String url ;
	private String siteName ;
	private String siteUrl ;
	
	/**
	 * Leaves all seven fields null until their setters run.
	 */
	public ShareEntity(){}
	
	/**
	 * All seven parameters are Strings, so their order is the only thing tying each value to its
	 * field; passing url where titleUrl belongs still compiles.
	 */
	public ShareEntity(
			String title ,
			String titleUrl ,
			String content ,
			String imageUrl ,
			String url ,
			String siteName ,
			String siteUrl
			){
		this.title = title ;
		this.titleUrl = titleUrl ;
		this.content = content ;
		this.imageUrl = imageUrl ;
		this.url = url ;
		this.siteName = siteName ;
		this.siteUrl = siteUrl ;
	}

	public String getContent() {
		return content;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}
	
}
