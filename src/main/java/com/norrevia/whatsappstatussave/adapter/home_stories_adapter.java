/*
 * Feeds a horizontal list of circular story thumbnails from a list of file paths, with each one
 * loaded through Glide. Tapping a row shows HomeActivity's shared interstitial if it has loaded,
 * then opens Stories_Slider_Activity at the row's layout position. The slider builds its own list
 * by scanning the statuses folder and uses that position as an index into it, so both lists must
 * share the same order for a tap to open the matching story.
 */
package com.norrevia.whatsappstatussave.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.norrevia.whatsappstatussave.HomeActivity;
import com.norrevia.whatsappstatussave.R;
import com.norrevia.whatsappstatussave.Stories_Slider_Activity;

import java.util.ArrayList;

public class home_stories_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<String> arrayList;

    public home_stories_adapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal_item, parent, false);
        return new ViewsHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder always creates a ViewsHolder, so this cast holds for every bound row.
        Glide.with(context).load(arrayList.get(position)).into(((ViewsHolder) holder).img_stories);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewsHolder extends RecyclerView.ViewHolder {

        CircularImageView img_stories;

        public ViewsHolder(View itemView) {
            super(itemView);

            img_stories = itemView.findViewById(R.id.img_stories);

            // The listener is set once per holder and reused as rows are recycled, which is why it
            // reads the position at click time instead of capturing one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View listener) {
                    if (HomeActivity.interstitialAd.isLoaded()) {
                        HomeActivity.interstitialAd.show();
                    }
                    // getLayoutPosition reflects where the row currently sits, so the index stays
                    // right even after the list shifts.
                    context.startActivity(new Intent(context, Stories_Slider_Activity.class).putExtra("position", getLayoutPosition()));
                }
            });
        }
    }
}
