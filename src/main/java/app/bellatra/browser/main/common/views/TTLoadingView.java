/*
 * Draws a 120 dp image dimmed, with a bright diagonal band sweeping across it in a loop.
 * dispatchDraw renders the children twice into off-screen bitmaps. The first copy is drawn at
 * reduced alpha. The second is cut by a gradient mask using DST_IN, so only the image under the
 * band remains, and it is drawn on top at full alpha. A repeating ValueAnimator moves the mask
 * through shineOffset and redraws each frame. stop cancels it, clears animating and recycles all
 * three bitmaps, which are recreated lazily on later draws.
 */
package app.bellatra.browser.main.common.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.bellatra.browser.xm.R;

public class TTLoadingView extends FrameLayout {
    /**
     * DST_IN keeps destination pixels only where the mask has alpha, so the mask leaves just the
     * image area under the band.
     */
    private static final PorterDuffXfermode dstInXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    // 扫光遮罩图片和两张离屏绘制图片
    private Bitmap maskBitmap, renderUnmaskBitmap, renderMaskBitmap;
    // 图片宽和高
    private int bitmapWidth, bitmapHeight;
    // 原始扫光宽和高
    private int maskWidth = -1;
    private int maskHeight = -1;
    // 多色渐变
    private int[] gradientColors = {Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT};
    /**
     * Transparent up to 40%, white at 60%, transparent again from 80% along the gradient line,
     * forming one soft band.
     */
    private float[] gradientPositions = {0.4f, 0.6f, 0.8f};
    // 扫光偏移
    private float shineOffset = 0.0f;
    // paint
    private Paint unmaskPaint;
    private Paint maskPaint;
    // 动画
    private ValueAnimator shiningAnimator;
    // 当前显示控件
    private ImageView imageView;
    // resources
    private Resources resources;
    // 当前是否有扫光动画
    boolean animating = true;
    // 是否启用扫光
    private boolean enabled = true;

    public TTLoadingView(Context context) {
        super(context);
        initView();
    }

    public TTLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TTLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void startShining() {
        if (!enabled) {
            return;
        }
        animating = true;
        if (shiningAnimator != null) {
            // The old animator is cancelled and discarded so getShiningAnimator builds a fresh
            // one.
            shiningAnimator.cancel();
            shiningAnimator = null;
        }
        getShiningAnimator();
        shiningAnimator.start();
    }

    private Bitmap getMaskBitmap() {
        if (maskBitmap == null || maskBitmap.isRecycled()) {
            // The mask is 2.5 image widths wide: a 360 px image gets a 900 px mask whose gradient
            // runs from x 315 at the bottom to x 585 at the top, tilting the band.
            maskWidth = (int) (bitmapWidth * 2.5f);
            maskHeight = bitmapHeight;

            float startX = maskWidth * 0.35f;
            float startY = maskHeight * 1.0f;
            float endX = maskWidth * 0.65f;
            float endY = maskHeight * 0.0f;
            try {
                LinearGradient maskGradient = new LinearGradient(startX, startY, endX, endY, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                maskBitmap = createBitmap(maskWidth, maskHeight);
                if (maskBitmap != null) {
                    Canvas maskCanvas = new Canvas(maskBitmap);
                    Paint gradientPaint = new Paint();
                    gradientPaint.setShader(maskGradient);
                    maskCanvas.drawRect(0, 0, maskWidth, maskHeight, gradientPaint);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return maskBitmap;
    }

    private Bitmap getRenderMaskBitmap() {
        if (renderMaskBitmap == null || renderMaskBitmap.isRecycled()) {
            renderMaskBitmap = createBitmap(bitmapWidth, bitmapHeight);
        }
        return renderMaskBitmap;
    }

    /**
     * On any failure, including running out of memory, it requests garbage collection and tries
     * once more; null comes back if that also fails, and callers check for it.
     */
    private static Bitmap createBitmap(int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (Throwable t) {
            System.gc();
            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } catch (Throwable t1) {
                t1.printStackTrace();
            }
        }
        return bitmap;
    }

    private Bitmap getRenderUnmaskBitmap() {
        if (renderUnmaskBitmap == null || renderUnmaskBitmap.isRecycled()) {
            renderUnmaskBitmap = createBitmap(bitmapWidth, bitmapHeight);
        }
        return renderUnmaskBitmap;
    }

    private Animator getShiningAnimator() {
        if (shiningAnimator != null) {
            return shiningAnimator;
        }
        // Values run from 0 to 1.5 over 1200 ms and restart without end.
        shiningAnimator = ValueAnimator.ofFloat(0.0f, 1.5f);
        shiningAnimator.setDuration(1200);
        shiningAnimator.setFloatValues();
        shiningAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shiningAnimator.setRepeatMode(ValueAnimator.RESTART);
        shiningAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                updateShineOffset(offset);
                invalidate();
            }
        });
        return shiningAnimator;
    }

