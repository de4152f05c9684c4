// Stand-in for ENPlayView (moe.codeest.enviews), which no registry serves: a round play button that
// shows a play triangle, or pause bars while playing.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path triangle = new Path();
    private boolean playing;

    public ENPlayView(Context context) {
        this(context, null);
    }

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * Swaps the icon at once on the next draw, whereas the real view animates between its two
     * shapes.
     */
    public void play() {
        playing = true;
        invalidate();
    }

    public void pause() {
        playing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        float s = r / 2f;
        if (playing) {
            canvas.drawRect(cx - s * 0.8f, cy - s, cx - s * 0.25f, cy + s, paint);
            canvas.drawRect(cx + s * 0.25f, cy - s, cx + s * 0.8f, cy + s, paint);
        } else {
            triangle.reset();
            triangle.moveTo(cx - s * 0.6f, cy - s);
            triangle.lineTo(cx + s, cy);
            triangle.lineTo(cx - s * 0.6f, cy + s);
            triangle.close();
            canvas.drawPath(triangle, paint);
        }
    }
}
