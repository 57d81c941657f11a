/*
 * Binds video MediaFile items to recycled list rows with thumbnail, title, size and duration. A
 * thumbnail already cached on the MediaFile is shown directly. Otherwise Glide loads an image from
 * the file path, with a placeholder shown while loading and on error.
 */
package com.tortelor.video.player.view_controllers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.tortelor.video.player.R;
import com.tortelor.video.player.data.MediaFile;
import com.tortelor.video.player.helperClasses.FileDataHelper;

import java.util.ArrayList;

public class VideoListAdapter extends ArrayAdapter<MediaFile> {

    Activity context;
    private LayoutInflater mInflater;

    public VideoListAdapter(Activity context, int resource, ArrayList<MediaFile> mediaFiles) {
        super(context, resource, mediaFiles);
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VideoListItemViewHolder viewHolder;
        // Reused rows get their holder's position updated, so tasks holding that holder can tell
        // the row now shows another item.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_item, parent, false);
            viewHolder = new VideoListItemViewHolder(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VideoListItemViewHolder) convertView.getTag();
            viewHolder.position = position;
        }
        MediaFile videoFile = getItem(position);

        //Create thumbnail from video
        if (videoFile.getThumbnailBitmap() == null)
            Glide.with(context).load(videoFile.getPath()).centerCrop()
                    .placeholder(R.drawable.ic_video_item_place_holder)
                    .error(R.drawable.ic_video_item_place_holder)
                    .into(viewHolder.thumbImage);
        else {
            // A recycled row may still hold, or be loading, the previous video's thumbnail.
            Glide.clear(viewHolder.thumbImage);
            viewHolder.thumbImage.setImageBitmap(videoFile.getThumbnailBitmap());
        }

        viewHolder.txtTitle.setText(videoFile.getFileName());
        // Selecting the title lets it scroll as a marquee when the row layout enables one.
        viewHolder.txtTitle.setSelected(true);
        // Size uses the 1024-based formatter; for example, 5,000,000 bytes shows " Size: 4.8 MB".
        viewHolder.txtSize.setText(" Size: " + FileDataHelper.getFileSize(videoFile.getSize()));
        // Durations under an hour show as mm:ss, and longer ones as hh:mm:ss.
        viewHolder.txtduration.setText(FileDataHelper.getFileDurationFormated(videoFile.getDuration()));

        return convertView;
    }
}
