/*
 * Shows one row per category, each loading two drawables that are looked up by name when the row
 * is bound: a preview from itemList and a title image from nameList at the same index. Tapping a
 * row first clears every category flag in HomeActivity through flagFalse, then sets the one flag
 * that matches the row position, then opens ListOfGifActivity. That Intent carries no extras, so
 * the chosen category is passed only through which static flag is set. Row sizes are read from
 * HomeActivity.itemSize, so that value must be set before any holder is created.
 */
package com.example.gifapplication;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    Context myContext;
    ArrayList<String> itemList = new ArrayList<>();
    ArrayList<String> nameList = new ArrayList<>();
    /**
     * Keeps the caller's lists by reference. Both lists are read at the same position, and
     * getItemCount uses only itemList, so nameList must be at least as long as itemList.
     */
    public CategoriesAdapter(Context context, ArrayList<String> items_categories, ArrayList<String> namesList){
        myContext = context;
        itemList = items_categories;
        nameList = namesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's context. attachToRoot is false because
        // RecyclerView attaches the view itself.
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.item_category, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // getIdentifier turns a drawable name such as "gif19" into its resource id, and returns 0
        // when no drawable has that name.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(itemList.get(position), "drawable", myContext.getPackageName())).into(holder.image);

        Glide.with(myContext).load(myContext.getResources().getIdentifier(nameList.get(position), "drawable", myContext.getPackageName())).into(holder.name);

        // A fresh listener is set on every bind, which replaces the one a recycled holder had
        // before. It captures the position as it was when the row was bound.
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions 0 to 8 map in order to sticker, emoji, love, party, cat, dog, morning,
                // panda and hands, the same order HomeActivity uses to build its lists. Any other
                // position does nothing. For example, tapping position 4 clears all flags and then
                // sets FLAG_CAT.
                if(position == 0){
                    // Clearing first leaves exactly one flag true. Without it, a flag set by an
                    // earlier tap would stay true as well.
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_STICKER = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }
                else if(position == 1){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_EMOJI = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 2){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_LOVE = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 3){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_PARTY = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 4){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_CAT = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 5){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_DOG = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 6){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_MORNING = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 7){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_PANDA = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }else if(position == 8){
                    HomeActivity.flagFalse();
                    HomeActivity.FLAG_HANDS = true;
                    myContext.startActivity(new Intent(myContext, ListOfGifActivity.class));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from itemList alone.
        return itemList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout image_lay;
        GifImageView image;
        ImageView name;

        public ViewHolder(final View itemView) {
            super(itemView);

            image_lay = itemView.findViewById(R.id.imageLay);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);

            // The row is as wide as the screen and a quarter of that tall. On a screen 1080 px
            // wide the row is 1080×270, and the title below sets its height to an eighth, 135 px.
            ViewGroup.LayoutParams layoutParams = image_lay.getLayoutParams();
            layoutParams.width = HomeActivity.itemSize;
            layoutParams.height = HomeActivity.itemSize / 4;
            image_lay.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = name.getLayoutParams();
            layoutParams1.height = HomeActivity.itemSize / 8;
            name.setLayoutParams(layoutParams1);
        }

    }
}
