// Stand-in for ImageSlideshow's ScaleTypes (not served by any registry here): how a slide image fills the slider.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    FIT
}
