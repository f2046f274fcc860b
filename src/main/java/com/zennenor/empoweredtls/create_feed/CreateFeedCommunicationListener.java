package com.zennenor.empoweredtls.create_feed;

import java.util.ArrayList;

/**
 * Callbacks from FragmentCreateFeed to its host
 */
public interface CreateFeedCommunicationListener {
  /**
   * Called when FragmentCreateFeed is to be closed
   */
  void onCloseClick();

  /**
   * Called when a document is to be added from FragmentCreateFeed
   */
  void onAddDocClicked();

  /**
   * Called to continue creating the feed with the selected files
   * @param fileMediaDetailsArrayList Arraylist of selected files
   */
  void onCreateFeedClick(ArrayList fileMediaDetailsArrayList);

}
