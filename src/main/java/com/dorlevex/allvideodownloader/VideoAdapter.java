/*
 * Binds a list of VideoEntry rows to a RecyclerView, showing each entry's title and label, and
 * hands taps to the listener with the entry and its position. The adapter keeps the caller's list
 * itself, not a copy, so later changes to that list show only after a notify call.
 */
package com.dorlevex.allvideodownloader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import helpers.VideoEntry;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(VideoEntry videoInfo, int pos);
    }

    private final ArrayList<VideoEntry> videos;
    private final Context context;
    private final OnVideoClickListener listener;

    public VideoAdapter(ArrayList<VideoEntry> videos, Context context, OnVideoClickListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the row's layout params
        // while leaving the attaching to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.video_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VideoEntry video = videos.get(position);
        holder.title.setText(video.getTitle());
        holder.label.setText(video.getLabel());
        // The position is read when the tap happens, so it follows later moves; the entry passed
        // is the one bound here.
        holder.itemView.setOnClickListener(v -> listener.onVideoClick(video, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView title, label;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            label = itemView.findViewById(R.id.label);
        }
    }
}
