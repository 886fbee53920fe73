/*
 * Menu screen that opens one of three tutorial screens or closes on back. bindview looks up the
 * three tutorial rows and the back image and makes this activity their click listener. onClick
 * switches on the clicked view's id to start the matching tutorial activity, or calls finish for
 * back. bindview runs in onCreate and again in every onResume, which only finds the same views
 * again and reattaches the same listener.
 */
package com.soldarix.objectremover.clothtoch.remove.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldarix.objectremover.clothtoch.remove.R;

public class TutorialsActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView backButton;
    LinearLayout cloneButton, quickButton, objectRemovalButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorials);
        bindview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    private void bindview() {
        objectRemovalButton = findViewById(R.id.for1);
        objectRemovalButton.setOnClickListener(this);
        quickButton = findViewById(R.id.for2);
        quickButton.setOnClickListener(this);
        cloneButton = findViewById(R.id.for3);
        cloneButton.setOnClickListener(this);
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // A view id not listed here falls through with no action.
        switch (v.getId()) {
            case R.id.for1:
                startActivity(new Intent(this, RmveObjctTutrlsActivity.class));
                break;
            case R.id.for2:
                startActivity(new Intent(this, RmveQckTutorilsActivity.class));
                break;
            case R.id.for3:
                startActivity(new Intent(this, ClnetTutrlsActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindview();
    }


}
