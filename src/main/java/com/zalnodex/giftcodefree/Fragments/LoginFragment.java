/*
 * Sign-in screen: the user ticks the privacy and terms boxes, signs in with Google, and the
 * account is registered with the app's server. At view creation the fragment loads a winners
 * pager, clears any remembered Google account, and makes sure a GAID value is stored before
 * acControl asks the server, through a seven-day cache, for an existing account. Google's result
 * reaches handleSignInResult through onActivityResult. That method refuses an email that differs
 * from the one acControl found; otherwise it posts the profile to AppUrl.REGISTER, stores the
 * returned user and restarts the activity. A background thread fills a progress bar meanwhile.
 */
package com.zalnodex.giftcodefree.Fragments;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import com.google.android.gms.common.api.ApiException;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.tasks.Task;
import com.telnenor.request.ApiRequest;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.helper.InternetControl;
import com.zalnodex.giftcodefree.models.AccountControl;
import com.zalnodex.giftcodefree.models.User;

public class LoginFragment extends Fragment {

    private static final String TAG = "LoginFragment";
    private SignInButton signInButton;
    private volatile int progressStatus = 0;
    /**
     * Points at the current progress worker. A worker keeps running only while this field still
     * points to it, so assigning null or starting a newer worker stops the old one. The field is
     * volatile so that the worker's loop sees writes made on the main thread.
     */
    private volatile Thread progressThread;
    /**
     * Created along with the fragment and bound to the looper of the thread that built it. The
     * worker posts every UI change through it.
     */
    private Handler handler = new Handler();

    ProgressBar progressBar;

    private TextView privacy_details, terms_details, splash_text, account_was_found;
    private CheckBox checkbox_privacy, checkbox_terms;

    private ViewPager2 pager;
    private WinnersAdapter winnersAdapter;

    private ProgressDialog pDialog;

    /**
     * Holds the result of acControl and is read by handleSignInResult. It stays null until that
     * request answers, and while it is null no email comparison is made.
     */
    private AccountControl accountControl;

    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult to pick
     * out the Google sign-in result.
     */
    int RC_SIGN_IN = 335;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Set while a registration request is pending so that a second sign-in result cannot send
     * another one. It is cleared in onData and on the email-mismatch path.
     */
    private boolean logining = false;

    public LoginFragment() {
        // Required empty public constructor
    }

