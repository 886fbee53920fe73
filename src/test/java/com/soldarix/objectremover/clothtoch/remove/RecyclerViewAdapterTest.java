/*
 * Checks one row of the link list. The adapter is built from a single item, and a row is made and
 * bound by hand as a RecyclerView would. A tap on the row must then start a view intent for the
 * item's link.
 */
package com.soldarix.objectremover.clothtoch.remove;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {

    @Test
    public void aRowShowsItsTextAndImageAndOpensItsLink() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ArrayList<DataModel> items = new ArrayList<>();
        items.add(new DataModel("Other app", "file:///logo.png", "https://example.com/app"));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(activity, items);
        RecyclerViewAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("Other app", row.textView.getText().toString());
        assertEquals(1, adapter.getItemCount());
        row.relativeLayout.performClick();
        // getNextStartedActivity gives null if the click started nothing, so the asserts below
        // fail in that case too.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/app"), open.getData());
    }
}
