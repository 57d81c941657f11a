/*
 * Central names shared across the app: MediaStore column names for video and audio queries, the
 * preference key for the last played media path, and intent extra keys for passing folder data and
 * an item position between screens.
 */
package com.tortelor.video.player.utils;

import android.provider.MediaStore;

public class AppConstants {

    //Video details
    public static final String VIDEO_DATA = MediaStore.Video.Media.DATA;
    public static final String VIDEO_SIZE = MediaStore.Video.Media.SIZE;
    public static final String VIDEO_DURATION = MediaStore.Video.Media.DURATION;
    public static final String VIDEO_DISPLAY_NAME = MediaStore.Video.Media.DISPLAY_NAME;
    public static final String VIDEO_ID = MediaStore.Video.Media._ID;
    //Audio details
    public static final String AUDIO_DATA = MediaStore.Audio.Media.DATA;
    public static final String AUDIO_SIZE = MediaStore.Audio.Media.SIZE;
    public static final String AUDIO_DURATION = MediaStore.Audio.Media.DURATION;
    public static final String AUDIO_DISPLAY_NAME = MediaStore.Audio.Media.DISPLAY_NAME;
    public static final String AUDIO_ID = MediaStore.Audio.Media._ID;

    /**
     * Key used by AppPreferences for the last played path. It lives in the same preferences file
     * as the per-path resume positions.
     */
    public static final String LAST_PLAYED_MEDIA = "last_played_media";

    //intent keys
    public static final String INTENT_FOLDER_NAME = "FOLDER_NAME";
    public static final String INTENT_FOLDER_PATH = "FOLDER_PATH";
    public static final String INTENT_FOLDER_ITEMS = "FOLDER_ITEMS";
    public static final String INTENT_ITEM_POSITION = "ITEM_POSITION";
}
