/*
 * Loads the bundled records, but only while the static list is still null or empty. Six JSON
 * assets are read, merged, sorted by id and published to ImportContactsService.phoneRecords. The
 * avatar drawable is then rendered to PNG bytes for the contact photo. loadPhoneNumbers runs this
 * on its own thread.
 */
package com.alnevio.antiharasscontacts.service;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.alnevio.antiharasscontacts.R;
import com.alnevio.antiharasscontacts.a.a.PhoneRecord;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PhoneDataLoader implements Runnable {
	final ImportContactsService service;
	
	PhoneDataLoader(ImportContactsService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (ImportContactsService.phoneRecords == null || ImportContactsService.phoneRecords.size() == 0) {
			try {
				ArrayList<PhoneRecord> phoneRecordList = new ArrayList<PhoneRecord>();

				// Reads assets harassphone/1.data to 6.data, each a JSON object whose data array
				// lists the records.
				for (int i = 1; i <= 6; i++) {

					AssetManager assetManager = service.getAssets();

					InputStream input = assetManager.open("harassphone/" + i + ".data");
					InputStreamReader isr = new InputStreamReader(input, "UTF-8");
					BufferedReader br = new BufferedReader(isr);
					StringBuilder builder = new StringBuilder();
					String s = "";
					while ((s = br.readLine()) != null) {
						// Lines are joined without their newlines.
						builder.append(s);
					}
					br.close();
					isr.close();

					JSONObject obj = NBSJSONObjectInstrumentation.init(builder.toString());
					if (!obj.isNull("data")) {
						JSONArray array = obj.getJSONArray("data");

						for (int j = 0; j < array.length(); j++) {
							PhoneRecord phoneRecord = new PhoneRecord();
							JSONObject item = array.getJSONObject(j);
							// A missing key leaves that field at the PhoneRecord default, and the
							// record is still added.
							if (item.has("id"))
								phoneRecord.setId(item.getInt("id"));
							if (item.has("phone"))
								phoneRecord.setPhone(item.getString("phone"));
							if (item.has("tag"))
								phoneRecord.setTag(item.getString("tag"));

							phoneRecordList.add(phoneRecord);
						}
					}
				}

				// Sorted by id, which is the order insertContacts writes them in.
				Collections.sort(phoneRecordList, service.new PhoneComparator());

				// Published only after all six files have parsed. An exception in any file
				// discards the partial list and skips the avatar.
				ImportContactsService.phoneRecords = phoneRecordList;
				
				Log.i("TAG", "mPhoneNoList" + ImportContactsService.phoneRecords.size());
				
				if (service.avatar == null) {
					Bitmap image = NBSBitmapFactoryInstrumentation.decodeResource(service.getResources(), R.drawable.antiharass_avatar);
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					// PNG ignores the quality argument, so 100 changes nothing. The bitmap is
					// recycled once its bytes are in the stream.
					image.compress(Bitmap.CompressFormat.PNG, 100, out);

					image.recycle();

					service.avatar = out.toByteArray();
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
