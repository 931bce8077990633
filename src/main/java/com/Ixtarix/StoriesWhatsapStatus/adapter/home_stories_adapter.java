/*
 * Shows a list of image locations as circular thumbnails and opens the slider screen at the tapped
 * item. The constructor keeps the context and list. onCreateViewHolder inflates one row layout per
 * holder, and onBindViewHolder loads the string at the bound position into that holder's image
 * with Glide. Each holder sets its click listener once, when it is created, rather than on every
 * bind.
 */
package com.Ixtarix.StoriesWhatsapStatus.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.Ixtarix.StoriesWhatsapStatus.R;
import com.norrevia.whatsappstatussave.Stories_Slider_Activity;
import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The cast to ViewsHolder holds because onCreateViewHolder only ever returns that type.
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

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the "position" extra is where
                    // the recycled holder sits now, not where it was first created.
                    context.startActivity(new Intent(context, Stories_Slider_Activity.class).putExtra("position", getLayoutPosition()));
                }
            });
        }
    }
}
