/*
 * Home screen whose open method reads a view's tag as a class name in this app's package, builds
 * an explicit Intent for it and starts that activity.
 */
package in.co.telmebex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * <p>Launcher screen: each entry's tag names the activity that it opens.</p>
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
    }

    /**
     * This method is used to start the activity named by the tapped entry's tag.
     *
     * @param view is the tapped entry.
     */
    public void open(View view) {
        Intent i = new Intent();
        // The tag must be a String holding a full class name; a tag of another type throws
        // ClassCastException here.
        i.setClassName(HomeActivity.this, (String) view.getTag());
        startActivity(i);
    }
}
