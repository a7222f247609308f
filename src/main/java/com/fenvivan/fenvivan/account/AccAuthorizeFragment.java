package com.fenvivan.fenvivan.account;

/** The signed-in screen's name for the account screens' base fragment. */
public abstract class AccAuthorizeFragment extends BaseFragment {
}
