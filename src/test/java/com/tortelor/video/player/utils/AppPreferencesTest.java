/*
 * Checks that AppPreferences keeps a resume position per file path and the path of the last played
 * media, reading both back through the application context.
 */
package com.tortelor.video.player.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.tortelor.video.player.data.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void keepsResumePositionPerPathAndLastPlayedMedia() {
        Context context = RuntimeEnvironment.getApplication();
        MediaFile video = new MediaFile("/sdcard/Movies/a.mp4", "a.mp4", 1536, 65000);
        video.setResumePosition(42000);

        AppPreferences.setResumePositionByPath(context, video);
        assertEquals(42000, AppPreferences.getResumePositionByPath(context, "/sdcard/Movies/a.mp4"));
        // A path that was never stored reads 0, not another path's value.
        assertEquals(0, AppPreferences.getResumePositionByPath(context, "/sdcard/Movies/b.mp4"));

        // A fresh test environment has no last played value, so it reads null until one is set.
        assertNull(AppPreferences.getLastPlayedMedia(context));
        AppPreferences.setLastPlayedMedia(context, video.getPath());
        assertEquals("/sdcard/Movies/a.mp4", AppPreferences.getLastPlayedMedia(context));
    }
}
