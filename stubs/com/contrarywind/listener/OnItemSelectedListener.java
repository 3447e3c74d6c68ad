// Stand-in for the wheel-view library's OnItemSelectedListener (com.contrarywind.listener): told
// the index of the item a WheelView settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
