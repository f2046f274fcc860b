// Stand-in for ImageSlideshow's ItemChangeListener (not served by any registry here): told which slide is now shown.
package com.denzcoskun.imageslider.interfaces;

public interface ItemChangeListener {

    void onItemChanged(int position);
}
