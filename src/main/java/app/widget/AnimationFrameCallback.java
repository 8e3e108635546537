/*
 * Choreographer frame callback that invalidates its AnimatedMaskDrawable on each frame and reposts
 * itself while the drawable's running flag is true, so clearing that flag ends the loop.
 */
package app.widget;

import android.view.Choreographer;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
  public final AnimatedMaskDrawable drawable;

  public AnimationFrameCallback(AnimatedMaskDrawable animatedMaskDrawable) {
    drawable = animatedMaskDrawable;
  }

  @Override
  public final void doFrame(long frameTimeNanos) {
    AnimatedMaskDrawable animatedMaskDrawable = drawable;
    animatedMaskDrawable.invalidateSelf();
    if (animatedMaskDrawable.running) {
      Choreographer.getInstance().postFrameCallback(this);
    }
  }
}
