// Stand-in for ImageSlideshow's AnimationTypes (not served by any registry here): how a new slide comes in.
package com.denzcoskun.imageslider.constants;

public enum AnimationTypes {
    ZOOM_OUT
}
