/*
 * Queries MediaStore for videos, or for songs once the menu's Music item is chosen, groups the
 * rows by parent directory and shows the groups as folders in one ListView. A tap on a folder
 * swaps in an adapter for that folder's files. openFiles marks which of the two lists is on
 * screen: taps open folders only, long presses act on files only, and Back goes from files to
 * folders. Media is read only after every permission in PERMISSIONS is granted, either straight
 * from onCreate or from the permission result.
 */
package com.tortelor.video.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.tortelor.video.player.data.MediaFile;
import com.tortelor.video.player.data.MediaFolder;
import com.tortelor.video.player.helperClasses.FileDataHelper;
import com.tortelor.video.player.utils.AdmobAdsHelper;
import com.tortelor.video.player.view_controllers.FolderAdapter;
import com.tortelor.video.player.view_controllers.MusicListAdapter;
import com.tortelor.video.player.view_controllers.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.tortelor.video.player.utils.AppConstants.*;

/**
 * Lists the folders that hold videos, or songs from the menu; a folder's files on a tap, and a
 * file's options on a long press.
 */
public class MainActivity extends Activity {

    /**
     * On API 33 and later the media read permissions are split by type, so both video and audio
     * are requested; earlier versions need only READ_EXTERNAL_STORAGE.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    private ListView listView;
    /**
     * Set only from the options menu; loadMedia, showFolders and showFiles read it to pick the
     * MediaStore table, the columns, the row adapter and the count noun.
     */
    private boolean music;
    private ArrayList<MediaFolder> folders = new ArrayList<>();
    /**
     * Parallel to folders: entry i is the file list of folder i, and it is the same list object
     * that MediaFolder i holds, so a delete made through openFiles also lowers that folder's
     * count.
     */
    private ArrayList<ArrayList<MediaFile>> mediaFiles = new ArrayList<>();
    /** The files of the folder on screen, null while the folders are listed. */
    private ArrayList<MediaFile> openFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        listView = findViewById(R.id.list);
        new AdmobAdsHelper(this);
        AdmobAdsHelper.setBannerAd(findViewById(R.id.ad_view));

