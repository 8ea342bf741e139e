/*
 * Shows an animated splash, asks for storage permissions and, once they are granted, opens
 * StartActivity. requestPermissions runs after a 3-second delay unless the activity is finishing.
 * A grant schedules StartActivity one second later; a denial offers a retry or closing the app.
 * Alongside this, Merlin connectivity callbacks, registered on every resume, keep
 * AppState.connected in line with network status.
 */
package com.dorlevex.allvideodownloader;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.MerlinsBeard;
import com.novoda.merlin.NetworkStatus;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.dorlevex.allvideodownloader.ApiCalling.StartActivity;

import java.util.ArrayList;

import helpers.AppState;
import helpers.MerlinActivity;
import listeners.ResultListener;
import models.ResultData;

public class SplashActivity extends MerlinActivity  implements Connectable, Disconnectable, Bindable  {

    ImageView icon;
    TextView appName;
    Animation slideAnimation;



    /**
     * Posts to the main looper, so the launch happens on the UI thread after a one-second pause.
     * The splash itself is not finished here.
     */
    public void goToStart(){

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, StartActivity.class));
        },1000);

    }

    /**
     * Retrying from the denial dialog calls this method again, so the prompt repeats until
     * permission is granted. Deny closes every activity in the task through finishAffinity.
     */
    public void requestPermissions() {
        Permissions.check(SplashActivity.this,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                },"Please provide permissions important to run this app...",
                new Permissions.Options().setRationaleDialogTitle("Info").setSettingsDialogTitle("Warning"),
                new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        new AlertDialog.Builder(SplashActivity.this).setTitle("Warning!").setCancelable(false)
                                .setMessage("App require read, write and audio permission to run normally!").
                                setPositiveButton("OK", (dialog, which) -> {
                                    dialog.dismiss();

                                    requestPermissions();

                                }).setNegativeButton("Deny", (dialog, which) -> {
                            dialog.dismiss();
                            finishAffinity();

                        }).show();
                    }

                    @Override
                    public void onGranted() {
                        goToStart();
                    }
                });
    }





    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash);
        new MerlinsBeard.Builder().build(this);


        icon = findViewById(R.id.icon);
        appName = findViewById(R.id.appname);



        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.s_slide_bottom_to_top);


        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        icon.setAnimation(slideAnimation);
        appName.setAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.right));



        // Handler() binds to the main thread's looper here. The isFinishing check skips the prompt
        // if the activity is closing when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) requestPermissions();
            }
        }, 3000);

        new ResultListener() {
            @Override
            public void onResult(String s, ResultData result) {

            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onComplete() {

            }
        };



    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this activity as the connect, disconnect and bind listener each time it
        // resumes.
        registerConnectable(this);
        registerDisconnectable(this);
        registerBindable(this);
    }

    @Override
    public Merlin createMerlin() {
        return new Merlin.Builder()
                .withConnectableCallbacks()
                .withDisconnectableCallbacks()
                .withBindableCallbacks()
                .build(this);
    }

    @Override
    public void onConnect() {
        AppState.connected = true;
    }

    @Override
    public void onDisconnect() {
        AppState.connected = false;

    }

    @Override
    public void onBind(NetworkStatus connectionState) {
        // Only an unavailable status is acted on, by marking the app disconnected. An available
        // status leaves AppState.connected for onConnect to set.
        if (!connectionState.isAvailable()){
            onDisconnect();
        }
    }


}
