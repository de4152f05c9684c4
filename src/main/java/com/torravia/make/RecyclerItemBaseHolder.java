package com.torravia.make;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base holder of the video banner pages.
 */
public class RecyclerItemBaseHolder extends RecyclerView.ViewHolder {

    public RecyclerItemBaseHolder(View itemView) {
        super(itemView);
    }
}
