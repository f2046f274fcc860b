/*
 * Connects the dashboard activity's toolbar, drawer, navigation menu, profile header and bottom
 * navigation views to its fields, and clears them again. The constructor looks up each of the
 * thirty views by ID under source and casts it to its field type, stopping at the first view that
 * is missing or of the wrong type. unbind drops the target reference first and then nulls every
 * field, so a second unbind throws. Several fields have names that differ from the IDs of their
 * views.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UjjivanDashboardActivity_ViewBinding implements Unbinder {
  private UjjivanDashboardActivity target;

  public UjjivanDashboardActivity_ViewBinding(UjjivanDashboardActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    // The field searchtollbar is bound to the view with the ID searchtoolbar.
    target.searchtollbar = Utils.findRequiredViewAsType(source, R.id.searchtoolbar, "field 'searchtollbar'", Toolbar.class);
    // The drawer's menu list, a ListView bound from list_menu_items.
    target.mListMenuItem = Utils.findRequiredViewAsType(source, R.id.list_menu_items, "field 'mListMenuItem'", ListView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.menuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'menuIcon'", AppCompatImageView.class);
    target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
    // textUserName is bound from the ID textName, and layout_footer below it from
    // layout_footer_new.
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textUserName'", AppCompatTextView.class);
    target.layout_footer = Utils.findRequiredViewAsType(source, R.id.layout_footer_new, "field 'layout_footer'", LinearLayout.class);
    // The bottom_nav_* IDs fill the navigation_* fields here, while navigation_lxp_home is filled
    // from the ID navigation_home; renaming either the IDs or the fields must keep this mapping.
    target.navigation_home = Utils.findRequiredViewAsType(source, R.id.bottom_nav_home, "field 'navigation_home'", LinearLayout.class);
    target.navigation_my_courses = Utils.findRequiredViewAsType(source, R.id.bottom_nav_my_courses, "field 'navigation_my_courses'", LinearLayout.class);
    target.navigation_todo = Utils.findRequiredViewAsType(source, R.id.bottom_nav_todo, "field 'navigation_todo'", LinearLayout.class);
    target.navigation_profile = Utils.findRequiredViewAsType(source, R.id.bottom_nav_profile, "field 'navigation_profile'", LinearLayout.class);
    target.navigation_lxp_home = Utils.findRequiredViewAsType(source, R.id.navigation_home, "field 'navigation_lxp_home'", LinearLayout.class);
    target.bottom_nav_wall = Utils.findRequiredViewAsType(source, R.id.bottom_nav_wall, "field 'bottom_nav_wall'", LinearLayout.class);
    target.orgLogo = Utils.findRequiredViewAsType(source, R.id.orgLogo, "field 'orgLogo'", AppCompatImageView.class);
    // imgLearn comes from img_learn, imgDash from img_home and imgWall from img_wall, so these
    // field names do not follow their IDs.
    target.imgLearn = Utils.findRequiredViewAsType(source, R.id.img_learn, "field 'imgLearn'", AppCompatImageView.class);
    target.imgDash = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgDash'", AppCompatImageView.class);
    target.imgWall = Utils.findRequiredViewAsType(source, R.id.img_wall, "field 'imgWall'", AppCompatImageView.class);
    target.img_gamification = Utils.findRequiredViewAsType(source, R.id.img_gamification, "field 'img_gamification'", AppCompatImageView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", AppCompatImageView.class);
    target.img_setting = Utils.findRequiredViewAsType(source, R.id.img_setting, "field 'img_setting'", AppCompatImageView.class);
    // Each tab's title text view, bound by a matching ID and field name.
    target.home_title = Utils.findRequiredViewAsType(source, R.id.home_title, "field 'home_title'", AppCompatTextView.class);
    target.buzz_title = Utils.findRequiredViewAsType(source, R.id.buzz_title, "field 'buzz_title'", AppCompatTextView.class);
    target.learn_title = Utils.findRequiredViewAsType(source, R.id.learn_title, "field 'learn_title'", AppCompatTextView.class);
    target.gamification_title = Utils.findRequiredViewAsType(source, R.id.gamification_title, "field 'gamification_title'", AppCompatTextView.class);
    target.profile_title = Utils.findRequiredViewAsType(source, R.id.profile_title, "field 'profile_title'", AppCompatTextView.class);
    target.setting_title = Utils.findRequiredViewAsType(source, R.id.setting_title, "field 'setting_title'", AppCompatTextView.class);
    target.bottom_nav_setting = Utils.findRequiredViewAsType(source, R.id.bottom_nav_setting, "field 'bottom_nav_setting'", LinearLayout.class);
  }

  /**
   * Clears all thirty fields, so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    UjjivanDashboardActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.container = null;
    target.searchtollbar = null;
    target.mListMenuItem = null;
    target.mDrawerLayout = null;
    target.navigationView = null;
    target.menuIcon = null;
    target.profilePic = null;
    target.textUserName = null;
    target.layout_footer = null;
    target.navigation_home = null;
    target.navigation_my_courses = null;
    target.navigation_todo = null;
    target.navigation_profile = null;
    target.navigation_lxp_home = null;
    target.bottom_nav_wall = null;
    target.orgLogo = null;
    target.imgLearn = null;
    target.imgDash = null;
    target.imgWall = null;
    target.img_gamification = null;
    target.img_profile = null;
    target.img_setting = null;
    target.home_title = null;
    target.buzz_title = null;
    target.learn_title = null;
    target.gamification_title = null;
    target.profile_title = null;
    target.setting_title = null;
    target.bottom_nav_setting = null;
  }
}
