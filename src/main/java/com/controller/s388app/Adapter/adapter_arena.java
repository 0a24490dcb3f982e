/*
 * Binds rows of an arena cursor to banner images in a list. Each row needs arenaid, eventid and
 * main_banner_url columns. Tapping a banner stores that row's arena id in
 * Information.globalArenaID and asks SQLRecords to load the row's event.
 */
package com.controller.s388app.Adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.controller.s388app.Module.Information;
import com.controller.s388app.Module.SQLRecords;
import com.controller.s388app.R;
import com.squareup.picasso.Picasso;

public class adapter_arena extends CursorAdapter {

    ImageView iv_banner;

    LinearLayout lv;

    public adapter_arena(Context context, Cursor cursor) {
        // Flag 0 turns off auto-requery and content observers, so the caller must supply a new
        // cursor to refresh the list.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.listview_arena, parent, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        lv = view.findViewById(R.id.lv);
        lv.setBackground(null);

        // Values are captured as finals so the click listener keeps this row's ids after the
        // cursor moves on.
        final String v_arenaid = CursorString(cursor, "arenaid");
        final String v_eventid = CursorString(cursor, "eventid");
        final String v_main_banner_url = CursorString(cursor, "main_banner_url");

        iv_banner = view.findViewById(R.id.iv_banner);

        iv_banner.setOnClickListener(v -> {
            Information.globalArenaID = v_arenaid;

            new SQLRecords(context).LoadGame(v_eventid, true);
        });

        // A URL of five characters or fewer, including an empty one, leaves the image view
        // untouched.
        if (v_main_banner_url.length() > 5) {
            Picasso.get().load(v_main_banner_url).into(iv_banner);
        }
    }

    public String CursorString(Cursor cursor, String col) {
        // Throws IllegalArgumentException when the column is absent from the cursor.
        return cursor.getString(cursor.getColumnIndexOrThrow(col));
    }

}
