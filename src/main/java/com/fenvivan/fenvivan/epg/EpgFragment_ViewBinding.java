/*
 * Wires three views of an inflated layout into fields of an EpgFragment. The constructor looks up
 * each view by resource id under the given source view and assigns it, so it must run after that
 * layout exists and before the fragment reads those fields.
 */
package com.fenvivan.fenvivan.epg;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvivan.fenvivan.R;

// Binds the EPG source list views of EpgFragment

public class EpgFragment_ViewBinding implements Unbinder {
    public EpgFragment_ViewBinding(EpgFragment target, View source) {

        // The quoted field description only feeds the exception ButterKnife raises when the id is
        // absent or the found view is of another class.
        target.mEpgList = (ListView) Utils.findRequiredViewAsType(source, R.id.epg_source_list, "field 'mEpgList'", ListView.class);
        target.mEpgListEmptyView = (TextView) Utils.findRequiredViewAsType(source, R.id.epg_source_empty_view, "field 'mEpgListEmptyView'", TextView.class);
        target.mProgressBar = (ProgressBar) Utils.findRequiredViewAsType(source, R.id.epg_source_loading_spinner, "field 'mProgressBar'", ProgressBar.class);
    }

    // Nothing is released here.
    @Override
    public void unbind() {
    }
}
