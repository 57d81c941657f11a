package com.tortelor.video.player.data;

import java.util.List;

/**
 * A folder that holds media files. It keeps the list itself, so its count follows deletes.
 */
public class MediaFolder {
    private String displayName;
    private List<MediaFile> mediaFiles;

    public MediaFolder(String displayName, List<MediaFile> mediaFiles) {
        this.displayName = displayName;
        // The list is kept as given, so the count follows removals from it.
        this.mediaFiles = mediaFiles;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getNumberOfMediaFiles() {
        return mediaFiles.size();
    }
}
