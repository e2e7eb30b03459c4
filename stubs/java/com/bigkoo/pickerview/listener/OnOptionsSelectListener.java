package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the pickerview library's OnOptionsSelectListener: told the chosen index of each
 * wheel when the picker's confirm button is pressed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
