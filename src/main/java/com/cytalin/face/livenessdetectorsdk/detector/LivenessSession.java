/*
 * Runs one liveness detection session. init loads the facial_action native library, builds the
 * process-wide native session manager and unpacks the model. It then starts a native
 * SessionManager from the options JSON and launches a LivenessWorker, after which doDetection
 * pushes camera frames into a one-slot FrameQueue. The session passes itself to the worker and
 * exposes its handler, listener, queue and session manager through getters. A single lock
 * serializes init, uninit and doDetection, and the state field enforces the order: init, then any
 * number of doDetection calls, then uninit. Calling doDetection or uninit before init, or init
 * twice, throws.
 */
package com.cytalin.face.livenessdetectorsdk.detector;

import android.app.Activity;
import android.os.Handler;

import com.cytalin.face.livenessdetectorsdk.utils.common.FileUtils;
import com.cytalin.face.livenessdetectorsdk.util.tools.Logger;
import com.cytalin.face.livenessdetectorsdk.utils.common.ZipExtractor;
import com.cytalin.face.livenessdetectorsdk.detector.config.LivenessConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameData;
import com.cytalin.face.livenessdetectorsdk.detector.model.FrameQueue;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartConfig;
import com.cytalin.face.livenessdetectorsdk.detector.model.PrestartOptions;
import com.cytalin.face.livenessdetectorsdk.detector.worker.FrameSaveWorker;
import com.cytalin.face.livenessdetectorsdk.detector.worker.LivenessWorker;
import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.NativeSessionManager;
import com.cytalin.face.livenessdetectorsdk.nativecode.session_manager.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LivenessSession {
    // Constant
    private static final int STATE_UNINITIALIZED = 1000;
    /**
     * State is set only at the end of a successful init, so any exception thrown part-way leaves
     * the session uninitialized and init can be called again.
     */
    private static final int STATE_INITIALIZED = 1001;
    private FrameQueue frameBuffer;
    private ExecutorService executor;
    private Activity activity;
    private Handler handler;
    private LivenessListener listener;
    private SessionManager sessionManager;
    private LivenessWorker worker;
    /**
     * The image size is fixed by the first doDetection call, and zero in both values means no
     * frame has arrived yet. uninit does not reset it, so frames after a re-init must keep the
     * size first seen.
     */
    private int width = 0;
    private int height = 0;
    private Object lock = new Object();
    private int state = STATE_UNINITIALIZED;
    /**
     * Incremented for every frame handed to doDetection, whether the queue accepts it or not, and
     * not reset by uninit.
     */
    private int frameIndex = 0;
    private String customerContent = "";
    public void init(Activity activity, Handler handler, LivenessListener listener, PrestartConfig prestartConfig, PrestartOptions options) throws Exception {
        synchronized (lock) {
            Logger.info("LivenessDetector", "[BEGIN] LivenessDetector::init");
            if (state == STATE_INITIALIZED) {
                throw new Exception("LivenessDetector \u5df2\u521d\u59cb\u5316, \u4e0d\u518d\u8fdb\u884c\u521d\u59cb\u5316\u64cd\u4f5c");
            }

            if (activity == null) {
                throw new IllegalArgumentException("Activity\u4e0d\u80fd\u4e3a\u7a7a");
            }

            if (handler == null) {
                throw new IllegalArgumentException("Handler\u4e0d\u80fd\u4e3a\u7a7a");
            }

            if (listener == null) {
                throw new IllegalArgumentException("LivenessResultListenerIf\u4e0d\u80fd\u4e3a\u7a7a");
            }

            // The native library has to be loaded before any native session object below is
            // constructed. Without it init fails like any other init failure.
            try {
                System.loadLibrary("facial_action");
            } catch (UnsatisfiedLinkError e) {
                throw new Exception("Can't load the native library facial_action", e);
            }
            this.activity = activity;
            this.handler = handler;
            this.listener = listener;
            // With capacity 1 the queue holds at most one pending frame, so offerFrame refuses
            // frames that arrive while one is still waiting to be taken.
            this.frameBuffer = new FrameQueue(1);
            this.customerContent = "custemer_content";
            if (prestartConfig == null) {
                prestartConfig = new PrestartConfig(false, 0.9F, 0.0F, 90);
            }

            // The field is static and uninit never clears it, so only the first init in the
            // process builds it. Later inits reuse it and ignore their prestartConfig. Width and
            // height are still 0 here and are set on the first frame in doDetection.
            if (FrameData.sharedSessionManager == null) {
                FrameData.sharedSessionManager = new NativeSessionManager(this.width, this.height, LivenessConfig.NATIVE_MODEL_PATH, LivenessConfig.NATIVE_CONFIG_PATH, prestartConfig.getCropWidthPercent(), prestartConfig.getVerticalOffsetPercent(), prestartConfig.getPreRotationDegree(), LivenessConfig.NATIVE_TEMP_PATH, prestartConfig.isMirrored());
            }

            if (options == null) {
                options = new PrestartOptions();
            }
            // The options JSON names LivenessConfig.MODEL_PATH as model_path, so the model must be
            // unpacked there before SessionManager.init runs. clearModelCache then deletes the
            // unpacked files, so these three steps must stay in this order.
            prepareModel();
            this.sessionManager = new SessionManager();
            int rtn = this.sessionManager.init(options.toString());
            // A non-zero return code aborts init while state is still uninitialized and before the
            // executor and worker exist.
            if (rtn != 0) {
                throw new Exception("Can\'t initialize session manager, rtn: " + rtn);
            }

            clearModelCache();
            // The pool is used only to save frames when LivenessConfig.SAVE_FRAMES is on.
            this.executor = Executors.newFixedThreadPool(LivenessConfig.WORKER_THREAD_COUNT);
            this.worker = new LivenessWorker(this, customerContent);
            this.worker.start();
            state = STATE_INITIALIZED;
            Logger.info("LivenessDetector", "[END] LivenessDetector::init");
        }
    }

    public boolean uninit() throws Exception {
        synchronized (lock) {
            if (state == STATE_UNINITIALIZED) {
                throw new Exception("LivenessDetector \u672a\u521d\u59cb\u5316\u6216\u5df2\u88ab\u6790\u6784, \u65e0\u6cd5\u8fdb\u884c\u6790\u6784");
            }

            if (worker != null) {
                // The worker is interrupted and given at most 400 ms to finish. If it is still
                // running after that, uninit carries on and releases the session manager anyway.
                worker.interrupt();
                try {
                    worker.join(400L);
                    Logger.info("LivenessDetector", "[UNINIT] WorkerThread Ended.");
                } catch (InterruptedException e) {
                    Logger.error("LivenessDetector", "InterruptedException at LivenessDetector::uninit", e);
                }
                worker = null;
            }

            if (sessionManager != null) {
                sessionManager.release();
                sessionManager = null;
            }

            if (frameBuffer != null) {
                frameBuffer.clear();
                frameBuffer = null;
            }

            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }

            activity = null;
            listener = null;
            state = STATE_UNINITIALIZED;
            Logger.info("LivenessDetector", "[END] LivenessDetector::uninit");
            return true;
        }
    }

    /**
     * Queues a YUV frame for liveness detection.
     * @return always false
     */
    public boolean doDetection(byte[] frame, int width, int height) throws Exception {
        synchronized (lock) {
            if (state == STATE_UNINITIALIZED) {
                throw new Exception("LivenessDetector \u672a\u521d\u59cb\u5316\u6216\u5df2\u88ab\u6790\u6784, \u65e0\u6cd5\u8fdb\u884c\u68c0\u6d4b");
            }

            Logger.debug("LivenessDetector", "[BEGIN] LivenessDetector::doDetection, with width=" + width + ", height=" + height);
            // Example: a first call with 640x480 records that size and passes it to the shared
            // native manager, and a later call with 480x640 throws IllegalArgumentException. The
            // size is checked and recorded before the frame is checked, so a first call with an
            // empty frame still fixes the size.
            if (this.width == 0 && this.height == 0) {
                this.height = height;
                this.width = width;
                FrameData.sharedSessionManager.setImageHeight(height);
                FrameData.sharedSessionManager.setImageWidth(width);
            } else if (this.width != width || this.height != height) {
                throw new IllegalArgumentException("\u56fe\u50cf\u5bbd\u9ad8\u4e0d\u5e94\u8be5\u6539\u53d8");
            }

            if (frame == null || frame.length == 0) {
                throw new NullPointerException("yuv\u6570\u636e\u4e0d\u80fd\u4e3a\u7a7a");
            }

            // Queue the frame; optionally save it in the background
            if (frameBuffer != null) {
                FrameData frameData = new FrameData();
                // The caller's array is stored by reference, not copied.
                frameData.data = frame;
                frameData.timestamp = System.currentTimeMillis();
                frameData.index = this.frameIndex++;
                // offerFrame returns false when the queue is full or its sampling skips the frame.
                // The index is used up either way.
                boolean offer = frameBuffer.offerFrame(frameData);
                // With frame saving on, every frame is written in the background: into
                // frames_processed if it was queued, or into frames_dropped if not.
                if (LivenessConfig.SAVE_FRAMES) {
                    if (offer) {
                        Logger.debug("LivenessDetector", "[SAVE FRAME]-> Ready To Save Frame #" + frameData.index);
                        this.executor.submit(new FrameSaveWorker(sessionManager, frameData, "frames_processed"));
                    } else {
                        Logger.debug("LivenessDetector", "[SAVE FRAME]------> About To Drop Frame #" + frameData.index);
                        this.executor.submit(new FrameSaveWorker(sessionManager, frameData, "frames_dropped"));
                    }
                }
            }
        }
        // Logged outside the lock, so it may interleave with another thread's call.
        Logger.debug("LivenessDetector", "[END] LivenessDetector::doDetection");
        return false;
    }

    public Handler getHandler() {
        return handler;
    }

    public LivenessListener getListener() {
        return listener;
    }

    public FrameQueue getFrameBuffer() {
        return frameBuffer;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /**
     * @throws IOException
     */
    private void prepareModel() throws IOException {
        try {
            Logger.info("LivenessDetector", "[START] prepare model...");
            String modelZipPath = LivenessConfig.SDCARD_PATH + "/cytalin_face_model.zip";
            String modelPath = LivenessConfig.MODEL_PATH;
            String packageName = this.activity.getPackageName();
            // getIdentifier returns 0 when the raw resource is missing. openRawResource then
            // throws Resources.NotFoundException, a runtime exception that this catch does not
            // handle.
            int id = this.activity.getResources().getIdentifier("cytalin_face_model", "raw", packageName);
            // Step 1: load model zip to sdcard
            InputStream raw = activity.getResources().openRawResource(id);
            // Copies the packaged zip to LivenessConfig.SDCARD_PATH, overwriting any earlier copy,
            // then extracts it into LivenessConfig.MODEL_PATH.
            new File(LivenessConfig.SDCARD_PATH).mkdirs();
            FileOutputStream fos = new FileOutputStream(new File(modelZipPath), false);
            FileUtils.copy(raw, fos);
            ZipExtractor.extract(modelZipPath, modelPath);

        } catch (IOException e) {
            Logger.error("LivenessDetector",
                    "\u65e0\u6cd5\u52a0\u8f7d\u8d44\u6e90\u6587\u4ef6\uff0c\u8bf7\u68c0\u67e5sdcard\u662f\u5426\u6709\u8bfb\u5199\u6743\u9650", e);
            // The error is logged and rethrown, so init fails.
            throw e;
        }
    }

    // remove model cache
    private void clearModelCache() throws IOException {
        // Failures are logged and swallowed, so a leftover model never fails init. The directory
        // is emptied recursively first because File.delete removes only an empty directory.
        try {
            File modelDir = new File(LivenessConfig.MODEL_PATH);
            FileUtils.deleteRecursively(modelDir);
            modelDir.delete();
            File modelZipFile = new File(LivenessConfig.MODEL_ZIP_PATH);
            modelZipFile.delete();
        } catch (Exception e) {
            Logger.error("LivenessDetector", "", e);
        }
    }
}
