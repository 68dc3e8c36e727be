/*
 * Passes the activity to GoogleQcSuport.init as its Context when the activity is created.
 */
package com.fendator.qc.example;

import android.app.Activity;
import android.os.Bundle;

import com.fendator.qc.Helper.GoogleQcSuport;

/** An app that uses the library: it asks for its ad settings when it starts, and shows the ad they name. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, recreations included, after the required super.onCreate.
        GoogleQcSuport.init(this);
    }
}
