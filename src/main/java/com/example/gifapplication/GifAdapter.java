/*
 * Shows the drawables of one category, named in the given list, with each drawable resolved by
 * name through getIdentifier and loaded by Glide. A tap loads the same drawable again into a
 * CustomTarget. Only when Glide reports it ready does the adapter store the resource id in the
 * static ListOfGifActivity.identifier and start FinishActivity, which reads that id. Each item is
 * a square whose side is ListOfGifActivity.item_size.
 */
package com.example.gifapplication;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class GifAdapter extends RecyclerView.Adapter<GifAdapter.ViewHolder> {

    Context myContext;
    ArrayList<String> itemList = new ArrayList<>();

    /**
     * Keeps the caller's list by reference, and getItemCount follows its size.
     */
    public GifAdapter(Context context, ArrayList<String> list){
        myContext = context;
        itemList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The drawable name is turned into a resource id, which is 0 when no drawable has that
        // name, and Glide loads that id into the GifImageView.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        // Each bind replaces the recycled holder's listener, and the listener captures this bind's
        // position.
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FinishActivity is started only from onResourceReady, so the next screen opens
                // once Glide has the drawable, not on the tap itself.
                Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The id has to be stored before startActivity, because FinishActivity
                        // reads it in onCreate.
                        ListOfGifActivity.identifier = myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName());
                        myContext.startActivity(new Intent(myContext, FinishActivity.class));
                    }

                    // The loaded Drawable is never stored, so there is nothing to release when the
                    // load is cleared.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout image_lay;
        GifImageView image;

        public ViewHolder(final View itemView) {
            super(itemView);

            image_lay = itemView.findViewById(R.id.imageLay);
            image = itemView.findViewById(R.id.image);

            // Width and height both use item_size, which makes every item square.
            ViewGroup.LayoutParams layoutParams = image_lay.getLayoutParams();
            layoutParams.width = ListOfGifActivity.item_size;
            layoutParams.height = ListOfGifActivity.item_size;
            image_lay.setLayoutParams(layoutParams);
        }

    }
}
