/*
 * Plays four bundled sound effects through one shared SoundPool, each gated by switches saved in
 * AppPreferences. getInstance stores the application context before touching InstanceHolder. The
 * first access to InstanceHolder builds the single player, which loads sounds 1 to 4 using that
 * context. Playback volume follows the current music stream level.
 */
package com.torrizo.app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;

public class SoundEffectPlayer {
    private static Context appContext;

    private SparseArray<Integer> soundIds;
    private SoundPool soundPool;

    public static SoundEffectPlayer getInstance(Context context) {
        // This must run before InstanceHolder is first touched, because the constructor reads
        // appContext.
        appContext = context.getApplicationContext();
        return InstanceHolder.instance;
    }

    @SuppressLint("UseSparseArrays")
    private SoundEffectPlayer() {
        soundIds = new SparseArray<Integer>();
        // Allows at most four sounds to play at once on the music stream.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        
        AssetFileDescriptor chimey = appContext.getResources().openRawResourceFd(R.raw.chimey);
        AssetFileDescriptor coins_dropping = appContext.getResources().openRawResourceFd(R.raw.coins_dropping);
        AssetFileDescriptor pop_tab = appContext.getResources().openRawResourceFd(R.raw.pop_tab);
        AssetFileDescriptor poppy_chime = appContext.getResources().openRawResourceFd(R.raw.poppy_chime);
        
        // Keys 1 to 4 map to SoundPool sample IDs; load returns the ID at once while decoding
        // continues in the background.
        soundIds.append(1, soundPool.load(chimey, 1));
        soundIds.append(2, soundPool.load(coins_dropping, 1));
        soundIds.append(3, soundPool.load(pop_tab, 1));
        soundIds.append(4, soundPool.load(poppy_chime, 1));
    }

    public void playSound(int soundId, boolean bindMail) {
        // An empty or missing master switch stops every sound.
        String allSound = AppPreferences.getCommonValue(appContext, "key_all_sound");
        // 总开关未打开时不播放
        if (TextUtils.isEmpty(allSound)) {
            return;
        }
        // Sound 1 is never played.
        if (soundId == 1) {
            return;
        } else if (soundId == 2) {
            String coinsDroppingSound = AppPreferences.getCommonValue(appContext, "key_coins_dropping_sound");
            if(TextUtils.isEmpty(coinsDroppingSound)) {
                return;
            }
        } else if (soundId == 3) {
            String popTabSound = AppPreferences.getCommonValue(appContext, "key_pop_tab_sound");
            // 绑定邮箱时看最新音开关，否则看解析音开关
            if (TextUtils.isEmpty(popTabSound) || bindMail) {
                if (!bindMail || TextUtils.isEmpty(AppPreferences.getCommonValue(appContext, "key_poppy_chime_sound"))) {
                    return;
                }
            }
        } else if (soundId == 4){
            String poppyChimeSound = AppPreferences.getCommonValue(appContext, "key_poppy_chime_sound");
            if(TextUtils.isEmpty(poppyChimeSound)){
                return;
            }
        }
        Integer soundID = soundIds.get(soundId);
        AudioManager mgr = (AudioManager)appContext.getSystemService(Context.AUDIO_SERVICE);
        float streamMaxVolume = (float)mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Scales to the music stream's level, e.g. level 6 of a maximum of 15 gives 0.4 on both
        // channels. The sound then plays once at normal rate.
        streamVolume = streamVolume / streamMaxVolume;
        soundPool.play(soundID, streamVolume, streamVolume, 1, 0, 1f);
    }

    /**
     * Java runs class initialisation once, so the instance is built a single time, on first use,
     * even across threads.
     */
    private static class InstanceHolder {
        public static SoundEffectPlayer instance = new SoundEffectPlayer();
    }
}
