/*
 * Runs a paid lucky-wheel game in the mode given by the game_type argument. onCreateView wires the
 * buttons, sets the per-spin price from Helper.getOdul() and requests the rewards, which
 * lucky_items turns into wheel slices plus a weighted index pool. A press goes through play. It
 * checks the pause flag, a Shared rate check, the socket connection and the balance, deducts price
 * times count, then spins to an index drawn from the pool. When the wheel reports the stopped
 * slice, setReward posts its id and the count to the server and adds the returned tip and gold.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.Shared;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.ResponseMessage;
import com.zalnodex.giftcodefree.models.Reward;
import com.zalnodex.giftcodefree.socket.MSocket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import rubikstudio.library.LuckyWheelView;

import rubikstudio.library.model.LuckyItem;

public class WheelFragment extends Fragment implements AllTypes {
    private String TAG = "WheelFragment";

    /**
     * Price of one spin, default 1, replaced from Helper.getOdul() in onCreateView. play charges
     * cark_added * times.
     */
    private int cark_added = 1;
    private LuckyWheelView luckyWheelView;
    private MaterialButton play;
    private MaterialButton play_50;
    private MaterialButton play_1000;
    private LinearLayout play_line;

    /**
     * Mode read from the arguments and compared with NORMAL_WHEEL, DIAMOND_WHEEL and REWARD_WHEEL.
     */
    private int gameType = 0;

    /**
     * Set by onPause and consumed by the next play call.
     */
    private boolean isPause = false;
    private boolean timerIsFinished = false;
    private boolean showedAd = false;

    /**
     * Spin count of the last press. It is sent with the reward request so the server pays for the
     * same count that was charged.
     */
    private int times = 1;
    private long start;
    private Shared shared;

    /**
     * Slices in reward order, so a wheel index is also an index into rewards and datas.
     */
    private List<LuckyItem> datas = new ArrayList<>();
    private List<Reward> rewards = new ArrayList<>();
    /**
     * Weighted pool of slice indices; an index appears once per unit of its reward's lucky value.
     */
    private List<Integer> lucks = new ArrayList<>();

    private SubsView sub;

    /**
     * Appends index count times, so lucky 3 makes a slice three times as likely as lucky 1. A
     * count of zero or less adds nothing, and that slice is never picked.
     */
    private void addLuck(int count, int index) {
        for (int i = 0; i < count; i++) {
            lucks.add(index);
        }
    }

    /**
     * Uniform pick from the pool, e.g. pool [0,0,0,1] gives index 0 with chance 3/4. The pool must
     * not be empty, which play checks before calling.
     */
    private int getRandomIndex() {
        return lucks.get(new Random().nextInt(lucks.size()));
    }

    /**
     * Stores the type in the arguments so onCreate can read it back.
     */
    public static WheelFragment newInstance(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("game_type", type);
        WheelFragment fragment = new WheelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void play(int count) {
        // After a pause, the first press only clears the flag and returns without spinning.
        if (isPause) {
            isPause = false;
            try {
                Log.d("WheelFragment", "onClick: onBackPressed");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // Rate check through Shared keyed by carkifelek_play. A failing check ends the press
        // silently.
        if (!shared.timeIsOkSecond("carkifelek_play", 4)) {
            return;
        }

        try {
            // Without a socket connection the screen is left. An exception from the check itself
            // is swallowed, and play continues.
            if (!MSocket.getInstance().isConnected()) {
                try {
                    Log.d("WheelFragment", "onClick: onBackPressed");
                    getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } catch (Exception e) {
        }

        // skip while the wheel is still turning
        if (luckyWheelView.isRotating() || lucks.isEmpty()) {
            return;
        }

        // Stored before charging so setReward later sends the same count.
        times = count;
        // Buttons are disabled before the balance check. The normal-wheel shortage path re-enables
        // them.
        setEnabled(false);

        if (gameType == NORMAL_WHEEL) {
            Log.d(TAG, "play: " + Helper.getActivity().getGoldHelper().getGoldCount() + " " + cark_added * times);

            // Example: price 5 with count 1 needs 5 gold; a balance of 4 shows the toast and
            // stops.
            if (Helper.getActivity().getGoldHelper().getGoldCount() < cark_added * times) {
                try {
                    Toast.makeText(getContext(), getString(R.string.gold_not_enought), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setEnabled(true);
                return;
            }
            // The cost is taken before the spin starts, as a negative addGold.
            Helper.getActivity().getGoldHelper().addGold(-cark_added * times);

        } else if (gameType == DIAMOND_WHEEL) {
            // The diamond mode charges getTotalRight via addTip. A shortage leaves the screen and
            // opens the diamonds store.
            if (Helper.getActivity().getGoldHelper().getTotalRight() < cark_added * times) {
                try {
                    Helper.getActivity().onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Helper.getActivity().setFragment(StoresFragment.newInstance("diamonds"));
                    Toast.makeText(getContext(), getString(R.string.right_not_enought), Toast.LENGTH_SHORT).show();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            // Example: price 2 on the 1000 button deducts 2000.
            Helper.getActivity().getGoldHelper().addTip(-cark_added * times);
        }
        try {
            int randomIndex = getRandomIndex();
            // spin the wheel to the chosen index
            luckyWheelView.startLuckyWheelWithTargetIndex(randomIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also hides play_line while disabled. The back-key listener reads play.isEnabled to tell
     * whether a spin is in progress.
     */
    private void setEnabled(boolean value) {
        Log.d(TAG, "setEnabled: " + value);
        play.setEnabled(value);
        play_50.setEnabled(value);
        play_1000.setEnabled(value);
        play_line.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Called from the wheel's stop callback with the selected slice index.
     */
    private void setReward(int index) {

        if ((start + 1000L) > System.currentTimeMillis()) {
            Toast.makeText(getContext(), getString(R.string.info_00016), Toast.LENGTH_SHORT).show();
            return;
        }

        // Re-enables the buttons only once the wheel has actually stopped.
        if (!luckyWheelView.isRotating()) setEnabled(true);

        // The index comes from the wheel, which got datas via setData, so it maps straight to a
        // slice.
        LuckyItem wheelItem = datas.get(index);
        if (wheelItem == null) return;
        try {
            // The server settles the prize from the slice id and times. Any message is toasted,
            // and the returned tip and gold are added to the balances.
            new RequestBuilder()
                    .withTypeAndListener(ResponseMessage.class, new DataListener<ResponseMessage>() {
                        @Override
                        public boolean onData(ResponseMessage o) {
                            if (o.getMessage() != null) {
                                Toast.makeText(getContext(), o.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                            Helper.getActivity().getGoldHelper().addTip(o.getTip());
                            Helper.getActivity().getGoldHelper().addGold(o.getGg());
                            return false;
                        }
                    })
                    .addParam("id", wheelItem.id)
                    .addParam("times", times)
                    .sendAsPost(AppUrl.WHEEL_REWARD);
        } catch (Exception e) {

        }

    }

    /**
     * Shows a need-credit dialog. OK opens the premiums store and Close just dismisses it.
     */
    public void alertDialog(final Integer para) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setIcon(R.drawable.information);
        // Setting Dialog Message
        alertDialog.setMessage(getString(R.string.no_credits2));

        // Setting Dialog Title
        alertDialog.setTitle(getString(R.string.need_credit));

        // Setting OK Button
        alertDialog.setPositiveButton(getContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Helper.getActivity().setFragment(StoresFragment.newInstance("premiums"));
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        alertDialog.setNegativeButton(getContext().getString(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.create().show();

    }

    /**
     * Linear search by id that returns the first match, or null when none matches.
     */
    public Reward getReward(int id) {
        for (int i = 0; i < rewards.size(); i++) {
            if (id == rewards.get(i).getId()) {
                return rewards.get(i);
            }
        }
        return null;
    }

    /**
     * Rebuilds rewards, slices and the luck pool from scratch, so repeated deliveries replace
     * rather than append.
     */
    public void lucky_items(List<Reward> items) {
        rewards.clear();
        rewards.addAll(items);
        Log.d(TAG, "lucky_items: " + items.size());
        datas.clear();
        lucks.clear();
        for (int i = 0; i < items.size(); i++) {
            LuckyItem wheelItem = new LuckyItem();
            wheelItem.topText = String.valueOf(items.get(i).getReward());
            wheelItem.id = String.valueOf(items.get(i).getId());
            wheelItem.itemType = items.get(i).getItemType();
            // For ITEM_GG items the icon is set only on REWARD_WHEEL. Any other item gets it only
            // when it is ITEM_TIP. Example: a gold item on NORMAL_WHEEL shows no icon, while a tip
            // item shows one in any mode.
            if (items.get(i).getItemType() == ITEM_GG ? gameType == REWARD_WHEEL : items.get(i).getItemType() == ITEM_TIP)
                wheelItem.icon = R.drawable.diamond_on_trasparent;
            // The color string must be in a format Color.parseColor accepts, such as #RRGGBB.
            wheelItem.color = android.graphics.Color.parseColor(items.get(i).getColor());
            datas.add(wheelItem);
            addLuck(items.get(i).getLucky(), i);
        }
        // Data, one round and the luck pool are handed to the wheel together after the loop so
        // they stay consistent.
        luckyWheelView.setData(datas);
        luckyWheelView.setRound(1);
        luckyWheelView.setLuckIndexs(lucks);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null) {
            // Falls back to NORMAL_WHEEL when the key is absent. Without any arguments, gameType
            // stays 0.
            gameType = getArguments().getInt("game_type", NORMAL_WHEEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_wheel_layout, container, false);

        luckyWheelView = view.findViewById(R.id.luckyWheel);

        play = view.findViewById(R.id.play);
        play_50 = view.findViewById(R.id.play_50);
        play_1000 = view.findViewById(R.id.play_1000);
        play_line = view.findViewById(R.id.play_line);
        sub=view.findViewById(R.id.sub);
        shared = new Shared(getContext());

        // Focus is needed for the key listener below to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        // Consumes the back release while the buttons are disabled, so the screen
                        // cannot be left mid-spin.
                        return !play.isEnabled();
                    }
                }
                return false;
            }
        });
        try {
            Helper.getActivity().getGoldHelper().syncGoldUi();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Normal mode hides the multi-spin buttons and shows the subscription view. Diamond
            // mode shows all three buttons with its own price.
            if (gameType == NORMAL_WHEEL) {
                try {
                    sub.init("lucy_whell",info -> {
                        try{
                            Log.d(TAG, "onOK: "+info.getInfo());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                play_1000.setVisibility(View.GONE);
                play_50.setVisibility(View.GONE);
                cark_added = Helper.getOdul().getWheelPayNormal();
                sub.setVisibility(View.VISIBLE);
                play.setText(getString(R.string.play, String.valueOf(cark_added)));
            } else if (gameType == DIAMOND_WHEEL) {
                play_1000.setVisibility(View.VISIBLE);
                play_50.setVisibility(View.VISIBLE);
                cark_added = Helper.getOdul().getWheelPayDiamond();
                play.setText(getString(R.string.play_pro, String.valueOf(cark_added)));

                play_50.setText(getString(R.string.play_multi_pro, "50"));
                play_1000.setText(getString(R.string.play_multi_pro, "1000"));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        play.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    play(1);
                } catch (Exception e) {
                }

            }
        });

        play_50.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    play(50);
                } catch (Exception e) {

                }
            }
        });
        play_1000.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                play(1000);
            }
        });

        luckyWheelView.setLuckyWheelTextColor(android.graphics.Color.BLACK);
        luckyWheelView.setBorderColor(android.graphics.Color.WHITE);
        // Touch is off so spins start only through play.
        luckyWheelView.setTouchEnabled(false);
        // The selected-item callback is what completes a spin by claiming the reward.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                try {
                    setReward(index);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ");
            }
        });


        // Rewards are loaded with a soft cache under the GET_REWARDS key. Helper.getGameLucky
        // selects them for this gameType before lucky_items builds the wheel.
        try {
            new RequestBuilder(getContext())
                    .withTypeAndListener(Reward[].class, new DataListener() {
                        @Override
                        public boolean onData(Object object) {
                            Reward[] data = (Reward[]) object;
                            Log.d(TAG, "onData: " + data.length);
                            lucky_items(Helper.getGameLucky(Arrays.asList(data), gameType));
                            return false;
                        }
                    })
                    .useSoftCache()
                    .runWithCacheKey(AppUrl.GET_REWARDS);
        } catch (Exception e) {

        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // Marks the pause so the next press after returning does not spin.
        super.onPause();
        Log.d(TAG, "onPause: ");
        isPause = true;


    }
}
