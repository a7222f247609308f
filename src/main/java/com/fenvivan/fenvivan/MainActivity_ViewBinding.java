/*
 * Populates six view fields of the target MainActivity from the source view hierarchy: the dim
 * background, the playlist popup button, the epg_is_updating message and its container, the ad
 * container and the toolbar. Construct it after the layout has been set, because every id must
 * already be present in source.
 */
package com.fenvivan.fenvivan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.playlists.CustomDropDownButtonView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // Fetched without a type cast, so any View subclass under this id is accepted; a missing id
    // still throws IllegalStateException naming the field.
    target.mDimBackgroundView = Utils.findRequiredView(source, R.id.playlist_dim_background, "field 'mDimBackgroundView'");
    target.mPopupDropDownButton = (CustomDropDownButtonView) Utils.findRequiredViewAsType(source, R.id.playlist_popup_button, "field 'mPopupDropDownButton'", CustomDropDownButtonView.class);
    target.mEpgIsUpdatingTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.epg_is_updating_message, "field 'mEpgIsUpdatingTextView'", TextView.class);
    target.mEpgUpdateView = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.epg_is_updating_view, "field 'mEpgUpdateView'", LinearLayout.class);
    target.mAdContainer = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.group_ad_banner, "field 'mAdContainer'", RelativeLayout.class);
    target.mToolbar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  // Nothing is released here.
  @Override
  public void unbind() {
  }
}
