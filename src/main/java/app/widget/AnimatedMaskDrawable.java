/*
 * Draws a wrapped drawable in grayscale and reveals a colour copy of it from the bottom up as
 * progress grows from 0 to 1. The colour pass goes into a saved layer, clipped to rows below
 * clipTop, and while progress is strictly between about 0 and 1 it is masked with DST_IN by a
 * scrolling wave bitmap so the reveal edge ripples. Progress comes from setProgress, the drawable
 * level or a ValueAnimator update, while AnimationFrameCallback invalidates on each frame, which
 * also advances the wave scroll. Sizes come from intrinsic dimensions, or from the first non-empty
 * bounds when those are negative.
 */
package app.widget;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.Choreographer;

public final class AnimatedMaskDrawable extends Drawable
    implements Animatable, ValueAnimator.AnimatorUpdateListener {
  public static final PorterDuffXfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
  /**
   * Every colour channel becomes the same weighted sum of red, green and blue, with alpha kept, so
   * the drawable renders gray; the weights sum to 0.824, so it is also slightly darkened.
   */
  public static final ColorMatrixColorFilter GRAYSCALE_FILTER =
      new ColorMatrixColorFilter(
          new float[] {
            0.264f, 0.472f, 0.088f, 0.0f, 0.0f,
            0.264f, 0.472f, 0.088f, 0.0f, 0.0f,
            0.264f, 0.472f, 0.088f, 0.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f, 0.0f
          });
  public final AnimationFrameCallback frameCallback;
  public final Paint paint;
  public final Matrix matrix;
  public int width;
  public int height;
  public int fadeSize;
  public int tileWidth;
  public int scrollStep;
  public int scrollOffset;
  public int clipTop;
  public float progress;
  public boolean running;
  public boolean animating;
  public final Drawable drawable;
  public ValueAnimator animator;
  public Bitmap mask;
  public ColorFilter colorFilter;

  public AnimatedMaskDrawable(Drawable drawable) {
    // MIN_VALUE marks a size not yet computed; onBoundsChange fills only the fields still holding
    // it.
    fadeSize = Integer.MIN_VALUE;
    tileWidth = Integer.MIN_VALUE;
    scrollStep = Integer.MIN_VALUE;
    scrollOffset = 0;
    clipTop = 0;
    animator = null;
    progress = 0.3f;
    matrix = new Matrix();
    running = false;
    animating = false;
    colorFilter = null;
    frameCallback = new AnimationFrameCallback(this);
    this.drawable = drawable;
    matrix.reset();
    paint = new Paint();
    paint.setFilterBitmap(false);
    paint.setColor(Color.BLACK);
    paint.setXfermode(DST_IN_XFERMODE);

    width = this.drawable.getIntrinsicWidth();
    height = this.drawable.getIntrinsicHeight();
    if (width > 0 && height > 0) {
      // Example: a 100x50 intrinsic drawable gives fadeSize max(8, 10) = 10, tileWidth 100 and
      // scrollStep max(1, 2) = 2.
      fadeSize = Math.max(8, (int) ((float) height * 0.2f));
      tileWidth = width;
      scrollStep = Math.max(1, (int) ((float) width * 0.02f));
      updateMask(width, tileWidth, fadeSize);
    }
    setProgress(0.0f);
    // Starting here posts the frame callback at once, so redrawing continues until stop is called.
    start();
  }

  // Builds a wave-edged mask bitmap, repeated horizontally so it can be scrolled by one tile.
  public final void updateMask(int maskWidth, int waveWidth, int maskHeight) {
    // Any non-positive size clears the mask, and draw then skips the wave step.
    if (maskWidth <= 0 || waveWidth <= 0 || maskHeight <= 0) {
      Log.w("ContentValues", "updateMask: size must > 0");
      mask = null;
    } else {
      // Covers maskWidth plus one extra tile, so shifting by up to one tile still spans the width;
      // maskWidth 100 with waveWidth 100 gives ceil(200 / 100) = 2 tiles, a 200-pixel-wide bitmap.
      int tileCount = (int) Math.ceil((maskWidth + waveWidth) / ((float) waveWidth));
      Bitmap bitmap = Bitmap.createBitmap(tileCount * waveWidth, maskHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      Paint paint = new Paint(1);
      int halfHeight = maskHeight / 2;
      Path path = new Path();
      path.moveTo(0.0f, halfHeight);
      float quarterWave = ((float) waveWidth) / 4.0f;
      float controlY = (float) (-halfHeight);
      float x = 0.0f;
      // Two segments per tile make one full wave; control points alternate between -halfHeight and
      // bitmap height + halfHeight, so the curve oscillates around the midline.
      for (int index = 0; index < tileCount * 2; index++) {
        float controlX = x + quarterWave;
        x = controlX + quarterWave;
        path.quadTo(controlX, controlY, x, halfHeight);
        controlY = bitmap.getHeight() - controlY;
      }
      // Closing along the bottom fills everything under the wave, so under DST_IN the colour pass
      // survives below the curve and is cut away above it.
      path.lineTo(bitmap.getWidth(), maskHeight);
      path.lineTo(0.0f, maskHeight);
      path.close();
      canvas.drawPath(path, paint);
      mask = bitmap;
    }
  }

  public final void setProgress(float fraction) {
    progress = fraction;
    // clipTop runs from height at progress 0 to -fadeSize at 1, so the wave band leaves the top
    // entirely; height 50, fadeSize 10, progress 0.5 gives 50 - 30 = 20.
    clipTop = height - (int) (((float) (height + fadeSize)) * progress);
    invalidateSelf();
  }

  @Override
  public final void draw(Canvas canvas) {
    // Grayscale pass first, then the caller's filter is restored for the colour pass.
    drawable.setColorFilter(GRAYSCALE_FILTER);
    drawable.draw(canvas);
    drawable.setColorFilter(colorFilter);
    if (progress > 0.001f) {
      // The layer keeps DST_IN limited to the colour pass, leaving the grayscale drawing beneath
      // untouched.
      int saveLayer = canvas.saveLayer(0.0f, 0.0f, (float) width, height, null, 31);
      // Near full progress clipTop turns negative, and the colour pass is drawn unclipped.
      if (clipTop > 0) {
        canvas.clipRect(0, clipTop, width, height);
      }
      drawable.draw(canvas);
      if (progress < 0.999f) {
        // The offset advances once per draw, so wave speed follows the frame rate; it wraps back
        // by one tile after passing tileWidth, which the extra mask tile covers.
        scrollOffset += scrollStep;
        if (scrollOffset > tileWidth) {
          scrollOffset -= tileWidth;
        }
        if (mask != null) {
          // The mask's top sits at clipTop, placing the wave edge at the reveal line with the
          // fadeSize band below it.
          matrix.setTranslate(-scrollOffset, clipTop);
          canvas.drawBitmap(mask, matrix, paint);
        }
      }
      canvas.restoreToCount(saveLayer);
    }
  }

  @Override
  public final int getIntrinsicHeight() {
    return height;
  }

  @Override
  public final int getIntrinsicWidth() {
    return width;
  }

  @Override
  public final int getOpacity() {
    // Equals PixelFormat.TRANSLUCENT, since masked areas blend with whatever lies beneath.
    return -3;
  }

  @Override
  public final boolean isRunning() {
    return running;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator valueAnimator) {
    if (animating) {
      setProgress(valueAnimator.getAnimatedFraction());

      if (!running) {
        invalidateSelf();
      }
    }
  }

  @Override
  public final void onBoundsChange(Rect rect) {
    super.onBoundsChange(rect);
    // Sizes are taken from bounds only while the intrinsic width or height is negative; a positive
    // intrinsic size is kept.
    if (rect.width() > 0 && rect.height() > 0 && (width < 0 || height < 0)) {
      width = rect.width();
      height = rect.height();
      if (fadeSize == Integer.MIN_VALUE) {
        fadeSize = Math.max(8, (int) ((float) height * 0.2f));
      }
      if (tileWidth == Integer.MIN_VALUE) {
        tileWidth = width;
      }
      if (scrollStep == Integer.MIN_VALUE) {
        scrollStep = Math.max(1, (int) ((float) width * 0.02f));
      }
      updateMask(width, tileWidth, fadeSize);
    }
  }

  @Override
  public final boolean onLevelChange(int level) {
    // Levels 0 to 10000 map to progress 0 to 1; level 2500 gives 0.25.
    setProgress(((float) level) / 10000.0f);
    return true;
  }

  @Override
  public final void setAlpha(int alpha) {
    drawable.setAlpha(alpha);
  }

  @Override
  public final void setBounds(int left, int top, int right, int bottom) {
    super.setBounds(left, top, right, bottom);
    // The wrapped drawable shares these bounds, so both passes cover the same area.
    drawable.setBounds(left, top, right, bottom);
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    this.colorFilter = colorFilter;
    invalidateSelf();
  }

  @Override
  public final void start() {
    running = true;
    // The callback reposts itself while running is true; stop clears the flag and removes any
    // pending post.
    Choreographer.getInstance().postFrameCallback(frameCallback);
  }

  @Override
  public final void stop() {
    running = false;
    Choreographer.getInstance().removeFrameCallback(frameCallback);
  }
}
