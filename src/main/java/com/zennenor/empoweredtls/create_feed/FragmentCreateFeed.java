/*
 * Lets the user pick device images, or one video, from MediaStore and hands the chosen files to a
 * listener. onCreateView runs a fixed order: it sets image or video mode, queries MediaStore and
 * groups the results by parent folder name, wires the click handlers, then builds a four-column
 * grid for the selected folder and picks a default file. Grid taps go through mediaClickListener
 * into setSelectedImageFile or setSelectedVideoFile. Those update the shared selection state,
 * refresh grid rows and rebuild the preview pager or the video player. setDefaultSelection and
 * setCreateFeedCommunicationListener must be called before the view is created and before any
 * close or enter click, because selectedType is read in onCreateView and the listener is used
 * without a null check.
 */
package com.zennenor.empoweredtls.create_feed;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.databinding.FragmentCreateFeedBinding;
import com.zennenor.empoweredtls.wall.model.WallUtils;
import com.tatamotors.learningbud.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentCreateFeed extends Fragment {

    /**
     * Non-null only after onCreateView, and every UI method dereferences it, so none of them may
     * run before the view exists.
     */
    private FragmentCreateFeedBinding fragmentCreateFeedBinding;
    /**
     * Maps a folder name to its list of image FileMediaDetails. Each list is newest first, because
     * the query sorts by DATE_ADDED descending and items are appended in that order.
     */
    private Map deviceMediaImageFiles = new HashMap();
    /**
     * Same folder-to-list grouping as the image map, for videos, also newest first.
     */
    private Map deviceMediaVideoFiles = new HashMap();
    /**
     * Images currently picked, in the order they were picked. The preview pager and the enter
     * button share this same list. In multiple-selection mode it is capped at 10, and a tap never
     * shrinks it below one.
     */
    private ArrayList selectedImageFiles = new ArrayList();
    /**
     * The single picked video. It is cleared when the user switches to a different video folder,
     * so that folder's newest video can become the default.
     */
    private FileMediaDetails selectedVideoFile;
    /**
     * Folder keys copied from the maps in HashMap iteration order, which is unspecified. Element 0
     * becomes the initially shown folder.
     */
    private List allImageFolder = new ArrayList();
    private List allVideoFolder = new ArrayList();
    private AdapterFilesGrid adapterFilesGrid;
    private SelectedImageViewPagerAdapter selectedImageViewPagerAdapter;
    /**
     * Media mode: setDefaultSelection stores 2 for images and 3 otherwise, and
     * WallUtils.isImageType on this value decides every image-or-video branch.
     */
    private int selectedType = 2;
    private CreateFeedCommunicationListener createFeedCommunicationListener;
    /**
     * Items of the folder shown in the grid. The same list object is cleared and refilled, and
     * indexOf on it yields the positions passed to notifyItemChanged.
     */
    private List currentShownList = new ArrayList();
    private boolean isMultipleSelectionEnabled = false;
    private String selectedImageFolder;
    private String selectedVideoFolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentCreateFeedBinding = FragmentCreateFeedBinding.inflate(inflater, container, false);
        // Mode comes first so the layout shows the right controls. Media loading must come before
        // initAdapter, because the adapter reads the folder maps and selected folder names that
        // loading fills.
        initSelectionView();
        loadAllMedia();
        initClick();
        initAdapter();


        return fragmentCreateFeedBinding.getRoot();
    }

    /**
     * Refills currentShownList from the selected folder of the current mode and builds a fresh
     * grid adapter carrying the current selection. It then seeds a default file if none is picked
     * yet. When a type has no media, its folder name stays null, no key matches, and the grid is
     * left empty.
     */
    private void initAdapter() {
        currentShownList.clear();
        if (WallUtils.isImageType(selectedType)) {
            if (deviceMediaImageFiles != null && deviceMediaImageFiles.containsKey(selectedImageFolder)) {
                currentShownList.addAll((List) deviceMediaImageFiles.get(selectedImageFolder));
                fragmentCreateFeedBinding.galleryView.setSelectedFolder(selectedImageFolder);
            }

        } else {
            if (deviceMediaVideoFiles != null && deviceMediaVideoFiles.containsKey(selectedVideoFolder)) {
                currentShownList.addAll((List) deviceMediaVideoFiles.get(selectedVideoFolder));
                fragmentCreateFeedBinding.galleryView.setSelectedFolder(selectedVideoFolder);
            }
        }

        adapterFilesGrid = new AdapterFilesGrid(getContext(), currentShownList, mediaClickListener);
        adapterFilesGrid.setSelectedImageFiles(selectedImageFiles);
        adapterFilesGrid.setSelectedVideoFile(selectedVideoFile);
        fragmentCreateFeedBinding.galleryView.imageList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        fragmentCreateFeedBinding.galleryView.imageList.setAdapter(adapterFilesGrid);
        setDefaultSelectedMediaFile();
    }

    private void initAllFolders() {
        allImageFolder.addAll(deviceMediaImageFiles.keySet());
        allVideoFolder.addAll(deviceMediaVideoFiles.keySet());
    }

    private void initClick() {
        // The close button only forwards to the listener; closing is handled outside this
        // fragment.
        fragmentCreateFeedBinding.selectedMedia.btnClose.setOnClickListener(view -> createFeedCommunicationListener.onCloseClick());
        fragmentCreateFeedBinding.galleryView.selectedFolderView.setOnClickListener(view -> {
            BottomPageFolderSelection bottomPageFolderSelection = new BottomPageFolderSelection(getContext(), R.style.AppBottomSheetDialogTheme);
            // The sheet lists the folders of the current mode; picking one stores the name and
            // rebuilds the grid. Image picks survive a folder change, so a multiple selection can
            // span folders. A video pick is dropped only when the folder actually changes, so
            // setDefaultSelectedMediaFile then picks that folder's newest video.
            bottomPageFolderSelection.initValues(WallUtils.isImageType(selectedType) ? allImageFolder : allVideoFolder, folderName -> {
                if (WallUtils.isImageType(selectedType)) {
                    selectedImageFolder = folderName;
                } else {
                    if (!(selectedVideoFolder.equals(folderName))) {
                        selectedVideoFile = null;
                    }
                    selectedVideoFolder = folderName;
                }
                initAdapter();
            });
            bottomPageFolderSelection.show();
        });

        // Forwards only a non-empty selection: the image list itself, or the single video wrapped
        // in a new one-item list so both modes pass a list.
        fragmentCreateFeedBinding.selectedMedia.btnEnter.setOnClickListener(view -> {
            if (WallUtils.isImageType(selectedType)) {
                if (!selectedImageFiles.isEmpty())
                    createFeedCommunicationListener.onCreateFeedClick(selectedImageFiles);
            } else {
                if (selectedVideoFile != null) {
                    ArrayList selectedVideoFileList = new ArrayList();
                    selectedVideoFileList.add(selectedVideoFile);
                    createFeedCommunicationListener.onCreateFeedClick(selectedVideoFileList);
                }
            }
        });

        // Switching multiple selection off keeps only the last picked image. setSelectedImageFile
        // runs with the flag already false, so it takes the replace branch and drops the rest. For
        // example, with A, B and C picked, switching off leaves C.
        fragmentCreateFeedBinding.galleryView.multipleSelectionView.setOnClickListener(view -> {
            if (isMultipleSelectionEnabled) {
                isMultipleSelectionEnabled = false;
                fragmentCreateFeedBinding.galleryView.multipleSelectionView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_disable_multiple));
                if (!selectedImageFiles.isEmpty())
                    setSelectedImageFile((FileMediaDetails) selectedImageFiles.get(selectedImageFiles.size() - 1));
            } else {
                isMultipleSelectionEnabled = true;
                fragmentCreateFeedBinding.galleryView.multipleSelectionView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_enable_multiple));
            }

        });

    }


    /**
     * A tap selects the item. In image mode a long press also turns multiple selection on by
     * clicking the toggle, which runs the handler set in initClick. Video mode treats both
     * gestures alike.
     */
    private MediaClickListener mediaClickListener = new MediaClickListener() {
        @Override
        public void onItemClick(FileMediaDetails fileMediaDetails) {
            if (WallUtils.isImageType(selectedType)) {
                setSelectedImageFile(fileMediaDetails);
            } else {
                selectedVideoFile = fileMediaDetails;
                setSelectedVideoFile();
            }
        }

        @Override
        public void onItemLongClick(FileMediaDetails fileMediaDetails) {
            if (WallUtils.isImageType(selectedType)) {
                setSelectedImageFile(fileMediaDetails);
                if (!isMultipleSelectionEnabled)
                    fragmentCreateFeedBinding.galleryView.multipleSelectionView.performClick();
            } else {
                selectedVideoFile = fileMediaDetails;
                setSelectedVideoFile();
            }

        }
    };

    private void initSelectionView() {
        fragmentCreateFeedBinding.selectedMedia.setIsImageSelection(WallUtils.isImageType(selectedType));
        fragmentCreateFeedBinding.setSelectionType(selectedType);
        // The multiple-selection toggle is shown only in image mode, since only one video can be
        // picked.
        fragmentCreateFeedBinding.galleryView.multipleSelectionView.setVisibility(WallUtils.isImageType(selectedType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the picked video's file path into the VideoView and attaches playback controls
     * anchored to it. The Handler posts to the thread that created it, here the UI thread, and
     * shows the controls for 1500 ms after a 1500 ms delay.
     */
    private void initVideoView() {
        if (selectedVideoFile != null) {
            fragmentCreateFeedBinding.selectedMedia.videoView.setVideoPath(selectedVideoFile.getAbsolutePath());
            MediaController mediaController = new MediaController(getActivity());
            mediaController.setAnchorView(fragmentCreateFeedBinding.selectedMedia.videoView);
            fragmentCreateFeedBinding.selectedMedia.videoView.setMediaController(mediaController);

            Handler handler = new Handler();
            handler.postDelayed(() -> mediaController.show(1500), 1500);
        }

    }

    /**
     * Rebuilds the preview pager over selectedImageFiles after each selection change. The counter
     * shows page out of total: 1/3 at first and 2/3 after one swipe. It is hidden when only one
     * image is picked.
     */
    private void initViewPager() {
        selectedImageViewPagerAdapter = new SelectedImageViewPagerAdapter(getContext(), selectedImageFiles);
        fragmentCreateFeedBinding.selectedMedia.viewPagerImages.setAdapter(selectedImageViewPagerAdapter);
        if (selectedImageFiles.size() > 1) {
            fragmentCreateFeedBinding.selectedMedia.currentPageLabel.setText("1/" + selectedImageFiles.size());
            fragmentCreateFeedBinding.selectedMedia.currentPageLabel.setVisibility(View.VISIBLE);
        } else
            fragmentCreateFeedBinding.selectedMedia.currentPageLabel.setVisibility(View.GONE);

        fragmentCreateFeedBinding.selectedMedia.viewPagerImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                fragmentCreateFeedBinding.selectedMedia.currentPageLabel.setText((position + 1) + "/" + selectedImageFiles.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Groups queried images by the last segment of their parent directory; for example,
     * /storage/emulated/0/DCIM/Camera/a.jpg goes under Camera. Directories that share that last
     * segment fall into one group. Query order is kept within each group.
     */
    private void listAllImages() {
        List images = queryStorageForImage();
        List fileList = new ArrayList();

        for (Object image : images) {

            FileMediaDetails fileMediaDetails = (FileMediaDetails) image;
            String absolutePath = fileMediaDetails.getAbsolutePath();

            String folderName = new File(absolutePath).getParentFile().getName();
            if (deviceMediaImageFiles.containsKey(folderName)) {
                ((List) deviceMediaImageFiles.get(folderName)).add(fileMediaDetails);
            } else {
                List fileFolderList = new ArrayList();
                fileFolderList.add(fileMediaDetails);
                deviceMediaImageFiles.put(folderName, fileFolderList);
            }
        }
    }

    /**
     * Same grouping as listAllImages, applied to the video query.
     */
    private void listAllVideos() {
        List files = queryStorageForVideos();

        for (Object video : files) {
            FileMediaDetails file = (FileMediaDetails) video;
            String absolutePath = file.getAbsolutePath();

            String folderName = new File(absolutePath).getParentFile().getName();
            if (this.deviceMediaVideoFiles.containsKey(folderName)) {
                ((List) this.deviceMediaVideoFiles.get(folderName)).add(file);
            } else {
                List mp4List = new ArrayList();
                mp4List.add(file);
                deviceMediaVideoFiles.put(folderName, mp4List);
            }
        }
    }

    /**
     * Takes the first key of each folder list as the initial folder. The field stays null when
     * that type has no media.
     */
    private void setSelectedFolder() {
        if (allImageFolder.size() > 0) {
            selectedImageFolder = (String) allImageFolder.get(0);
        }
        if (allVideoFolder.size() > 0) {
            selectedVideoFolder = (String) allVideoFolder.get(0);
        }
    }

    /**
     * Order matters: both maps must be filled before their key sets are copied, and the folder
     * lists must exist before a first folder can be chosen.
     */
    private void loadAllMedia() {
        listAllImages();
        listAllVideos();
        initAllFolders();
        setSelectedFolder();
    }

    /**
     * Seeds a selection only where none exists, using the first (newest) file of each type's
     * selected folder. Both types are seeded regardless of mode. The image pager is rebuilt
     * whenever an image default is added, but the player starts only in video mode.
     */
    private void setDefaultSelectedMediaFile() {
        if (selectedImageFiles.size() == 0) {
            if (deviceMediaImageFiles != null && deviceMediaImageFiles.containsKey(selectedImageFolder)) {
                FileMediaDetails fileMediaDetails = (FileMediaDetails) ((List) deviceMediaImageFiles.get(selectedImageFolder)).get(0);
                selectedImageFiles.add(fileMediaDetails);
                initViewPager();
            }
        }
        if (selectedVideoFile == null) {
            if (deviceMediaVideoFiles != null && deviceMediaVideoFiles.containsKey(selectedVideoFolder)) {
                selectedVideoFile = (FileMediaDetails) (((List) deviceMediaVideoFiles.get(selectedVideoFolder)).get(0));
                if (!WallUtils.isImageType(selectedType))
                    setSelectedVideoFile();
            }
        }
    }

    /**
     * Reads all external images from MediaStore into FileMediaDetails, newest first by DATE_ADDED.
     * The seventh projection slot repeats DISPLAY_NAME and is overwritten with RELATIVE_PATH on
     * Android 10 (Q) and later, where the volume-specific collection is queried. Below Q, the
     * relative path is derived from the DATA path instead.
     */
    private List queryStorageForImage() {
        List fileList = new ArrayList();
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            projection[6] = MediaStore.Images.Media.RELATIVE_PATH;
        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        Cursor cursor = getActivity().getContentResolver().query(collection, projection, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // projection mismatch fails before any row is read.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int mimeTypeColumn = cursor.getColumnIndexOrThrow
                    (MediaStore.Images.Media.MIME_TYPE);
            int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int relativePathIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getColumnIndexOrThrow(MediaStore.Images.Media.RELATIVE_PATH) : -1;

            while (cursor.moveToNext()) {
                // Here we'll use the column indexs that we found above.
                long id = cursor.getLong(idColumn);
                // Each content URI is the external images URI with the row id appended; the
                // preview pager loads images from it.
                Uri contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);

                FileMediaDetails fileMediaDetails = new FileMediaDetails();
                fileMediaDetails.setContentURI(contentUri);
                fileMediaDetails.setName(cursor.getString(nameColumn));
                fileMediaDetails.setMimeType(cursor.getString(mimeTypeColumn));
                fileMediaDetails.setDateAdded(cursor.getString(dateAddedColumn));
                fileMediaDetails.setSize(cursor.getInt(sizeColumn));
                fileMediaDetails.setAbsolutePath(cursor.getString(dataColumn));
                // Below Q this stores only the parent folder name, so
                // /storage/emulated/0/DCIM/Camera/a.jpg yields Camera rather than a path relative
                // to the volume.
                fileMediaDetails.setRelativePath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getString(relativePathIndex) : new File(cursor.getString(dataColumn)).getParentFile().getName());
                fileList.add(fileMediaDetails);
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return fileList;
    }

    /**
     * Video counterpart of queryStorageForImage with the same projection layout, ordering and
     * cursor handling. Here the content URIs are appended to the same collection that was queried.
     */
    private List queryStorageForVideos() {
        List fileList = new ArrayList();
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME};

        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            projection[6] = MediaStore.Images.Media.RELATIVE_PATH;
        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        Cursor cursor = getActivity().getContentResolver().query(collection, projection, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        try {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            int nameColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
            int mimeTypeColumn = cursor.getColumnIndexOrThrow
                    (MediaStore.Video.Media.MIME_TYPE);
            int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
            int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int relativePathIndex = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RELATIVE_PATH) : -1;

            while (cursor.moveToNext()) {
                // Here we'll use the column indexs that we found above.
                long id = cursor.getLong(idColumn);
                Uri contentUri = ContentUris.withAppendedId(collection, id);

                FileMediaDetails fileMediaDetails = new FileMediaDetails();
                fileMediaDetails.setContentURI(contentUri);
                fileMediaDetails.setName(cursor.getString(nameColumn));
                fileMediaDetails.setMimeType(cursor.getString(mimeTypeColumn));
                fileMediaDetails.setDateAdded(cursor.getString(dateAddedColumn));
                fileMediaDetails.setSize(cursor.getInt(sizeColumn));
                fileMediaDetails.setAbsolutePath(cursor.getString(dataColumn));
                fileMediaDetails.setRelativePath(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? cursor.getString(relativePathIndex) : new File(cursor.getString(dataColumn)).getParentFile().getName());
                fileList.add(fileMediaDetails);
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        cursor.close();
        return fileList;
    }

    /**
     * Applies one tap to the image selection. In multiple mode, tapping a picked image removes it,
     * unless it is the only one left, in which case the tap is ignored. Tapping a new image
     * appends it while fewer than 10 are picked, rebuilds the pager and scrolls to the new last
     * page; at 10 it shows a toast instead. In single mode the tapped image replaces the whole
     * selection. For example, with A and B picked in multiple mode, tapping B leaves A, and
     * tapping A then does nothing.
     */
    private void setSelectedImageFile(FileMediaDetails fileMediaDetails) {

        if (selectedImageFiles.contains(fileMediaDetails) & isMultipleSelectionEnabled) {
            if (selectedImageFiles.size() > 1) {
                selectedImageFiles.remove(fileMediaDetails);
                adapterFilesGrid.setSelectedImageFiles(selectedImageFiles);
            } else {
                return;
            }
        } else if (selectedImageFiles.size() < 10 || !isMultipleSelectionEnabled) {
            if (isMultipleSelectionEnabled) {
                selectedImageFiles.add(fileMediaDetails);
                adapterFilesGrid.setSelectedImageFiles(selectedImageFiles);
                int position = currentShownList.indexOf(fileMediaDetails);
                adapterFilesGrid.notifyItemChanged(position);
                initViewPager();
                setViewPagerSelection();
                return;
            } else {
                // The old selection is copied before clearing so its rows can be redrawn as
                // unselected afterwards.
                List previousSelection = new ArrayList();
                previousSelection.addAll(selectedImageFiles);
                selectedImageFiles.clear();
                selectedImageFiles.add(fileMediaDetails);
                adapterFilesGrid.setSelectedImageFiles(selectedImageFiles);
                for (Object previousFile : previousSelection) {
                    int position = currentShownList.indexOf(previousFile);
                    adapterFilesGrid.notifyItemChanged(position);
                }
            }

        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.max_image_msg), Toast.LENGTH_SHORT).show();
            return;
        }
        // Shared tail for a removal or a single-mode replacement: it redraws the tapped row and
        // rebuilds the pager.
        int position = currentShownList.indexOf(fileMediaDetails);
        adapterFilesGrid.notifyItemChanged(position);
        initViewPager();
    }

    private void setViewPagerSelection() {
        // The last page holds the newest appended image. This is called right after initViewPager,
        // so the new adapter already contains that page.
        fragmentCreateFeedBinding.selectedMedia.viewPagerImages.setCurrentItem(selectedImageFiles.size() - 1, true);
    }

    /**
     * Pushes the picked video to the grid and redraws every row, since the previous pick's
     * position is not tracked. It then reloads the player.
     */
    private void setSelectedVideoFile() {
        adapterFilesGrid.setSelectedVideoFile(selectedVideoFile);
        adapterFilesGrid.notifyDataSetChanged();
        initVideoView();

    }

    public void setCreateFeedCommunicationListener(CreateFeedCommunicationListener createFeedCommunicationListener) {
        // Must be set before the close or enter buttons are clicked, because those handlers call
        // the listener without a null check.
        this.createFeedCommunicationListener = createFeedCommunicationListener;
    }

    public void setDefaultSelection(boolean isImageSelection) {
        // Read only while the view is created, so it must be called before the fragment's view
        // exists. true stores 2 and false stores 3.
        selectedType = isImageSelection ? 2 : 3;
    }


}
