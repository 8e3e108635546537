// Replacement for androidx.fragment's FragmentActivity (with ComponentActivity's lifecycle in B_3):
// moves its lifecycle and its fragments with the activity.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;

public class FragmentActivity extends Activity implements LifecycleOwner {
    public final o_2 B_3 = new o_2();
    private final FragmentManager fragments = new FragmentManager(this);

    @Override
    public o_2 getLifecycle() {
        return B_3;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        B_3.moveTo(k_2.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        B_3.moveTo(k_2.STARTED);
        fragments.dispatch(k_2.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        B_3.moveTo(k_2.RESUMED);
        fragments.dispatch(k_2.RESUMED);
    }

    @Override
    protected void onPause() {
        B_3.moveTo(k_2.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        B_3.moveTo(k_2.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragments.dispatch(k_2.DESTROYED);
        B_3.moveTo(k_2.DESTROYED);
        super.onDestroy();
    }
}
