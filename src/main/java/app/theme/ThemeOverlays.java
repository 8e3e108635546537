/*
 * Wraps a Context in a ThemedContextWrapper when the attribute set or default style names an
 * overlay theme. applyThemeOverlays reads the single OVERLAY_ATTRS entry first. If it is nonzero
 * and the context is not already wrapped with that same id, it builds a wrapper, applies any
 * styles found for styleAttrs, then applies a theme taken from THEME_ATTRS; otherwise the input
 * context is returned unchanged. createThemedContext is the variant with no extra style
 * attributes.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import themes.ThemedContextWrapper;

public abstract class ThemeOverlays {
  public static final int[] THEME_ATTRS = {
      android.R.attr.theme, 2130904361
  };
  public static final int[] OVERLAY_ATTRS = {
      2130903931
  };

  public static Context applyThemeOverlays(
      int defStyleAttr, int defStyleRes, Context context, AttributeSet attributeSet, int[] styleAttrs) {
    boolean alreadyThemed;

    int themeResId;
    TypedArray overlayArray =
        context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
    // Zero means no overlay was found, which leads to returning the input context.
    themeResId = overlayArray.getResourceId(0, 0);
    overlayArray.recycle();

    // Skips wrapping when the context already carries this exact overlay, so repeated inflation
    // does not stack identical wrappers.
    if (context instanceof ThemedContextWrapper
        && ((ThemedContextWrapper) context).themeResId == themeResId) {
      alreadyThemed = true;
    } else {
      alreadyThemed = false;
    }
    if (themeResId != 0 && !alreadyThemed) {
      ThemedContextWrapper themedContext = new ThemedContextWrapper(context, themeResId);

      // Style ids are resolved against the original context, not the new wrapper; entries that
      // resolve to zero are skipped when applying.
      int[] styleResIds = new int[styleAttrs.length];
      if (styleAttrs.length > 0) {
        TypedArray styleArray =
            context.obtainStyledAttributes(attributeSet, styleAttrs, defStyleAttr, defStyleRes);
        for (int index = 0; index < styleAttrs.length; index++) {
          styleResIds[index] = styleArray.getResourceId(index, 0);
        }
        styleArray.recycle();
      }
      for (int index = 0; index < styleAttrs.length; index++) {
        int styleResId = styleResIds[index];
        if (styleResId != 0) {
          themedContext.getTheme().applyStyle(styleResId, true);
        }
      }

      // No default style is passed here, so only the attribute set and the current theme supply
      // these two values.
      TypedArray themeArray =
          context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
      int themeRes = themeArray.getResourceId(0, 0);
      int themeRes2 = themeArray.getResourceId(1, 0);
      themeArray.recycle();
      // The android:theme value wins and the second attribute is a fallback; for example theme 0
      // with a nonzero second id applies the second id.
      if (themeRes == 0) {
        themeRes = themeRes2;
      }
      if (themeRes != 0) {
        // Applied with force true, so its values replace any the overlay or the earlier styles
        // set.
        themedContext.getTheme().applyStyle(themeRes, true);
      }
      return themedContext;
    }
    return context;
  }

  public static Context createThemedContext(
      Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    return applyThemeOverlays(defStyleAttr, defStyleRes, context, attributeSet, new int[0]);
  }
}
