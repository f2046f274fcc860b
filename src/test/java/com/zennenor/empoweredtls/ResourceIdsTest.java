package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ids the code and its hand-written R$ classes write as numbers name real resources of this build. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void numericIdsInTheCodeResolve() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNotNull(BitmapFactory.decodeResource(res, 2130837573));
        assertEquals("view_tree_lifecycle_owner", res.getResourceEntryName(2131363849));
        assertEquals("zoomable", res.getResourceEntryName(2131363880));
        assertEquals("fastscroll_margin", res.getResourceEntryName(2131166008));
    }
}
