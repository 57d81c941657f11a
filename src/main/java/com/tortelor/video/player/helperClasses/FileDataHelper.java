/*
 * Formats file sizes and durations as display text, and builds two file-handling widgets: a rename
 * dialog and a popup menu of file actions. The list adapters call the two static formatters for
 * each row. The instance builders return configured but unshown widgets, so showing them and
 * handling clicks is left to the caller.
 */
package com.tortelor.video.player.helperClasses;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.tortelor.video.player.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDataHelper {

    /**
     * Picks the largest 1024-based unit the size reaches, using a base-1024 logarithm, and prints
     * at most one decimal. For example, 500 gives "500 B", 1536 gives group 1 and "1.5 KB", and
     * 5,000,000 gives group 2 and "4.8 MB". Zero or negative sizes return "0" with no unit.
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Splits milliseconds by integer division and drops the leftover milliseconds. For example,
     * 3,725,000 gives 1 h, 2 min and 5 s, shown as "01:02:05", while 65,000 has no hours and gives
     * "01:05".
     */
    public static String getFileDurationFormated(int milliseconds) {
        String duration;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;

        hours = milliseconds / (60 * 60 * 1000);
        minutes = (milliseconds % (60 * 60 * 1000)) / (60 * 1000);
        seconds = milliseconds % (60 * 60 * 1000) % (60 * 1000) / 1000;

        if (hours > 0)
            duration = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds) ;
        else
            duration = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);

        return duration;
    }

    /**
     * The caller keeps the EditText, pre-filled with prevName, to read the new name. Because
     * setView adds it to the dialog, it must not already have a parent view.
     */
    public AlertDialog createRenameDialog(Context context, String prevName, EditText inputEditText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle("Rename file");
        inputEditText.setText(prevName);

        builder.setView(inputEditText);

        builder.setPositiveButton("Ok", null);
        builder.setNegativeButton("Cancel", null);

        return builder.create();

    }

    public ListPopupWindow createFileSelectionOptions(Context context, View anchorView) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        List<HashMap<String, String>> fillMaps = new ArrayList<HashMap<String, String>>();

        // Rows are added in the order Properties, Rename, Delete, and that order is the position
        // index a click listener receives; no item click listener is set here.
        if (fillMaps.isEmpty()) {
            fillMaps.clear();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("item_title", "Properties");
            fillMaps.add(map);
            map = new HashMap<String, String>();
            map.put("item_title", "Rename");
            fillMaps.add(map);
            map = new HashMap<String, String>();
            map.put("item_title", "Delete");
            fillMaps.add(map);
        }

        SimpleAdapter simpleAdapter = new SimpleAdapter(context, fillMaps, R.layout.media_menu_item,
                new String[]{"item_title"}, new int[]{R.id.item_text});
        listPopupWindow.setAnchorView(anchorView);
        listPopupWindow.setAdapter(simpleAdapter);
        // Converts 130 dp to pixels, rounding by adding 0.5 before the cast: at density 2.0, 260.5
        // becomes 260.
        int width = (int) (130 * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
        listPopupWindow.setWidth(width);
        // Shifts the popup so its right edge lines up with the anchor's right edge. This reads the
        // width set just above, so it must come after setWidth.
        listPopupWindow.setHorizontalOffset(anchorView.getWidth() - listPopupWindow.getWidth());
        return listPopupWindow;
    }
}
