/*
 * Compresses a log file with GZIP. In gzipAndEncode, the compressed bytes are wrapped with a
 * LogRecord header built from Config and the source file, and the serialized result is passed
 * through MixupEncoder. gzipAndEncode writes two files: destFile holds the plain gzip output and
 * destEncodeFile the encoded bytes, which are also returned. gzipFile does only the compression
 * step.
 */
package com.u51.loggerkit.util;

import android.util.Log;

import com.alnevio.sdk.log.record.LogRecord;
import com.alnevio.sdk.log.record.LogRecordSerializer;
import com.alnevio.encoding.base.encoder.mixup.MixupEncoder;
import com.u51.loggerkit.core.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] gzipAndEncode(File srcFile, File destFile, File destEncodeFile) throws Exception {
        String fn = srcFile.getName();
        Log.i("LogFile", "start: " + destFile.length() + " fileName: " + fn);
        FileInputStream fis = new FileInputStream(srcFile);
        FileOutputStream fos = new FileOutputStream(destFile);
        GZIPOutputStream gzipOS = new GZIPOutputStream(fos);
        MixupEncoder encoder = new MixupEncoder();
        int count = 0;
        byte data[] = new byte[1024];
        // Copies in 1024-byte chunks; read returns the count actually filled, so only that many
        // bytes are written.
        while((count = fis.read(data, 0, 1024)) != -1){
            gzipOS.write(data, 0, count);
        }
        gzipOS.flush();
        // Closing writes the gzip trailer, so destFile must be closed before it is read back
        // below.
        gzipOS.close();
        fis.close();

        FileInputStream fis1 = new FileInputStream(destFile);
        FileOutputStream fos1 = new FileOutputStream(destEncodeFile);

        // The buffer is sized by available() and filled with a single read.
        byte[] mixupData = new byte[fis1.available()];

        fis1.read(mixupData);

        LogRecord record = new LogRecord();
        // Config.osVersion and Config.extraKey must be decimal integer strings; otherwise parseInt
        // throws NumberFormatException to the caller.
        record.setOsVersion(Integer.valueOf(Integer.parseInt(Config.osVersion)));
        record.setChannel(Config.channel);
        record.setDeviceId(Config.deviceId);

        // 文件名中第二段为开始时间
        long startTime = Long.parseLong(fn.split("_")[1]);

        // The parse above throws NumberFormatException when the second underscore-separated part
        // is not a decimal long, or ArrayIndexOutOfBoundsException when the name has no
        // underscore.
        Log.i("LogUploadManger", "startTime: " + startTime );

        record.setStartTime(Long.valueOf(startTime));

        // The end time is the source file's last modification time in milliseconds since the
        // epoch.
        record.setEndTime(Long.valueOf(srcFile.lastModified()));
        Log.i("LogUploadManger", "endTime: " + srcFile.lastModified() );

        record.setVersion(Double.valueOf(1.0));

        record.setExtraKey(Integer.valueOf(Integer.parseInt(Config.extraKey)));

        // The serializer combines the record header with the gzip bytes; the encoder then
        // transforms that whole result.
        byte[] reorder_ed = LogRecordSerializer.serialize(record, mixupData);

        reorder_ed = encoder.encode(reorder_ed);

        fos1.write(reorder_ed);
        fis1.close();
        fos1.flush();
        fos1.close();

        Log.i("LogFile", "end: " + destFile.length() + " stream: " + reorder_ed.length
                     + " destEncodeFile: " + destEncodeFile.getAbsolutePath());
        return reorder_ed;
    }


    /**
     * Uses the same chunked compression as the first half of gzipAndEncode; closing the gzip
     * stream also closes fos and writes the trailer.
     */
    public static void gzipFile(File srcFile, File gzipFile) throws Exception{
        FileInputStream fis = new FileInputStream(srcFile);
        FileOutputStream fos = new FileOutputStream(gzipFile);
        GZIPOutputStream gzipOS = new GZIPOutputStream(fos);
        int count = 0;
        byte data[] = new byte[1024];
        while((count = fis.read(data, 0, 1024)) != -1){
            gzipOS.write(data, 0, count);
        }
        gzipOS.flush();
        gzipOS.close();
        fis.close();
    }
}
