/*
 * Shows question and answer pairs in a RecyclerView where at most one answer is open at a time. A
 * tap on a row header calls toggleExpanded, which updates expandedPosition and asks the adapter to
 * rebind the affected rows. onBindViewHolder then reads expandedPosition to set the answer's
 * visibility and to play the fade and arrow animations. That single int is the only expansion
 * state, shared by every bind.
 */
package com.zalnodex.giftcodefree.adapter;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnodex.giftcodefree.R;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private final List<Pair<String, String>> faqList;
    /**
     * Index of the open row, or -1 when every row is collapsed.
     */
    private int expandedPosition = -1;

    public FaqAdapter(List<Pair<String, String>> faqList) {
        this.faqList = faqList;
    }
    /**
     * Static bridge to the private toggle; wasExpanded is the state captured when the row was last
     * bound.
     */
    public static void onHeaderClick(FaqAdapter adapter, boolean wasExpanded, int position, View view) {
        adapter.toggleExpanded(wasExpanded, position, view);
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(v);
    }
    private void fadeIn(View view) {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        view.startAnimation(fadeIn);
        view.setVisibility(View.VISIBLE);
    }

    private void fadeOut(View view) {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        view.startAnimation(fadeOut);
        view.setVisibility(View.GONE);
    }


    /**
     * A tap on the open row sets expandedPosition to -1 and rebinds only that row. A tap on any
     * other row records it and rebinds both the previous and the new row, so the old one closes.
     * Example: with row 2 open, a tap on row 5 gives prev=2 and expandedPosition=5, and rows 2 and
     * 5 rebind.
     */
    private void toggleExpanded(boolean isExpanded, int position, View headerView) {
        int prevExpanded = expandedPosition;

        if (isExpanded) {
            expandedPosition = -1;
            notifyItemChanged(position);
        } else {
            expandedPosition = position;
            notifyItemChanged(prevExpanded);
            notifyItemChanged(position);
        }
    }
    /**
     * Rotates about the view's center (0.5 of its own width and height) over 300 ms. setFillAfter
     * keeps the final angle after the animation ends, so the arrow stays at 180 degrees once
     * expanded.
     */
    private void rotateArrow(android.widget.ImageView imageView, float from, float to) {
        Animation rotate = new android.view.animation.RotateAnimation(
                from, to,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        imageView.startAnimation(rotate);
    }

    @Override
    public void onBindViewHolder(FaqViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Pair<String, String> item = faqList.get(position);
        boolean isExpanded = (position == expandedPosition);

        holder.questionText.setText(item.first);
        holder.answerText.setText(item.second);
        holder.answerText.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        // Başlangıçta doğru ikon yönlendirmesi
        holder.arrow.setRotation(0f);

        // The listener captures isExpanded and position from this bind, so it relies on
        // toggleExpanded rebinding the row after each tap to refresh those values.
        holder.headerLayout.setOnClickListener(v -> toggleExpanded(isExpanded, position, v));

        // The animations run on every bind of a row, not only when its state changes.
        if (isExpanded) {
            fadeIn(holder.answerText);
            rotateArrow(holder.arrow, 0f, 180f);
        } else {
            fadeOut(holder.answerText);
            rotateArrow(holder.arrow, 180f, 0f);
        }
    }




    @Override
    public int getItemCount() {
        return faqList.size();
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView questionText, answerText;
        LinearLayout headerLayout;
        android.widget.ImageView arrow;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.questionText);
            answerText = itemView.findViewById(R.id.answerText);
            headerLayout = itemView.findViewById(R.id.headerLayout);
            arrow = itemView.findViewById(R.id.iconArrow);
        }
    }
}
