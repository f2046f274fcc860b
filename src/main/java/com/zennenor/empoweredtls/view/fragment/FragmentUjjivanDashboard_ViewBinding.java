/*
 * Binds the dashboard fragment's view fields to the views of an inflated layout, and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each field by resource
 * id in the given root view and writes it directly into the fragment's non-private fields. unbind
 * sets the same fields back to null in the same order. Construction must come first and unbind may
 * run only once. A field added to one list has to be added to the other too, or the fragment keeps
 * that view after its layout is gone.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.denzcoskun.imageslider.ImageSlider;
import com.ogoons.expandablelayout.ExpandableLayout;
import com.tatamotors.learningbud.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment from construction until unbind. The caller keeps this Unbinder and calls
 * unbind when the fragment's view is destroyed, which is how the view references are released.
 */
public class FragmentUjjivanDashboard_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind call. unbind treats null here as a sign
   * that it was already called.
   */
  private FragmentUjjivanDashboard target;

  /**
   * Every lookup below is required. If the layout lacks one of these ids, or the view found is not
   * of the stated class, ButterKnife throws an IllegalStateException naming the field from the
   * quoted description, and binding stops at that field.
   */
  public FragmentUjjivanDashboard_ViewBinding(FragmentUjjivanDashboard target, View source) {
    this.target = target;

    // Field names do not always follow the ids. This field, and others below such as menuToDo,
    // userLeaderProfilePic, setting_cspl and drop_banner, are looked up under differently spelled
    // ids, so renaming a field does not change which view it gets.
    target.recyclerLeaderboard = Utils.findRequiredViewAsType(source, R.id.recyclerHDFCLeaderboard, "field 'recyclerLeaderboard'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbarLeaderboard, "field 'progressBar'", ProgressBar.class);
    target.textNoLeaderboardData = Utils.findRequiredViewAsType(source, R.id.textNoLeaderboardData, "field 'textNoLeaderboardData'", AppCompatTextView.class);
    target.cardMyCourses = Utils.findRequiredViewAsType(source, R.id.cardMyCourses, "field 'cardMyCourses'", LinearLayout.class);
    target.cardMyProgress = Utils.findRequiredViewAsType(source, R.id.cardMyProgress, "field 'cardMyProgress'", LinearLayout.class);
    target.menuToDo = Utils.findRequiredViewAsType(source, R.id.layout_to_do, "field 'menuToDo'", RelativeLayout.class);
    target.titleTodoList = Utils.findRequiredViewAsType(source, R.id.titleTodoList, "field 'titleTodoList'", AppCompatTextView.class);
    target.menuExplore = Utils.findRequiredViewAsType(source, R.id.layout_explore, "field 'menuExplore'", RelativeLayout.class);
    // layout_ilt and layoutILT are separate fields, as are layout_help and layoutHelp. Each is
    // bound to its own id with a different class (RelativeLayout versus LinearLayout), so the two
    // spellings cannot be swapped.
    target.layout_ilt = Utils.findRequiredViewAsType(source, R.id.layout_ilt, "field 'layout_ilt'", RelativeLayout.class);
    target.layout_help = Utils.findRequiredViewAsType(source, R.id.layout_help, "field 'layout_help'", RelativeLayout.class);
    target.menuKnowledgeCafe = Utils.findRequiredViewAsType(source, R.id.layout_knowledge_cafe, "field 'menuKnowledgeCafe'", RelativeLayout.class);
    // The id starts with "text", but the view must be a CircleImageView. The class passed here has
    // to match the widget the layout actually declares.
    target.userLeaderProfilePic = Utils.findRequiredViewAsType(source, R.id.textLeaderProfilePic, "field 'userLeaderProfilePic'", CircleImageView.class);
    target.userLeaderRank = Utils.findRequiredViewAsType(source, R.id.textMyRank, "field 'userLeaderRank'", AppCompatTextView.class);
    target.userLeaderName = Utils.findRequiredViewAsType(source, R.id.textLeaderName, "field 'userLeaderName'", AppCompatTextView.class);
    target.userLeaderPointsEarned = Utils.findRequiredViewAsType(source, R.id.textPointsEarned, "field 'userLeaderPointsEarned'", AppCompatTextView.class);
    target.textViewAllLeaders = Utils.findRequiredViewAsType(source, R.id.text_view_all_leaders, "field 'textViewAllLeaders'", AppCompatTextView.class);
    target.bannerHiddenText = Utils.findRequiredViewAsType(source, R.id.bannerHiddenText, "field 'bannerHiddenText'", AppCompatTextView.class);
    target.play_button_banner = Utils.findRequiredViewAsType(source, R.id.play_button_banner, "field 'play_button_banner'", AppCompatImageView.class);
    target.layoutILT = Utils.findRequiredViewAsType(source, R.id.layoutILT, "field 'layoutILT'", LinearLayout.class);
    target.layoutHRSaathi = Utils.findRequiredViewAsType(source, R.id.layout_HR_saathi, "field 'layoutHRSaathi'", LinearLayout.class);
    target.layoutSurvey = Utils.findRequiredViewAsType(source, R.id.layout_survey, "field 'layoutSurvey'", RelativeLayout.class);
    target.layoutHelp = Utils.findRequiredViewAsType(source, R.id.layoutHelp, "field 'layoutHelp'", LinearLayout.class);
    target.middle_layout = Utils.findRequiredViewAsType(source, R.id.middle_layout, "field 'middle_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    // The _cspl views are bound alongside their plain counterparts, so both sets of ids must exist
    // in the same layout; the binding does not choose between them.
    target.top_layout_cspl = Utils.findRequiredViewAsType(source, R.id.top_layout_cspl, "field 'top_layout_cspl'", LinearLayout.class);
    target.cardContinueLearning = Utils.findRequiredViewAsType(source, R.id.card_continue_learning, "field 'cardContinueLearning'", CardView.class);
    // card_footer is cast to CardView while card_footer_cspl is a LinearLayout; each class must
    // match its own widget in the layout.
    target.card_footer = Utils.findRequiredViewAsType(source, R.id.card_footer, "field 'card_footer'", CardView.class);
    target.card_footer_cspl = Utils.findRequiredViewAsType(source, R.id.card_footer_cspl, "field 'card_footer_cspl'", LinearLayout.class);
    target.cardSurvey = Utils.findRequiredViewAsType(source, R.id.card_survey, "field 'cardSurvey'", CardView.class);
    target.cardCalender = Utils.findRequiredViewAsType(source, R.id.card_calender, "field 'cardCalender'", CardView.class);
    target.cardTeam = Utils.findRequiredViewAsType(source, R.id.card_my_team, "field 'cardTeam'", CardView.class);
    // The image slider here and expandable_layout_1 below are library widget types, so the layout
    // must use those classes or subclasses of them.
    target.bannerImageSlider = Utils.findRequiredViewAsType(source, R.id.image_slider, "field 'bannerImageSlider'", ImageSlider.class);
    target.leaderboard_back = Utils.findRequiredViewAsType(source, R.id.leaderboard_back, "field 'leaderboard_back'", RelativeLayout.class);
    target.leaderboard_title = Utils.findRequiredViewAsType(source, R.id.leaderboard_title, "field 'leaderboard_title'", RelativeLayout.class);
    target.pictureLayout = Utils.findRequiredViewAsType(source, R.id.pictureLayout, "field 'pictureLayout'", RelativeLayout.class);
    target.bannerLinear = Utils.findRequiredViewAsType(source, R.id.bannerLinear, "field 'bannerLinear'", LinearLayout.class);
    target.profab_layout = Utils.findRequiredViewAsType(source, R.id.profab_layout, "field 'profab_layout'", RelativeLayout.class);
    target.team_layout = Utils.findRequiredViewAsType(source, R.id.team_layout, "field 'team_layout'", RelativeLayout.class);
    target.titleKnowledgeCafe = Utils.findRequiredViewAsType(source, R.id.titleKnowledgeCafe, "field 'titleKnowledgeCafe'", AppCompatTextView.class);
    target.TeamCsplLayout = Utils.findRequiredViewAsType(source, R.id.TeamCsplLayout, "field 'TeamCsplLayout'", RelativeLayout.class);
    target.cardTeamCspl = Utils.findRequiredViewAsType(source, R.id.card_my_team_cspl, "field 'cardTeamCspl'", CardView.class);
    target.menuToDo_cspl = Utils.findRequiredViewAsType(source, R.id.layout_to_do_cspl, "field 'menuToDo_cspl'", RelativeLayout.class);
    target.menuKnowledgeCafe_cspl = Utils.findRequiredViewAsType(source, R.id.layout_knowledge_cafe_cspl, "field 'menuKnowledgeCafe_cspl'", RelativeLayout.class);
    target.setting_cspl = Utils.findRequiredViewAsType(source, R.id.layout_hr_sarathi_cspl, "field 'setting_cspl'", RelativeLayout.class);
    target.menuExplore_cspl = Utils.findRequiredViewAsType(source, R.id.layout_explore_cspl, "field 'menuExplore_cspl'", RelativeLayout.class);
    target.menuCourses = Utils.findRequiredViewAsType(source, R.id.menuCourses, "field 'menuCourses'", AppCompatImageView.class);
    target.expandable_layout_1 = Utils.findRequiredViewAsType(source, R.id.expandable_layout_1, "field 'expandable_layout_1'", ExpandableLayout.class);
    target.drop_banner = Utils.findRequiredViewAsType(source, R.id.img_drop, "field 'drop_banner'", AppCompatImageView.class);
    target.show_btn = Utils.findRequiredViewAsType(source, R.id.show_btn, "field 'show_btn'", AppCompatButton.class);
  }

  /**
   * Marked CallSuper, so a subclass that overrides it still has to run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentUjjivanDashboard target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared through the local copy, so afterwards
    // this binding no longer keeps the fragment reachable.
    this.target = null;

    // Each of the 50 fields assigned in the constructor is reset here in the same order. Code that
    // reads these fields after unbind gets null.
    target.recyclerLeaderboard = null;
    target.progressBar = null;
    target.textNoLeaderboardData = null;
    target.cardMyCourses = null;
    target.cardMyProgress = null;
    target.menuToDo = null;
    target.titleTodoList = null;
    target.menuExplore = null;
    target.layout_ilt = null;
    target.layout_help = null;
    target.menuKnowledgeCafe = null;
    target.userLeaderProfilePic = null;
    target.userLeaderRank = null;
    target.userLeaderName = null;
    target.userLeaderPointsEarned = null;
    target.textViewAllLeaders = null;
    target.bannerHiddenText = null;
    target.play_button_banner = null;
    target.layoutILT = null;
    target.layoutHRSaathi = null;
    target.layoutSurvey = null;
    target.layoutHelp = null;
    target.middle_layout = null;
    target.bottom_layout = null;
    target.top_layout = null;
    target.top_layout_cspl = null;
    target.cardContinueLearning = null;
    target.card_footer = null;
    target.card_footer_cspl = null;
    target.cardSurvey = null;
    target.cardCalender = null;
    target.cardTeam = null;
    target.bannerImageSlider = null;
    target.leaderboard_back = null;
    target.leaderboard_title = null;
    target.pictureLayout = null;
    target.bannerLinear = null;
    target.profab_layout = null;
    target.team_layout = null;
    target.titleKnowledgeCafe = null;
    target.TeamCsplLayout = null;
    target.cardTeamCspl = null;
    target.menuToDo_cspl = null;
    target.menuKnowledgeCafe_cspl = null;
    target.setting_cspl = null;
    target.menuExplore_cspl = null;
    target.menuCourses = null;
    target.expandable_layout_1 = null;
    target.drop_banner = null;
    target.show_btn = null;
  }
}
