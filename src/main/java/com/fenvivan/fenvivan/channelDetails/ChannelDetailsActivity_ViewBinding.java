/*
 * Wires the ChannelDetailsActivity screen by resolving 52 views from the source hierarchy into
 * fields of the target. These are the ExoPlayer video and control views, the channel tabs and
 * pager, the translation and channel text and time widgets, overlay frames for error, parental
 * control, play and reload states, and the grouped control buttons. No lookup depends on another,
 * so the order matters only when one fails. R is imported because the resource ids are defined in
 * com.fenvivan.fenvivan, not in this package.
 */
package com.fenvivan.fenvivan.channelDetails;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;
import com.fenvivan.fenvivan.DeactivatableViewPager;
import com.fenvivan.fenvivan.R;

public class ChannelDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup throws IllegalStateException with the quoted field name if the id is absent or
   * holds a different view type, so the layout inside source must contain all 52 ids; after a
   * failure the fields bound later stay unassigned in the target.
   */
  public ChannelDetailsActivity_ViewBinding(ChannelDetailsActivity target, View source) {
    // PlayerView and PlayerControlView come from ExoPlayer, so the layout must declare those
    // classes or subclasses of them for the type check to pass.
    target.mPlayerView = (PlayerView) Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerView'", PlayerView.class);
    // The pager is checked against the app's own DeactivatableViewPager type, so a plain ViewPager
    // declared under this id would fail the lookup.
    target.mViewPager = (DeactivatableViewPager) Utils.findRequiredViewAsType(source, R.id.channels_view_pager, "field 'mViewPager'", DeactivatableViewPager.class);
    target.mChannelTabs = (TabLayout) Utils.findRequiredViewAsType(source, R.id.channel_tabs, "field 'mChannelTabs'", TabLayout.class);
    // Field names do not always echo the ids: this button comes from controls_info, so match on
    // the id when editing the layout.
    target.mDescriptionPopupOpenButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_info, "field 'mDescriptionPopupOpenButton'", ImageButton.class);
    target.mFrameChannelTabsView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_channel_tabs_view, "field 'mFrameChannelTabsView'", FrameLayout.class);
    target.mFrameViewPagerView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_view_pager_view, "field 'mFrameViewPagerView'", FrameLayout.class);
    target.mAdContainer = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.channels_ad_banner, "field 'mAdContainer'", RelativeLayout.class);
    // These eight lookups read the labels at channel_time_left, channel_time_start and
    // channel_time_end, the current and next translation names, and the channel name, image and
    // text views.
    target.mTimeLeftTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_time_left, "field 'mTimeLeftTextView'", TextView.class);
    target.mTranslationStartTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_time_start, "field 'mTranslationStartTextView'", TextView.class);
    target.mTranslationEndTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_time_end, "field 'mTranslationEndTextView'", TextView.class);
    target.mTranslationNameTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.translation_name, "field 'mTranslationNameTextView'", TextView.class);
    target.mChannelNameTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'mChannelNameTextView'", TextView.class);
    target.mChannelImageImageView = (ImageView) Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'mChannelImageImageView'", ImageView.class);
    target.mChannelImageTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_text, "field 'mChannelImageTextView'", TextView.class);
    target.mTranslationNameNextTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.translation_name_next, "field 'mTranslationNameNextTextView'", TextView.class);
    target.mFullScreenButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_fullscreen, "field 'mFullScreenButton'", ImageButton.class);
    target.mAspectRatioChangeButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_aspect_ratio, "field 'mAspectRatioChangeButton'", ImageButton.class);
    // The SeekBar type is enforced here, so a progress widget under channel_progress_current that
    // is not a SeekBar would throw.
    target.mSeekBar = (SeekBar) Utils.findRequiredViewAsType(source, R.id.channel_progress_current, "field 'mSeekBar'", SeekBar.class);
    target.mControlsView = (PlayerControlView) Utils.findRequiredViewAsType(source, R.id.controls_view, "field 'mControlsView'", PlayerControlView.class);
    // The frames from here to mFrameCurrentTimeView are separate containers for video, controls,
    // source error, parental control, play, reload and current time; each must exist in the layout
    // whether or not it is visible, since the lookup ignores visibility.
    target.mFrameVideoView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_video_view, "field 'mFrameVideoView'", FrameLayout.class);
    target.mFrameControlsView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_controls_view, "field 'mFrameControlsView'", FrameLayout.class);
    target.mFrameSourceErrorView = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_error_view, "field 'mFrameSourceErrorView'", FrameLayout.class);
    // These four overlays are checked as LinearLayouts, unlike the FrameLayout frames just above,
    // so changing a container class in the layout needs a matching change here.
    target.mFrameParentalControlView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.frame_parental_control_view, "field 'mFrameParentalControlView'", LinearLayout.class);
    target.mFramePlayView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.frame_play_view, "field 'mFramePlayView'", LinearLayout.class);
    target.mFrameReloadView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.frame_reload_view, "field 'mFrameReloadView'", LinearLayout.class);
    target.mFrameCurrentTimeView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.frame_time_view, "field 'mFrameCurrentTimeView'", LinearLayout.class);
    target.mCurrentTimeItemsView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.current_time_items, "field 'mCurrentTimeItemsView'", LinearLayout.class);
    target.mSourceError = (TextView) Utils.findRequiredViewAsType(source, R.id.translation_source_error, "field 'mSourceError'", TextView.class);
    // Despite its name, mPlayButton is typed and checked as a LinearLayout, bound from
    // play_view_items.
    target.mPlayButton = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.play_view_items, "field 'mPlayButton'", LinearLayout.class);
    target.mReloadItemsView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.reload_view_items, "field 'mReloadItemsView'", LinearLayout.class);
    target.mSeekMinutesTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channel_details_seek_minutes, "field 'mSeekMinutesTextView'", TextView.class);
    target.mParentalControlItemsView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.parental_control_items, "field 'mParentalControlItemsView'", LinearLayout.class);
    target.mFrameSeekMinutes = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.frame_seek_minutes, "field 'mFrameSeekMinutes'", FrameLayout.class);
    target.mReloadButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.source_reload_button, "field 'mReloadButton'", ImageButton.class);
    target.mReloadTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.source_reload_text, "field 'mReloadTextView'", TextView.class);
    // Bound as a plain View without a cast, so the layout may use any view class for
    // controls_view_background; only the id must exist.
    target.mControlsViewBackground = Utils.findRequiredView(source, R.id.controls_view_background, "field 'mControlsViewBackground'");
    target.mControlsViewLayout = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.controls_view_layout, "field 'mControlsViewLayout'", ConstraintLayout.class);
    target.mTranslationPrefixNext = (TextView) Utils.findRequiredViewAsType(source, R.id.translation_prefix_next, "field 'mTranslationPrefixNext'", TextView.class);
    target.mCurrentTimeTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTimeTextView'", TextView.class);
    // The control buttons from here to mTrackSelectionButton must all be ImageButtons;
    // controls_open_first_group feeds mCloseMoreImageButton and controls_audio_stream feeds
    // mTrackSelectionButton.
    target.mBackToChannelsImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_back_to_channels, "field 'mBackToChannelsImageButton'", ImageButton.class);
    target.mFavoritesImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_favourite, "field 'mFavoritesImageButton'", ImageButton.class);
    target.mChannelListImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_channel_list, "field 'mChannelListImageButton'", ImageButton.class);
    target.mParentalControlImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_parental_control, "field 'mParentalControlImageButton'", ImageButton.class);
    target.mMoreImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_more, "field 'mMoreImageButton'", ImageButton.class);
    target.mCloseMoreImageButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_open_first_group, "field 'mCloseMoreImageButton'", ImageButton.class);
    target.mTrackSelectionButton = (ImageButton) Utils.findRequiredViewAsType(source, R.id.controls_audio_stream, "field 'mTrackSelectionButton'", ImageButton.class);
    // The three button group containers are LinearLayouts: two right-hand groups and one left-hand
    // group.
    target.mControlsRightFirstButtonsGroup = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.right_buttons_group_first, "field 'mControlsRightFirstButtonsGroup'", LinearLayout.class);
    target.mControlsRightSecondButtonsGroup = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.right_buttons_group_second, "field 'mControlsRightSecondButtonsGroup'", LinearLayout.class);
    target.mControlsLeftButtonsGroup = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.left_buttons_group, "field 'mControlsLeftButtonsGroup'", LinearLayout.class);
    target.mChannelDetailsActivityLayout = (ConstraintLayout) Utils.findRequiredViewAsType(source, R.id.channel_details_activity, "field 'mChannelDetailsActivityLayout'", ConstraintLayout.class);
    // action_bar and channel_details_layout are fetched untyped, so either can be any View;
    // action_bar must still exist in the source hierarchy passed to the constructor, or binding
    // stops with IllegalStateException.
    target.mActionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
    target.mChannelDetailsViewLayout = Utils.findRequiredView(source, R.id.channel_details_layout, "field 'mChannelDetailsViewLayout'");
  }

  // Nothing is released here.
  @Override
  public void unbind() {
  }
}
