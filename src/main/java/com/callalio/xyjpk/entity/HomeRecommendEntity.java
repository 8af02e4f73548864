/*
 * Describes one video item: its subject and channel ids, title, description, team, links to the
 * video and preview image, and the recommend, study record and collect flags. DaoSession registers
 * it with HomeRecommendEntityDao, and SearchResultEntity carries lists of it.
 */
package com.callalio.xyjpk.entity;

/**
 * 描述：今日推荐
**/
public class HomeRecommendEntity extends BaseEntity {

	/**
	 * Every field is a boxed type, so any of them can be null, which keeps an unset value apart
	 * from 0 or false.
	 */
	private  Long vId ;
	private  Integer subjectId ;
	/**
	 * Length, size and created time are kept as text exactly as received; nothing here parses or
	 * checks their format.
	 */
	private  String timeLength ;
	private  String channelTitle ;
	private  String createdTime ;
	private  String description ;
	private  String team ;
	private  Integer sort ;
	private  String title ;
	private  String videoUrl ;
	private  String size ;
	private  String previewImageUrl ;
	/**
	 * 是否推荐
	 */
	private  Boolean recommend ;
	private  Integer channelId ;
	private  Boolean studyrecord ;
	/**
	 * 是否收藏
	 */
	private  Boolean collect ;


	public HomeRecommendEntity() {
	}

	/**
	 * Sets only vId and leaves every other field null.
	 */
	public HomeRecommendEntity(Long vId) {
		this.vId = vId;
	}

	/**
	 * Arguments are positional and many share a type, so swapping two String or two Integer
	 * arguments still compiles but stores the values in the wrong fields.
	 */
	public HomeRecommendEntity(Long vId, Integer subjectId, String timeLength, String channelTitle, String createdTime, String description, String team, Integer sort, String title, String videoUrl, String size, String previewImageUrl, Boolean recommend, Integer channelId, Boolean studyrecord, Boolean collect) {
		this.vId = vId;
		this.subjectId = subjectId;
		this.timeLength = timeLength;
		this.channelTitle = channelTitle;
		this.createdTime = createdTime;
		this.description = description;
		this.team = team;
		this.sort = sort;
		this.title = title;
		this.videoUrl = videoUrl;
		this.size = size;
		this.previewImageUrl = previewImageUrl;
		this.recommend = recommend;
		this.channelId = channelId;
		this.studyrecord = studyrecord;
		this.collect = collect;
	}

	public Integer getChannelId() {
		return channelId;
	}

	public String getChannelTitle() {
		return channelTitle;
	}

	/**
	 * Returns the boxed flag; assigning a null result to a boolean throws a NullPointerException
	 * through unboxing, and the same holds for the other Boolean and Integer getters.
	 */
	public Boolean getCollect() {
		return collect;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public String getDescription() {
		return description;
	}

	public String getPreviewImageUrl() {
		return previewImageUrl;
	}

	public Boolean getRecommend() {
		return recommend;
	}

	public String getSize() {
		return size;
	}

	public Integer getSort() {
		return sort;
	}

	public Boolean getStudyrecord() {
		return studyrecord;
	}

	public Integer getSubjectId() {
		return subjectId;
	}

	public String getTeam() {
		return team;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public String getTitle() {
		return title;
	}

	public Long getVId() {
		return vId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setChannelId(Integer channelId) {
		this.channelId = channelId;
	}

	public void setChannelTitle(String channelTitle) {
		this.channelTitle = channelTitle;
	}

	public void setCollect(Boolean collect) {
		this.collect = collect;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPreviewImageUrl(String previewImageUrl) {
		this.previewImageUrl = previewImageUrl;
	}

	public void setRecommend(Boolean recommend) {
		this.recommend = recommend;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setStudyrecord(Boolean studyrecord) {
		this.studyrecord = studyrecord;
	}

	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVId(Long vId) {
		this.vId = vId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
