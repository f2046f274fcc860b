/*
 * Walks the images stored in CreateFeedImageHolder one at a time in a fixed 1:1 crop frame. Done
 * stores the current crop in the holder against its FileMediaDetails, and Edit clears the cropped
 * state for another try. Next and Previous move through the list. Next on the last image finishes
 * with result 1002 only when the holder reports every image as square, and otherwise shows a
 * toast. A null or empty list finishes the activity at once.
 */
package com.zennenor.empoweredtls.create_feed;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.databinding.ActivityCropImageBinding;
import com.tatamotors.learningbud.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.List;

public class ActivityCropImages extends AppCompatActivity {

    private ActivityCropImageBinding activityCropImageBinding;
    private CropImageView cropImageView;
    private List<FileMediaDetails> fileMediaDetailsList;
    /**
     * Index into fileMediaDetailsList, kept between 0 and size - 1 by showNext and showPrevious.
     */
    private int currentPosition=0;
    private FileMediaDetails currentFileMediaDetails;
    private CreateFeedImageHolder createFeedImageHolder;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCropImageBinding = DataBindingUtil.setContentView(this, R.layout.activity_crop_image);
        // isCropped is the binding flag for the current image. It is false whenever an image is
        // shown or Edit is pressed, and true after Done.
        activityCropImageBinding.setIsCropped(false);
        cropImageView = activityCropImageBinding.cropImage;
        createFeedImageHolder = CreateFeedImageHolder.getInstance();
        initImages();
        initClick();
    }

    private void initClick() {
        activityCropImageBinding.doneButton.setOnClickListener(v -> saveCroppedImage());
        activityCropImageBinding.editButton.setOnClickListener(v -> resetCropView());
        activityCropImageBinding.nextButton.setOnClickListener(v -> showNext());
        activityCropImageBinding.prevButton.setOnClickListener(v -> showPrevious());

    }

    private void initImages() {
        fileMediaDetailsList = createFeedImageHolder.getImageList();
        if (fileMediaDetailsList!=null&&fileMediaDetailsList.size()>0){
            prepareCropView();
        }else {
            finish();
        }
    }

    private void prepareCropView(){
        // Loads the image at currentPosition and locks the frame to a square, so any saved crop
        // has equal sides.
        currentFileMediaDetails = fileMediaDetailsList.get(currentPosition);
        cropImageView.setImageUriAsync(currentFileMediaDetails.getContentURI());
        cropImageView.setCropShape(CropImageView.CropShape.RECTANGLE);
        cropImageView.setAspectRatio(1, 1);
        cropImageView.setFixedAspectRatio(true);
    }

    private void resetCropView(){
        activityCropImageBinding.setIsCropped(false);
        activityCropImageBinding.executePendingBindings();

    }
    private void saveCroppedImage(){
        Bitmap croppedImage = cropImageView.getCroppedImage();
        // Pairs the crop with the current item in the shared holder, which ActivityCreateFeed
        // later reads back.
        createFeedImageHolder.addBitmapHolder(currentFileMediaDetails,croppedImage);
        activityCropImageBinding.setIsCropped(true);
        activityCropImageBinding.executePendingBindings();

    }

    private void showNext(){
        // Moves on while a later image exists. For example, with 3 images, position 1 checks 2 <=
        // 2 and advances, while position 2 checks 3 <= 2 and falls to the completion check.
        if ((currentPosition+1<=fileMediaDetailsList.size()-1)){
            currentPosition++;
            activityCropImageBinding.setIsCropped(false);
            activityCropImageBinding.executePendingBindings();
            prepareCropView();
        }else {
            if (createFeedImageHolder.isAllConvertedToSquare()){
                // 1002 is the result code ActivityCreateFeed tests to pick up the cropped list.
                setResult(1002);
                finish();
            }else {
                Toast.makeText(this, "Please crop All images to SQUARE size", Toast.LENGTH_SHORT).show();

            }

        }
    }

    private void showPrevious(){
        // Does nothing on the first image.
        if (currentPosition!=0){
            currentPosition--;
            activityCropImageBinding.setIsCropped(false);
            activityCropImageBinding.executePendingBindings();
            prepareCropView();
        }

    }



}
