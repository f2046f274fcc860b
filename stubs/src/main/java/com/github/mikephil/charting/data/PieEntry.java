// Stand-in for MPAndroidChart's PieEntry (not served by any registry here): the value of one slice.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    public PieEntry(float value) {
        super(value);
    }
}
