/*
 * Shows a scrolling list of pass-decode entries, either open or ended ones depending on the flag
 * given to newInstance. onCreateView builds the RecyclerView and adapter and then calls get(),
 * which clears the list and requests the full set through RequestBuilder; setItems copies the
 * response into items and refreshes the adapter. The inner adapter reads the fragment's items,
 * isEnd and context directly, so items is the one piece of state both share. For open entries, a
 * tap opens a PassDecodeFragment sheet whose callbacks either reload everything or replace that
 * one entry through getPassDecode.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telnenor.request.DataListener;
import com.telnenor.request.RequestBuilder;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.helper.AppUrl;
import com.zalnodex.giftcodefree.models.PassDecode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PassDecodesFragment extends Fragment {
    /**
     * This key serves two roles: it stores the flag in the arguments bundle, and get() sends it as
     * the request parameter name.
     */
    private static String IS_END = "is_end";

    /**
     * The adapter reads this list by position, so each add, remove or clear is followed by the
     * matching adapter notify call.
     */
    private List<PassDecode> items = new ArrayList<>();
    private String TAG = "PassDecodesFragment";
    private RecyclerView list;
    private PassDecodeAdapter adapter;
    /**
     * Decides the "1"/"0" value sent in get() and whether rows get a click listener in
     * onBindViewHolder.
     */
    private boolean isEnd;
    private static int ad = -2;


    /**
     * The framework recreates fragments through this empty public constructor and restores their
     * arguments, so the flag must travel in the bundle, not in a constructor.
     */
    public PassDecodesFragment() {
    }

    public static PassDecodesFragment newInstance(boolean isEnd) {
        PassDecodesFragment fragment = new PassDecodesFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_END, isEnd);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the flag stays false and the fragment behaves as the open list.
        if (getArguments() != null) {
            isEnd = getArguments().getBoolean(IS_END);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pass_decode, container, false);
        list = view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PassDecodeAdapter();
        list.setAdapter(adapter);
        get();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears and notifies before the request, so the old rows disappear while loading; a new
     * adapter is then attached to the same list.
     */
    private void get() {
        items.clear();
        adapter.notifyDataSetChanged();
        adapter = new PassDecodeAdapter();
        list.setAdapter(adapter);

        // The response is parsed as a PassDecode array, and the flag is sent as "1" for ended
        // entries or "0" for open ones.
        new RequestBuilder(getContext()).withTypeAndListener(PassDecode[].class, new DataListener<PassDecode[]>() {
            @Override
            public boolean onData(PassDecode[] data) {
                // setItems copies this fixed-size view into the ArrayList, so items stays
                // resizable for the remove and add done after the sheet closes.
                setItems(Arrays.asList(data));
                return false;
            }
        }).addParam(IS_END, isEnd ? "1" : "0").runWithCacheKey(AppUrl.GET_PASS_DECODES);

    }

    private void setItems(List<PassDecode> data) {
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();

    }

    /**
     * Puts one reloaded entry back at position. If position is no longer between 0 and items.size()
     * when the response arrives, or the response is null, it falls back to a full reload.
     */
    private void getPassDecode(final int position, int passDecodeId) {
        new RequestBuilder(getContext()).withTypeAndListener(PassDecode.class, new DataListener<PassDecode>() {
            @Override
            public boolean onData(PassDecode data) {
                // The upper bound uses <= so an entry taken from the last slot can return as an
                // append. For example, with 5 entries, removing index 4 leaves size 4, and
                // position 4 then inserts at the end.
                if (data != null && position >= 0 && position <= items.size()) {
                    items.add(position, data);
                    adapter.notifyItemInserted(position);
                    // Scrolls so the reloaded entry is shown to the user.
                    list.smoothScrollToPosition(position);
                } else {
                    get();
                }
                return false;
            }
        }).addParam("id", passDecodeId).runWithCacheKey(AppUrl.GET_PASS_DECODE);

    }

    /**
     * Non-static inner class, so each binding reads the fragment's current items and isEnd and
     * uses its context and child fragment manager.
     */
    public class PassDecodeAdapter extends RecyclerView.Adapter<PassDecodeAdapter.ViewHolder> {
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final ImageView icon;
            public final EditText pass;
            public final ImageView event;
            public final LinearLayout buy;
            public final RelativeLayout pass_view;
            public final TextView title;
            public final TextView info;
            public final TextView user_info;
            public final TextView pass_info;
            public final TextView buy_text;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                icon = view.findViewById(R.id.icon);
                pass = view.findViewById(R.id.pass);
                event = view.findViewById(R.id.event);
                buy = view.findViewById(R.id.buy);
                pass_view = view.findViewById(R.id.pass_view);
                title = view.findViewById(R.id.title);
                info = view.findViewById(R.id.info);
                user_info = view.findViewById(R.id.user_info);
                pass_info = view.findViewById(R.id.pass_info);
                buy_text = view.findViewById(R.id.buy_text);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_pass_decode, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int pos) {
            // Captured as final so the click callbacks below act on this entry object even after
            // the rows shift.
            final PassDecode data = items.get(pos);

            holder.event.setVisibility(data.isEvent() ? View.VISIBLE : View.GONE);


            // isEnd is fixed for the fragment's life, so either every row gets this listener or
            // none does, and recycled rows stay consistent.
            if (!isEnd)
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the child fragment manager so the sheet belongs to this fragment.
                        // The no-argument onGet reloads the whole list.
                        PassDecodeFragment.show(getChildFragmentManager(), data, new PassDecodeFragment.PassListener() {
                            @Override
                            public void onGet() {
                                get();
                            }

                            @Override
                            public void onGet(int passDecodeId) {
                                // Replace the clicked item with a freshly loaded one; reload everything on failure
                                try {
                                    // The entry's position is looked up when the sheet closes.
                                    // The entry is removed and notified first so the reloaded one
                                    // is inserted at the same index. An entry no longer listed
                                    // throws and leads to a full reload in the catch block.
                                    int current = items.indexOf(data);
                                    items.remove(current);
                                    adapter.notifyItemRemoved(current);
                                    // The freed index is passed on so the reloaded copy lands
                                    // where the old one was.
                                    getPassDecode(current, passDecodeId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    get();
                                }


                            }
                        });

                    }
                });


            // Game entries resolve their image path through AppUrl.getGameImage; other entries
            // load getImgUrl as given. Both show the loading drawable while loading and on error.
            if (data.isGame())
                Glide.with(getContext())
                        .load(AppUrl.getGameImage(data.getImgUrl()))
                        .error(R.drawable.loading)
                        .placeholder(R.drawable.loading)
                        .centerInside()
                        .into(holder.icon);
            else

                Glide.with(getContext())
                        .load(data.getImgUrl())
                        .error(R.drawable.loading)
                        .placeholder(R.drawable.loading)
                        .centerInside()
                        .into(holder.icon);


            holder.title.setText(data.getTitle());
            // Only admins get a long-press that shows the entry id as a toast; returning true
            // consumes the long-press.
            if (Helper.isAdmin(getContext())) {
                holder.mView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        Toast.makeText(getContext(), data.getId()+"", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });
            }

            // Text is cleared when info is null so a recycled row does not keep the previous
            // entry's text. The isEnd block below sets the final visibility of this view.
            if (data.getInfo() != null) {

                holder.info.setText(data.getInfo());
                holder.info.setVisibility(View.VISIBLE);
            } else {
                holder.info.setText("");
                holder.info.setVisibility(View.GONE);
            }


            // The pass hint is formatted from getInfoPass into the pass_is_sample_format string
            // resource.
            holder.pass_info.setText(getString(R.string.pass_is_sample_format, data.getInfoPass()));


            // Rows without a last user hide the user line and clear its text for recycling.
            if (data.getLastUser() == null) {
                holder.user_info.setVisibility(View.GONE);
                holder.user_info.setText("");
            } else {
                holder.user_info.setVisibility(View.VISIBLE);

                // Ended entries use the format that also includes the title; open ones use the
                // shorter format. The count is turned into a string to fill the format.
                if (data.isEnd())
                    holder.user_info.setText(getString(R.string.click_for_more_info_long,
                            data.getLastUser().getName(), data.getLastUser().getCount() + "", data.getTitle()));
                else
                    holder.user_info.setText(getString(R.string.click_for_more_info_long2,
                            data.getLastUser().getName(), data.getLastUser().getCount() + ""));
            }


            // pass_view is hidden on every bind, whatever the entry state.
            holder.pass_view.setVisibility(View.GONE);

            // Both branches set the same properties (visibility, typeface, padding, background),
            // so a recycled holder last bound in the other state is fully reset.
            if (data.isEnd()) {
                holder.pass_info.setVisibility(View.GONE);
                holder.user_info.setTypeface(null, Typeface.BOLD);
                // These padding values are raw pixels, so the visual spacing varies with screen
                // density.
                holder.user_info.setPadding(15, 15, 15, 15);
                holder.info.setVisibility(View.GONE);
                holder.user_info.setBackgroundResource(R.drawable.back_green_round);
                holder.buy.setVisibility(View.GONE);
                holder.pass.setVisibility(View.GONE);
            } else {
                holder.pass_info.setVisibility(View.VISIBLE);
                holder.user_info.setTypeface(null, Typeface.ITALIC);
                holder.user_info.setPadding(0, 0, 0, 0);
                holder.info.setVisibility(View.VISIBLE);
                holder.user_info.setBackgroundColor(Color.TRANSPARENT);
                holder.buy.setVisibility(View.VISIBLE);
                holder.pass.setVisibility(View.VISIBLE);

            }


        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
        }

        /**
         * The count comes straight from the shared items list, which is why every change to that
         * list is followed by an adapter notify call.
         */
        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
