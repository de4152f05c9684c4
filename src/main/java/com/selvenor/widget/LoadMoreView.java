/*
 * Supplies the load-more footer for lists built on the BaseLoadMoreView adapter helper. One layout
 * is inflated, and each getter returns one of its children by id, so the base class has a view to
 * switch to for each load state.
 */
package com.selvenor.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torravia.R;

/**
 * The lists' load-more footer: loading, failed (tap to retry), complete and end states.
 */
public class LoadMoreView extends BaseLoadMoreView {

    @NonNull
    @Override
    public View getRootView(@NonNull ViewGroup parent) {
        // attachToRoot is false because the list adapter attaches the footer itself; parent only
        // supplies the layout parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more_view, parent, false);
    }

    @NonNull
    @Override
    public View getLoadingView(@NonNull BaseViewHolder holder) {
        // Each getter looks its view up in the holder created from the root view above.
        return holder.getView(R.id.load_more_loading_view);
    }

    @NonNull
    @Override
    public View getLoadComplete(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    @NonNull
    @Override
    public View getLoadEndView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    @NonNull
    @Override
    public View getLoadFailView(@NonNull BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }
}
