/*
 * Checks that ThumbnailTask loads a video's thumbnail from MediaStore and both caches and draws it
 * only while the view holder still shows the position it had when the task was made. A row
 * inserted into Robolectric's MediaStore supplies an indexed path, and a stub bitmap answers every
 * thumbnail lookup. Tasks run inline on the executor and idling the main looper delivers their
 * results.
 */
package com.tortelor.video.player.view_controllers;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;

import com.tortelor.video.player.R;
import com.tortelor.video.player.data.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaStore;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailTaskTest {

    @Test
    public void drawsAndCachesTheThumbnailOnlyWhileTheRowShowsTheVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DISPLAY_NAME, "a.mp4");
        // Inserting returns the row's URI; querying it reads back the DATA path the provider gave
        // the video.
        Cursor inserted = activity.getContentResolver().query(activity.getContentResolver().insert(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row), null, null, null, null);
        inserted.moveToFirst();
        String path = inserted.getString(inserted.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Every thumbnail lookup now returns this bitmap, so assertSame can tell a drawn thumbnail
        // apart.
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        MediaFile video = new MediaFile(path, "a.mp4", 1536, 65000);
        // The holder starts at position 0, the position the first task records.
        VideoListItemViewHolder holder = new VideoListItemViewHolder(
                LayoutInflater.from(activity).inflate(R.layout.video_list_item, null), 0);

        ThumbnailTask stale = new ThumbnailTask(holder, video, activity);
        // Moving the holder after the task is made acts like a recycled row: the result must be
        // neither cached nor drawn.
        holder.position = 1;
        stale.executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(video.getThumbnailBitmap());
        assertNotSame(thumbnail, ((BitmapDrawable) holder.thumbImage.getDrawable()).getBitmap());

        // A new task made while the holder is at position 1 matches it, so the bitmap is cached on
        // the file and drawn.
        new ThumbnailTask(holder, video, activity).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(thumbnail, video.getThumbnailBitmap());
        assertSame(thumbnail, ((BitmapDrawable) holder.thumbImage.getDrawable()).getBitmap());

        // A path with no MediaStore row gets no thumbnail, so nothing is cached.
        MediaFile unindexed = new MediaFile(path + ".new", "b.mp4", 1, 1);
        new ThumbnailTask(holder, unindexed, activity).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(unindexed.getThumbnailBitmap());
    }
}
