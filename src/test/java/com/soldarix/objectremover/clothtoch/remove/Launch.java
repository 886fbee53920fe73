/*
 * Builds the activity that the package's launch intent names, as a launcher would, and walks its
 * content view recursively. For each visible view it prints the class, resource id and any text,
 * indenting each level by two spaces, so the screen can be read from the console.
 */
package com.soldarix.objectremover.clothtoch.remove;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, on Robolectric (the host here), and prints the screen that
 * the launcher activity shows: each visible view's id and text. Run by the README's start command;
 * the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher class comes from the package manager's launch intent rather than a fixed
        // class, so it follows whatever the manifest declares.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // An invisible view is skipped together with everything inside it, so hidden subtrees
        // never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no id part, since NO_ID has no resource entry name to look up.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