    public final void resume() {
        if (!enabled) {
            return;
        }
        if (!animating) {
            startShining();
        }
    }

    public void setLoadingImageRes(int resId) {
        if (imageView != null) {
            try {
                // The render bitmaps are recycled and cleared so the next dispatchDraw recreates
                // them before drawing the new image.
                imageView.setImageDrawable(resources.getDrawable(resId));
                if (renderMaskBitmap != null) {
                    if (!renderMaskBitmap.isRecycled()) {
                        renderMaskBitmap.recycle();
                    }
                    renderMaskBitmap = null;
                }
                if (renderUnmaskBitmap != null) {
                    if (!renderUnmaskBitmap.isRecycled()) {
                        renderUnmaskBitmap.recycle();
                    }
                    renderUnmaskBitmap = null;
                }
                invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void initView() {
        resources = getResources();
        unmaskPaint = new Paint();
        // Alpha 130 of 255 draws the base copy at about half opacity, so the full-alpha band
        // stands out over it.
        unmaskPaint.setAlpha(130);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(dstInXfermode);
        // 显示的图片
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zero_browser_app_main_xm_kv));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 计算图片大小
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A 120 dp square, e.g. 360 px at density 3; dispatchDraw centres it in the view.
        bitmapWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm));
        bitmapHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, dm));
        LayoutParams params = new LayoutParams(bitmapWidth, bitmapHeight);
        addView(imageView, params);
        // 保持
        this.imageView = imageView;
    }

    public final void stop() {
        // When shining is disabled, nothing is cancelled or recycled and no redraw is requested.
        if (!enabled) {
            return;
        }
        if (animating) {
            Animator animator = getShiningAnimator();
            animator.cancel();
            animating = false;
            if (maskBitmap != null) {
                maskBitmap.recycle();
                maskBitmap = null;
            }
            if (renderMaskBitmap != null) {
                renderMaskBitmap.recycle();
                renderMaskBitmap = null;
            }
            if (renderUnmaskBitmap != null) {
                renderUnmaskBitmap.recycle();
                renderUnmaskBitmap = null;
            }
        }
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Reads the visibility back, so any non-VISIBLE value stops and recycles, while VISIBLE
        // restarts the animator from the start.
        if (getVisibility() != View.VISIBLE) {
            stop();
        } else {
            startShining();
        }
    }

    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        startShining();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    private void updateShineOffset(float offset) {
        // Example: with a 360 px image, value 0 puts the mask at -540 px and 1.5 puts it at 0, so
        // each cycle slides the band 1.5 image widths to the right across the image.
        shineOffset = (offset - 1.5f) * this.bitmapWidth;
    }

    @Override
    protected final void dispatchDraw(Canvas canvas) {
        canvas.save();
        // Both render bitmaps are drawn at the origin after this translation, which centres the
        // square.
        canvas.translate((getMeasuredWidth() - bitmapWidth) / 2, (getMeasuredHeight() - bitmapHeight) / 2);
        Bitmap unmasked = getRenderUnmaskBitmap();
        Bitmap masked = getRenderMaskBitmap();
        if (unmasked != null && !unmasked.isRecycled()) {
            Canvas unmaskedBitmapCanvas = new Canvas(unmasked);
            unmaskedBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // The children are drawn into the reused bitmap instead of the real canvas, after
            // clearing the previous frame.
            super.dispatchDraw(unmaskedBitmapCanvas);
            canvas.drawBitmap(unmasked, 0f, 0f, unmaskPaint);
        }
        // This pass runs only while animating, so after stop only the dimmed copy is drawn.
        if (masked != null && !masked.isRecycled() && animating) {
            Canvas maskedBitmapCanvas = new Canvas(masked);
            Bitmap shiningMaskBitmap = getMaskBitmap();
            if (shiningMaskBitmap != null) {
                maskedBitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                super.dispatchDraw(maskedBitmapCanvas);
                // The result keeps only the image pixels under the band at shineOffset, and is
                // then drawn over the dimmed copy.
                maskedBitmapCanvas.drawBitmap(shiningMaskBitmap, shineOffset, 0, maskPaint);
            }
            canvas.drawBitmap(masked, 0, 0, null);
        }
        canvas.restore();
    }
}
