/*
 * Shows image or video thumbnails from a list of path strings and reports taps to an
 * OnItemClickListner. Each bind loads the path with Glide and shows the play overlay only when the
 * adapter was built with IsVideo true. It also attaches a click listener to the image. A tap
 * passes both the full path and the file name cut after its last slash.
 */
package com.norrevia.whatsappstatussave;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    ArrayList<String> ImageList;
    OnItemClickListner onItemClick;
    /**
     * One flag for the whole adapter, so every item shows or hides the play overlay together.
     */
    boolean IsVideo;

    public ImageAdapter(Context context, ArrayList<String> ImageList, OnItemClickListner onItemClick, boolean IsVideo) {
        this.context = context;
        this.ImageList = ImageList;
        this.onItemClick = onItemClick;
        this.IsVideo = IsVideo;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewChatMine = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
        return new MyChatViewHolder(viewChatMine);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Glide.with(context).load(ImageList.get(position)).into(((MyChatViewHolder) holder).imageView);
        // Both branches set visibility explicitly, because a recycled holder keeps whatever state
        // its previous bind left.
        if (IsVideo) {
            ((MyChatViewHolder) holder).ImgPlayBtnImg.setVisibility(View.VISIBLE);
        } else {
            ((MyChatViewHolder) holder).ImgPlayBtnImg.setVisibility(View.GONE);
        }
        ((MyChatViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the text after the last "/", e.g. "a/b/c.jpg" gives "c.jpg". With no
                // slash, lastIndexOf gives -1, so the whole string becomes the name.
                String filename = ImageList.get(position).substring(ImageList.get(position).lastIndexOf("/") + 1);
                onItemClick.OnItemClick(ImageList.get(position), filename);

            }
        });
    }

    @Override
    public int getItemCount() {
        return ImageList.size();
    }

    private static class MyChatViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView, ImgPlayBtnImg;

        MyChatViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ImageItem);
            ImgPlayBtnImg = itemView.findViewById(R.id.PlayBtnImg);

        }
    }
}
