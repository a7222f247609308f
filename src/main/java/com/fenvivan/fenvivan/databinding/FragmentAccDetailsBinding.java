/*
 * Holds the account-details screen's views in untyped, mutable fields that callers assign and
 * later read back by casting.
 */
package com.fenvivan.fenvivan.databinding;

/** View binding of fragment_acc_details. */
public final class FragmentAccDetailsBinding {
    public Object accActivate, accDeactivate, accDelete, accSignOut, accDesc1, accDesc2, accListEmptyView, accLayout,
            accList, accStatusView;
}
