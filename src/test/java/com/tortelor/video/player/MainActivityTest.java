/*
 * Runs MainActivity under Robolectric and checks it through its list: folder grouping and counts,
 * the menu switch to songs, the permission gate, file rows, Back, the long-press options acting on
 * real temporary files, and the ad views. Row text is read through text(), which idles the main
 * looper before and after building a row so that posted work has finished. setUp runs AsyncTasks
 * inline and clears the static interstitial, so each test starts with no ad.
 */
package com.tortelor.video.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tortelor.video.player.data.MediaFile;
import com.tortelor.video.player.utils.AdmobAdsHelper;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts MainActivity as the launcher does, on MediaStore rows fed through setCursor. The host's own
 * media provider answers video and audio queries with the same rows, so it is taken out here.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives real files for the rename and delete checks, removed after each test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    /**
     * The same pair as MainActivity.PERMISSIONS on API 33 and later, which the permission test
     * asserts is what gets requested.
     */
    private static final String[] READ_MEDIA = {Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowContentResolver.registerProviderInternal("media", null);
        shadowOf(app).grantPermissions(READ_MEDIA);
        // AsyncTask work then runs on the calling thread, so background loads finish within the
        // test's own steps.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The field is static and outlives a test, so it is reset to make the ad test see only its
        // own load.
        AdmobAdsHelper.mInterstitialAd = null;
    }

    /**
     * Each row is id, path, display name, size in bytes and duration in ms, matching the five
     * columns set here. Video and Audio rows both take their column names from MediaColumns, so
     * one layout serves both URIs.
     */
    private static void feed(Uri uri, Object[]... rows) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DURATION));
        cursor.setResults(rows);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setCursor(uri, cursor);
    }

    /**
     * A null convertView makes the adapter build a new row each time.
     */
    private static String text(ListView list, int position, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.getAdapter().getView(position, null, list);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsVideoFoldersThenMusicFoldersFromTheMenu() {
        feed(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new Object[]{1, "/m/Trips/a.mp4", "a.mp4", 1, 1},
                new Object[]{2, "/m/Home/b.mp4", "b.mp4", 1, 1}, new Object[]{3, "/m/Trips/c.mp4", "c.mp4", 1, 1});
        feed(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new Object[]{4, "/m/Rock/s.mp3", "s.mp3", 1, 1});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);

        // Three video rows in two directories give two folders; Trips comes first because its file
        // came first, and it holds a.mp4 and c.mp4.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Trips", text(list, 0, R.id.folder_name));
        assertEquals("2 videos", text(list, 0, R.id.no_of_videos));
        assertEquals("Home", text(list, 1, R.id.folder_name));
        assertEquals("1 video", text(list, 1, R.id.no_of_videos));

        // Id 1 is the Music item.
        shadowOf(activity).clickMenuItem(1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Rock", text(list, 0, R.id.folder_name));
        assertEquals("1 song", text(list, 0, R.id.no_of_videos));
    }

    @Test
    public void readsMediaOnlyOnceTheReadPermissionsAreGranted() {
        // Denied before launch, so onCreate finds a missing permission and requests instead of
        // loading.
        shadowOf(app).denyPermissions(READ_MEDIA);
        feed(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new Object[]{1, "/m/Trips/a.mp4", "a.mp4", 1, 1});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(READ_MEDIA, request.requestedPermissions);

        // One denial among the results must leave the list with no adapter.
        activity.onRequestPermissionsResult(request.requestCode, READ_MEDIA, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED});
        assertNull(list.getAdapter());
        activity.onRequestPermissionsResult(request.requestCode, READ_MEDIA, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        assertEquals("Trips", text(list, 0, R.id.folder_name));
    }

    @Test
    public void listsAVideoFoldersFilesAndGoesBack() {
        // 1536 bytes shows as "1.5 KB" and 65000 ms as "01:05".
        feed(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new Object[]{1, "/m/Trips/a.mp4", "a.mp4", 1536, 65000},
                new Object[]{2, "/m/Trips/b.mp4", "b.mp4", 1, 1});
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);
        list.performItemClick(null, 0, 0);

        assertEquals("a.mp4", text(list, 0, R.id.txtTitle));
        assertEquals(" Size: 1.5 KB", text(list, 0, R.id.txtSize));
        assertEquals("01:05", text(list, 0, R.id.txtduration));

        // Row 1 is built first and then reused as the convertView for row 0, which checks that a
        // recycled row shows the new item's cached thumbnail.
        View row = list.getAdapter().getView(1, null, list);
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ((MediaFile) list.getAdapter().getItem(0)).setThumbnailBitmap(thumbnail);
        ImageView icon = list.getAdapter().getView(0, row, list).findViewById(R.id.imgIcon);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(thumbnail, ((BitmapDrawable) icon.getDrawable()).getBitmap());

        // Back from the file list returns to the folders without leaving the activity.
        activity.onBackPressed();
        assertEquals("Trips", text(list, 0, R.id.folder_name));
    }

    @Test
    public void listsSongsWithTheirTags() {
        // 185000 ms is 3 min 5 s, shown as "03:05".
        feed(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new Object[]{1, "/m/Rock/s.mp3", "s.mp3", 1, 185000},
                new Object[]{2, "/m/Rock/t.mp3", "t.mp3", 1, 1}, new Object[]{3, "/m/Rock/u.mp3", "u.mp3", 1, 1});
        // Reading tags from u.mp3 throws and t.mp3 has none, so both rows must fall back to
        // "Unknown".
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource("/m/Rock/u.mp3"), new IllegalArgumentException());
        ShadowMediaMetadataRetriever.addMetadata("/m/Rock/s.mp3", MediaMetadataRetriever.METADATA_KEY_ARTIST, "Artist");
        ShadowMediaMetadataRetriever.addMetadata("/m/Rock/s.mp3", MediaMetadataRetriever.METADATA_KEY_ALBUM, "Album");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.list);
        shadowOf(activity).clickMenuItem(1);
        list.performItemClick(null, 0, 0);

        assertEquals("s.mp3", text(list, 0, R.id.txtTitle));
        assertEquals("03:05", text(list, 0, R.id.txtduration));
        assertEquals("Artist | Album", text(list, 0, R.id.txt_music_info));
        assertEquals("Unknown", text(list, 1, R.id.txt_music_info));
        assertEquals("Unknown", text(list, 2, R.id.txt_music_info));
    }

    private static ListView longPress(ListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the listener directly with the row's child view and returns the list of the popup
        // it opened.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, 0);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
    }

    private static void pick(ListView options, int item) {
        options.performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void rename(ListView list, String name, int button) {
        // Item 1 of the options is rename.
        pick(longPress(list, 0), 1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's view is the EditText that the rename code passed to createRenameDialog.
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText(name);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fileOptionsShowPropertiesRenameAndDelete() throws Exception {
        File a = storage.newFile("a.mp4");
        File b = storage.newFile("b.mp4");
        feed(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new Object[]{1, a.getPath(), "a.mp4", 1536, 65000},
                new Object[]{2, b.getPath(), "b.mp4", 1, 1});
        ListView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.list);
        list.performItemClick(null, 0, 0);

        ListView options = longPress(list, 0);
        // Three options, the last being Delete.
        assertEquals(3, options.getAdapter().getCount());
        assertEquals("Delete", text(options, 2, R.id.item_text));
        pick(options, 0);
        assertEquals("Path: " + a.getPath() + "\nSize: 1.5 KB\nDuration: 01:05",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The file is renamed in the temporary folder, and the first row then shows the new name.
        rename(list, "trip.mp4", AlertDialog.BUTTON_POSITIVE);
        File renamed = new File(storage.getRoot(), "trip.mp4");
        assertTrue(renamed.exists() && !a.exists());
        assertEquals("trip.mp4", text(list, 0, R.id.txtTitle));
        // Cancel must not rename, and an empty name must leave both the file and the row title
        // unchanged.
        rename(list, "other.mp4", AlertDialog.BUTTON_NEGATIVE);
        rename(list, "", AlertDialog.BUTTON_POSITIVE);
        assertTrue(renamed.exists());
        assertEquals("trip.mp4", text(list, 0, R.id.txtTitle));

        // Item 2 deletes: b.mp4 goes from disk and from the list.
        pick(longPress(list, 1), 2);
        assertFalse(b.exists());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void loadsAndShowsTheInterstitialAndTheBannerOnlyWhileOnline() {
        // Robolectric starts with an active connected network.
        MainActivity online = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, online.findViewById(R.id.ad_view).getVisibility());
        // One entry under this tag means the interstitial was shown once; showing also clears its
        // loaded flag.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertFalse(AdmobAdsHelper.mInterstitialAd.isLoaded());

        // With no active network every ad request fails.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, offline.findViewById(R.id.ad_view).getVisibility());
        // The count stays at one, so the offline start showed no interstitial.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