    private void acControl() {

        try {

            Helper.setHeaders(getContext());

            // The request runs with a seven-day hard cache keyed on AppUrl.ACCOUNT_CONTROL. The
            // listener stores whatever it receives, null included, before checking it.
            new RequestBuilder().withTypeAndListener(AccountControl.class, new DataListener<AccountControl>() {
                @Override
                public boolean onData(AccountControl data) {
                    accountControl = data;
                    if (data != null && data.getEmail() != null) {
                        // getString needs the fragment to be attached, so an answer that arrives
                        // after the screen is gone would throw without this try.
                        try {
                            account_was_found.setText(getString(R.string.account_was_found, data.getEmail()));
                            account_was_found.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return false;
                }
            }).hardCacheDays(7).runWithCacheKey(AppUrl.ACCOUNT_CONTROL);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getWinners() {
        // The finish listener reveals the pager once the adapter's loading ends, whether or not it
        // succeeded. The click listener opens the full winners list through Helper's activity.
        winnersAdapter = new WinnersAdapter(getContext(), pager, new ApiRequest.FinishListener() {
            @Override
            public void onFinish(boolean success, int errorCount) {
                pager.setVisibility(View.VISIBLE);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tüm kazananlar göster
                Helper.getActivity().setFragment(WinnersFragment.newInstance());
            }
        });
        pager.setAdapter(winnersAdapter);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The exception
            // lands in the outer catch, which stops the progress bar and shows the cancel toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            if (account == null || account.getEmail() == null) {
                Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d(TAG, "handleSignInResult: " + account);
            Log.d(TAG, "handleSignInResult: " + account.getEmail());

            // Sign-in is refused only when an earlier email is known and differs from the chosen
            // account. For example, with stored email A and chosen email B, the Google session is
            // dropped and a dialog names A, and no register request is sent.
            if (accountControl != null &&
                    accountControl.getFullEmail() != null &&
                    !account.getEmail().equals(accountControl.getFullEmail())) {

                logining = false;

                try {
                    mGoogleSignInClient.signOut();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DialogFragment diag = DialogFragment.show(getChildFragmentManager(), new DialogFragment.DialogClick() {
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void ok() {

                    }
                });

                diag.setTitle(getString(R.string.attention));
                diag.setMessage(getString(R.string.account_was_found, accountControl.getFullEmail()));
                diag.setOkText(getString(R.string.okay));

                return;
            }

            InternetControl c = new InternetControl();
            // Without a connection the register request is never sent, and the user only sees the
            // cancel toast.
            if (c.haveNetworkConnection(getContext())) {

                // Keeps a second result from starting a parallel registration while the first is
                // still pending.
                if (!logining) {
                    logining = true;
                    new RequestBuilder(getContext()).withTypeAndListener(User.class, new DataListener<User>() {
                        @Override
                        public boolean onData(User data) {

                            Log.d(TAG, "onData: ");

                            logining = false;

                            try {
                                // The Google session is dropped once the server has answered, and
                                // the app keeps its own user through Helper.setUser.
                                mGoogleSignInClient.signOut();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Helper.setUser(getContext(), data);

                            stopProgressBar();

                            // Restart the activity with the signed-in user
                            getActivity().finish();
                            startActivity(new Intent(getActivity().getIntent()));

                            return false;
                        }
                    })
                            .addParam("name", account.getDisplayName())
                            .addParam("email", account.getEmail())
                            .addParam("photo_url", String.valueOf(account.getPhotoUrl()))
                            .addParam("push_token", MainActivity.getPushToken())
                            .addParam("referrer", MainActivity.getUtmReferrer())

                            .sendAsPost(AppUrl.REGISTER);
                }

            } else {
                Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

            Log.d(TAG, "handleSignInResult: " + e.toString());
            stopProgressBar();
            Toast.makeText(getContext(), getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();

        }
    }

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();

        fragment.setArguments(new Bundle());
        Log.d(TAG, "newInstance: ");
        return fragment;
    }

    /**
     * Starts a fresh worker that raises the bar by one step every 50 ms, so 100 steps take about
     * five seconds, after which the bar hides itself. Calling this again replaces progressThread,
     * and the previous worker then stops at its next check.
     */
    private void startProgressBar() {

        progressBar.setVisibility(View.VISIBLE);
        progressStatus = 0;

        // Advance the progress bar from a background thread
        progressThread = new Thread(new Runnable() {
            public void run() {
                final Thread self = Thread.currentThread();
                int status = 0;
                // The loop ends at 100 or as soon as progressThread no longer points to this
                // thread.
                while (status < 100 && progressThread == self) {
                    status += 1;
                    progressStatus = status;
                    final int shown = status;
                    // Update the progress bar
                    handler.post(new Runnable() {
                        public void run() {
                            // The check is repeated on the main thread because stopProgressBar may
                            // run after the post but before this runnable executes.
                            if (progressThread == self) {
                                progressBar.setProgress(shown);
                            }
                        }
                    });
                    try {
                        // Sleep for 50 milliseconds.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts one sleep short. The loop continues until the
                        // count or the field check ends it.
                        e.printStackTrace();
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        // The final hide is also dropped if another worker has taken over, so an
                        // old thread cannot hide a newer bar.
                        if (progressThread == self) {
                            progressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                });
            }
        });
        progressThread.start();
    }

    /**
     * Clearing the field stops the worker at its next check and makes its queued updates do
     * nothing. The bar is hidden here directly rather than waiting for the worker.
     */
    private void stopProgressBar() {
        progressThread = null;
        progressBar.setVisibility(View.INVISIBLE);
        progressStatus = 0;
    }

    private void termsShow() {
        try {
            // The dialog's answer drives the terms box: ok ticks it and cancel unticks it.
            DialogFragment.showTerm(getChildFragmentManager(), getContext(), new DialogFragment.DialogClick() {
                @Override
                public void cancel() {
                    checkbox_terms.setChecked(false);
                }

                @Override
                public void ok() {
                    checkbox_terms.setChecked(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            // Only the sign-in request code is handled here, and other results get only the
            // superclass call.
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

    }

    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_login, container, false);

        pDialog = new ProgressDialog(getContext());
        pDialog.setCancelable(false);

        checkbox_privacy = view.findViewById(R.id.checkbox_privacy);
        checkbox_terms = view.findViewById(R.id.checkbox_terms);

        pager = view.findViewById(R.id.pager);
        getWinners();

        signInButton = view.findViewById(R.id.sign_in_button);
        account_was_found = view.findViewById(R.id.account_was_found);
        privacy_details = view.findViewById(R.id.privacy_details);
        terms_details = view.findViewById(R.id.terms_details);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        privacy_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = AppUrl.POLICY;
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        terms_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    termsShow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        try {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Configure sign-in to request the user's email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);

        try {
            // Clearing the client's remembered account makes the sign-in intent ask for an account
            // instead of reusing the last one.
            mGoogleSignInClient.signOut();
        } catch (Exception e) {
            e.printStackTrace();
        }

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The checks run in order. A missing privacy consent only shows a toast, and a
                    // missing terms consent opens the terms dialog without starting sign-in. Only
                    // with both boxes ticked does the progress bar start and the Google intent
                    // launch.
                    if (!checkbox_privacy.isChecked()) {
                        // uyarsın
                        Toast.makeText(getContext(), getString(R.string.accept_privacy), Toast.LENGTH_LONG).show();
                        return;
                    } else if (!checkbox_terms.isChecked()) {
                        termsShow();
                    } else {
                        startProgressBar();
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, RC_SIGN_IN);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        checkbox_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Ticking the box opens the terms dialog, while unticking it does nothing more.
                if (isChecked) {
                    try {
                        termsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {

            // GAID defaults to "0" when nothing is stored, so the first run looks the ID up.
            String gaid = Helper.getShared().getString("GAID", "0");

            // Any stored value shorter than five characters triggers a new lookup, including the
            // one-character codes written below. For example, a stored "1" has length 1 and is
            // fetched again the next time the view is created.
            if (gaid.length() < 5) {

                new AsyncTask<Void, Void, String>() {

                    AdvertisingIdClient.Info idInfo = null;

                    @Override
                    protected String doInBackground(Void... voids) {

                        String advertId = "0";


                        // Each failure leaves its own one-character code: Play services being
                        // unavailable gives "1", and any other exception gives "3".
                        try {

                            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext().getApplicationContext());
                            advertId = "0";
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                            advertId = "1";
                        } catch (Exception e) {
                            advertId = "3";
                            e.printStackTrace();
                        }

                        try {
                            // A retrieved info object overrides the code with its ID, and with no
                            // object the code from the catch stays. A failure while reading the ID
                            // gives "4".
                            advertId = idInfo != null ? idInfo.getId() : advertId;
                        } catch (Exception e) {
                            e.printStackTrace();
                            advertId = "4";
                        }

                        return advertId;
                    }

                    @Override
                    protected void onPostExecute(String advertId) {
                        Log.d(TAG, "onPostExecute: " + advertId);
                        // The value is saved under GAID before acControl runs, so both branches
                        // call acControl only once a GAID value is stored.
                        Helper.getShared().newEntry("GAID", advertId);
                        acControl();
                    }

                }.execute();

            } else {

                Log.d(TAG, "onCreateView: g " + gaid);
                acControl();

            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The adapter is stopped both on pause and on detach. The null check covers a fragment
            // whose view was never created.
            if (winnersAdapter != null) {
                winnersAdapter.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (winnersAdapter != null) {
            winnersAdapter.stop();
        }
    }
}
