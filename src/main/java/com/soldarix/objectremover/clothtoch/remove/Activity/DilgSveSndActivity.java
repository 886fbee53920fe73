/*
 * Shows the strings from the launching intent's save_items extra as a list and reports which row
 * was tapped. The tapped index is not placed in the result intent; it goes into the static
 * ClickedItem, which the caller reads after receiving RESULT_OK.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldarix.objectremover.clothtoch.remove.R;

public class DilgSveSndActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Starts at -1 and is static, so it keeps the last tapped index across launches until a row is
     * tapped again.
     */
    public static int ClickedItem = -1;
    public static final String EXTRA_CLICKED_ITEM = "clicked_item";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_save_send);
        ListView listView = (ListView) findViewById(R.id.save_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, getIntent().getStringArrayListExtra("save_items")));
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Set before finish so the caller receives it.
        setResult(RESULT_OK);
        // The index is zero-based, so tapping the third row stores 2.
        ClickedItem = i;
        finish();
    }

    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
