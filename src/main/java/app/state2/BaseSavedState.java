/*
 * Base for saved view state that stores a parent Parcelable and writes it into a parcel, using a
 * shared empty sentinel to stand for an absent parent.
 */
package app.state2;

import callbacks.ParcelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseSavedState implements android.os.Parcelable {


    // Stands in for a missing super state so that it is never null.
    public static final EmptyState emptyState = new EmptyState();
    public static final android.os.Parcelable.Creator<BaseSavedState> CREATOR;
    public final Parcelable superState;


    static {
        // Parcelable requires a static CREATOR for unmarshalling.
        CREATOR = new ParcelCreator(3);
    }

    public BaseSavedState() {
        Parcelable parcelable = null;
        this.superState = parcelable;

    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(this.superState, flags);
    }

    public BaseSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // For example, a state built from emptyState holds null, writes null, and reads back as
        // emptyState.
        if (superState == null) {
            superState = emptyState;
        }

        this.superState = superState;
    }

    public BaseSavedState(Parcelable superState) {
        java.lang.Object obj = superState;
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // Passing the sentinel records the parent as absent; the no-argument constructor likewise
        // leaves it null.
        if (superState == emptyState) {
            obj = null;
        }
        this.superState = (Parcelable) obj;
    }
}
