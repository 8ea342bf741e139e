/*
 * Opens the dashboard and finishes at once, so this screen is not left on the back stack behind
 * it.
 */
package com.dorlevex.allvideodownloader.ApiCalling;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlevex.allvideodownloader.dashboardActivity;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, dashboardActivity.class));
        finish();
    }
}
