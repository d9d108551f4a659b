/*
 * Stand-in for material's SideSheetBehavior as the app calls it: only its state field i (0 idle,
 * 2 settling), which the app's settle task resets when the sheet has come to rest.
 */
package com.google.android.material.sidesheet;

public class SideSheetBehavior {
    public int i;
}
