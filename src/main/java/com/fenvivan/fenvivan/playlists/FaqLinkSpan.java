/*
 * A clickable span that opens the given intent when tapped and draws the link in the accent
 * colour. It switches to a half-tone colour while the pressed selection is exactly the link text,
 * and it underlines the link only while the FAQ view has focus.
 */
package com.fenvivan.fenvivan.playlists;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.fenvivan.fenvivan.R;

class FaqLinkSpan extends ClickableSpan {

    final ProviderPlaylistActivity activity;
    final Intent intent;
    final String linkText;

    FaqLinkSpan(ProviderPlaylistActivity activity, Intent intent, String linkText) {
        this.activity = activity;
        this.intent = intent;
        this.linkText = linkText;
    }

    @Override
    public void onClick(View widget) {
        // When no installed activity can handle the intent, a short toast is shown instead, so
        // startActivity is not called with an unresolved intent.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.internet_browser_not_available, Toast.LENGTH_SHORT).show();
        }
        activity.faqView.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The half-tone colour applies only when the view is pressed but not focused and the
        // selected range equals linkText. The start checks keep substring from being called with
        // -1 or an empty selection.
        ds.setColor((activity.faqView.isPressed() && !activity.faqView.isFocused() &&
                activity.faqView.getSelectionStart() != -1 &&
                activity.faqView.getSelectionStart() < activity.faqView.getSelectionEnd() &&
                activity.faqView.getText().toString().substring(
                        activity.faqView.getSelectionStart(),
                        activity.faqView.getSelectionEnd()).equals(linkText))
                ? activity.getResources().getColor(R.color.colorAccentHalf)
                : activity.getResources().getColor(R.color.colorAccent));

        ds.setUnderlineText(activity.faqView.isFocused());
        activity.faqView.invalidate();
    }
}
