/*
 * Carries a map of string keys to Bundles inside a saved view state, on top of the superclass's
 * own parcelled state. The parcel constructor reads back exactly what writeToParcel writes, in the
 * same order: superclass data, an int count, a string array of keys, then a typed Bundle array,
 * paired by index into an IndexedMap.
 */
package app.state;

import app.state2.BaseSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.IndexedMap;
import parcel.StateCreator;

public final class ExtendableSavedState extends BaseSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new StateCreator(2);
  public final IndexedMap states;

  /**
   * Keys and bundles are matched by position, so strings[i] pairs with bundles[i]; a count of zero
   * yields an empty map.
   */
  public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
    super(parcel, classLoader);

    int size = parcel.readInt();
    String[] strings = new String[size];
    parcel.readStringArray(strings);
    Bundle[] bundles = new Bundle[size];
    parcel.readTypedArray(bundles, Bundle.CREATOR);

    states = new IndexedMap(size);
    for (int index = 0; index < size; index++) {
      states.put(strings[index], bundles[index]);
    }
  }

  /**
   * Used when saving: wraps the superstate and starts with an empty map for callers to fill before
   * the state is written.
   */
  public ExtendableSavedState(Parcelable parcelable) {
    super(parcelable);
    states = new IndexedMap(0);
  }

  @Override
  public final String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    super.writeToParcel(parcel, flags);

    final IndexedMap map = states;
    final int size = map.size;
    parcel.writeInt(size);

    // Copies entries into parallel arrays so keys and values keep the same index order that the
    // parcel constructor reads back.
    String[] strings = new String[size];
    Bundle[] bundles = new Bundle[size];
    for (int index = 0; index < size; index++) {
      strings[index] = (String) map.keyAt(index);
      bundles[index] = (Bundle) map.valueAt(index);
    }
    parcel.writeStringArray(strings);
    parcel.writeTypedArray(bundles, 0);
  }
}
