// Stand-in for ImageSlideshow's ItemClickListener (not served by any registry here): told of taps on the shown slide.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {

    void onItemSelected(int position);

    void doubleClick(int position);
}
