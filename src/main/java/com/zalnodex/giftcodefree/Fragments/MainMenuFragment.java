/*
 * Builds the home menu screen out of three parts: a header pager driven by WinnersAdapter, a group
 * of dismissible chips for daily rewards and feed offers, and a two-column grid of menu tiles.
 * onCreateView wires the views, reads the theme colors, then calls setList to fill the shared list
 * of MainMenuItem, setChips and getOfferToroApi to fill the chip group, and showNext to animate
 * the activity's header. The inner adapter and the grid's span lookup both read that one list by
 * position. Feed chips are de-duplicated through notInDailys and held back once nowDaily reaches
 * ten. Each tile's layout id also serves as its view type, and the holder compares against those
 * ids to wire extra views.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.drabetra.drabetra.ManraOfferInit;
import com.drabetra.drabetra.models.MOffer;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Adapter.SliderAdapter;
import com.zalnodex.giftcodefree.AllTypes;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.MainActivity;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.SliderItems;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.models.DailyOffer;
import com.zalnodex.giftcodefree.models.MainMenuItem;
import com.zalnodex.giftcodefree.models.toro.Offer;
import com.zalnodex.giftcodefree.models.toro.Toro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Implements AllTypes, which is where the unqualified DIAMOND_WHEEL and NORMAL_WHEEL constants
 * passed to WheelFragment come from, since this class does not declare them.
 */
public class MainMenuFragment extends Fragment implements AllTypes {


    private static final String ARG_MENU_TYPE = "menuType";

    /**
     * Menu types for newInstance; setList only adds tiles when menuType is MAIN_MENU, so any other
     * value leaves the grid empty.
     */
    public static final int MAIN_MENU = 0;
    public static final int WHELL_MENU = 1;
    public static final int LEFT_MENU = 2;
    private int menuType = MAIN_MENU;
    private ViewPager2 pager;
    private final String TAG = "MainMenuFragment";
    /**
     * Backing store for both the grid adapter and the span lookup; setList clears and refills it,
     * and the adapter never copies it, so positions stay aligned only while both read this same
     * list.
     */
    private final List<MainMenuItem> list = new ArrayList<>();
    private ChipGroup chip_group;
    private WinnersAdapter winnersAdapter;
    private MainMenuItem mail, ref, gg_machine, watch, diamond, download, comp, offerwall, store, privonor, wheel, wheel_dia, videoAd;
    private String color, colorAccent;

    public MainMenuFragment() {
    }

