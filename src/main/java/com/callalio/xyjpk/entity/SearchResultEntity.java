/*
 * Pairs a total count with a list of HomeRecommendEntity items; until set, totalCount is 0 and
 * datas is null rather than empty.
 */
package com.callalio.xyjpk.entity;

import java.util.List;

/**
 * 描述：根据科目检索出的视频
 */
public class SearchResultEntity extends BaseEntity {
	private int totalCount = 0;
	private List<HomeRecommendEntity> datas = null;

	public List<HomeRecommendEntity> getDatas() {
		return this.datas;
	}

	public int getTotalCount() {
		return this.totalCount;
	}

	public void setDatas(List<HomeRecommendEntity> datas) {
		this.datas = datas;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
