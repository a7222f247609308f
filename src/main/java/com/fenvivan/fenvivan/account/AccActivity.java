/*
 * Hosts the account screens. onCreate inflates activity_account by hand, checks that the fragment
 * container and toolbar exist, and builds the binding from the root and toolbar. It then sets the
 * toolbar's title, back icon and click listener (AccountScreensClickListener with code 16) and
 * calls DirectoryCleaner.setupToolbar. Back goes up to MainActivity only when the launch intent
 * carries exactly FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.fenvivan.fenvivan.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.fenvivan.fenvivan.BaseActivity;
import com.fenvivan.fenvivan.MainActivity;
import com.fenvivan.fenvivan.R;

import activitybinding.ActivityAccBinding;

import androidx.viewbinding.ViewBindings;

import files.DirectoryCleaner;

import listeners.AccountScreensClickListener;

public class AccActivity extends BaseActivity
{
       /**
        * Assigned 0 in the static block and never changed here.
        */
       public static final int DEFAULT_STATE;
       public ActivityAccBinding binding;
       static
       {
              DEFAULT_STATE = 0;
       }

       @Override
       public final void onBackPressed()
       {
              // The equality matches only when no other flag than FLAG_ACTIVITY_CLEAR_TOP is set, and
              // then back navigates up to MainActivity.
              if(getIntent()!=null && getIntent().getFlags()==Intent.FLAG_ACTIVITY_CLEAR_TOP)
              {
                     // navigateUpTo finishes this activity while moving to MainActivity.
                     navigateUpTo(new Intent(getBaseContext(), MainActivity.class));
              }
              else
              {
                     super.onBackPressed();
              }
       }

       @Override
       public final void onCreate(Bundle savedInstanceState)
       {
              try
              {
                     super.onCreate(savedInstanceState);
                     // A null parent with attach false returns the root unattached; setContentView
                     // attaches it below.
                     View view = getLayoutInflater().inflate(R.layout.activity_account, null, false);
                     int id = R.id.acc_host_fragment;
                     // id always holds the view being checked, so the exception names the first
                     // missing one. If the container exists but the toolbar does not, the message
                     // names acc_toolbar. The container is only checked and is not kept in the
                     // binding.
                     if((FragmentContainerView)ViewBindings.findChildViewById(view, R.id.acc_host_fragment)!=null)
                     {
                            id = R.id.acc_toolbar;
                            Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, R.id.acc_toolbar);
                            if(toolbar!=null)
                            {
                                   final ConstraintLayout root = (ConstraintLayout)view;
                                   // The value 27 is passed to the binding as-is.
                                   binding = new ActivityAccBinding(27, root, toolbar);
                                   setContentView((View)root);
                                   ((Toolbar)binding.toolbar).setTitle(R.string.billing_account);
                                   ((Toolbar)binding.toolbar).setNavigationIcon(R.drawable.ic_24_arrow_back);
                                   ((Toolbar)binding.toolbar).setNavigationOnClickListener(new AccountScreensClickListener(this, 16));
                                   DirectoryCleaner.setupToolbar(this, (Toolbar)binding.toolbar);
                                   // Returning skips the throw below, which is reached only when a
                                   // required view is missing.
                                   return;
                            }
                     }
                     // getResourceName gives the full package:type/entry name of the missing id.
                     throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
              }
              catch(Throwable throwable)
              {
                     // Rethrows unchanged, so this NullPointerException and any failure from
                     // super.onCreate reach the caller as they are.
                     throw sneakyThrow(throwable);
              }
       }

       private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
       {
              throw (T)t;
       }
}
