/*
 * Binds audio MediaFile items to recycled list rows: a thumbnail through Glide, the title, the
 * formatted duration, and an artist/album line. MusicInfoTask computes that line once per file and
 * caches it on the MediaFile.
 */
package com.tortelor.video.player.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.tortelor.video.player.R;
import com.tortelor.video.player.data.MediaFile;
import com.tortelor.video.player.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class MusicListAdapter extends ArrayAdapter<MediaFile> {

    Activity context;
    private LayoutInflater mInflater;

    public MusicListAdapter(Activity context, int resource, ArrayList<MediaFile> mediaFiles) {
        super(context, resource, mediaFiles);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MusicListItemViewHolder viewHolder;
        // New rows get a holder stored as the view tag. Reused rows get their holder's position
        // updated, which lets pending tasks see that the row now shows another item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.music_list_item, parent, false);
            viewHolder = new MusicListItemViewHolder(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MusicListItemViewHolder) convertView.getTag();
            viewHolder.position = position;
        }
        MediaFile audioFile = getItem(position);

        if (audioFile.getThumbnailBitmap() == null) {
            Glide.with(context).load(audioFile.getPath()).centerCrop()
                    .placeholder(R.drawable.ic_music_item_place_holder)
                    .error(R.drawable.ic_music_item_place_holder)
                    .into(viewHolder.thumbImage);
        }

        // Only files with no cached info start a task. The thread pool executor lets several rows
        // read tags in parallel instead of one after another on AsyncTask's default serial
        // executor.
        if (audioFile.getMusicInfoString() == null) {
            MusicInfoTask musicInfoTask = new MusicInfoTask(viewHolder, audioFile, context);
            musicInfoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        } else
            viewHolder.musicInfo.setText(audioFile.getMusicInfoString());

        viewHolder.txtTitle.setText(audioFile.getFileName());
        // A TextView's marquee only runs while it is selected, so this lets long titles scroll
        // when the row layout uses marquee ellipsizing.
        viewHolder.txtTitle.setSelected(true);
        viewHolder.txtduration.setText(FileDataHelper.getFileDurationFormated(audioFile.getDuration()));

        return convertView;
    }
}
