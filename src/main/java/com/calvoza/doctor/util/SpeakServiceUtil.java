/*
 * Plays a one-shot alert through a shared instance; each call builds its own MediaPlayer for one
 * of two raw clips, so alerts can overlap.
 */
package com.calvoza.doctor.util;

import android.media.MediaPlayer;

import com.calvoza.doctor.R;
import com.lib.utils.ApplicationHolder;

/**
 * The sound alert for a new consult (1) or a prescription to review (2).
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
        // Only type 2 picks the review clip; any other value, e.g. 0 or 3, plays the consult clip.
        MediaPlayer player = MediaPlayer.create(ApplicationHolder.getContext(), type == 2 ? R.raw.prescription_review : R.raw.new_consult);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
