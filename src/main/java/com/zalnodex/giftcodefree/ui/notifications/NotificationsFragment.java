/*
 * Notifications screen fragment that inflates its layout through view binding and mirrors its view
 * model's text into one text view.
 */
package com.zalnodex.giftcodefree.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnodex.giftcodefree.databinding.FragmentNotificationsBinding;

public class NotificationsFragment extends Fragment {

    private FragmentNotificationsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The provider keeps one view model per fragment, so the same instance is returned each
        // time the view is recreated.
        NotificationsViewModel notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);

        binding = FragmentNotificationsBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        final TextView textView = binding.textNotifications;
        // The method reference passes each new string to setText. Observation ends with the view's
        // lifecycle, not the fragment's.
        notificationsViewModel.getText().observe(getViewLifecycleOwner(), textView::setText);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released here because the fragment can live on without a view, and a kept binding would
        // hold the destroyed views.
        binding = null;
    }
}
