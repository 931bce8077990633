/*
 * Shows server-supplied app entries as icons and opens each entry's url when its icon is tapped.
 * Icon addresses join the API base URL, the "upload/more_apps/" folder and the entry's icon name.
 * A placeholder drawable shows until loading finishes. Every row's label is set to the fixed text
 * "install" rather than the entry's title.
 */
package com.norrevia.whatsappstatussave;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

class MoreGamesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private ArrayList<MoreGameModelList> arrayList;

    MoreGamesAdapter(ArrayList<MoreGameModelList> arrayList, Context mContext) {
        this.arrayList = arrayList;
        this.mContext = mContext;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gameitem, parent, false);
        return new MyViewHolder(layoutView);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {


        // Example: icon "x.png" resolves to apiUrl() + "upload/more_apps/x.png", joined by plain
        // string concatenation with no separator added.
        Glide.with(mContext).
                load(GeneralUtil.apiUrl() + "upload/more_apps/" + arrayList.get(position).icon).placeholder
                (R.drawable.placeholder).into(((MyViewHolder) holder).imageView);
        ((MyViewHolder) holder).TxtGameName.setText("install");

        ((MyViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is looked up by holder.getAdapterPosition at click time, not by the
                // bound position, so it follows the row's current place after list changes.
                mContext.startActivity
                        (new Intent(Intent.ACTION_VIEW,
                                Uri.parse(arrayList.get(holder.getAdapterPosition()).url)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView TxtGameName;

        MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ImgGameItemImage);
            TxtGameName = itemView.findViewById(R.id.TxtGameItemText);
        }
    }
}
