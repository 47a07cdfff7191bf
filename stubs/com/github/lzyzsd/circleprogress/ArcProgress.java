package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the CircleProgress library's ArcProgress, which is not served here: a 270-degree
 * arc filled to the progress (0-100), with the percent in its middle.
 */
public class ArcProgress extends View {
    private static final float SWEEP = 270f;
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 10 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[] {track, fill}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        fill.setColor(Color.rgb(0x1E, 0x88, 0xE5));
        text.setColor(Color.rgb(0x21, 0x21, 0x21));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(24 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        oval.set(inset, inset, inset + size, inset + size);
        canvas.drawArc(oval, 135f, SWEEP, false, track);
        canvas.drawArc(oval, 135f, SWEEP * progress / 100f, false, fill);
        canvas.drawText(progress + "%", oval.centerX(), oval.centerY() - (text.ascent() + text.descent()) / 2, text);
    }
}
