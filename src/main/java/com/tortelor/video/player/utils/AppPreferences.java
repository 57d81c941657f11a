/*
 * Persists playback state in the default shared preferences. Each media file's resume position is
 * stored with its path as the key, and the most recent path is stored under one fixed key.
 */
package com.tortelor.video.player.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import com.tortelor.video.player.data.MediaFile;

public class AppPreferences {

    public static void setResumePositionByPath(Context context, MediaFile mediaFile) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putInt(mediaFile.getPath(), mediaFile.getResumePosition()).commit();
    }

    /**
     * A path that was never saved returns 0, so playback starts from the beginning.
     */
    public static int getResumePositionByPath(Context context, String mediaPath) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getInt(mediaPath, 0);
    }

    public static void setLastPlayedMedia(Context context, String mediaPath) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putString(AppConstants.LAST_PLAYED_MEDIA, mediaPath).commit();
    }

    /**
     * Returns null until setLastPlayedMedia has been called.
     */
    public static String getLastPlayedMedia(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(AppConstants.LAST_PLAYED_MEDIA, null);
    }
}
