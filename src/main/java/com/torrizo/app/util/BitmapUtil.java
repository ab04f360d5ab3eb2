/*
 * Loads an image file at reduced size. A bounds-only decode measures the image,
 * calculateInSampleSize picks a power-of-two subsample, and a second decode of the same bytes
 * gives a smaller bitmap. scaleBitmap then resizes it to an exact width, keeping the aspect ratio.
 */
package com.torrizo.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片处理工具类
 */
public class BitmapUtil {

    /**
     * 计算压缩比例
     * 
     * @param options
     * @param reqWidth
     * @param reqHeight
     */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		// Returns 1 when the image already fits. Otherwise it doubles while both halved sides
		// still exceed the target. Example: 4000x3000 with a target of 500 gives halves of
		// 2000x1500; the loop goes 1→2→4, then stops because 2000/4 is not greater than 500.
		if (height > reqHeight || width > reqWidth) {
			int halfHeight = height / 2;
			int halfWidth = width / 2;
			while (halfHeight / inSampleSize > reqHeight
					&& halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

    /**
     * 加载并缩小压缩大图
     * 
     * @param file
     * @param scaleSize
     */
	public static Bitmap decodeSampledBitmap(File file, int scaleSize) {
		
		Bitmap bitmap = null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(file);
			// The whole file is read into memory once, so both decode passes use the same bytes.
			byte[] buffer = new byte[fis.available()];
			fis.read(buffer);

			final BitmapFactory.Options options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, the decode only fills outWidth and outHeight and
			// allocates no pixels; the flag must be cleared before the real decode.
			options.inJustDecodeBounds = true;
			NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length,options);
			options.inSampleSize = calculateInSampleSize(options, scaleSize,
					scaleSize);
			options.inJustDecodeBounds = false;

			bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length, options);
			
			if (bitmap != null) {
				// Subsampling only gets near the size, so the bitmap is then scaled to exactly
				// scaleSize pixels wide.
				bitmap = scaleBitmap(bitmap, scaleSize);
			}
			
		} catch (IOException e) {
			// On a read failure the method returns null.
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return bitmap;
	}

    /**
     * 缩放图片
     * 
     * @param bitmap
     * @param scaleSize
     */
	public static Bitmap scaleBitmap(Bitmap bitmap, int scaleSize) {
		Bitmap scaledBitmap = null;
		
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// One factor is used for both axes, so the aspect ratio is kept. Example: width 1000 and
		// scaleSize 500 give 0.5 on each side.
		float scaleWidth = ((float) scaleSize) / width;
		matrix.postScale(scaleWidth, scaleWidth);
		scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,true);
		if (bitmap != null) {
			// createBitmap can return the same instance when nothing changes, so the source is
			// recycled only when a new bitmap was made.
			if (!bitmap.equals(scaledBitmap)) {
				bitmap.recycle();
			}
		}
		
		return scaledBitmap;
	}

}
