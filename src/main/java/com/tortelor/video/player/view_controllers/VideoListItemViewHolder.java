/*
 * Holds a video row's views and the list position it currently shows. The adapter rewrites
 * position when the row is reused, and ThumbnailTask checks it before setting a thumbnail.
 */
package com.tortelor.video.player.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelor.video.player.R;

public class VideoListItemViewHolder {
    TextView txtTitle;
    TextView txtSize;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    VideoListItemViewHolder(View view, int position) {
        txtTitle = view.findViewById(R.id.txtTitle);
        txtSize = view.findViewById(R.id.txtSize);
        txtduration = view.findViewById(R.id.txtduration);
        thumbImage = view.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
