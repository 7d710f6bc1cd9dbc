/*
 * Shows the user's support conversation in a list and sends new messages. onCreateView wires the
 * list, the send button and a back handler, reads the stored user id, then fetches the messages
 * once. Fetched messages replace the shared list, and a single greeting is shown when the server
 * returns none. A sent message is appended only after the server accepts it. Back presses replace
 * the content frame with MainMenuFragment.
 */
package com.zalnodex.giftcodefree.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.helper.Helper;
import com.zalnodex.giftcodefree.helper.Hosts;
import com.zalnodex.giftcodefree.Models.SendSupportMessageRequest;
import com.zalnodex.giftcodefree.Models.SupportMessage;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.RetroFit.ApiService;
import com.zalnodex.giftcodefree.RetroFit.RetrofitClient;
import com.zalnodex.giftcodefree.adapter.SupportChatAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupportChatFragment extends Fragment {

    private RecyclerView recyclerView;
    private EditText edtMessage;
    private ImageButton btnSend;

    private SupportChatAdapter adapter;
    /**
     * Shared by this fragment and the adapter: the fetch clears and refills it, sends append to
     * it, and each change is followed by an adapter notify.
     */
    private List<SupportMessage> messageList = new ArrayList<>();

    private String userId;
    /**
     * Taken from the first fetched message; stays null when the server returns no messages.
     */
    private String ticketId;

    private ApiService apiService;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_support_chat, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        edtMessage = view.findViewById(R.id.edtMessage);
        btnSend = view.findViewById(R.id.btnSend);

        adapter = new SupportChatAdapter(messageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        try {
            // Tied to the view's lifecycle owner, so the callback is removed with the view; while
            // it is enabled, it handles back presses instead of the default behaviour.
            requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        FragmentManager fragmentManager =requireActivity().getSupportFragmentManager();

                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // Replaces this screen with MainMenuFragment and records that swap on the
                        // back stack, rather than popping back.
                        transaction.replace(R.id.contentFrame, new MainMenuFragment());
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }catch (Exception ignored){}
                }

            });
        }catch (Exception ignored){}

        // Blank or whitespace-only input is ignored; the field is cleared at once and refilled on
        // network failure if it is still empty.
        btnSend.setOnClickListener(v -> {
            String text = edtMessage.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                sendMessageToServer(text);
                edtMessage.setText("");
            }
        });

        // Must be set before the fetch below, which sends this id.
        userId = Helper.getUser(getContext()).getUser_id();;

        // This stack-from-end manager replaces the one set earlier, keeping the newest messages at
        // the bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);

        fetchMessagesFromServer(); // SUNUCUDAN MESAJLARI ÇEK

        return view;
    }




    /**
     * Builds a client for the get_my_ticket url on each call, stores it in apiService and requests
     * this user's messages.
     */
    private void fetchMessagesFromServer() {
        apiService = RetrofitClient.getInstance(Hosts.at("https://app.example/api/get_my_ticket"), "")
                .create(ApiService.class);

        apiService.getMyTicketMessages(userId).enqueue(new Callback<List<SupportMessage>>() {
            @Override
            public void onResponse(Call<List<SupportMessage>> call, Response<List<SupportMessage>> response) {
                // A failed response leaves the current list untouched.
                if (response.isSuccessful() && response.body() != null) {
                    List<SupportMessage> serverMessages = response.body();

                    messageList.clear();

                    // EĞER LİSTE BOŞSA KENDİMİZ BİR MESAJ EKLEYELİM
                    if (serverMessages.isEmpty()) {
                        if (getContext() != null) {
                            // The greeting is flagged false, the opposite of the true flag that
                            // sendMessageToServer gives the user's own messages.
                            messageList.add(new SupportMessage(getString(R.string.how_can_i_help), false));
                        }
                    } else {
                        // The ticket id is read from the first message only.
                        ticketId = serverMessages.get(0).getTicketId();
                        messageList.addAll(serverMessages);
                    }

                    // A full refresh is used because the list was cleared and refilled; the scroll
                    // then shows the last message.
                    adapter.notifyDataSetChanged();

                    if (!messageList.isEmpty()) {
                        recyclerView.scrollToPosition(messageList.size() - 1);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<SupportMessage>> call, Throwable t) {
                // Bağlantı hatası
            }
        });
    }



    /**
     * Sends the message for the stored user and adds it locally as the user's own only after a 2xx
     * response, so a message the server rejects is never shown.
     */
    private void sendMessageToServer(String message) {
        apiService = RetrofitClient.getInstance(Hosts.at("https://app.example/api/send_message"), "")
                .create(ApiService.class);

        SendSupportMessageRequest request = new SendSupportMessageRequest(userId, message);

        try {
            apiService.sendSupportMessage(request).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        // Yeni mesaj başarılı şekilde gönderildiyse listeye ekle
                        SupportMessage sentMessage = new SupportMessage(message, true);
                        messageList.add(sentMessage);
                        // Notifies a single insertion at the new last index and scrolls to it.
                        adapter.notifyItemInserted(messageList.size() - 1);
                        recyclerView.scrollToPosition(messageList.size() - 1);
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // Bağlantı hatası
                    if (getView() != null && TextUtils.isEmpty(edtMessage.getText())) {
                        edtMessage.setText(message);
                        edtMessage.setSelection(message.length());
                    }
                }
            });
        }catch (Exception ignored){}
    }
}
