/*
 * Stand-in for material's BottomSheetBehavior as the app calls it: the app only hands one to a
 * MultiTypeWrapper callback and calls none of its members.
 */
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
