/*
 * Keeps a local table of splash images at SplashImageContract.contentUri in line with a given
 * list, and picks one to show. syncSplashImages removes rows whose auto_id is missing from the
 * list, then updates or inserts each listed image by auto_id. fromCursor turns a row back into a
 * SplashImageInfo for the readers. getValidSplashImages returns the images whose start and expired
 * dates include today. getRandomSplashImage also filters by hour and picks one with a chance
 * proportional to its level. The pic_local_path column is written only by updatePicLocalPath,
 * because toContentValues leaves it out.
 */
package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.torrizo.app.data.db.tables.SplashImageContract;
import com.torrizo.app.data.model.http.SplashImageInfo;
import com.torrizo.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class SplashImageDao {

	/**
	 * Tag used when deleteWithoutLevel logs a failed delete.
	 */
	public static final String TAG = SplashImageDao.class.getSimpleName();

	// 同步信息
	public static void syncSplashImages(Context context,
			List<SplashImageInfo> splashImages) {
		// A null or empty list returns at once, so a sync never empties the table; deleteAll is
		// what clears it.
		if (context == null || splashImages == null || splashImages.isEmpty()) {
			return;
		}

		ContentResolver cResolver = context.getContentResolver();
		if (cResolver == null) {
			return;
		}

		// 删除不在列表中的广告
		Cursor cursor = cResolver.query(SplashImageContract.contentUri, null,
				null, null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				do {
					SplashImageInfo splashImageInfo = fromCursor(cursor);
					// A stored row is kept only if some incoming image has the same auto_id: rows
					// 1, 2, 3 synced against 2, 3, 4 lose row 1 here, and row 4 is inserted by the
					// loop below.
					if (containsImage(splashImages, splashImageInfo)) {
						continue;
					} else {
						StringBuffer sb = new StringBuffer();
						sb.append("auto_id").append(" = ")
								.append(splashImageInfo.getAutoId());
						cResolver.delete(SplashImageContract.contentUri,
								sb.toString(), null);
					}
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// One lookup per incoming image decides between update and insert; failures while reading
		// the lookup cursor, updating or inserting are caught, so one bad image does not stop the
		// rest.
		for (SplashImageInfo splashImageInfo : splashImages) {
			cursor = cResolver.query(SplashImageContract.contentUri,
					new String[] { "_id" },
					"auto_id = " + splashImageInfo.getAutoId(),
					null, null);
			boolean exist = false;
			try {
				if (cursor != null && cursor.moveToFirst()) {
					exist = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}

			// The values have no pic_local_path, so the update below does not set that column for
			// an existing image.
			ContentValues values = toContentValues(splashImageInfo);
			if (exist) {
				try {
					cResolver.update(SplashImageContract.contentUri, values,
							"auto_id = "
									+ splashImageInfo.getAutoId(), null);
				} catch (Exception e) {
				}
			} else {
				try {
					cResolver.insert(SplashImageContract.contentUri, values);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * A linear scan that compares auto_id values only; it returns true on the first match and
	 * false for an empty list.
	 */
	public static boolean containsImage(List<SplashImageInfo> allSplashImages,
			SplashImageInfo splashImage) {
		boolean contains = false;
		for (int i = 0; i < allSplashImages.size(); i++) {
			long tempId = allSplashImages.get(i).getAutoId();
			if (splashImage.getAutoId() == tempId) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	private static ContentValues toContentValues(SplashImageInfo splashImageInfo) {
		ContentValues cv = new ContentValues();
		cv.put("auto_id", splashImageInfo.getAutoId());
		cv.put("picture", splashImageInfo.getPicture());
		cv.put("status", splashImageInfo.getStatus());
		cv.put("start", splashImageInfo.getStart());
		cv.put("expired", splashImageInfo.getExpired());
		cv.put("name", splashImageInfo.getName());
		cv.put("start_hour", splashImageInfo.getStartHour());
		cv.put("end_hour", splashImageInfo.getEndHour());
		cv.put("ad_url", splashImageInfo.getAdUrl());
		cv.put("splash_showtime", splashImageInfo.getShowTime());
		cv.put("level", splashImageInfo.getLevel());
		cv.put("skip", splashImageInfo.getSkip());
		cv.put("action_code", splashImageInfo.getActionCode());
		return cv;
	}

	// 读取闪屏信息
	public static List<SplashImageInfo> getValidSplashImages(Context context) {
		ContentResolver cResolver = context.getContentResolver();
		// Null rather than an empty list when no image is valid today.
		List<SplashImageInfo> resultList = null;
		Calendar cal = Calendar.getInstance();
		long now = System.currentTimeMillis();
		cal.setTimeInMillis(now);
		// Dates are compared as text, which gives date order only when start and expired are
		// stored in this same yyyy-MM-dd form; an image that starts and expires today matches.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		StringBuffer sb = new StringBuffer();
		sb.append("start").append(" <= '").append(today)
				.append("'");
		sb.append(" and ").append("expired")
				.append(" >= '").append(today).append("'");
		Cursor cursor = cResolver.query(SplashImageContract.contentUri, null,
				sb.toString(), null, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				resultList = new ArrayList<SplashImageInfo>();
				do {
					resultList.add(fromCursor(cursor));
				} while (cursor.moveToNext());
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return resultList;
	}

	public static SplashImageInfo getRandomSplashImage(Context context) {
		ContentResolver cResolver = context.getContentResolver();
		SplashImageInfo randomSplashImage = null;

		Calendar cal = Calendar.getInstance();
		long now = System.currentTimeMillis();
		cal.setTimeInMillis(now);
		String today = new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
		
		Date date = new Date();
		// Two-digit hour of the device clock; with start_hour '08' and end_hour '20' an image
		// qualifies from 08:00 to 19:59, because the end bound is exclusive, and the stored hours
		// must be zero-padded the same way.
		SimpleDateFormat sdf = new SimpleDateFormat("HH");
		String nowHour = sdf.format(date);
		StringBuffer sb = new StringBuffer();
		sb.append("start").append(" <= '").append(today)
				.append("'");
		sb.append(" and ").append("expired")
				.append(" >= '").append(today).append("'");
		sb.append(" and ").append("start_hour")
				.append(" <= '").append(nowHour).append("'");
		sb.append(" and ").append("end_hour")
				.append(" > '").append(nowHour).append("'");
		Cursor cursor = cResolver.query(SplashImageContract.contentUri, null,
				sb.toString(), null, null);

		try {
			if (cursor != null && cursor.moveToFirst()) {

				int allLevel = 0;
				List<SplashImageInfo> splashImageList = new ArrayList<SplashImageInfo>();
				do {
					SplashImageInfo ssi = fromCursor(cursor);
					if (ssi != null) {
						// Integer.parseInt throws NumberFormatException on an empty or non-numeric
						// level, and the exception leaves this method after the cursor is closed;
						// deleteWithoutLevel removes rows whose level is empty text.
						allLevel += Integer.parseInt(ssi.getLevel());
						splashImageList.add(ssi);
					}
				} while (cursor.moveToNext());

				// 按level权重随机选取
				List<Integer> weightList = new ArrayList<Integer>();
				for (int i = 0; i < splashImageList.size(); i++) {
					for (int j = 0; j < Integer.parseInt(splashImageList.get(i)
							.getLevel()); j++) {
						weightList.add(i);
					}
				}

				// A total level of 0 leaves the result null, as does a query with no rows.
				if (allLevel != 0) {
					Random r = new Random();
					int index = r.nextInt(allLevel);
					Log.e("allLevel", allLevel+"");
					Log.e("index", index+"");
					randomSplashImage = splashImageList.get(weightList
							.get(index));
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return randomSplashImage;
	}

	private static SplashImageInfo fromCursor(Cursor cursor) {
		SplashImageInfo splashImageInfo = null;
		// A null cursor yields null; otherwise the cursor must already sit on a row.
		if (cursor == null) {
			return splashImageInfo;
		}
		splashImageInfo = new SplashImageInfo();

		long autoId = cursor.getLong(cursor
				.getColumnIndex("auto_id"));
		String picture = cursor.getString(cursor
				.getColumnIndex("picture"));
		String start = cursor.getString(cursor
				.getColumnIndex("start"));
		String expired = cursor.getString(cursor
				.getColumnIndex("expired"));
		String picLocalPath = cursor.getString(cursor
				.getColumnIndex("pic_local_path"));
		String splashName = cursor.getString(cursor
				.getColumnIndex("name"));
		String startHour = cursor.getString(cursor
				.getColumnIndex("start_hour"));
		String endHour = cursor.getString(cursor
				.getColumnIndex("end_hour"));
		String adUrl = cursor.getString(cursor
				.getColumnIndex("ad_url"));
		String adShowTime = cursor.getString(cursor
				.getColumnIndex("splash_showtime"));
		String level = cursor.getString(cursor
				.getColumnIndex("level"));
		int actionCode = cursor.getInt(cursor
				.getColumnIndex("action_code"));
		int skip = cursor.getInt(cursor
				.getColumnIndex("skip"));

		splashImageInfo.setAutoId(autoId);
		splashImageInfo.setPicture(picture);
		splashImageInfo.setStart(start);
		splashImageInfo.setExpired(expired);
		splashImageInfo.setPicLocalPath(picLocalPath);
		splashImageInfo.setName(splashName);
		splashImageInfo.setStartHour(startHour);
		splashImageInfo.setEndHour(endHour);
		splashImageInfo.setAdUrl(adUrl);
		splashImageInfo.setShowTime(adShowTime);
		splashImageInfo.setLevel(level);
		splashImageInfo.setSkip(skip);
		splashImageInfo.setActionCode(actionCode);
		return splashImageInfo;
	}

	// 删除Level为空的广告
	public static void deleteWithoutLevel(Context context) {
		ContentResolver cResolver = context.getContentResolver();
		StringBuffer where = new StringBuffer();
		where.append("level").append(" = ").append("'' ");
		try {
			cResolver.delete(SplashImageContract.contentUri, where.toString(),
					null);
		} catch (Exception e) {
			LogUtil.logError(TAG, Log.getStackTraceString(e));
		}
	}

	public static void deleteAll(Context context) {
		ContentResolver cResolver = context.getContentResolver();
		cResolver.delete(SplashImageContract.contentUri, null, null);
	}

	// 更新本地路径
	public static void updatePicLocalPath(Context context, long autoId,
			String picLocalPath) {
		ContentResolver cResolver = context.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("pic_local_path", picLocalPath);
		// The long id is appended as a number, so every row with that auto_id gets the new path.
		cResolver.update(SplashImageContract.contentUri, values,
				"auto_id = " + autoId, null);
	}
}
