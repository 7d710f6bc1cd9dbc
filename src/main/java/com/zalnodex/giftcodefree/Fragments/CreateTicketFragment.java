/*
 * Shows a support-ticket form above a fixed FAQ list, and sends a new ticket only after the user
 * confirms and has enough diamonds. The submit button opens a yes/no dialog, and only "yes" calls
 * submitTicket. submitTicket checks that both fields are filled, reads the stored diamond balance
 * and compares it with TICKET_COST, then posts the request asynchronously through the ApiService
 * built in onCreateView. On success the form is cleared and the content frame switches to
 * SupportChatFragment. A low balance, whether found locally or reported by the server, opens the
 * buy-diamond sheet instead.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.helper.AlertDialogHelper;
import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.CreateTicketRequest;
import com.zalnodex.giftcodefree.Models.CreateTicketResponse;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateTicketFragment extends Fragment {
    /**
     * SKU given to the buy sheet each time a low balance is detected, whether by the local check
     * or by the server's error body.
     */
    private static final String DIAMOND_SKU = "tips_25";
    private EditText etTitle, etDescription;
    private Button btnSubmit;
    /**
     * Minimum stored balance needed to send a ticket: with 9 diamonds submitTicket stops and opens
     * the sheet, while with 10 it sends the request.
     */
    private static final int TICKET_COST = 10;
    private String userId;
    private ApiService apiService;
    RecyclerView faq_recylerview;
    FaqAdapter adapter;


    @Override
    @SuppressLint("MissingInflatedId")
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_create_ticket, container, false);

        etTitle = view.findViewById(R.id.etTitle);
        etDescription = view.findViewById(R.id.etDescription);
        btnSubmit = view.findViewById(R.id.btnSubmitTicket);
        faq_recylerview = view.findViewById(R.id.faq_recylerview);

        // Read once per view creation, so every ticket sent from this view carries this id even if
        // the stored user changes later.
        userId = Helper.getUser(getContext()).getUser_id();

        // Built once here and reused by every submitTicket call made while this view exists.
        apiService = RetrofitClient
                .getInstance(Hosts.at("https://api.service.example/api/create_ticket"), "")
                .create(ApiService.class);

        // Registered against the view lifecycle owner, so the callback goes away with the view;
        // back replaces the frame with the main menu and pushes a new back-stack entry instead of
        // popping.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.contentFrame, new MainMenuFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Nothing is sent until the user confirms; the negative button only closes the dialog.
        btnSubmit.setOnClickListener(v -> {
            AlertDialogHelper.showAlert(
                    getContext(),
                    getString(R.string.ticket_confirmation_title),
                    getString(R.string.ticket_confirmation_message),
                    getString(R.string.yes),
                    getString(R.string.no),
                    true,
                    true,
                    R.style.CustomAlertDialog,
                    new AlertDialogHelper.DialogButtonListener() {
                        @Override
                        public void onPositiveClicked() {
                            submitTicket();
                        }

                        @Override
                        public void onNegativeClicked() {}
                    }
            );
        });

        // Five question/answer pairs from string resources, shown in this order by the adapter.
        List<Pair<String, String>> faqItems = new ArrayList<>();
        faqItems.add(new Pair<>(getString(R.string.faq_q1), getString(R.string.faq_a1)));
        faqItems.add(new Pair<>(getString(R.string.faq_q2), getString(R.string.faq_a2)));
        faqItems.add(new Pair<>(getString(R.string.faq_q3), getString(R.string.faq_a3)));
        faqItems.add(new Pair<>(getString(R.string.faq_q4), getString(R.string.faq_a4)));
        faqItems.add(new Pair<>(getString(R.string.faq_q5), getString(R.string.faq_a5)));

        adapter = new FaqAdapter(faqItems);
        faq_recylerview.setLayoutManager(new LinearLayoutManager(getContext()));
        faq_recylerview.setAdapter(adapter);

        return view;
    }

    private void showDiamondToast() {
        Toast.makeText(getContext(), getString(R.string.not_enough_diamonds), Toast.LENGTH_SHORT).show();
    }


    /**
     * Shared by the local balance check and the server NOT_ENOUGH_DIAMOND case, so both show the
     * same sheet for DIAMOND_SKU.
     */
    private void showBuyDiamondSheet() {
        BuyDiamondSheet sheet = BuyDiamondSheet.newInstance(
                DIAMOND_SKU,
                getString(R.string.dialog_buy_diamond_title),
                null
        );

        // The buy callback shows the not-enough-diamonds toast.
        sheet.setBuyListener(() -> showDiamondToast());

        sheet.show(getParentFragmentManager(), "BuyDiamondSheet");
    }


    private void submitTicket() {
        String title = etTitle.getText().toString().trim();
        String description = etDescription.getText().toString().trim();

        // Both values are trimmed first, so a field holding only spaces counts as empty and no
        // request is made.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(description)) {
            Toast.makeText(getContext(), getString(R.string.fill_all_fields), Toast.LENGTH_SHORT).show();
            return;
        }

        // Opening a ticket costs TICKET_COST diamonds
        int diamondCount = 0;
        try {
            // A null or non-numeric stored balance makes parseInt throw, which leaves the count at
            // 0, so the sheet opens instead of a request being sent.
            diamondCount = Integer.parseInt(Helper.getUser(getContext()).getDiamond());
        } catch (Exception ignored) {}

        if (diamondCount < TICKET_COST) {
            showBuyDiamondSheet();
            return;
        }


        CreateTicketRequest request = new CreateTicketRequest(userId, title, description);

        apiService.createTicket(request).enqueue(new Callback<CreateTicketResponse>() {
            @Override
            public void onResponse(Call<CreateTicketResponse> call, Response<CreateTicketResponse> response) {
                // All three conditions must hold; an HTTP 200 whose body reports failure falls to
                // the else branch, where errorBody is null and the generic failure toast is shown.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Toast.makeText(getContext(), getString(R.string.ticket_submitted_success), Toast.LENGTH_SHORT).show();

                    etTitle.setText("");
                    etDescription.setText("");

                    // This does not add to the back stack.
                    getParentFragmentManager()
                            .beginTransaction()
                            .replace(R.id.contentFrame, new SupportChatFragment())
                            .commit();

                } else {
                    // Starts empty, so a missing or unreadable error body ends in the generic
                    // failure toast.
                    String errorMessage = "";
                    try {
                        if (response.errorBody() != null) {
                            errorMessage = response.errorBody().string();
                        }
                    } catch (Exception ignored) {}

                    // Plain substring match on the raw error text, so any JSON or plain-text body
                    // that contains this marker opens the buy sheet.
                    if (errorMessage.contains("NOT_ENOUGH_DIAMOND")) {
                        showBuyDiamondSheet();
                    } else {
                        Toast.makeText(getContext(), getString(R.string.ticket_submit_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateTicketResponse> call, Throwable t) {
                // Reached on network or conversion errors, with the throwable's message added
                // unchanged to the toast text.
                Toast.makeText(getContext(), "Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
