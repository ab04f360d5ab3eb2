/*
 * Response model that extends BaseResponse with a list of MainTabRedPointInfo entries; toString
 * prints only that list, formatting each entry with its own toString.
 */
package com.torrizo.app.data.model;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.List;

public class MainTabRedPointResult extends BaseResponse {
	
	private List<MainTabRedPointInfo> list;

	public List<MainTabRedPointInfo> getList() {
		return list;
	}

	public void setList(List<MainTabRedPointInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "MainTabRedPointResult [list=" + list + "]";
	}
	
	

}
