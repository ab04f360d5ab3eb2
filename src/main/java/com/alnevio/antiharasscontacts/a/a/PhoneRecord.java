/*
 * Serializable value holder pairing a phone number with an id and a tag. It has no logic beyond
 * its accessors and a debug string.
 */
package com.alnevio.antiharasscontacts.a.a;

import java.io.Serializable;

public class PhoneRecord implements Serializable {

    private int id;
    private String phone;
    
    private String tag;
    
    
	@Override
	public String toString() {
		// The printed prefix is HarassPhoneNo, not the class name, so searches in logs must use
		// that text.
		return "HarassPhoneNo [id=" + id + ", phone=" + phone + ", tag="
				+ tag + "]";
	}
	
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

    
    
}
