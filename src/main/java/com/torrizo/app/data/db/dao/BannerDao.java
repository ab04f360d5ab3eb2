/*
 * Keeps banner entries in the content provider table at AdvertiseImageContract.contentUri, one row
 * per PageInfo, with the title as the row's key in the name column. saveBanner reads every
 * existing name and then updates or inserts. updateBanner and deleteBanner find rows by name, and
 * deleteAllBanners clears the table. toContentValues and getBanners use the same field-to-column
 * pairing, so a PageInfo saved and read back has the same values in the same fields.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torrizo.app.data.db.tables.AdvertiseImageContract;
import com.torrizo.app.data.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class BannerDao {

	// 保存Banner
	public static void saveBanner(Context context, PageInfo pageInfo) {
		
		if (pageInfo == null) {
			return;
		}

		ContentResolver cResolver = context.getContentResolver();
		if (cResolver == null) {
			return;
		}

		// Only the name column is fetched, because the names are needed only to choose between
		// update and insert; every row is read, so the cost grows with the table.
		List<String> existBanners = new ArrayList<String>();
		String[] projection = { "name" };
		Cursor cursor = cResolver.query(AdvertiseImageContract.contentUri,
				projection, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()){
				do {
					String name = cursor.getString(cursor.getColumnIndex("name"));
					existBanners.add(name);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		ContentValues cv = toContentValues(pageInfo);
		// An upsert keyed on the title: if a row named 'Home' exists it is overwritten in place,
		// otherwise a new row is added; the list check uses String equality, so it is exact and
		// case-sensitive.
		if (existBanners.contains(pageInfo.getTitle())) {
			String whereClause = "name = ? ";
			String[] whereArgs = { pageInfo.getTitle() };
			cResolver.update(AdvertiseImageContract.contentUri, cv,
					whereClause, whereArgs);
		} else {
			cResolver.insert(AdvertiseImageContract.contentUri, cv);
		}
	}
	
	/**
	 * Pairs summary with last_time, pageSize with status, totalCount with type, content with
	 * pic_local_path and pageIndex with autoId; getBanners reads back exactly this pairing, so a
	 * change on one side needs the same change on the other.
	 */
	private static ContentValues toContentValues(PageInfo pageInfo) {
		ContentValues cv = new ContentValues();
		cv.put("name", pageInfo.getTitle());
		cv.put("image_url", pageInfo.getImageUrl());
		cv.put("link_url", pageInfo.getLink());
		cv.put("last_time", pageInfo.getSummary());
		cv.put("status", pageInfo.getPageSize());
		cv.put("type", pageInfo.getTotalCount());
		cv.put("pic_local_path", pageInfo.getContent());
		cv.put("autoId", pageInfo.getPageIndex());
		return cv;
	}

	// 读取Banners
	public static List<PageInfo> getBanners(Context context) {

		ContentResolver cResolver = context.getContentResolver();
		if (cResolver == null) {
			return null;
		}

		// Stays null unless the query returns at least one row, so callers get null, not an empty
		// list, when there are no banners.
		List<PageInfo> resultList = null;
		Cursor cursor = cResolver.query(AdvertiseImageContract.contentUri,
				null, null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				resultList = new ArrayList<PageInfo>();

				do {
					PageInfo pageInfo = new PageInfo();
					pageInfo.setTitle(cursor.getString(cursor
							.getColumnIndex("name")));
					pageInfo.setContent(cursor.getString(cursor
							.getColumnIndex("pic_local_path")));
					pageInfo.setImageUrl(cursor.getString(cursor
							.getColumnIndex("image_url")));
					pageInfo.setLink(cursor.getString(cursor
							.getColumnIndex("link_url")));
					pageInfo.setSummary(cursor.getString(cursor
							.getColumnIndex("last_time")));
					pageInfo.setPageSize(cursor.getInt(cursor
							.getColumnIndex("status")));
					pageInfo.setTotalCount(cursor.getInt(cursor
							.getColumnIndex("type")));
					pageInfo.setPageIndex(cursor.getInt(cursor
							.getColumnIndex("autoId")));
					resultList.add(pageInfo);
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return resultList;
	}

	// 删除Banner
	public static void deleteBanner(Context context, String name) {
		
		// A null or empty name returns without touching the table.
		if (TextUtils.isEmpty(name)) {
			return;
		}

		ContentResolver cResolver = context.getContentResolver();
		if (cResolver == null) {
			return;
		}
		String whereClause = "name = ? ";
		String[] whereArgs = { name };
		cResolver.delete(AdvertiseImageContract.contentUri, whereClause, whereArgs);
	}

	// 删除所有Banner
	public static void deleteAllBanners(Context context) {
		
		// With no context nothing happens; the null selection and arguments delete every row.
		if (context == null) {
			return;
		}

		ContentResolver cResolver = context.getContentResolver();
		cResolver.delete(AdvertiseImageContract.contentUri, null, null);
	}

	// 更新Banner
	public static void updateBanner(Context context, PageInfo pageInfo) {

		if (pageInfo == null) {
			return;
		}

		ContentResolver cResolver = context.getContentResolver();
		if (cResolver == null) {
			return;
		}
		
		ContentValues cv = toContentValues(pageInfo);
		String whereClause = "name = ? ";
		String[] whereArgs = { pageInfo.getTitle() };
		// Only rows whose name equals the title change; if none match, nothing is inserted, unlike
		// saveBanner.
		cResolver.update(AdvertiseImageContract.contentUri, cv, whereClause, whereArgs);
	}
}
