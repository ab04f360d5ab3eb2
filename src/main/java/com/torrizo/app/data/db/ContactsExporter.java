/*
 * Reads the device address book through ContentResolver and turns it into ContactsInfo objects,
 * which toJsonArray can then map to a JSONArray. loadContacts runs two queries in a fixed order.
 * It first reads every phone-number Data row into a map keyed by contact id and closes that
 * cursor. It then walks the Contacts cursor and attaches each contact's list from the map.
 * toJsonArray accepts the list loadContacts returns, null included.
 */
package com.torrizo.app.data.db;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.util.Log;

import com.torrizo.app.data.ContactsInfo;
import com.torrizo.app.data.ContactsInfo.PhoneInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsExporter {

	/**
	 * Returns null when the Contacts query throws or has no rows, or when any later step throws;
	 * otherwise returns a list, which may be empty after filtering. Only contacts with a non-zero
	 * HAS_PHONE_NUMBER are kept. Without the contacts read permission the query throws, and the
	 * result is null.
	 */
	public static List<ContactsInfo> loadContacts(Context context) {
		ContentResolver resolver = context.getContentResolver();
		String phone = "";
		Cursor phoneCursor = null;
		Resources res = context.getResources();
		// 获取手机联系人
		Cursor contactsCursor = null;

		// A failed query is only logged here. contactsCursor stays null, so the method falls
		// through to return null.
		try {
			contactsCursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		try {
			if (contactsCursor != null && contactsCursor.moveToFirst()) {
				List<ContactsInfo> contactsList = new ArrayList<ContactsInfo>();
				StringBuffer whereClause = new StringBuffer();
				// Builds the selection mimetype = '<phone item type>', so the Data query yields
				// only phone rows, one per number, across all contacts.
				whereClause.append(Data.MIMETYPE).append(" = '").append(Phone.CONTENT_ITEM_TYPE).append("'");
				// If this query throws, the outer catch returns null for the whole load.
				phoneCursor = resolver.query(Data.CONTENT_URI, null, whereClause.toString(), null, null);
				// 按联系人 id 分组的电话号码
				Map<String, LinkedList<PhoneInfo>> phoneMap = new HashMap<String, LinkedList<PhoneInfo>>();
				if (null != phoneCursor) {
					try {
						if (phoneCursor.moveToFirst()) {
							do {
								String contactId = phoneCursor.getString(phoneCursor.getColumnIndex(Data.CONTACT_ID));
								String id = phoneCursor.getString(phoneCursor.getColumnIndex(Data._ID));
								phone = phoneCursor.getString(phoneCursor.getColumnIndex(Phone.NUMBER));
								// getTypeLabel turns the numeric TYPE into a localized label, or
								// uses the LABEL text for a custom type; the result is stored as
								// the sort key.
								String tag = Phone.getTypeLabel(res, phoneCursor.getInt(phoneCursor.getColumnIndex(Phone.TYPE)),
										phoneCursor.getString(phoneCursor.getColumnIndex(Phone.LABEL))).toString();
								Log.d("Contact", "phoneId = " + id + ",phone = " + phone + ",tag = " + tag);
								PhoneInfo phoneInfo = new PhoneInfo();
								phoneInfo.setId(id);
								phoneInfo.setPhone(phone);
								phoneInfo.setSortKey(tag);
								// Groups rows by CONTACT_ID: two rows with contact id "7" end up
								// in one list under key "7", in cursor order.
								LinkedList<PhoneInfo> phoneList = phoneMap.get(contactId);
								if (null == phoneList) {
									phoneList = new LinkedList<PhoneInfo>();
									phoneMap.put(contactId, phoneList);
								}
								phoneList.add(phoneInfo);
							} while (phoneCursor.moveToNext());
						}
					} finally {
						// Closed here, before the contacts loop, so the phone cursor is released
						// even if reading a row throws.
						if (null != phoneCursor) {
							phoneCursor.close();
							phoneCursor = null;
						}
					}
				}
				// The contacts cursor is already on its first row from moveToFirst above.
				do {
					String id = contactsCursor.getString(contactsCursor.getColumnIndex(ContactsContract.Contacts._ID));
					String name = contactsCursor.getString(contactsCursor
							.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					int photoId = contactsCursor.getInt(contactsCursor
							.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
					String photo = "";
					if (photoId > 0) {
						photo = "content://com.android.contacts/contacts/" + id;
					}
					// 判断此联系人是否有电话
					int hasPhoneNumber = contactsCursor.getInt(contactsCursor
							.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
					Log.d("Contact", "contact id = " + id + ", name = " + name + ", hasPhone = " + hasPhoneNumber
							+ ",photo = " + photo);
					if (hasPhoneNumber != 0) {
						// 跳过此垃圾号码名称
						if ("zzz诈骗电话zzz".equals(name)) {
							Log.d("Contact", "废弃的号码姓名：" + name);
							// Inside a do-while, continue jumps to the moveToNext condition, so
							// the cursor still advances past the skipped contact.
							continue;
						}
						ContactsInfo item = new ContactsInfo();
						item.setContactId(id);
						item.setName(name);
						item.setPhoto(photo);
						// Null when no phone row carried this id, for example when the phone query
						// returned null; such a contact is still added, with null phones.
						List<PhoneInfo> phoneList = phoneMap.get(id);
						// A contact with more than 50 numbers is left out entirely; a contact with
						// exactly 50 is kept.
						if (null == phoneList || phoneList.size() <= 50) {
							item.setPhones(phoneList);
							contactsList.add(item);
						}
					}
				} while (contactsCursor.moveToNext());
				phoneMap.clear();
				return contactsList;
			}
		} catch (Exception ex) {
			return null;
		} finally {
			if (null != contactsCursor) {
				contactsCursor.close();
				contactsCursor = null;
			}
		}
		return null;
	}

	/**
	 * Returns an empty array for null or empty input. Each element has name, localid and a phones
	 * array of {id, phone} objects. If a contact's put throws JSONException, that contact is
	 * logged and omitted, and the rest are still added.
	 */
	public static JSONArray toJsonArray(List<ContactsInfo> contactsList) {
		JSONArray list = new JSONArray();
		if (null != contactsList && !contactsList.isEmpty()) {
			for (ContactsInfo contact : contactsList) {
				try {
					JSONObject c = new JSONObject();
					// org.json drops a key whose value is null, so a contact with no name has no
					// name field.
					c.put("name", contact.getName());
					c.put("localid", contact.getLocalId());
					JSONArray p = new JSONArray();
					// Null phones produce an empty phones array rather than a missing key.
					if (null != contact.getPhones()) {
						for (PhoneInfo info : contact.getPhones()) {
							JSONObject obj = new JSONObject();
							obj.put("id", info.getId());
							obj.put("phone", info.getPhone());
							p.put(obj);
						}
					}
					c.put("phones", p);
					list.put(c);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}
}