    /**
     * The type goes into the fragment arguments rather than a field so that it survives the
     * fragment being recreated; onCreate reads it back into menuType.
     */
    public static MainMenuFragment newInstance(int menuType) {
        MainMenuFragment fragment = new MainMenuFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MENU_TYPE, menuType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the fixed chips from scratch: it empties the group and resets the de-duplication
     * list and the chip counter, so offer chips added later start counting from the fixed ones.
     */
    public void setChips() {
        chip_group.removeAllViews();
        notInDailys.clear();
        nowDaily = 0;
        // The daily chest chip appears only until the user has taken the gift; closing the reward
        // dialog sets that flag, so the next setChips call leaves the chip out.
        if (!Helper.getUser().isTakedDailyGift()) {
            try {
                addChip(getString(R.string.daily_chest), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DailyRewardFragment.show(getChildFragmentManager(), true, new DailyRewardFragment.DailyRewardClosed() {
                            @Override
                            public void onClosed() {
                                Helper.getUser().setTakedDailyGift(true);
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (Helper.getUser().getDisName() == null) {
            // This chip is shown only when the user has no disName and the "discord" timer has run
            // out; tapping it blocks the chip for 24 hours, while dismissing it blocks it for only
            // 8.
            if (Helper.getShared().timeIsReady("discord"))
                addChip(getString(R.string.daily_discord), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.goDiscord(getContext());
                        Helper.getShared().blockTimeHour("discord", 24);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Helper.getShared().blockTimeHour("discord", 8);
                    }
                });
        }
    }

    /**
     * Counts chips added through any addChip overload since the last setChips; the feed handler
     * stops adding offers once it reaches 10. For example, with both fixed chips shown it starts
     * at 2, so at most 8 feed offers are added. Removing a chip does not lower it.
     */
    private int nowDaily = 0;

    /**
     * Adds one chip for a feed offer unless its otherId is already in notInDailys, which is
     * checked by a linear scan. A tap opens OfferDialogFragment, and the chip is removed only when
     * that dialog calls ok. The close icon marks the offer gone through Helper.setDailyOfferGone
     * and removes the chip.
     */
    public void addChip(DailyOffer dailyOffer) {
        for (int i = 0; i < notInDailys.size(); i++) {
            if (dailyOffer.getOtherId().equals(notInDailys.get(i)))
                return;
        }
        nowDaily++;
        notInDailys.add(dailyOffer.getOtherId());
        Chip chip = new Chip(getContext());
        chip.setText(dailyOffer.getTitle());
        try {
            // If the color resource is missing, the exception is swallowed and the chip keeps its
            // default text color.
            chip.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        } catch (Resources.NotFoundException e) {

        }
        chip.setChipBackgroundColorResource(R.color.menuColor);
        chip.setCloseIconVisible(true);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OfferDialogFragment.show(getChildFragmentManager(), dailyOffer, new OfferDialogFragment.OfferOK() {
                    @Override
                    public void ok(boolean whell) {
                        chip_group.removeView(chip);
                    }
                });
            }
        });
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.setDailyOfferGone(dailyOffer.getOtherId());
                chip_group.removeView(chip);
            }
        });
        chip_group.addView(chip);
    }

    /**
     * Fixed chip whose tap removes it first and then forwards the click to the caller's listener;
     * the close icon only removes it. It still raises nowDaily, but its title is not recorded in
     * notInDailys, so repeated calls add duplicates.
     */
    public void addChip(String title, View.OnClickListener onClickListener) {

        nowDaily++;
        Chip chip = new Chip(getContext());
        chip.setText(title);
        try {
            chip.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        } catch (Resources.NotFoundException e) {

        }
        chip.setChipBackgroundColorResource(R.color.menuColor);
        chip.setCloseIconVisible(true);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chip_group.removeView(chip);
                onClickListener.onClick(view);
            }
        });
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chip_group.removeView(chip);
            }
        });
        chip_group.addView(chip);
    }

    /**
     * Same as the two-argument overload, but the close icon also forwards to onClickClose after
     * removing the chip; setChips uses this so that dismissing a chip can set a different block
     * time than tapping it.
     */
    public void addChip(String title, View.OnClickListener onClickListener, View.OnClickListener onClickClose) {

        nowDaily++;
        Chip chip = new Chip(getContext());
        chip.setText(title);
        try {
            chip.setTextColor(getContext().getResources().getColor(R.color.secondaryTextColor));
        } catch (Resources.NotFoundException e) {

        }
        chip.setChipBackgroundColorResource(R.color.menuColor);
        chip.setCloseIconVisible(true);
        chip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chip_group.removeView(chip);
                onClickListener.onClick(view);
            }
        });
        chip.setOnCloseIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chip_group.removeView(chip);
                onClickClose.onClick(view);
            }
        });
        chip_group.addView(chip);
    }

    /**
     * Refreshes the header adapter's extra user data; it does nothing before onCreateView has
     * created the adapter, and any failure inside the adapter is caught.
     */
    public void winnersSync() {
        if (winnersAdapter != null) {
            try {
                winnersAdapter.showUserExtra(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menuType = getArguments().getInt(ARG_MENU_TYPE);
        }
    }

    /**
     * The store slider's auto-advance runs on sliderHandler; onDestroyView clears every pending
     * post so no page change runs once the views are gone.
     */
    private RecyclerView recyclerView;
    private final Handler sliderHandler = new Handler();

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The root layout must contain the pager, recyclerView and chip_group ids; chip_group has
        // to be set before setChips and addChip run, or they fail on a null group.
        View root = inflater.inflate(R.layout.fragment_mainmenu_list, container, false);
        pager = root.findViewById(R.id.pager);
        // the header slides run in the pager as on the login screen; winnersSync and onPause use this adapter
        winnersAdapter = new WinnersAdapter(getContext(), pager, (success, errorCount) -> pager.setVisibility(View.VISIBLE),
                v -> Helper.getActivity().setFragment(WinnersFragment.newInstance()));
        pager.setAdapter(winnersAdapter);
        recyclerView = root.findViewById(R.id.recyclerView);
        chip_group = root.findViewById(R.id.chip_group);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);

        // full-width items take both columns
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The span is taken from the same list the adapter binds, so a full item at
                // position 0 spans both columns, while two half items in a row share one line.
                MainMenuItem item = list.get(position);

                if (item.isFull()) return 2;
                else return 1;
            }
        });

        try {
            recyclerView.setLayoutManager(layoutManager);
        } catch (Exception e) {

        }

        try {
            // Reads a color resource as a string, which is what the ResourceType lint suppression
            // allows. It drops the first two characters and prefixes "#" for the HTML font tags
            // built in addRef and bonusEventOld. If the lookup throws, the color strings stay
            // null.
            color = getContext().getResources().getString(R.color.primaryColor);
            color = "#" + color.substring(2);
            colorAccent = getContext().getResources().getString(R.color.accent);
            colorAccent = "#" + colorAccent.substring(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The colors are read before setList because addRef embeds colorAccent. setChips clears
        // the chip group and counters, so it must run before getOfferToroApi adds feed chips, or
        // those chips would be wiped.
        setList();
        setChips();
        getOfferToroApi();
        showNext();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The header adapter is stopped both here and in onPause; the try also guards against
            // the adapter failing while the fragment is being detached.
            if (winnersAdapter != null) winnersAdapter.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (winnersAdapter != null) winnersAdapter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only callbacks on sliderHandler are removed; the two-second header post from showNext
        // runs on its own Handler and is not cleared here.
        sliderHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shared by every ViewHolder, so anim(true) plays the entrance animation on only the first
     * holder that asks, once per fragment instance.
     */
    private boolean firstAnim = false;

    /**
     * Wraps one loaded animation in a set with a random start delay. i=1 uses hyperspace_in and
     * waits 3000 to 9999 ms, because nextInt(7000) gives 0 to 6999 and 3000 is added. i=2 uses
     * like_in and waits 0 to 4665 ms. i=4 uses hyperspace_out and waits 0 to 4999 ms. Any other
     * value returns an empty set.
     */
    public Animation getAnimation(int i) {

        AnimationSet animation = new AnimationSet(true);
        if (i == 1) {
            Animation hyper = AnimationUtils.loadAnimation(getContext(), R.anim.hyperspace_in);
            animation.addAnimation(hyper);
            animation.setStartOffset(new Random().nextInt(7000) + 3000);
        }
        if (i == 2) {
            Animation deep = AnimationUtils.loadAnimation(getContext(), R.anim.like_in);
            animation.addAnimation(deep);
            animation.setStartOffset(new Random().nextInt(4666));
        }
        if (i == 4) {
            Animation hyper = AnimationUtils.loadAnimation(getContext(), R.anim.hyperspace_out);
            animation.addAnimation(hyper);
            animation.setStartOffset(new Random().nextInt(5000));
        }
        return animation;
    }

    /**
     * Holds the otherId values of the offer chips added since the last setChips, so the same feed
     * offer is never added twice, even if the feed reports it again.
     */
    private final List<String> notInDailys = new ArrayList<>();

    /**
     * Fetches the offer feed for the user's country code, uppercased, using a soft cache keyed by
     * the request URL. It then turns qualifying offers into DailyOffer chips. Every failure, from
     * the request, the parsing or a single offer, is caught and logged, so a bad feed only means
     * fewer chips.
     */
    public void getOfferToroApi() {
        try {
            new RequestBuilder().withTypeAndListener(Toro.class, new DataListener() {
                @Override
                public boolean onData(Object object) {
                    Toro toro = (Toro) object;
                    try {
                        List<Offer> offerList = toro.getResponse().getOffers();
                        // Sorts the feed in ascending order of amount, so the cheapest qualifying
                        // offers take the limited chip slots first.
                        Collections.sort(offerList, new Comparator<Offer>() {
                            @Override
                            public int compare(Offer offer, Offer t1) {
                                return Integer.compare(offer.getAmount(), t1.getAmount());
                            }
                        });
                        try {
                            for (int i = 0; i < offerList.size(); i++) {
                                DailyOffer dailyOffer = new DailyOffer();
                                Offer offer = offerList.get(i);
                                // Only mobile offers worth 500 to 20000 inclusive are kept, while
                                // fewer than 10 chips exist. For example, amounts 499 and 20001
                                // are skipped, and 500 and 20000 are kept.
                                if (offer.getPlatform().equals("mobile") && nowDaily < 10 && offer.getAmount() >= 500 && offer.getAmount() <= 20000) {
                                    dailyOffer.setOtherId(offer.getOfferId());
                                    dailyOffer.setTitle(getString(R.string.download_app_diamond, String.valueOf(offer.getAmount())));
                                    dailyOffer.setButtonTitle(getString(R.string.download_app_diamond, String.valueOf(offer.getAmount())));
                                    dailyOffer.setImage(offer.getImageUrl220x124());
                                    // The dialog text joins name, description and disclaimer on
                                    // separate lines, followed by the category list.
                                    dailyOffer.setInfo(offer.getOfferName() + "\n" + offer.getOfferDesc() + "\n" +offer.getDisclaimer() + "\n\nCategories : " + offer.getCategory().getCats());
                                    // replace the offer's user parameters with this user's id and advertising id
                                    String url = offer.getOfferUrlEasy().split("&USER_ID")[0] + "&USER_ID=" + Helper.getUser().getId();
                                    // Everything from the first "&USER_ID" onward is dropped and
                                    // rebuilt, so a URL ending "&a=1&USER_ID=x&k=2" becomes
                                    // "&a=1&USER_ID=<id>&subid1=<id>&GAID=<gaid>". If the marker
                                    // is absent, the whole URL is kept and the parameters are
                                    // appended to it.
                                    url += "&subid1=" + Helper.getUser().getId();
                                    url += "&GAID=" + Helper.getGAID();
                                    dailyOffer.setUrl(url);
                                    Log.d(TAG, "onDataasdasd: " + url);
                                    // Offers that Helper already reports as shown are skipped;
                                    // offers that pass this check still go through the duplicate
                                    // check in addChip.
                                    if (!Helper.isDailyOfferShowed(dailyOffer.getOtherId())) {
                                        addChip(dailyOffer);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            }).useSoftCache().runWithCacheKey(Hosts.at("http://www.offertoro.com/api/?pubid=YOUR_PUB_ID&appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&country=" + Helper.getCt().toUpperCase() + "&platform=MOBILE&device=android"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the tile list for the current menuType and installs a new adapter. Each tile is
     * created in its own try block, so a failing tile is left out while the rest still appear. The
     * order of the list.add calls is the order shown in the grid.
     */
    @SuppressLint("SuspiciousIndentation")
    public void setList() {
        try {
            Helper.getUser().getRefCount();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The tile click handlers reach the host through Helper.getActivity, so the host is
        // registered here before any tile can be tapped; the cast fails if the host is not
        // MainActivity.
        Helper.setActivity((MainActivity) getActivity());
        list.clear();
        // Cleared together with the list so that bonusEvent can add its tile again on this
        // rebuild.
        mOfferAdded = false;

        if (menuType == MAIN_MENU) {

            try {
                offerwall = new MainMenuItem(R.drawable.newmissions, getString(R.string.more_missions), (getString(R.string.secondary_missions)), true, false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Helper.getActivity().askNotificationPermission();
                            Helper.getActivity().showOffers();
                        } catch (Exception e) {

                        }
                    }
                });

                // This layout also carries a start_now view, which onBindViewHolder wires
                // separately from the tile's own click.
                offerwall.setLayoutId(R.layout.main_start_now);
                list.add(offerwall);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                wheel_dia = new MainMenuItem(R.drawable.diamond, getString(R.string.wheel), getString(R.string.wheel_secondary), 1, true, false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // setOk is called on the item before navigating; the same pattern
                            // appears for the diamond, privonor, store, download, watch and
                            // gg_machine tiles.
                            wheel_dia.setOk();
                            Helper.getActivity().setFragment(WheelFragment.newInstance(DIAMOND_WHEEL));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                wheel_dia.setLayoutId(R.layout.main_wheel);
                list.add(wheel_dia);
            } catch (Exception e) {
            }

            // The diamond tile, and further down the download and watch tiles, are added only when
            // Helper.getOdul reports isShowManraOfferMainScreen.
            if (Helper.getOdul().isShowManraOfferMainScreen()) {
                try {
                    diamond = new MainMenuItem(R.drawable.ic_diamond_pack, getString(R.string.diamondSecondary), getString(R.string.dia_secondary), (Helper.getOdul().isShowManraOfferMainScreen()), false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            diamond.setOk();
                            Helper.getActivity().showTryAds();
                        }
                    });
                    list.add(diamond);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            try {
                privonor = new MainMenuItem(R.drawable.ic_privonor, getString(R.string.privonor_title), getString(R.string.privonor_new), (Helper.getOdul().getMining()), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        privonor.setOk();
                        Helper.getActivity().showPrivonor();
                    }
                });
                privonor.setLayoutId(R.layout.main_privonor);
                list.add(privonor);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                store = new MainMenuItem(R.drawable.tamambg, getString(R.string.diamond_secondary), R.string.try_dynamic, Helper.getOdul().getStore(), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        store.setOk();
                        try {
                            Helper.getActivity().setFragment(StoresFragment.newInstance());
                        } catch (Exception e) {

                        }
                    }
                });
                // The main_store layout brings the image slider that onBindViewHolder fills and
                // auto-advances.
                store.setLayoutId(R.layout.main_store);
                list.add(store);
            } catch (Exception e) {

            }

            if (Helper.getOdul().isShowManraOfferMainScreen()) {
                try {
                    download = new MainMenuItem(R.drawable.app, getString(R.string.download_app_title), "+5.000 GP", (Helper.getOdul().isOfferManraOffer()), false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                download.setOk();
                                Helper.getActivity().showManraOffer();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    list.add(download);
                } catch (Exception e) {

                }

                try {
                    watch = new MainMenuItem(R.drawable.video, getString(R.string.video_title), "+1.000 GP", (Helper.getOdul().isOfferManraOffer()), false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                watch.setOk();
                                Helper.getActivity().showIronSourceRewarded();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    list.add(watch);
                } catch (Exception e) {

                }
            }

            try {
                gg_machine = new MainMenuItem(R.drawable.ic_ic_ggmachine, getString(R.string.ggmachine), getString(R.string.secondary_playgame), (Helper.getOdul().getMining()), false, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gg_machine.setOk();
                        Helper.getActivity().setFragment(GGMachinesFragment.newInstance());
                    }
                });
                list.add(gg_machine);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //region mail
            try {
                mail = new MainMenuItem(R.drawable.ic_mail, getString(R.string.mail), true, true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Helper.getActivity().setFragment(UserMessageFragment.newInstance());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                list.add(mail);
            } catch (Exception e) {
                e.printStackTrace();

            }
            try {
                // addRef wraps a failure while adding the tile in a RuntimeException, and this
                // catch swallows it, so a failure only drops the referral tile.
                addRef();
            } catch (Exception e) {

            }
            //endregion

            try {
                wheel = new MainMenuItem(R.drawable.wheel, getString(R.string.wheel), "GP", true, false, true, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try {
                            // The interstitial is requested first and the normal wheel opens
                            // straight after it.
                            Helper.getActivity().showIronSourceInterstital();
                            Helper.getActivity().setFragment(WheelFragment.newInstance(NORMAL_WHEEL));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                list.add(wheel);
            } catch (Exception e) {

            }
            try {
                comp = new MainMenuItem(R.drawable.ic_comp, getString(R.string.comp_title), getString(R.string.comp_secondary), true, true, true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Helper.getActivity().setFragment(UserExtrasFragment.newInstance(false));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                list.add(comp);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The bonus event tile is appended last, after every other tile.
            bonusEvent();
        }


        try {
            // A new adapter is installed on every rebuild, so any views from the previous list are
            // bound again from scratch.
            recyclerView.setAdapter(new MyMainMenuItemRecyclerViewAdapter());
        } catch (Exception e) {

        }

    }

    /**
     * Ensures bonusEvent adds at most one event tile per list rebuild.
     */
    boolean mOfferAdded = false;

    /**
     * Adds one event tile when the flag from Helper.getOdul is on, ManraOfferInit is initialised
     * and it reports at least one new offer. The tile has empty text and a click that does
     * nothing, because its content comes from the BonusEventView that the holder initialises for
     * main_bonus_event.
     */
    private void bonusEvent() {
        try {
            if (Helper.getOdul().isShowManraOfferMainScreen() && ManraOfferInit.isInited()) {
                // mOfferAdded is reset whenever setList clears the list, so the event item is
                // added at most once per rebuild that finds new offers.
                if (!mOfferAdded) {
                    if (ManraOfferInit.getInstance().getNewOffers().size() > 0) {
                        mOfferAdded = true;
                        MainMenuItem event = new MainMenuItem(R.drawable.mofference_login, "", "", true, false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        event.setLayoutId(R.layout.main_bonus_event);
                        list.add(event);
                        mOfferAdded = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "bonusEvent: " + e.getMessage());
        }
    }

    String reward;

    /**
     * Adds a tile for the first MOffer from the activity that ManraOfferInit marks as new, then
     * stops. The reward shown is the first event's reward if the offer has events, otherwise the
     * offer's own reward, and it is wrapped in an accent-colored font tag for setSubTitle's HTML
     * parsing. A tap forwards the offer to clickOffer.
     */
    private void bonusEventOld() {
        try {
            if (Helper.getOdul().isShowManraOfferMainScreen()) {
                Log.d(TAG, "setList: " + Helper.getOdul().isShowManraOfferMainScreen());
                if (!ManraOfferInit.isInited()) return;
                Log.d(TAG, "setList: " + ManraOfferInit.isInited());
                for (MOffer mOffer : Helper.getActivity().getMOffers()) {
                    if (ManraOfferInit.getInstance().offerIsNew(mOffer)) {
                        reward = mOffer.getReward();
                        if (mOffer.getEvents().size() > 0) {
                            reward = mOffer.getEvents().get(0).getReward();
                        }

                        MainMenuItem event = new MainMenuItem(R.drawable.mofference_login, mOffer.getTitle(), getString(R.string.try_event_dynamic, "<font color=\"" + colorAccent + "\">+" + reward + "</font>"), Helper.getOdul().getStore(), false, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    ManraOfferInit.getInstance().clickOffer(mOffer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        event.setLayoutId(R.layout.main_mofference);
                        event.setImageUrl(mOffer.getIcon());
                        list.add(event);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addRef() {
        // The subtitle is HTML: the referral amount followed by " Gold ", in bold and colored with
        // colorAccent. setSubTitle renders it through Html.fromHtml.
        String subText = getString(R.string.new_ref_secondary, "<b>" + "<font color=\"" + colorAccent + "\">" + Helper.getOdul().getReferansEden() + " Gold " + "</font></b>");
        ref = new MainMenuItem(R.drawable.ic_ref, getString(R.string.new_ref), subText, true, true, true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Helper.getActivity().setFragment(ReferencesFragment.newInstance());
            }
        });
        try {
            ref.setLayoutId(R.layout.ref_page);
            list.add(ref);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void closeHeader() {
        Animation headerClose = AnimationUtils.loadAnimation(getContext(), R.anim.vertical_close_delay);
        headerClose.setAnimationListener(new Animation.AnimationListener() {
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
    }

    /**
     * Waits 2000 ms on a fresh main-thread Handler before playing the header animation.
     */
    public void showNext() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setHeaderNoti();
            }
        }, 2000);
    }

    /**
     * Plays the vertical_show animation on the header view owned by the activity; if the activity
     * or the view is unavailable, the exception is caught and nothing is shown.
     */
    public void setHeaderNoti() {
        try {
            View headerNoti = Helper.getActivity().getHeaderNoti();
            Animation headerShow = AnimationUtils.loadAnimation(getContext(), R.anim.vertical_show);
            headerShow.setAnimationListener(new Animation.AnimationListener() {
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
            headerNoti.startAnimation(headerShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the fragment's list, using each item's layout id as its view type, so each distinct
     * layout gets its own pool of recycled holders.
     */
    public class MyMainMenuItemRecyclerViewAdapter extends RecyclerView.Adapter<MyMainMenuItemRecyclerViewAdapter.ViewHolder> {


        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Every holder first gets the common title, new marker, subtitle, icon and click. Then
            // the layout id decides which extra views are wired.
            MainMenuItem item = list.get(position);
            int layoutId = item.getLayoutId();
            holder.setTitle(item.getTitle());
            holder.isNewShow(item.isNew());
            holder.setSubTitle(item.getSubTitle());
            holder.setIcon(item.getIcon());
            // Tiles that are not active get no click listener from this call.
            holder.setViewClickListener(item.isActive(), item.getClickListener());

            if (layoutId == R.layout.main_start_now) {

                holder.start_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This button goes straight to showOffers, while the tile's own click asks
                        // for notification permission first.
                        Helper.getActivity().showOffers();
                    }
                });
            }
            if (layoutId == R.layout.main_store) {
                try {
                    holder.store_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Helper.getActivity().setFragment(StoresFragment.newInstance());
                        }
                    });

                    // The slider is rebuilt every time the store item is bound, replacing the
                    // previous page callback.
                    if (holder.sliderCallback != null) {
                        // A recycled store holder still carries the callback from its last bind,
                        // so it is unregistered here; otherwise each rebind would stack another
                        // auto-advance trigger.
                        holder.sliderPager.unregisterOnPageChangeCallback(holder.sliderCallback);
                    }
                    // Clears every pending post on the shared handler, including the previous
                    // slider's advance, before the new slider starts.
                    sliderHandler.removeCallbacksAndMessages(null);
                    List<SliderItems> sliderItems = new ArrayList<>();
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/diamond1.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/ffdia_h.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/175vp.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/gp_cards.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/steam_cards.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/amazon_wallet.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/gold1.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/xbox_cards.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/60uc.png")));
                    sliderItems.add(new SliderItems(Hosts.at("https://cdn.example/imgs/store/ps_cards.png")));
                    holder.sliderPager.setAdapter(new SliderAdapter(sliderItems, holder.sliderPager));

                    holder.sliderPager.setClipToPadding(false);
                    holder.sliderPager.setClipChildren(false);
                    // With clipping off and four offscreen pages kept, the neighbouring slides
                    // stay visible beside the current one, and the 35 px margin transformer spaces
                    // them apart.
                    holder.sliderPager.setOffscreenPageLimit(4);
                    // Child 0 of ViewPager2 is its internal RecyclerView, so this turns off the
                    // over-scroll glow at the ends of the slider.
                    holder.sliderPager.getChildAt(0).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

                    // When getPassDecode is true, the store title is recoloured and the slider is
                    // hidden, although its callback is still registered below.
                    if (Helper.getOdul().getPassDecode()) {
                        holder.title.setTextColor(holder.title.getContext().getResources().getColor(R.color.secondaryColor));
                        holder.sliderPager.setVisibility(View.GONE);
                    }

                    CompositePageTransformer composite =
                            new CompositePageTransformer();
                    composite.addTransformer(new MarginPageTransformer(35));
                    holder.sliderPager.setPageTransformer(composite);

                    // advance the slider to the next page
                    Runnable sliderRunnable = new Runnable() {
                        @Override
                        public void run() {
                            holder.sliderPager.setCurrentItem(holder.sliderPager.getCurrentItem() + 1);
                        }
                    };

                    // Each page selection cancels the pending advance and schedules a new one 1250
                    // ms later, so the slider moves on every 1.25 s, and a manual swipe restarts
                    // the wait.
                    holder.sliderCallback = new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            sliderHandler.removeCallbacks(sliderRunnable);
                            sliderHandler.postDelayed(sliderRunnable, 1250);
                        }
                    };
                    holder.sliderPager.registerOnPageChangeCallback(holder.sliderCallback);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view type is the layout id, so it is inflated directly, and the holder uses the
            // same id to find its layout-specific views.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);
            return new ViewHolder(view, viewType);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            MainMenuItem item = list.get(position);
            return item.getLayoutId();
        }

        /**
         * Views that the inflated layout lacks stay null; the setters check for null so that every
         * layout can share this holder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private View mView;
            private TextView title, sub_title;
            private ImageView is_new, icon;
            public LinearLayout store_layout;
            public ViewPager2 sliderPager;
            public ViewPager2.OnPageChangeCallback sliderCallback;
            public BonusEventView bonus_view;
            public TextView start_now;

            public ViewHolder(View view, int layoutId) {
                super(view);
                mView = view;
                title = view.findViewById(R.id.title);
                sub_title = view.findViewById(R.id.sub_title);
                is_new = view.findViewById(R.id.is_new);
                icon = view.findViewById(R.id.icon);

                if (layoutId == R.layout.main_wheel) {
                    // setAnimation only attaches the animation; it plays when the view is next
                    // drawn, after its random start delay.
                    icon.setAnimation(getAnimation(4));
                }
                if (layoutId == R.layout.main_bonus_event) {
                    bonus_view = view.findViewById(R.id.bonus_view);
                    // The bonus event content is initialised once per created holder, not on each
                    // bind.
                    bonus_view.init();
                }
                if (layoutId == R.layout.main_start_now) {
                    start_now = view.findViewById(R.id.start_now);
                    start_now.setAnimation(getAnimation(1));
                    icon.setAnimation(getAnimation(2));
                }
                if (layoutId == R.layout.main_store) {
                    store_layout = view.findViewById(R.id.store_layout);
                    sliderPager = view.findViewById(R.id.sliderPager);
                }
            }

            /**
             * Plays the entrance animation only if it is asked to show and no holder has played it
             * yet; firstAnim is set only after the animation starts without an exception.
             */
            public void anim(boolean show) {
                if (mView != null) {
                    if (show && !firstAnim) {
                        try {
                            mView.startAnimation(getAnimation(1));
                            firstAnim = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            public void isNewShow(boolean isNewShow) {
                if (is_new == null) return;
                is_new.setVisibility(isNewShow ? View.VISIBLE : View.GONE);
            }

            public void setIcon(int icon) {
                if (this.icon == null) return;
                this.icon.setImageResource(icon);
            }

            /**
             * A null subtitle hides the view. Otherwise the text is parsed as legacy HTML, so the
             * bold and font tags from addRef and bonusEventOld render as styled spans.
             */
            public void setSubTitle(String sub_title) {
                if (this.sub_title == null) return;
                if (sub_title == null) this.sub_title.setVisibility(View.GONE);
                else {
                    this.sub_title.setVisibility(View.VISIBLE);
                    this.sub_title.setText(Html.fromHtml(sub_title, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                }
            }

            public void setTitle(String title) {
                if (this.title == null) return;
                this.title.setText(title);
            }

            /**
             * Inactive items return before a listener is set, so the view keeps whatever listener
             * it already had.
             */
            public void setViewClickListener(boolean active, View.OnClickListener clickListener) {
                if (mView == null) return;
                if (!active) return;
                mView.setOnClickListener(clickListener);
            }
        }
    }
}
