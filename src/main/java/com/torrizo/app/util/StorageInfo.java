/*
 * Reports free space in whole megabytes for external storage and for the data partition. Each
 * value is available blocks times block size, divided by 1024 twice.
 */
package com.torrizo.app.util;

import android.os.Environment;
import android.os.StatFs;

public class StorageInfo {
	@SuppressWarnings("deprecation")
	public static long getExternalAvailableMb() {
		StatFs sdCard = new StatFs(Environment.getExternalStorageDirectory()
				.getPath());

		@SuppressWarnings("UnnecessaryLocalVariable") long blockSize = sdCard.getBlockSize();
		@SuppressWarnings("UnnecessaryLocalVariable") long availableBlocks = sdCard.getAvailableBlocks();

		// Integer division truncates: 1500 blocks of 4096 bytes is 6144000 bytes, which gives 5.
		return availableBlocks * blockSize / 1024 / 1024;
	}

	@SuppressWarnings("deprecation")
	public static long getDataAvailableMb() {
		StatFs sdCard = new StatFs(Environment.getDataDirectory().getPath());

		@SuppressWarnings("UnnecessaryLocalVariable") long blockSize = sdCard.getBlockSize();
		@SuppressWarnings("UnnecessaryLocalVariable") long availableBlocks = sdCard.getAvailableBlocks();

		return availableBlocks * blockSize / 1024 / 1024;
	}
}
