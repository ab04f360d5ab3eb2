/*
 * Three-wheel picker built on WheelPickerDialog that fills its wheels from three string lists and
 * reports the chosen entries as one slash-separated string. setData replaces the lists and resets
 * every wheel to its first entry, and setMode changes the labels around the wheels.
 * setSelectedDate moves the wheels to a given value, and onConfirm joins the current entries for
 * confirmListener.
 */
package com.torrizo.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;

/**
 * 日期选择
 */
public class DateWheelDialog extends WheelPickerDialog {

	public DateWheelDialog(Context context,List<String> firstItems,List<String> secondItems,List<String> thirdItems) {
		super(context,firstItems,secondItems,thirdItems);
	}

	/**
	 * 设置数据
	 * @param firstItems
	 * @param secondItems
	 * @param thirdItems
	 */
	public void setData(List<String> firstItems, List<String> secondItems, List<String> thirdItems) {

		this.firstItems = firstItems;
		this.secondItems = secondItems;
		this.thirdItems = thirdItems ;
		setupWheel(yearWheel, this.firstItems,0);
		setupWheel(monthWheel, this.secondItems,0);
		setupWheel(dayWheel, this.thirdItems,0);
	}
	
	/**
	 * 设置模式
	 */
	public void setMode(int mode){
		// Mode 0 labels the first wheel as a day of each month, 1 as days in advance, and 2 drops
		// those labels; any other value leaves the labels unchanged.
		if(mode == 0){//每月几日
			yearWheel.setLabelOffsets(80, 25);
			yearWheel.setLabels("每月", "日");
			monthWheel.setLabelOffsets(10, 20);
			monthWheel.setLabels("", "：");
			dayWheel.setLabelOffsets(10, 10);
			dayWheel.setLabels("", "");
		}else if(mode == 1){//提前几天
			yearWheel.setLabelOffsets(80, 25);
			yearWheel.setLabels("提前", "天");
			monthWheel.setLabelOffsets(10, 20);
			monthWheel.setLabels("", "：");
			dayWheel.setLabelOffsets(10, 10);
			dayWheel.setLabels("", "");
		}else 	if(mode == 2){//日期
			yearWheel.setLabelOffsets(10, 10);
			yearWheel.setLabels("", "");
			monthWheel.setLabelOffsets(0, 20);
			monthWheel.setLabels("", "：");
			dayWheel.setLabelOffsets(0, 10);
			dayWheel.setLabels("", "");
		}
	}

	/**
	 * 设置选中日期
	 * @param dateStr
	 */
	public void setSelectedDate(String dateStr){
		if(!TextUtils.isEmpty(dateStr)){
			// A value that does not split into exactly three parts leaves the wheels where they
			// are.
			String[] date = dateStr.split("/");
			if(date == null || date.length != 3)
				return;
			int selectedYear = 0;
			for(int  i = 0; i < firstItems.size(); i++){
				// The first part matches by entry text or by index: if no entry reads '3', the
				// part '3' still selects index 3. Any part that matches nothing falls back to
				// index 0.
				if(date[0].equals(firstItems.get(i)) || date[0].equals(""+i))
				{
					selectedYear = i;
					break;
				}
			}
			setupWheel(yearWheel,firstItems,selectedYear);
			int selectedMonth = 0;
			for(int  i = 0; i < secondItems.size(); i++){
				if(date[1].equals(secondItems.get(i)))
				{
					selectedMonth = i;
					break;
				}
			}
			setupWheel(monthWheel,secondItems,selectedMonth);
			int selectedDay = 0;
			for(int  i = 0; i < thirdItems.size(); i++){
				if(date[2].equals(thirdItems.get(i)))
				{
					selectedDay = i;
					break;
				}
			}
			setupWheel(dayWheel,thirdItems,selectedDay);
		}
	}
	
	
	@Override
	public void onConfirm() {
		
		String yearValue = firstItems.get(yearWheel.getCurrentItem());
		// Unit characters are removed and spaces trimmed, so an entry like '5月' contributes '5';
		// setSelectedDate compares against the unstripped entries.
		yearValue = yearValue.replace("年", "").trim();
		String monthValue =secondItems.get(monthWheel.getCurrentItem());
		monthValue = monthValue.replace("月", "").trim();
		String dayValue =thirdItems.get(dayWheel.getCurrentItem());
		dayValue = dayValue.replace("日", "").trim();
		confirmListener.onSelected(yearValue+"/"+monthValue+"/"+dayValue);
	}

}
