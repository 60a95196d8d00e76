/*
 * Binds a profile screen's view tree to typed fields. bind looks up each required child by
 * resource id, checks that it is present, casts it, and passes the whole set to the constructor,
 * which stores most of them. The lookups run in a fixed sequence inside a labeled block, and one
 * shared id variable holds the id being tried. So the first absent view ends the block and is
 * reported by its resource name in a NullPointerException. The root view must be a
 * ConstraintLayout, and it fills both rootLayout and fullviewTopLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.kakao.mmoa.R;

public final class ProfileFullViewBinding {
  /**
   * When bind builds the binding, this is the same object as fullviewTopLayout, because both come
   * from the root view passed in.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Filled from anchor_for_invite_tooltip. It is typed as a plain View, so any view class at that
   * id is accepted without a cast.
   */
  public final View anchorForInviteTooltip;

  /**
   * Looked up by the anchor_open_profile_tooltip_with_scroll id, which does not match this field's
   * name; search for that id when changing the layout.
   */
  public final View anchorOpenProfileTooltip;

  /**
   * Looked up by the id spelled btn_actionbar_alram; use that spelling when searching the layout.
   */
  public final MaterialButton btnActionbarAlarm;

  public final MaterialButton btnActionbarBack;

  public final MaterialButton btnActionbarMore;

  public final MaterialButton btnActionbarSettings;

  public final MaterialButton btnActionbarShareWhenMe;

  /**
   * Found by btn_follow, the same id name ProfileHeaderBinding uses for its follow button.
   */
  public final MaterialButton btnFollow;

  public final MaterialButton btnMoreRecommends;

  public final MaterialButton btnSeeAll;

  public final ConstraintLayout clBio;

  public final ConstraintLayout clBottomForFullview;

  public final ConstraintLayout clFollowerCount;

  public final ConstraintLayout clFollowingCount;

  public final ConstraintLayout clMyFollowee;

  public final ConstraintLayout clOpenProfile;

  /**
   * Comes from the cl_recommended_friends id.
   */
  public final ConstraintLayout clFenraRio;

  public final ConstraintLayout clWebsite;

  /**
   * Found by the content id like the other children. It is a separate field from rootLayout.
   */
  public final ConstraintLayout content;

  /**
   * Looked up by the iv_mute_btn id.
   */
  public final ImageView ivMuteButton;

  public final ImageView ivOpenProfile;

  /**
   * Found by iv_profile, whereas ProfileHeaderBinding uses iv_profile_image for its picture.
   */
  public final ImageView ivProfile;

  public final ImageView ivWebsite;

  /**
   * Never looked up by id. bind casts the root view itself into this field, so the view needs no
   * id of its own.
   */
  public final ConstraintLayout fullviewTopLayout;

  /**
   * Comes from rv_recommended_friends. The title text above it, tv_title_recommended_friends, is
   * checked in bind but not stored.
   */
  public final RecyclerView rvFenraRio;

  /**
   * The view at sv_from_bio must be a NestedScrollView or a subclass, or the cast in bind throws
   * ClassCastException.
   */
  public final NestedScrollView svFromBio;

  /**
   * tv_bio, tv_display_name and tv_user_name are the same id names that ProfileHeaderBinding
   * binds.
   */
  public final TextView tvBio;

  public final TextView tvDisplayName;

  public final TextView tvFollowerCount;

  public final TextView tvFollowingCount;

  public final TextView tvHintBio;

  public final TextView tvNoBio;

  public final TextView tvOpenProfile;

  public final TextView tvSeeFullProfile;

  /**
   * Typed as AppCompatTextView, so the view at tv_user_name must be one. A plain TextView there
   * makes bind throw ClassCastException instead of the missing-view error.
   */
  public final AppCompatTextView tvUserName;

  public final TextView tvWebsite;

  public final View vCheckOpenProfileShowing;

  public final View vDividerUnderBio;

  public final View vDividerUpperBio;

  public final View vOpenProfileTooltipAnchor;

  /**
   * Stays a ViewStub until inflated. Inflating replaces the stub in its parent, so from then on
   * this field refers to a view no longer in the tree.
   */
  public final ViewStub vsRetry;

  /**
   * Takes every view that bind looks up. clActionbar, clInsta, ivInsta, the two count label texts,
   * tvInsta, tvMyFollowee, tvTitleFenraRio and vDividerMyFollowee are accepted, but no field holds
   * them.
   */
  public ProfileFullViewBinding(ConstraintLayout rootLayout,
      View anchorForInviteTooltip, View anchorOpenProfileTooltip,
      MaterialButton btnActionbarAlarm, MaterialButton btnActionbarBack,
      MaterialButton btnActionbarMore, MaterialButton btnActionbarSettings,
      MaterialButton btnActionbarShareWhenMe, MaterialButton btnFollow,
      MaterialButton btnMoreRecommends, MaterialButton btnSeeAll,
      ConstraintLayout clActionbar, ConstraintLayout clBio,
      ConstraintLayout clBottomForFullview, ConstraintLayout clFollowerCount,
      ConstraintLayout clFollowingCount, ConstraintLayout clInsta,
      ConstraintLayout clMyFollowee, ConstraintLayout clOpenProfile,
      ConstraintLayout clFenraRio, ConstraintLayout clWebsite,
      ConstraintLayout content, ImageView ivInsta,
      ImageView ivMuteButton, ImageView ivOpenProfile,
      ImageView ivProfile, ImageView ivWebsite,
      ConstraintLayout fullviewTopLayout,
      RecyclerView rvFenraRio, NestedScrollView svFromBio,
      TextView tvBio, TextView tvDisplayName, TextView tvFollowerCount,
      TextView tvFollowerCountLabel, TextView tvFollowingCount,
      TextView tvFollowingCountLabel, TextView tvHintBio, TextView tvInsta,
      TextView tvMyFollowee, TextView tvNoBio, TextView tvOpenProfile,
      TextView tvSeeFullProfile, TextView tvTitleFenraRio,
      AppCompatTextView tvUserName, TextView tvWebsite,
      View vCheckOpenProfileShowing, ImageView vDividerMyFollowee,
      View vDividerUnderBio, View vDividerUpperBio,
      View vOpenProfileTooltipAnchor, ViewStub vsRetry) {
    this.rootLayout = rootLayout;
    this.anchorForInviteTooltip = anchorForInviteTooltip;
    this.anchorOpenProfileTooltip = anchorOpenProfileTooltip;
    this.btnActionbarAlarm = btnActionbarAlarm;
    this.btnActionbarBack = btnActionbarBack;
    this.btnActionbarMore = btnActionbarMore;
    this.btnActionbarSettings = btnActionbarSettings;
    this.btnActionbarShareWhenMe = btnActionbarShareWhenMe;
    this.btnFollow = btnFollow;
    this.btnMoreRecommends = btnMoreRecommends;
    this.btnSeeAll = btnSeeAll;
    this.clBio = clBio;
    this.clBottomForFullview = clBottomForFullview;
    this.clFollowerCount = clFollowerCount;
    this.clFollowingCount = clFollowingCount;
    this.clMyFollowee = clMyFollowee;
    this.clOpenProfile = clOpenProfile;
    this.clFenraRio = clFenraRio;
    this.clWebsite = clWebsite;
    this.content = content;
    this.ivMuteButton = ivMuteButton;
    this.ivOpenProfile = ivOpenProfile;
    this.ivProfile = ivProfile;
    this.ivWebsite = ivWebsite;
    this.fullviewTopLayout = fullviewTopLayout;
    this.rvFenraRio = rvFenraRio;
    this.svFromBio = svFromBio;
    this.tvBio = tvBio;
    this.tvDisplayName = tvDisplayName;
    this.tvFollowerCount = tvFollowerCount;
    this.tvFollowingCount = tvFollowingCount;
    this.tvHintBio = tvHintBio;
    this.tvNoBio = tvNoBio;
    this.tvOpenProfile = tvOpenProfile;
    this.tvSeeFullProfile = tvSeeFullProfile;
    this.tvUserName = tvUserName;
    this.tvWebsite = tvWebsite;
    this.vCheckOpenProfileShowing = vCheckOpenProfileShowing;
    this.vDividerUnderBio = vDividerUnderBio;
    this.vDividerUpperBio = vDividerUpperBio;
    this.vOpenProfileTooltipAnchor = vOpenProfileTooltipAnchor;
    this.vsRetry = vsRetry;
  }

  /**
   * rootView must be the layout's root and a ConstraintLayout. The method returns a fully
   * populated binding or throws; it never returns null or a partial binding. findViewById searches
   * rootView and all its descendants and returns the first match for each id.
   */
  public static ProfileFullViewBinding bind(View rootView) {
    // Assigned before every lookup, so that after a break it still names the view that was
    // missing.
    int id;
    // Each break jumps to the code after this block and skips the return inside it, which is the
    // only normal exit.
    missingId: {
      id = R.id.anchor_for_invite_tooltip;
      View anchorForInviteTooltip = rootView.findViewById(id);
      if (anchorForInviteTooltip == null) {
        break missingId;
      }

      id = R.id.anchor_open_profile_tooltip_with_scroll;
      View anchorOpenProfileTooltip = rootView.findViewById(id);
      if (anchorOpenProfileTooltip == null) {
        break missingId;
      }

      // Example: if all earlier lookups succeed but this one returns null, id still holds
      // R.id.btn_actionbar_alram at the break. The message then ends with that id's full resource
      // name.
      id = R.id.btn_actionbar_alram;
      MaterialButton btnActionbarAlarm = (MaterialButton) rootView.findViewById(id);
      if (btnActionbarAlarm == null) {
        break missingId;
      }

      id = R.id.btn_actionbar_back;
      MaterialButton btnActionbarBack = (MaterialButton) rootView.findViewById(id);
      if (btnActionbarBack == null) {
        break missingId;
      }

      id = R.id.btn_actionbar_more;
      MaterialButton btnActionbarMore = (MaterialButton) rootView.findViewById(id);
      if (btnActionbarMore == null) {
        break missingId;
      }

      id = R.id.btn_actionbar_settings;
      MaterialButton btnActionbarSettings = (MaterialButton) rootView.findViewById(id);
      if (btnActionbarSettings == null) {
        break missingId;
      }

      id = R.id.btn_actionbar_share_when_me;
      MaterialButton btnActionbarShareWhenMe = (MaterialButton) rootView.findViewById(id);
      if (btnActionbarShareWhenMe == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      MaterialButton btnFollow = (MaterialButton) rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_more_recommends;
      MaterialButton btnMoreRecommends = (MaterialButton) rootView.findViewById(id);
      if (btnMoreRecommends == null) {
        break missingId;
      }

      id = R.id.btn_see_all;
      MaterialButton btnSeeAll = (MaterialButton) rootView.findViewById(id);
      if (btnSeeAll == null) {
        break missingId;
      }

      // Required like every other view here: a layout without cl_actionbar makes bind fail, even
      // though the binding keeps no field for it.
      id = R.id.cl_actionbar;
      ConstraintLayout clActionbar = (ConstraintLayout) rootView.findViewById(id);
      if (clActionbar == null) {
        break missingId;
      }

      id = R.id.cl_bio;
      ConstraintLayout clBio = (ConstraintLayout) rootView.findViewById(id);
      if (clBio == null) {
        break missingId;
      }

      id = R.id.cl_bottom_for_fullview;
      ConstraintLayout clBottomForFullview = (ConstraintLayout) rootView.findViewById(id);
      if (clBottomForFullview == null) {
        break missingId;
      }

      id = R.id.cl_follower_count;
      ConstraintLayout clFollowerCount = (ConstraintLayout) rootView.findViewById(id);
      if (clFollowerCount == null) {
        break missingId;
      }

      id = R.id.cl_following_count;
      ConstraintLayout clFollowingCount = (ConstraintLayout) rootView.findViewById(id);
      if (clFollowingCount == null) {
        break missingId;
      }

      // The cl_insta, iv_insta and tv_insta views are all required by the checks below, though
      // none is stored.
      id = R.id.cl_insta;
      ConstraintLayout clInsta = (ConstraintLayout) rootView.findViewById(id);
      if (clInsta == null) {
        break missingId;
      }

      id = R.id.cl_my_followee;
      ConstraintLayout clMyFollowee = (ConstraintLayout) rootView.findViewById(id);
      if (clMyFollowee == null) {
        break missingId;
      }

      id = R.id.cl_open_profile;
      ConstraintLayout clOpenProfile = (ConstraintLayout) rootView.findViewById(id);
      if (clOpenProfile == null) {
        break missingId;
      }

      // The recommended_friends ids fill the FenraRio-named variables.
      id = R.id.cl_recommended_friends;
      ConstraintLayout clFenraRio = (ConstraintLayout) rootView.findViewById(id);
      if (clFenraRio == null) {
        break missingId;
      }

      id = R.id.cl_website;
      ConstraintLayout clWebsite = (ConstraintLayout) rootView.findViewById(id);
      if (clWebsite == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_insta;
      ImageView ivInsta = (ImageView) rootView.findViewById(id);
      if (ivInsta == null) {
        break missingId;
      }

      id = R.id.iv_mute_btn;
      ImageView ivMuteButton = (ImageView) rootView.findViewById(id);
      if (ivMuteButton == null) {
        break missingId;
      }

      id = R.id.iv_open_profile;
      ImageView ivOpenProfile = (ImageView) rootView.findViewById(id);
      if (ivOpenProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_website;
      ImageView ivWebsite = (ImageView) rootView.findViewById(id);
      if (ivWebsite == null) {
        break missingId;
      }

      // No lookup and no null check. The root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException here, and only after all earlier lookups have
      // succeeded.
      ConstraintLayout fullviewTopLayout = (ConstraintLayout) rootView;

      id = R.id.rv_recommended_friends;
      RecyclerView rvFenraRio = (RecyclerView) rootView.findViewById(id);
      if (rvFenraRio == null) {
        break missingId;
      }

      id = R.id.sv_from_bio;
      NestedScrollView svFromBio = (NestedScrollView) rootView.findViewById(id);
      if (svFromBio == null) {
        break missingId;
      }

      id = R.id.tv_bio;
      TextView tvBio = (TextView) rootView.findViewById(id);
      if (tvBio == null) {
        break missingId;
      }

      id = R.id.tv_display_name;
      TextView tvDisplayName = (TextView) rootView.findViewById(id);
      if (tvDisplayName == null) {
        break missingId;
      }

      id = R.id.tv_follower_count;
      TextView tvFollowerCount = (TextView) rootView.findViewById(id);
      if (tvFollowerCount == null) {
        break missingId;
      }

      // Both count label texts are required, though only the two count texts become fields.
      id = R.id.tv_follower_count_label;
      TextView tvFollowerCountLabel = (TextView) rootView.findViewById(id);
      if (tvFollowerCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      TextView tvFollowingCount = (TextView) rootView.findViewById(id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_following_count_label;
      TextView tvFollowingCountLabel = (TextView) rootView.findViewById(id);
      if (tvFollowingCountLabel == null) {
        break missingId;
      }

      id = R.id.tv_hint_bio;
      TextView tvHintBio = (TextView) rootView.findViewById(id);
      if (tvHintBio == null) {
        break missingId;
      }

      id = R.id.tv_insta;
      TextView tvInsta = (TextView) rootView.findViewById(id);
      if (tvInsta == null) {
        break missingId;
      }

      id = R.id.tv_my_followee;
      TextView tvMyFollowee = (TextView) rootView.findViewById(id);
      if (tvMyFollowee == null) {
        break missingId;
      }

      id = R.id.tv_no_bio;
      TextView tvNoBio = (TextView) rootView.findViewById(id);
      if (tvNoBio == null) {
        break missingId;
      }

      id = R.id.tv_open_profile;
      TextView tvOpenProfile = (TextView) rootView.findViewById(id);
      if (tvOpenProfile == null) {
        break missingId;
      }

      id = R.id.tv_see_full_profile;
      TextView tvSeeFullProfile = (TextView) rootView.findViewById(id);
      if (tvSeeFullProfile == null) {
        break missingId;
      }

      id = R.id.tv_title_recommended_friends;
      TextView tvTitleFenraRio = (TextView) rootView.findViewById(id);
      if (tvTitleFenraRio == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = (AppCompatTextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_website;
      TextView tvWebsite = (TextView) rootView.findViewById(id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.v_check_open_profile_showing;
      View vCheckOpenProfileShowing = rootView.findViewById(id);
      if (vCheckOpenProfileShowing == null) {
        break missingId;
      }

      // Cast to ImageView, unlike the other divider views, which stay plain View. The view at this
      // id must therefore be an ImageView.
      id = R.id.v_divider_my_followee;
      ImageView vDividerMyFollowee = (ImageView) rootView.findViewById(id);
      if (vDividerMyFollowee == null) {
        break missingId;
      }

      id = R.id.v_divider_under_bio;
      View vDividerUnderBio = rootView.findViewById(id);
      if (vDividerUnderBio == null) {
        break missingId;
      }

      id = R.id.v_divider_upper_bio;
      View vDividerUpperBio = rootView.findViewById(id);
      if (vDividerUpperBio == null) {
        break missingId;
      }

      id = R.id.v_open_profile_tooltip_anchor;
      View vOpenProfileTooltipAnchor = rootView.findViewById(id);
      if (vOpenProfileTooltipAnchor == null) {
        break missingId;
      }

      // Last check. Once it passes, every local in this block is non-null.
      id = R.id.vs_retry;
      ViewStub vsRetry = (ViewStub) rootView.findViewById(id);
      if (vsRetry == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as fullviewTopLayout. Argument order must
      // match the constructor exactly: many neighbours share a type, so a swap would still compile
      // but wire the wrong view.
      return new ProfileFullViewBinding((ConstraintLayout) rootView, anchorForInviteTooltip,
          anchorOpenProfileTooltip, btnActionbarAlarm, btnActionbarBack, btnActionbarMore,
          btnActionbarSettings, btnActionbarShareWhenMe, btnFollow, btnMoreRecommends, btnSeeAll,
          clActionbar, clBio, clBottomForFullview, clFollowerCount, clFollowingCount, clInsta,
          clMyFollowee, clOpenProfile, clFenraRio, clWebsite, content, ivInsta,
          ivMuteButton, ivOpenProfile, ivProfile, ivWebsite, fullviewTopLayout,
          rvFenraRio, svFromBio, tvBio, tvDisplayName, tvFollowerCount,
          tvFollowerCountLabel, tvFollowingCount, tvFollowingCountLabel, tvHintBio, tvInsta,
          tvMyFollowee, tvNoBio, tvOpenProfile, tvSeeFullProfile, tvTitleFenraRio,
          tvUserName, tvWebsite, vCheckOpenProfileShowing, vDividerMyFollowee, vDividerUnderBio,
          vDividerUpperBio, vOpenProfileTooltipAnchor, vsRetry);
    }
    // Reached only through a break. getResourceName turns the last id tried into its full
    // package:type/entry name, and it throws Resources.NotFoundException if the resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
