/*
 * Finds six views of the channel list layout inside the source view and writes each into a field
 * of the target ChannelListActivity, so those fields must be reachable from this package rather
 * than private.
 */
package com.fenvivan.fenvivan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelListActivity_ViewBinding implements Unbinder {
  /**
   * A lookup throws IllegalStateException, naming the quoted field, if its id is missing or the
   * view has another type; the assignments run in order, so a failure leaves all later fields
   * unset.
   */
  public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
    target.channelList = (ListView) Utils.findRequiredViewAsType(source, R.id.channel_list, "field 'channelList'", ListView.class);
    target.channelGrid = (GridView) Utils.findRequiredViewAsType(source, R.id.channel_grid, "field 'channelGrid'", GridView.class);
    target.progressBar = (FrameLayout) Utils.findRequiredViewAsType(source, R.id.channels_loading_spinner_bg, "field 'progressBar'", FrameLayout.class);
    target.emptyStateTextView = (TextView) Utils.findRequiredViewAsType(source, R.id.channels_empty_view, "field 'emptyStateTextView'", TextView.class);
    target.toolBar = (Toolbar) Utils.findRequiredViewAsType(source, R.id.channel_list_toolbar, "field 'toolBar'", Toolbar.class);
    target.adContainer = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.channel_list_ad_banner, "field 'adContainer'", RelativeLayout.class);
  }

  // Nothing is released here.
  @Override
  public void unbind() {
  }
}
