/*
 * Account-creation form fragment. onCreateView inflates fragment_acc_create and looks up nine
 * required views in a fixed order, throwing a NullPointerException that names the first missing
 * id. Six results are stored in the binding: the create button, the email, password and repeat
 * fields, the form layout and the status binding. onViewCreated hands view ids to the base class
 * and wires the create button and the repeat field's editor action. onResume clears the three
 * fields and their errors, and onDestroyView hides the keyboard and drops the binding.
 */
package com.fenvivan.fenvivan.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.fenvivan.fenvivan.R;

import java.util.Collections;

import androidx.viewbinding.ViewBindings;

import fragmentbinding.FragmentAccCreateBinding;

import editors.EditorActionHandler;

import files.DirectoryCleaner;

import listeners.AccountScreensClickListener;

import status.StatusViewBinding;

public class AccCreateFragment extends BaseFragment
{
       /**
        * Assigned 0 in the static block and never changed here.
        */
       public static final int DEFAULT_STATE;
       /**
        * Non-null only between onCreateView and onDestroyView; onViewCreated and onResume
        * dereference it without a check, so they rely on that window.
        */
       public FragmentAccCreateBinding binding;
       static
       {
              DEFAULT_STATE = 0;
       }

       @Override
       public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
       {
              try
              {
                     // Passing the container with attach false gives layout params from the
                     // parent, while the fragment manager does the attaching.
                     View rootView = inflater.inflate(R.layout.fragment_acc_create, container, false);
                     // id is updated before each lookup, so the exception names the first missing
                     // view. If acc_password is absent, the search stops there and names it, even
                     // if later views are absent too.
                     int id = R.id.acc_create;
                     final Button createButton = (Button)ViewBindings.findChildViewById(rootView, R.id.acc_create);
                     if(createButton!=null)
                     {
                            id = R.id.acc_email;
                            final EditText emailText = (EditText)ViewBindings.findChildViewById(rootView, R.id.acc_email);
                            if(emailText!=null)
                            {
                                   id = R.id.acc_layout;
                                   final ConstraintLayout layout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.acc_layout);
                                   if(layout!=null)
                                   {
                                          id = R.id.acc_password;
                                          final EditText passwordText = (EditText)ViewBindings.findChildViewById(rootView, R.id.acc_password);
                                          if(passwordText!=null)
                                          {
                                                 id = R.id.acc_repeat_password;
                                                 final EditText repeatPasswordText = (EditText)ViewBindings.findChildViewById(rootView, R.id.acc_repeat_password);
                                                 if(repeatPasswordText!=null)
                                                 {
                                                        id = R.id.acc_scroll_view;
                                                        // The scroll view, title and views layout are only
                                                        // checked for presence; none of them is stored in
                                                        // the binding.
                                                        ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(rootView, R.id.acc_scroll_view);
                                                        if(scrollView!=null)
                                                        {
                                                               id = R.id.acc_status_view;
                                                               View statusView = ViewBindings.findChildViewById(rootView, R.id.acc_status_view);
                                                               if(statusView!=null)
                                                               {
                                                                      // Wraps the included status view; its progressBar
                                                                      // and statusText are read in onViewCreated.
                                                                      final StatusViewBinding statusBinding = StatusViewBinding.bind(statusView);
                                                                      id = R.id.acc_title;
                                                                      TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, R.id.acc_title);
                                                                      if(titleText!=null)
                                                                      {
                                                                             id = R.id.acc_views_layout;
                                                                             LinearLayout viewLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.acc_views_layout);
                                                                             if(viewLayout!=null)
                                                                             {
                                                                                    // The root must be a ConstraintLayout. Any other
                                                                                    // type throws ClassCastException, which also passes
                                                                                    // through the catch below.
                                                                                    final ConstraintLayout fragmentRoot = (ConstraintLayout)rootView;
                                                                                    FragmentAccCreateBinding fragmentAccCreateBinding = new FragmentAccCreateBinding();
                                                                                    fragmentAccCreateBinding.createButton = createButton;
                                                                                    fragmentAccCreateBinding.emailText = emailText;
                                                                                    fragmentAccCreateBinding.layout = layout;
                                                                                    fragmentAccCreateBinding.passwordText = passwordText;
                                                                                    fragmentAccCreateBinding.repeatPasswordText = repeatPasswordText;
                                                                                    fragmentAccCreateBinding.statusBinding = statusBinding;
                                                                                    binding = fragmentAccCreateBinding;
                                                                                    // Returning here skips the throw, so the throw is
                                                                                    // reached only after some lookup returned null.
                                                                                    return (View)fragmentRoot;
                                                                             }
                                                                      }
                                                               }
                                                        }
                                                 }
                                          }
                                   }
                            }
                     }
                     throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
              }
              catch(Throwable throwable)
              {
                     // Rethrows unchanged, so callers see the original NullPointerException or
                     // ClassCastException.
                     throw sneakyThrow(throwable);
              }
       }

       @Override
       public final void onDestroyView()
       {
              super.onDestroyView();
              // Both values are fetched after super.onDestroyView and passed to
              // DirectoryCleaner.hideKeyboard.
              FragmentActivity activity = getActivity();
              View view = getView();
              DirectoryCleaner.hideKeyboard(view, activity);
              // Cleared last, so the fragment keeps no view references once its view is gone; a
              // new binding is made by the next onCreateView.
              binding = null;
       }

       @Override
       public final void onResume()
       {
              super.onResume();
              EditText emailText = (EditText)binding.emailText;
              // Clearing runs on every resume, so text is not kept across a pause; returning from
              // another app empties the email and both passwords.
              emailText.setText("");
              EditText passwordText = (EditText)binding.passwordText;
              passwordText.setText("");
              EditText repeatPasswordText = (EditText)binding.repeatPasswordText;
              repeatPasswordText.setText("");
              ((EditText)binding.emailText).setError(null);
              ((EditText)binding.passwordText).setError(null);
              ((EditText)binding.repeatPasswordText).setError(null);
       }

       @Override
       public final void onViewCreated(View view, Bundle savedInstanceState)
       {
              super.onViewCreated(view, savedInstanceState);
              // setupLayout is the base-class layout step, called with true.
              setupLayout(view, true);
              // The ids, not the views, of the progress bar, status text and form layout go to
              // setupStatusViews in the base class.
              ProgressBar progressBar = (ProgressBar)((StatusViewBinding)binding.statusBinding).progressBar;
              int progressViewId = progressBar.getId();
              TextView statusText = (TextView)((StatusViewBinding)binding.statusBinding).statusText;
              int statusTextId = statusText.getId();
              ConstraintLayout layout = (ConstraintLayout)binding.layout;
              setupStatusViews(progressViewId, statusTextId, layout.getId());
              Button createButton = (Button)binding.createButton;
              // Code 17 is passed as-is to the shared listener; AccActivity passes 16 for its
              // navigation icon.
              createButton.setOnClickListener(new AccountScreensClickListener(this, 17));
              EditText repeatPasswordText = (EditText)binding.repeatPasswordText;
              // The editor action is attached only to the last field, the repeat password, and
              // EditorActionHandler gets code 1.
              repeatPasswordText.setOnEditorActionListener(new EditorActionHandler(this, 1));
              Button buttonToSetUp = (Button)binding.createButton;
              // singletonList gives an immutable one-item list holding only the create button.
              setupButtons(Collections.singletonList(buttonToSetUp));
       }

       private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
       {
              throw (T)t;
       }
}
