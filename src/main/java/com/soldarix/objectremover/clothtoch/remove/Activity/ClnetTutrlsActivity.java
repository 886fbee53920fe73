package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.R;

public class ClnetTutrlsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    VideoView videoView;

    /**
     * Finishes only for the view with id back; clicks on other ids are ignored.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; backButton and videoView stay null.
        setContentView((int) R.layout.activity_clonet_tutorials);
    }

    protected void onDestroy() {
        // Asks the VM for a collection before teardown; the VM may ignore the request.
        System.gc();
        super.onDestroy();
    }
}
