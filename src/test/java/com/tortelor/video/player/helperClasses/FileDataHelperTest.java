/*
 * Checks the two text formats on their own: size uses the largest unit with a whole part and
 * prints zero or a negative as "0", and duration prints mm:ss below an hour and hh:mm:ss from an
 * hour on.
 */
package com.tortelor.video.player.helperClasses;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FileDataHelperTest {

    @Test
    public void fileSizeTakesTheLargestWholeUnit() {
        assertEquals("0", FileDataHelper.getFileSize(0));
        assertEquals("0", FileDataHelper.getFileSize(-5));
        assertEquals("1,023 B", FileDataHelper.getFileSize(1023));
        // 1536 / 1024 = 1.5, so KB is chosen.
        assertEquals("1.5 KB", FileDataHelper.getFileSize(1536));
        assertEquals("1 MB", FileDataHelper.getFileSize(1048576));
    }

    @Test
    public void durationShowsHoursOnlyFromAnHourOn() {
        assertEquals("01:05", FileDataHelper.getFileDurationFormated(65000));
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", FileDataHelper.getFileDurationFormated(3725000));
    }
}
