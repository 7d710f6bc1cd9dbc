/*
 * Opened from a notification. If the main activity is missing or destroyed, it starts MainActivity
 * in a new task and copies over the notification's extras. Otherwise it hands its own intent to
 * the running activity. It finishes itself after either path.
 */
package com.zalnodex.giftcodefree;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class OpenNotificationActivity extends AppCompatActivity {
    String TAG = "OpenNotificationActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_notification);
        boolean inApp = Helper.getActivity() != null && !Helper.getActivity().isDestroyed();
        Log.d(TAG, "notiControl: inApp " + inApp);

        if (!inApp) {
            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK is added because this activity finishes at once and does not stay as the
            // caller.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (getIntent() != null && getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);


        } else {
              Helper.getActivity().setNotiControl();
              Helper.getActivity().notiControl(getIntent());

        }
        finish();
    }


}
