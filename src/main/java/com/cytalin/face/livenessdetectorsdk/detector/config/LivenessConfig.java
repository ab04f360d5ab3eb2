package com.cytalin.face.livenessdetectorsdk.detector.config;

import android.os.Environment;

/**
 * Where the detector keeps its model and working files, and how it runs.
 */
public class LivenessConfig {
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getPath() + "/cytalin";
    public static String MODEL_ZIP_PATH = SDCARD_PATH + "/cytalin_face_model.zip";
    public static String MODEL_PATH = SDCARD_PATH + "/model";
    public static String NATIVE_MODEL_PATH = MODEL_PATH + "/facial_action.model";
    public static String NATIVE_CONFIG_PATH = MODEL_PATH + "/facial_action.config";
    public static String NATIVE_TEMP_PATH = SDCARD_PATH + "/temp";
    public static int WORKER_THREAD_COUNT = 2;
    public static boolean SAVE_FRAMES = false;
    /** The detection settings handed to the native engine with each frame (JSON). */
    public static String detectConfig = "{}";
}
