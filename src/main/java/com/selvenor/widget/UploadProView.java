package com.selvenor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torravia.R;

/**
 * Upload progress laid over the chosen file's thumbnail: the part not yet uploaded stays masked,
 * and a bar along the bottom grows with the percentage.
 */
public class UploadProView extends View {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private int progress;

    public UploadProView(Context context) {
        super(context);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.mask));
        barPaint.setColor(ContextCompat.getColor(context, R.color.accent));
        barHeight = 4 * context.getResources().getDisplayMetrics().density;
    }

    /** Percent uploaded, 0 to 100. */
    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float done = height * progress / 100f;
        canvas.drawRect(0, 0, width, height - done, maskPaint);
        canvas.drawRect(0, height - barHeight, width * progress / 100f, height, barPaint);
    }
}