        // position indexes mediaFiles directly, which matches the row tapped only because
        // showFolders builds its adapter from folders, filled in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (openFiles == null)
                showFiles(mediaFiles.get(position));
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning false leaves the long press unhandled in the folder list.
            if (openFiles == null)
                return false;
            showFileOptions(view, position);
            return true;
        });

        // One missing permission is enough to request the whole set and leave loading to
        // onRequestPermissionsResult; the return keeps loadMedia from querying without access.
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, 1);
                return;
            }
        }
        loadMedia();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A single denial returns before loading, so the list keeps no adapter and no new request
        // is made.
        for (int result : grantResults)
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        loadMedia();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids 0 and 1 are what onOptionsItemSelected compares: id 1 selects music and any other id
        // selects videos.
        menu.add(Menu.NONE, 0, 0, "Videos");
        menu.add(Menu.NONE, 1, 1, "Music");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        music = item.getItemId() == 1;
        // Either item queries MediaStore again and returns to the folder list, even when the mode
        // already shown is picked again.
        loadMedia();
        return true;
    }

    @Override
    public void onBackPressed() {
        if (openFiles != null)
            showFolders();
        else
            super.onBackPressed();
    }

    /** Reads the videos or songs from MediaStore and groups them by the folder that holds them. */
    private void loadMedia() {
        Uri uri = music ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // Only indices 1 to 4 are read below (path, name, size, duration), so this order must
        // match the argument order of the MediaFile constructor call; index 0 is queried but not
        // read.
        String[] columns = music
                ? new String[]{AUDIO_ID, AUDIO_DATA, AUDIO_DISPLAY_NAME, AUDIO_SIZE, AUDIO_DURATION}
                : new String[]{VIDEO_ID, VIDEO_DATA, VIDEO_DISPLAY_NAME, VIDEO_SIZE, VIDEO_DURATION};
        // Keeps folders in the order their first file appears in the cursor: rows /m/Trips/a.mp4,
        // /m/Home/b.mp4, /m/Trips/c.mp4 give Trips with two files, then Home with one.
        LinkedHashMap<String, ArrayList<MediaFile>> byFolder = new LinkedHashMap<>();
        // A null cursor ends the loop at once and try-with-resources skips closing it, so the
        // lists are then cleared and shown empty.
        try (Cursor cursor = getContentResolver().query(uri, columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                MediaFile mediaFile = new MediaFile(cursor.getString(cursor.getColumnIndexOrThrow(columns[1])),
                        cursor.getString(cursor.getColumnIndexOrThrow(columns[2])),
                        cursor.getLong(cursor.getColumnIndexOrThrow(columns[3])),
                        cursor.getInt(cursor.getColumnIndexOrThrow(columns[4])));
                // The key is the full parent path, so two directories with the same name in
                // different places stay separate folders while showing the same display name.
                byFolder.computeIfAbsent(new File(mediaFile.getPath()).getParent(), key -> new ArrayList<>())
                        .add(mediaFile);
            }
        }
        // Both lists are cleared and refilled in one loop, so their indices stay aligned for the
        // tap handler.
        folders.clear();
        mediaFiles.clear();
        for (Map.Entry<String, ArrayList<MediaFile>> folder : byFolder.entrySet()) {
            // Only the last path segment is shown: "/m/Trips" becomes "Trips".
            folders.add(new MediaFolder(new File(folder.getKey()).getName(), folder.getValue()));
            mediaFiles.add(folder.getValue());
        }
        showFolders();
    }

    private void showFolders() {
        openFiles = null;
        listView.setAdapter(new FolderAdapter(this, R.layout.folder_list_item, folders,
                music ? "song" : "video", mediaFiles));
    }

    private void showFiles(ArrayList<MediaFile> files) {
        // The same list object as in mediaFiles, so the renames and deletes below change the
        // folder itself.
        openFiles = files;
        listView.setAdapter(music ? new MusicListAdapter(this, R.layout.music_list_item, files)
                : new VideoListAdapter(this, R.layout.video_list_item, files));
    }

    private void showFileOptions(View row, int position) {
        FileDataHelper fileDataHelper = new FileDataHelper();
        MediaFile mediaFile = openFiles.get(position);
        File file = new File(mediaFile.getPath());
        // The popup's items are 0 for properties and 1 for rename; any other item deletes.
        ListPopupWindow options = fileDataHelper.createFileSelectionOptions(this, row);
        options.setOnItemClickListener((parent, view, item, id) -> {
            options.dismiss();
            if (item == 0) {
                new AlertDialog.Builder(this).setTitle("Properties")
                        .setMessage("Path: " + mediaFile.getPath()
                                + "\nSize: " + FileDataHelper.getFileSize(mediaFile.getSize())
                                + "\nDuration: " + FileDataHelper.getFileDurationFormated(mediaFile.getDuration()))
                        .show();
            } else if (item == 1) {
                EditText input = new EditText(this);
                AlertDialog dialog = fileDataHelper.createRenameDialog(this, mediaFile.getFileName(), input);
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", (d, which) -> {
                    // The typed text becomes the whole new name in the same directory; no
                    // extension is added.
                    File renamed = new File(file.getParent(), input.getText().toString());
                    // The entry is replaced only when the rename succeeds, so a failed rename
                    // changes nothing. The replacement keeps size and duration but starts with no
                    // cached thumbnail, tags or resume position.
                    if (file.renameTo(renamed)) {
                        openFiles.set(position, new MediaFile(renamed.getPath(), renamed.getName(),
                                mediaFile.getSize(), mediaFile.getDuration()));
                        ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
                    }
                });
                // The Ok button has to be set before show, on the dialog that createRenameDialog
                // returns.
                dialog.show();
            } else if (file.delete()) {
                // The entry is removed only after the file is gone from disk, and the adapter is
                // then told to redraw.
                openFiles.remove(position);
                ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
            }
        });
        options.show();
    }
}
