/*
 * Callback for a click on a list item, passing the view, its data and position.
 */
package com.torravia.all;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, T data, int position);
}
