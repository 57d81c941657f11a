/*
 * Holds a music row's views plus the list position it currently shows. The adapter rewrites
 * position when the row is reused, and MusicInfoTask compares it with its starting position before
 * updating the row.
 */
package com.tortelor.video.player.view_controllers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortelor.video.player.R;

public class MusicListItemViewHolder {
    TextView txtTitle;
    TextView musicInfo;
    TextView txtduration;
    ImageView thumbImage;
    int position;

    MusicListItemViewHolder(View view, int position) {
        txtTitle = view.findViewById(R.id.txtTitle);
        musicInfo = view.findViewById(R.id.txt_music_info);
        txtduration = view.findViewById(R.id.txtduration);
        thumbImage = view.findViewById(R.id.imgIcon);
        this.position = position;
    }
}
