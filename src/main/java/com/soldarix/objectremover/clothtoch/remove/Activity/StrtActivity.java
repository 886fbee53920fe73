/*
 * Shows a first-run pager of three looping videos with captions and records, in shared
 * preferences, that the user has moved past it. onCreate only finds the pager and the dots
 * indicator. Each onResume rebuilds the caption list and a fresh adapter, then binds the indicator
 * to the pager. The inner adapter reads the activity's titles by position, so titles must be
 * filled before the adapter is set. getStarted stores the flag and closes the activity.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldarix.objectremover.clothtoch.remove.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class StrtActivity extends AppCompatActivity {

    /**
     * Preferences file and key where getStarted stores true; any code reading the flag must use
     * this same file name, not the package-named file used by Globli.
     */
    private static final String MY_PREFS_NAME = "WIPE_OUT";
    private static final String GET_STARTED = "GET_STARTED";
    ViewPager viewPager;
    DotsIndicator dotsIndicator;
    List<String> titles;
    CustomPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        dotsIndicator = (DotsIndicator) findViewById(R.id.dots_indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    protected void onResume() {

        // Rebuilt on every resume; the order must match resourceIds so that caption i goes with
        // video i.
        titles = new ArrayList<>();
        titles.add(getResources().getString(R.string.objectRemoval));
        titles.add(getResources().getString(R.string.objectQuick));
        titles.add(getResources().getString(R.string.objectClone));

        // Only the second argument is used, as the Context that supplies the layout inflater.
        adapter = new CustomPagerAdapter(StrtActivity.this, this);
        viewPager.setAdapter(adapter);
        dotsIndicator.setViewPager(viewPager);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }


    public void getStarted(View view) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the flag is already visible when finish closes the screen.
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putBoolean(GET_STARTED, true);
        editor.apply();
        finish();
    }

    class CustomPagerAdapter extends PagerAdapter {

        Context context;
        LayoutInflater inflater;
        /**
         * getCount returns this array's length, so adding a page means adding a raw video here and
         * a caption in onResume at the same index.
         */
        int[] resourceIds = new int[]{
                R.raw.remove,
                R.raw.quick,
                R.raw.clone,
        };

        public CustomPagerAdapter(StrtActivity strtActivity, Context context) {
            this.context = context;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return resourceIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated root, so this cast requires pager_item's root
            // to be a LinearLayout, or it throws ClassCastException.
            return view == ((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            View itemView = inflater.inflate(R.layout.pager_item, container, false);

            VideoView videoView = (VideoView) itemView.findViewById(R.id.videoView);
            final TextView textView = (TextView) itemView.findViewById(R.id.textView);

            // Builds an android.resource URI from the package name and the integer raw resource
            // id, which VideoView resolves to the bundled video file.
            Uri video = Uri.parse("android.resource://" + getPackageName() + "/" + resourceIds[position]);

            videoView.setVideoURI(video);
            videoView.start();
            // Looping is switched on once the player is prepared, so each page's video restarts
            // when it reaches its end.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setLooping(true);
                }
            });
            textView.setText(titles.get(position));
            // PagerAdapter requires instantiateItem to add the view to the container itself;
            // destroyItem undoes this.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }


}
