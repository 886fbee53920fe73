/*
 * Plays a bundled tutorial video in a loop, with a back button that closes the screen. onCreate
 * inflates the layout and then calls bindview, which wires the back button, points the VideoView
 * at a raw resource through an android.resource URI, starts playback, and turns on looping once
 * the player is prepared.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.R;

public class RmveQckTutorilsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    VideoView videoView;

    private void bindview() {
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setOnClickListener(this);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        // The URI joins the package name and the raw resource id, so it resolves to a file
        // packaged inside this app.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.quick));
        this.videoView.start();
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
    }

    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_quick_tutorials);
        // Has to follow setContentView, because bindview looks up its views in the inflated
        // layout.
        bindview();
    }

    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }
}
