/*
 * Loads a video's MediaStore mini thumbnail on a background thread, puts it in a list row and
 * caches the bitmap on the MediaFile. Like MusicInfoTask, it captures the holder's position at
 * construction. It touches neither the view nor the cache if the row has been recycled for another
 * position by the time the result arrives.
 */
package com.tortelor.video.player.view_controllers;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.tortelor.video.player.data.MediaFile;

public class ThumbnailTask extends AsyncTask<Void, Void, Bitmap> {

    private VideoListItemViewHolder holder;
    private int mPosition;
    private MediaFile videoFile;
    private Activity context;

    public ThumbnailTask(VideoListItemViewHolder holder, MediaFile videoFile, Activity context) {
        this.mPosition = holder.position;
        this.holder = holder;
        this.videoFile = videoFile;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        //Create thumbnail from video
        String[] projection = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA};
        // Finds the MediaStore row whose DATA column equals the file path, because thumbnails are
        // fetched by media id rather than by path.
        Cursor media_cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Video.Media.DATA + "=?", new String[]{
                        videoFile.getPath()}, null);
        // A path that is not in the media index has no id and so no thumbnail.
        if (!media_cursor.moveToFirst()) {
            media_cursor.close();
            return null;
        }
        long id = media_cursor.getLong(media_cursor.getColumnIndex(MediaStore.Video.Media._ID));
        media_cursor.close();
        ContentResolver crThumb = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the mini thumbnail at full resolution.
        options.inSampleSize = 1;
        return MediaStore.Video.Thumbnails.getThumbnail(crThumb, id,
                MediaStore.Video.Thumbnails.MINI_KIND, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        try {
            // Without this position check, a late result would put one video's thumbnail on the
            // row of another.
            if (holder.position == mPosition) {
                holder.thumbImage.setImageBitmap(bitmap);
                videoFile.setThumbnailBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
