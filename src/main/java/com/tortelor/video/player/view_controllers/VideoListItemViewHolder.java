package com.tortelor.video.player.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelor.video.player.R;

/**
 * position is the list index this holder currently displays. It is updated on every rebind so
 * async results can be checked against it.
 */
public class VideoListItemViewHolder {
    TextView txtTitle;
    TextView txtSize;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    VideoListItemViewHolder(View view, int position) {
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtSize = (TextView) view.findViewById(R.id.txtSize);
        txtduration = (TextView) view.findViewById(R.id.txtduration);
        thumbImage = (ImageView) view.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
