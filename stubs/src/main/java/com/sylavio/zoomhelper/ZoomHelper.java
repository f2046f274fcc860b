// Stand-in for ZoomHelper (not served by any registry here): marks views as zoomable with the R$id.zoomable tag.
package com.sylavio.zoomhelper;

import android.view.View;

public class ZoomHelper {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public void addZoomableView(View view) {
            view.setTag(R$id.zoomable, Boolean.TRUE);
        }
    }
}
