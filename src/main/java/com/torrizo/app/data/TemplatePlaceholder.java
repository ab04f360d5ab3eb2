/*
 * Lists the placeholder tokens that may appear in an import template, each with a numeric id and a
 * display label. findPlaceholders scans a template string for these tokens so callers learn which
 * user values the template needs.
 */
package com.torrizo.app.data;

import android.util.SparseArray;

import com.torrizo.app.util.CommonMethod;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public enum TemplatePlaceholder implements Serializable {
	ID_NO_FULL("{$IdNo}", 0, "身份证号码"),
	CARD_NO("{$CardNo}", 1, "完整卡号"),
	CARD_NO_LAST_FOUR("{$CardNoLastFour}", 2, "卡号后4位"),
	CHECK_PWD("{$CheckPass}", 3, "查询密码"),
	YEAR_MONTH("{$YYYYMM}", 4, "年月(YYYYMM)"),
	EMAIL("{$Email}", 5, "电子邮箱");
	
	/**
	 * The static block fills this once, storing each constant under the same id its constructor
	 * receives. The two must be kept in step when constants are added.
	 */
	private static SparseArray<TemplatePlaceholder> valueById = new SparseArray<TemplatePlaceholder>();
	
	static {
		valueById.put(0, ID_NO_FULL);
		valueById.put(1, CARD_NO);
		valueById.put(2, CARD_NO_LAST_FOUR);
		valueById.put(3, CHECK_PWD);
		valueById.put(4, YEAR_MONTH);
		valueById.put(5, EMAIL);
	}
	
	private int id;
	private String placeholder;
	private String label;
	
	private TemplatePlaceholder(String placeholder, int id, String label) {
		this.id = id;
		this.placeholder = placeholder;
		this.label = label;
	}
	
	public int getId() {
		return id;
	}
	
	public String getPlaceholder() {
		return this.placeholder;
	}
	
	public String getLabel() {
		return label;
	}

	/**
	 * Returns null for blank content and also when no token is found, never an empty list.
	 * Matching is by plain substring, and results follow this method's check order, not their
	 * position in the text. Example: "{$CardNoLastFour} {$IdNo}" yields [ID_NO_FULL,
	 * CARD_NO_LAST_FOUR]. CARD_NO is absent because "{$CardNo}" with its closing brace does not
	 * occur.
	 */
	public static List<TemplatePlaceholder> findPlaceholders(String content) {
		if (CommonMethod.isBlank(content)) {
			return null;
		}

		List<TemplatePlaceholder> list = null;
		if (content.contains(TemplatePlaceholder.ID_NO_FULL.getPlaceholder())) {
			if (list == null) {
				list = new ArrayList<TemplatePlaceholder>();
			}
			list.add(TemplatePlaceholder.ID_NO_FULL);
		}
		if (content.contains(TemplatePlaceholder.CARD_NO.getPlaceholder())) {
			if (list == null) {
				list = new ArrayList<TemplatePlaceholder>();
			}
			list.add(TemplatePlaceholder.CARD_NO);
		}
		if (content.contains(TemplatePlaceholder.CARD_NO_LAST_FOUR.getPlaceholder())) {
			if (list == null) {
				list = new ArrayList<TemplatePlaceholder>();
			}
			list.add(TemplatePlaceholder.CARD_NO_LAST_FOUR);
		}
		if (content.contains(TemplatePlaceholder.CHECK_PWD.getPlaceholder())) {
			if (list == null) {
				list = new ArrayList<TemplatePlaceholder>();
			}
			list.add(TemplatePlaceholder.CHECK_PWD);
		}
		
		if (content.contains(TemplatePlaceholder.EMAIL.getPlaceholder())) {
			if (list == null) {
				list = new ArrayList<TemplatePlaceholder>();
			}
			list.add(TemplatePlaceholder.EMAIL);
		}
		
		return list;
	}
}
