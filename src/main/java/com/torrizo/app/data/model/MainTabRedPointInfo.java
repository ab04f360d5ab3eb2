/*
 * Plain holder for one main-tab red point entry, with an index, an integer state and a time
 * string, all stored as given. Its toString prints all three fields.
 */
package com.torrizo.app.data.model;

public class MainTabRedPointInfo {
	
	private int index;
	private int state;
	private String time;
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "MainTabRedPointInfo [index=" + index + ", state=" + state + ", time=" + time + "]";
	}
	
	

}
