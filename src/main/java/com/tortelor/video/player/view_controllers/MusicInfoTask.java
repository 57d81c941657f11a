/*
 * Reads an audio file's artist and album tags on a background thread, stores a combined info
 * string on the MediaFile, then writes it into a list row's text view. The row position is
 * captured when the task is created. If the row has since been recycled for another item, the view
 * is not updated, but the cached string still lets the adapter fill this item later without a new
 * task.
 */
package com.tortelor.video.player.view_controllers;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;

import com.tortelor.video.player.data.MediaFile;

public class MusicInfoTask extends AsyncTask<Void, Void, String> {

    private MusicListItemViewHolder holder;
    private int mPosition;
    private MediaFile audioFile;
    private Activity context;

    public MusicInfoTask(MusicListItemViewHolder holder, MediaFile audioFile, Activity context) {
        this.mPosition = holder.position;
        this.holder = holder;
        this.audioFile = audioFile;
        this.context = context;
    }

    @Override
    protected String doInBackground(Void... params) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(audioFile.getPath());
            String metaArtistName = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            String metaAlbumName = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
            audioFile.setArtist(metaArtistName);
            audioFile.setAlbum(metaAlbumName);
        } catch (RuntimeException e) {
            // A file that can't be opened or parsed has no tags, so it is shown as "Unknown".
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Missing or empty tags, including those of a file that failed to parse, fall back to
        // "Unknown", so the equality check below never sees null.
        if (audioFile.getArtist() == null || audioFile.getArtist().isEmpty())
            audioFile.setArtist("Unknown");
        if (audioFile.getAlbum() == null || audioFile.getAlbum().isEmpty())
            audioFile.setAlbum("Unknown");
        // Avoids repeating a value: artist "X" with album "Y" gives "X | Y", while both unknown
        // gives just "Unknown".
        if (audioFile.getAlbum().equals(audioFile.getArtist()))
            audioFile.setMusicInfoString(audioFile.getArtist());
        else
            audioFile.setMusicInfoString(audioFile.getArtist() + " | "
                    + audioFile.getAlbum());

        return audioFile.getMusicInfoString();
    }

    @Override
    protected void onPostExecute(String musicInfoString) {
        try {
            if (holder.position == mPosition)
                this.holder.musicInfo.setText(audioFile.getMusicInfoString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
