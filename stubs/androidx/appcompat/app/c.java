// Replacement for androidx.appcompat's ActionBarDrawerToggle (shrunk name "c") on a Toolbar: the
// toolbar's navigation button opens or closes the start drawer. Fields: a delegate, b drawer
// layout, c arrow drawable, d indicator enabled, e/f open/close descriptions, g warned once.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import h.h_2;

public class c implements DrawerLayout.DrawerListener {
    public final ActionBarDrawerToggle$Delegate a;
    public final DrawerLayout b;
    public h_2 c;
    public boolean d = true;
    public final int e;
    public final int f;
    public boolean g;
    private final Toolbar toolbar;

    public c(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.a = new ActionBarDrawerToggle$Delegate() {
            @Override
            public boolean b() {
                return true;
            }

            @Override
            public void f(Drawable upDrawable, int contentDescription) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescription);
            }
        };
        this.b = drawerLayout;
        this.c = new h_2(toolbar.getContext());
        this.e = 0;
        this.f = 0;
        this.toolbar = toolbar;
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        if (!d) {
            return;
        }
        View drawer = b.f(Gravity.START);
        if (drawer != null && DrawerLayout.o(drawer)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    /** setPosition */
    public void d(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        d(1.0F);
        if (d) {
            toolbar.setNavigationContentDescription(f);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        d(0.0F);
        if (d) {
            toolbar.setNavigationContentDescription(e);
        }
    }
}
