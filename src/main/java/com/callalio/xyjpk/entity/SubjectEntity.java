/*
 * Describes one subject for the home screen by id, name, priority, image link and created time. It
 * implements Serializable directly rather than extending BaseEntity, so it can still be
 * serialized.
 */
package com.callalio.xyjpk.entity;

import java.io.Serializable;

/**
 * 描述：首页的科目
 */
public class SubjectEntity implements Serializable{

	/**
	 * id and priority are primitive ints, so an unset value reads as 0, not null.
	 */
	private int id;
	private String subjectName;
	private int priority;
	private String subjectImageUrl;
	private String createdTime;

	public String getCreatedTime() {
		return this.createdTime;
	}

	public int getId() {
		return this.id;
	}

	public int getPriority() {
		return this.priority;
	}

	public String getSubjectImageUrl() {
		return this.subjectImageUrl;
	}

	public String getSubjectName() {
		return this.subjectName;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setSubjectImageUrl(String subjectImageUrl) {
		this.subjectImageUrl = subjectImageUrl;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	
}
