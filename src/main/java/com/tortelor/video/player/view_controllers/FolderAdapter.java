/*
 * Fills a list with one row per media folder, showing the folder's name and a media count whose
 * label word is supplied by the caller.
 */
package com.tortelor.video.player.view_controllers;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tortelor.video.player.R;
import com.tortelor.video.player.data.MediaFile;
import com.tortelor.video.player.data.MediaFolder;

import java.util.ArrayList;

public class FolderAdapter extends ArrayAdapter<MediaFolder> {

    Activity context;
    String type;
    ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();

    public FolderAdapter(Activity context, int resource, ArrayList<MediaFolder> folders, String type,
                         ArrayList<ArrayList<MediaFile>> mediaFiles) {
        super(context, resource, folders);
        this.type = type;
        this.context = context;
        this.mediaFiles = mediaFiles;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row and holder are built on each call, so no state carries over between positions.
        View item = LayoutInflater.from(context).inflate(R.layout.folder_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(item);

        MediaFolder mediaFolder = getItem(position);

        viewHolder.folderName.setText(mediaFolder.getDisplayName());
        // Appends "s" only for counts above one. For example, with type "Video", 3 gives "3
        // Videos" and 1 gives "1 Video".
        String mediaText = " " + type;
        if (mediaFolder.getNumberOfMediaFiles() > 1) {
            mediaText += "s";
        }
        viewHolder.videos.setText(mediaFolder.getNumberOfMediaFiles() + mediaText);
        return item;
    }

    /**
     * Looks up the two text views once for each inflated row.
     */
    static class ViewHolder {
        TextView folderName, videos;

        public ViewHolder(View view) {
            folderName = view.findViewById(R.id.folder_name);
            videos = view.findViewById(R.id.no_of_videos);
        }
    }
}
