/*
 * Supplies ViewPager2 pages, each a rounded image that Glide loads from a SliderItems entry.
 * Binding the second-to-last page posts a runnable that appends the items to the same list and
 * refreshes the adapter. This way the pager keeps finding more pages ahead. The list is the
 * caller's own object, so the caller sees it grow.
 */
package com.zalnodex.giftcodefree.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalnodex.giftcodefree.Helper;
import com.zalnodex.giftcodefree.R;
import com.zalnodex.giftcodefree.SliderItems;

import java.util.List;

public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private List<SliderItems> sliderItems;
    private ViewPager2 viewPager2;

    public SliderAdapter(List<SliderItems> sliderItems, ViewPager2 viewPager2){
        this.sliderItems = sliderItems;
        this.viewPager2 = viewPager2;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SliderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.slide_imageview_container,
                        parent,
                        false
                )
        );
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        try {
            // Failures while binding are swallowed, which leaves that page without an image.
            holder.setImage(sliderItems.get(position));
        } catch (Exception ignored) {
        }
        // With 3 items, binding position 1 triggers growth to 6, and later position 4 triggers
        // again, so each growth re-arms this check.
        if (position == sliderItems.size() - 2) {
            // The runnable is posted to the pager rather than run here, so the list change and
            // notifyDataSetChanged happen outside the current bind pass.
            viewPager2.post(runnable);
        }
    }


    // Appends the items again so the slider keeps going
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            sliderItems.addAll(sliderItems);
            notifyDataSetChanged();
        }
    };

    @Override
    public int getItemCount() {
        return sliderItems.size();
    }

    class SliderViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageView;

        SliderViewHolder(@NonNull View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.imageSlider);
        }

        void setImage(SliderItems sliderItems){
            try {
                // Crops the image to fill the view and cross-fades it in over 500 ms; any load
                // error is ignored.
                Glide.with(Helper.getActivity())
                        .load(sliderItems.getImage())
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .into(imageView);
            } catch (Exception ignored) {
            }

        }
    }

}
