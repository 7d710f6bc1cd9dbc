/*
 * Shows a single offer with its tasks and the step the user is on now. onCreate decodes the offer
 * from the "offer" JSON extra, binds the views, attaches click listeners, registers a
 * WallActivityHolder for updates when ManraOfferInit is initialised, and then calls
 * updateOfferViews. updateOfferViews fills the header, rebuilds the task and event rows, and shows
 * the permission panel when checkPermissions is set. It then picks the current event and passes it
 * to setCurrentTaskInfo, which draws a usage progress bar and a description ending in the reward.
 * onResume registers the listener again, calls BaseOfferWall.control and posts an
 * OfferStatusChecker to run 500 ms later.
 */
package com.drabetra.drabetra.sub;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.drabetra.drabetra.models.MOfferEvent;
import com.drabetra.drabetra.models.MOfferTask;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.offers.BaseOfferWall;
import app.offers.OfferEventRow;
import app.offers.OfferHelper;
import app.offers.OfferLaunchListener;
import app.offers.OfferStatusChecker;
import app.offers.OfferTaskAdapter;
import app.offers.TaskOrderComparator;
import app.offers.UsageStatsClickListener;
import app.offers.WallActivityHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ManraOfferActivity extends AppCompatActivity {


    public static final int unset = 0;

    /**
     * Set only in onCreate from the intent extra; every view method reads it, so none may run
     * before onCreate.
     */
    public MOffer offer;
    public RecyclerView taskList;


    public OfferTaskAdapter taskAdapter;
    public MaterialButton rewardButton;
    public MaterialButton primaryButton;
    public TextView titleView;
    public TextView infoView;
    public ImageView iconView;
    public TextView taskInfoView;
    public TextView statusView;
    public LinearProgressIndicator progressBar;


    public RelativeLayout progressLayout;
    public TextView progressText;
    public LinearLayout permissionLayout;
    public TextView rewardView;
    public TextView appNameView;
    public final ArrayList<MOfferTask> taskItems = new ArrayList<>();
    /**
     * Cleared only in updateOfferViews, so calling refreshTaskList by itself appends new rows
     * after the ones already there.
     */
    public final ArrayList<OfferEventRow> eventItems = new ArrayList<>();
    public int offerIndex;


    /**
     * True between onResume and onPause.
     */
    public boolean isResumed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(app.offers.LayoutIds.offerActivity);
        try {
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            if (getActionBar() != null) getActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The intent must carry extras with an "offer" JSON string, or getExtras() or the decode
        // throws before any view is bound; a missing "index" reads as 0.
        offer = OfferHelper.gson.fromJson(getIntent().getExtras().getString("offer"), MOffer.class);
        offerIndex = getIntent().getExtras().getInt("index");
        titleView = findViewById(app.offers.ViewIds.titleView);
        infoView = findViewById(app.offers.ViewIds.infoView);
        iconView = findViewById(app.offers.ViewIds.iconView);
        rewardButton = findViewById(app.offers.ViewIds.rewardButton);
        taskList = findViewById(app.offers.ViewIds.taskList);
        rewardView = findViewById(app.offers.ViewIds.rewardView);
        taskInfoView = findViewById(app.offers.ViewIds.taskInfoView);
        appNameView = findViewById(app.offers.ViewIds.appNameView);
        primaryButton = findViewById(app.offers.ViewIds.primaryButton);
        progressBar = findViewById(app.offers.ViewIds.progressBar);
        progressLayout = findViewById(app.offers.ViewIds.progressLayout);
        progressText = findViewById(app.offers.ViewIds.progressText);
        permissionLayout = findViewById(app.offers.ViewIds.permissionLayout);
        statusView = findViewById(app.offers.ViewIds.statusView);

        primaryButton.setOnClickListener(new UsageStatsClickListener(this));

        taskList.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new OfferTaskAdapter(this);


        rewardButton.setOnClickListener(new OfferLaunchListener(this));

        // The listener is registered only once ManraOfferInit has been initialised; otherwise the
        // screen gets no update callbacks until onResume tries again.
        if (ManraOfferInit.isInited()) {
            Log.d("_ManraOfferActivity", "setUpdateListener: true updateOffer");
            ManraOfferInit.getInstance().setUpdateListener(new WallActivityHolder(this));
        } else {
            Log.d("_ManraOfferActivity", "setUpdateListener: false updateOffer");
        }


        updateOfferViews();
    }


    /**
     * Copies the offer's tasks into taskItems and adds one row per event. A row is flagged when
     * some task has the same event id and times: event id 3 with times 2 is flagged by a task with
     * eventId 3 and times 2, but not by one with times 1. The adapter is set again at the end so
     * the list redraws.
     */
    public final void refreshTaskList() {
        taskItems.clear();
        taskItems.addAll(offer.getTasks());
        for (MOfferEvent event : offer.getEvents()) {
            // An event row is marked when a task already exists for the same event and times
            boolean hasTask = false;
            for (int i = 0; i < taskItems.size(); i++) {
                if (taskItems.get(i).getEventId() == event.getId() && taskItems.get(i).getTimes() == event.getTimes()) {
                    hasTask = true;
                    break;
                }
            }
            eventItems.add(new OfferEventRow(ManraOfferActivity.this, event, event.getTimes(), hasTask));

        }
        taskList.setAdapter(taskAdapter);
    }


    /**
     * Both casts fit in an int: one hour is 3,600,000 ms and one day is 86,400,000 ms.
     */
    public final int hourMillis = (int) TimeUnit.HOURS.toMillis(1);
    public final int dayMillis = (int) TimeUnit.DAYS.toMillis(1);


    /**
     * Sorts the list returned by offer.getTasks() in place with TaskOrderComparator, then returns
     * the event for the first task whose status is 0. It returns null when no task qualifies or
     * the list is empty.
     */
    public final MOfferEvent findCurrentEvent() {
        List<MOfferTask> tasks = offer.getTasks();
        Collections.sort(tasks, new TaskOrderComparator(this));

        for (int i = 0; i < tasks.size(); i++) {
            if (tasks.get(i).getStatus() == 0) {
                Log.d("_ManraOfferActivity", "getLastTaskEvent:1 " + tasks.get(i).getEventId() + " " + tasks.get(i)
                        .getTimes());
                return offer.getTaskEvent(tasks.get(i), tasks.get(i).getTimes());
            }
        }
        return null;
    }


    /**
     * Turns seconds into day, hour and minute parts using string resources, each followed by a
     * space. Seconds left over are dropped, and under one minute gives "". For example, 90061 s is
     * 90,061,000 ms: 1 day leaves 3,661,000, 1 hour leaves 61,000, and 1 minute gives the three
     * day, hour and minute strings. A null argument throws on unboxing.
     */
    public final String formatDuration(Long seconds) {
        Long days, hours, mins;
        Long millis = seconds * 1000L;
        String text = "";

        days = TimeUnit.MILLISECONDS.toDays(millis);
        if (days > 0) {
            millis = millis - dayMillis * days;
            text += getString(app.offers.StringIds.daysFormat, String.valueOf(days)) + " ";
        }

        // Whole days were already removed, so hours are below 24 and % 60 does not change them.
        hours = TimeUnit.MILLISECONDS.toHours(millis) % 60;
        if (hours > 0) {
            millis = millis - hourMillis * hours;
            text += getString(app.offers.StringIds.hoursFormat, String.valueOf(hours)) + " ";
        }

        mins = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        if (mins > 0) text += getString(app.offers.StringIds.minutesFormat, String.valueOf(mins)) + " ";
        return text;
    }


    /**
     * Hides the task text first, and hides the app name when there is no event. A progress bar
     * appears only for "using" events when showReward is set and a matching task exists whose
     * status is not 1.
     */
    public final void setCurrentTaskInfo(MOfferEvent event, boolean showReward) {

        Log.d("_ManraOfferActivity", "setCurrentTaskInfo: " + (event == null));
        taskInfoView.setVisibility(View.GONE);


        if (event == null) {
            appNameView.setVisibility(View.GONE);
            return;
        }

        Log.d("_ManraOfferActivity", "getLastTaskEvent:2 " + event.getId() + ". " + event.getTimes());
        MOfferTask task = offer.getTask(event.getId(), event.getTimes());
        progressLayout.setVisibility(View.GONE);


        if (showReward && event.getType().equals("using") && task != null && task.getStatus() != 1) {

            progressLayout.setVisibility(View.VISIBLE);

            int time = ManraOfferInit.getInstance().getTimeSpent(this, offer.getPackage(), task.getLocalFirstTime());

            // Times under 10 count as no progress.
            if (time < 10) {
                time = 0;
            }

            // Percentage of the required stack time: 1800 against 3600 gives 50. A periodStackTime
            // of 0 throws ArithmeticException, which updateOfferViews catches and prints.
            int prog = (time * 100) / (int) event.getPeriodStackTime();

            if (prog > 100) prog = 100;

            Log.d("_ManraOfferActivity", "setCurrentTaskInfo: time " + time
                    + " event.getPeriodStackTime() " + event.getPeriodStackTime()
                    + " prog " + prog
            );


            progressText.setText(String.valueOf(prog) + "/100"
            );
            // Resetting to 0 first makes the animated set run up from zero on every refresh.
            progressBar.setProgress(0);
            progressBar.setProgress(prog, true);
        }


        // Only the "active" case with a failed download clears this, and the reward suffix is then
        // left off.
        boolean suc = true;
        String text;
        if (event.getType().equals("download")) {
            text = getString(app.offers.StringIds.downloadText);
        } else if (event.getType().equals("using")) {
            // A period time of 0 shows only the total stack duration; otherwise both durations are
            // shown.
            if (event.getPeriodTime() == 0) {
                text = getString(app.offers.StringIds.usingStackText, formatDuration(event.getPeriodStackTime()));
            } else text = getString(app.offers.StringIds.usingText, formatDuration(event.getPeriodTime()), formatDuration(event.getPeriodStackTime()));
        } else if (event.getType().equals("active")) {
            if (offer.downloadTaskIsSuc()) {
                if (task != null) {
                    Calendar calendar = Calendar.getInstance();
                    // getLocalFirstTime is treated as seconds: 24 hours (86,400 s) are added, then
                    // multiplied to milliseconds for the calendar.
                    calendar.setTimeInMillis((task.getLocalFirstTime() + TimeUnit.HOURS.toSeconds(24)) * 1000);
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());
                    text = getString(app.offers.StringIds.dateFormat, String.valueOf(format.format(calendar.getTime())));
                } else {
                    text = getString(app.offers.StringIds.activeNoTask);
                }
            } else {
                text = getString(app.offers.StringIds.downloadFailed);
                suc = false;
            }
        } else {
            // An unknown event type returns here and leaves taskInfoView hidden.
            return;
        }
        if (suc) {
            text += " " + getString(app.offers.StringIds.rewardLabel) + " " + getString(app.offers.StringIds.rewardFormat, event.getReward(), ManraOfferInit.getInstance().getVirtualCurrency());
        }
        taskInfoView.setVisibility(View.VISIBLE);
        taskInfoView.setText(text);
    }


    /**
     * Everything runs inside one try block, so an exception prints its trace and skips every later
     * step.
     */
    public final void updateOfferViews() {
        try {
            taskItems.clear();
            eventItems.clear();
            rewardView.setText(getString(app.offers.StringIds.totalRewardFormat, String.valueOf(offer.getTotalReward()), String.valueOf(ManraOfferInit.getInstance().getVirtualCurrency())));
            titleView.setText(offer.getTitle());
            infoView.setText(offer.getInfo());
            permissionLayout.setVisibility(View.GONE);
            appNameView.setText(getString(app.offers.StringIds.appNameFormat, ManraOfferInit.getInstance().getAppName()));
            Glide.with(this).load(offer.getIcon()).into(iconView);
            rewardButton.setText(getString(app.offers.StringIds.rewardFormat, offer.getTotalReward(), ManraOfferInit.getInstance().getVirtualCurrency()));
            refreshTaskList();

            Log.d("_ManraOfferActivity", "permsControl: ");
            // checkPermissions starts false, and the panel hidden above stays hidden until it is
            // set.
            if (checkPermissions) {
                if (!ManraOfferInit.getInstance().isUsageStatsPerms()) {
                    permissionLayout.setVisibility(View.VISIBLE);
                } else {
                    permissionLayout.setVisibility(View.GONE);
                }
            }

            MOfferEvent currEvemt = findCurrentEvent();
            if (currEvemt == null) {
                // If no task exists yet but the offer has events, the first event is shown and
                // both the permission and progress panels are hidden.
                if (offer.getTasks().size() == 0 && offer.getEvents().size() > 0) {
                    currEvemt = offer.getEvents().get(0);
                    permissionLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                }
            }

            setCurrentTaskInfo(currEvemt, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        Log.d("_ManraOfferActivity", "onPause: ");
        isResumed = false;
    }

    public boolean checkPermissions = false;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("_ManraOfferActivity", "onActivityResult: " + requestCode + " " + resultCode + " " + data);


        // Only request code 55 rechecks the usage-stats permission, and it shows a toast when the
        // permission is still missing; other results are only logged.
        if (requestCode == 55) {
            try {
                Log.d("_ManraOfferActivity", "permsControl: ");
                if (checkPermissions) {
                    if (!ManraOfferInit.getInstance().isUsageStatsPerms()) {
                        permissionLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(ManraOfferActivity.this, getString(app.offers.StringIds.permissionToast), Toast.LENGTH_SHORT).show();
                    } else {
                        permissionLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        Log.d("_ManraOfferActivity", "onResume: ");
        try {

            if (ManraOfferInit.isInited()) {
                Log.d("_ManraOfferActivity", "setUpdateListener: true updateOffer");
                ManraOfferInit.getInstance().setUpdateListener(new WallActivityHolder(this));
            } else {
                Log.d("_ManraOfferActivity", "setUpdateListener: false updateOffer");

            }
            // The lookup result is only logged and does not replace offer.
            MOffer inProg = ManraOfferInit.getInstance().getInLocalInProgress(offer.getId());
            if (inProg != null) {
                Log.d("_ManraOfferActivity", "deneme controlAndSet: newOffer");

            } else {
                Log.d("_ManraOfferActivity", "deneme controlAndSet: offer not found in progress");
            }
            try {
                BaseOfferWall.control();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A Handler built here is tied to the main thread's looper, so the checker runs on the
            // UI thread after 500 ms.
            final Handler handler = new Handler();
            handler.postDelayed(new OfferStatusChecker(this), 500);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("_ManraOfferActivity", "onResume: ", e);
        }
    }
}
