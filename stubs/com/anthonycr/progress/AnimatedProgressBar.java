package com.anthonycr.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AnimatedProgressBar (com.anthonycr.progress, not served): a thin bar in the theme's
 * accent colour whose width follows the progress (0-100), growing smoothly; it fades out when the
 * progress reaches 100 and shows again when a new progress below 100 arrives.
 */
public class AnimatedProgressBar extends View {

    private static final long ANIMATION_DURATION = 200L;

    private final Paint paint = new Paint();
    private int progress;
    /** The drawn part, 0-100; follows progress through the animator. */
    private float drawnProgress;
    private ValueAnimator animator;

    public AnimatedProgressBar(Context context) {
        this(context, null);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        paint.setColor(a.getColor(0, 0xFF2196F3));
        a.recycle();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(100, progress));
        if (progress < this.progress || getAlpha() == 0f) {
            // A new page load: start the bar again from the left.
            drawnProgress = 0f;
        }
        this.progress = progress;
        if (animator != null) {
            animator.cancel();
        }
        animate().cancel();
        setAlpha(1f);
        animator = ValueAnimator.ofFloat(drawnProgress, progress);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            drawnProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
        if (progress == 100) {
            animate().alpha(0f).setStartDelay(ANIMATION_DURATION).setDuration(ANIMATION_DURATION);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * drawnProgress / 100f, getHeight(), paint);
    }
}
