/*
 * Carries a channel list and a subject list together as one result; both stay null until their
 * setters run, so readers should check before iterating.
 */
package com.callalio.xyjpk.entity;

import java.util.List;

/**
 * 描述：获取频道列表的result
 */
public class ChannerResultEntity extends BaseEntity {

	private List<ChannerEntity> channerList;

	private List<SubjectEntity> subjectList;

	public List<ChannerEntity> getChannerList() {
		return this.channerList;
	}

	public List<SubjectEntity> getSubjectList() {
		return this.subjectList;
	}

	public void setChannerList(List<ChannerEntity> channerList) {
		this.channerList = channerList;
	}

	public void setSubjectList(List<SubjectEntity> subjectList) {
		this.subjectList = subjectList;
	}

}
