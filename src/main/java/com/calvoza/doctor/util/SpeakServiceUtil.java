package com.calvoza.doctor.util;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.lib.utils.ApplicationHolder;

/**
 * The sound alert for a new consult (1) or a prescription to review (2); both play the device's
 * notification sound.
 */
public class SpeakServiceUtil {
    private static final SpeakServiceUtil INSTANCE = new SpeakServiceUtil();

    public static SpeakServiceUtil getInstance() {
        return INSTANCE;
    }

    public void play() {
        play(1);
    }

    public void play(int type) {
        Ringtone ringtone = RingtoneManager.getRingtone(ApplicationHolder.getContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
