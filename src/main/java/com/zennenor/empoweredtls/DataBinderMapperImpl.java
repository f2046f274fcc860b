/*
 * Maps this app's data-binding layouts to their generated binding classes. A static table links
 * each layout resource ID to a local key from 1 to 16. The same key indexes LAYOUT_NAMES and
 * selects the switch case in getDataBinder, so all three must stay in step when a layout is added.
 * getDataBinder checks that the view's tag reads "layout/<name>_0" before it builds the binding,
 * and getLayoutId uses that tag format in reverse to find the resource ID. BR ids are turned into
 * variable names through a fixed array, and a single base-adapter mapper is returned as the only
 * dependency.
 */
package com.zennenor.empoweredtls;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.empoweredtls.databinding.ActivityCreateFeedBindingImpl;
import com.zennenor.empoweredtls.databinding.ActivityCropImageBindingImpl;
import com.zennenor.empoweredtls.databinding.ActivityVideoFullScreenBindingImpl;
import com.zennenor.empoweredtls.databinding.FragmentAddFeedTextBindingImpl;
import com.zennenor.empoweredtls.databinding.FragmentCreateFeedBindingImpl;
import com.zennenor.empoweredtls.databinding.FragmentWallBindingImpl;
import com.zennenor.empoweredtls.databinding.ItemFolderBindingImpl;
import com.zennenor.empoweredtls.databinding.ItemGridImageBindingImpl;
import com.zennenor.empoweredtls.databinding.ItemSelectedImageBindingImpl;
import com.zennenor.empoweredtls.databinding.LayoutSelectImagesBindingImpl;
import com.zennenor.empoweredtls.databinding.LayoutSelectedMediaBindingImpl;
import com.zennenor.empoweredtls.databinding.ListItemWallFeedsBindingImpl;
import com.zennenor.empoweredtls.databinding.WallContentDocBindingImpl;
import com.zennenor.empoweredtls.databinding.WallContentImageBindingImpl;
import com.zennenor.empoweredtls.databinding.WallContentImageViewPagerBindingImpl;
import com.zennenor.empoweredtls.databinding.WallContentVideoBindingImpl;
import com.tatamotors.learningbud.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper
{
    /**
     * Maps a layout resource ID to a local key from 1 to 16, and is filled once in the static
     * block below. Zero is never stored as a key's value, because SparseIntArray.get returns 0 for
     * a missing key, and getDataBinder relies on that 0 to mean "not one of these layouts".
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP;
    
    static {
        (INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16)).put(R.layout.activity_create_feed, 1);
        // Each local key here must equal that layout's index in LAYOUT_NAMES and its case number
        // in getDataBinder.
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, 2);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_full_screen, 3);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_feed_text, 4);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_feed, 5);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wall, 6);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, 7);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_image, 8);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_image, 9);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_select_images, 10);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_selected_media, 11);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_wall_feeds, 12);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_doc, 13);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_image, 14);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_image_view_pager, 15);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wall_content_video, 16);
    }
    
    /** Layout names by local key, and binding variable names by BR id (8 is not used here). */
    private static final String[] LAYOUT_NAMES = {null, "activity_create_feed", "activity_crop_image", "activity_video_full_screen", "fragment_add_feed_text", "fragment_create_feed", "fragment_wall", "item_folder", "item_grid_image", "item_selected_image", "layout_select_images", "layout_selected_media", "list_item_wall_feeds", "wall_content_doc", "wall_content_image", "wall_content_image_view_pager", "wall_content_video"};
    /**
     * Indexed directly by BR id, so a name's position is its id. For example, BR_NAMES[10] is
     * "position".
     */
    private static final String[] BR_NAMES = {"_all", "captionValue", "fileMediaDetails", "folderClickListener", "folderName", "isCropped", "isImageSelection", "mediaClickListener", null, "modelWallFeedDetails", "position", "selected", "selectedFolder", "selectionType", "uploading"};

    /**
     * Inverts the tag format by scanning every entry and rebuilding "layout/" + name + "_0" from
     * LAYOUT_NAMES. For example, the tag "layout/item_folder_0" matches the entry whose value is
     * 7, because LAYOUT_NAMES[7] is "item_folder", so it returns R.layout.item_folder.
     */
    @Override
    public int getLayoutId(final String tag) {
        // The scan is linear over the 16 entries and stops at the first match.
        for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
            if (("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i)] + "_0").equals(tag)) {
                return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
            }
        }
        // A null tag or an unmatched tag falls through to 0, because equals never matches either.
        return 0;
    }

    @Override
    public String convertBrIdToString(final int localId) {
        // Ids below 0 or at 15 or above return null instead of throwing. Id 8 also returns null,
        // because that slot holds null.
        return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list has one element: the mapper from the base adapters package.
        final ArrayList<DataBinderMapper> list = new ArrayList<DataBinderMapper>(1);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View view, final int layoutId) {
        // If layoutId is not in the table, get yields 0, so layouts outside this module return
        // null before the tag is read.
        final int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0) {
            return null;
        }
        // The tag is read only after the layout is known to belong here, so a missing tag on a
        // foreign layout never throws.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case accepts only the exact "_0" tag for its layout. Any other tag, such as a
        // different layout's name, throws IllegalArgumentException with the received value. The
        // default branch returns null for any key outside 1 to 16, and the static block stores
        // none.
        switch (localizedLayoutId) {
            default: {
                return null;
            }
            // Key 16 is wall_content_video, which matches LAYOUT_NAMES[16].
            case 16: {
                if ("layout/wall_content_video_0".equals(tag)) {
                    return new WallContentVideoBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wall_content_video is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/wall_content_image_view_pager_0".equals(tag)) {
                    return new WallContentImageViewPagerBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wall_content_image_view_pager is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/wall_content_image_0".equals(tag)) {
                    return new WallContentImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wall_content_image is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/wall_content_doc_0".equals(tag)) {
                    return new WallContentDocBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for wall_content_doc is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/list_item_wall_feeds_0".equals(tag)) {
                    return new ListItemWallFeedsBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for list_item_wall_feeds is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/layout_selected_media_0".equals(tag)) {
                    return new LayoutSelectedMediaBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_selected_media is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/layout_select_images_0".equals(tag)) {
                    return new LayoutSelectImagesBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_select_images is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/item_selected_image_0".equals(tag)) {
                    return new ItemSelectedImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_selected_image is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/item_grid_image_0".equals(tag)) {
                    return new ItemGridImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/item_folder_0".equals(tag)) {
                    return new ItemFolderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/fragment_wall_0".equals(tag)) {
                    return new FragmentWallBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wall is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/fragment_create_feed_0".equals(tag)) {
                    return new FragmentCreateFeedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_create_feed is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/fragment_add_feed_text_0".equals(tag)) {
                    return new FragmentAddFeedTextBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_feed_text is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_video_full_screen_0".equals(tag)) {
                    return new ActivityVideoFullScreenBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_video_full_screen is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_crop_image_0".equals(tag)) {
                    return new ActivityCropImageBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
            }
            // Key 1 is activity_create_feed, which is the first entry put into the table.
            case 1: {
                if ("layout/activity_create_feed_0".equals(tag)) {
                    return new ActivityCreateFeedBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_feed is invalid. Received: " + tag);
            }
        }
    }
    
    @Override
    public ViewDataBinding getDataBinder(final DataBindingComponent dataBindingComponent, final View[] views, final int layoutId) {
        // Only the first view's tag is checked, and only when the array is non-empty and the
        // layout is in the table. A null or empty array skips the check.
        if (views != null && views.length != 0 && DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For any input that does not throw, the multi-view overload returns null, so none of
        // these layouts gets a binding from this path.
        return null;
    }
}
