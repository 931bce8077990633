/*
 * Screen that only inflates the activity_saved_stories layout in onCreate and adds no other
 * behavior.
 */
package com.norrevia.whatsappstatussave;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SavedStories extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_stories);
    }
}
