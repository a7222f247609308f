package com.fenvivan.fenvivan.account;

/** The sign-in and reset screens' name for the account screens' base fragment. */
public abstract class AccGeneralFragment extends BaseFragment {
}
