/*
 * A holder for one MediaStore row. Path, display name, size and duration are fixed when it is
 * built; the other fields start as null or zero until their setters run.
 */
package com.tortelor.video.player.data;

import android.graphics.Bitmap;

/**
 * One video or song read from MediaStore. Thumbnail, artist, album and the info string are
 * filled in later by the list rows and cached here.
 */
public class MediaFile {
    private String path;
    private String fileName;
    /**
     * Bytes: 1536 is shown as "1.5 KB".
     */
    private long size;
    /**
     * Milliseconds: 65000 is shown as "01:05". It is an int, which is why loadMedia reads it with
     * getInt.
     */
    private int duration;
    /**
     * Zero until set; AppPreferences stores and reads it per path.
     */
    private int resumePosition;
    /**
     * Null until set; once set, the video row draws this bitmap, including in a recycled row.
     */
    private Bitmap thumbnailBitmap;
    private String musicInfoString;
    private String artist;
    private String album;

    public MediaFile(String path, String fileName, long size, int duration) {
        this.path = path;
        this.fileName = fileName;
        this.size = size;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public long getSize() {
        return size;
    }

    public int getDuration() {
        return duration;
    }

    public int getResumePosition() {
        return resumePosition;
    }

    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailBitmap;
    }

    public void setThumbnailBitmap(Bitmap thumbnailBitmap) {
        this.thumbnailBitmap = thumbnailBitmap;
    }

    public String getMusicInfoString() {
        return musicInfoString;
    }

    public void setMusicInfoString(String musicInfoString) {
        this.musicInfoString = musicInfoString;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }
}
