/*
 * Drives the account screens of AccActivity through Robolectric: each test builds the activity,
 * types into fields and clicks buttons, then checks which navigation destination is shown and what
 * the views, toasts and auth state report. The helpers chain together. open builds the activity
 * and returns the shown fragment, while click and confirm act and then call shown() again, so
 * every step hands back the current screen after the main looper has run. FirebaseAuth, the remote
 * config values and the recorded analytics events are shared singletons, so setUp resets them
 * before each test. Accounts are prepared through auth before the screen opens.
 */
package com.fenvivan.fenvivan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvivan.fenvivan.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import settings.SettingsStore;
import utils.PremiumStore;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Shared with the screens under test; the tests read its current user to see what a screen
     * did.
     */
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    /**
     * Set by open() and read by shown() to reach the nav host; every open() replaces it with a
     * fresh activity.
     */
    private AccActivity activity;

    @Before
    public void setUp() {
        // Signing out and clearing the config values and recorded events keeps one test's state
        // from leaking into the next.
        auth.signOut();
        FirebaseRemoteConfig.getInstance().values.clear();
        FirebaseAnalytics.getInstance(null).events.clear();
    }

    /**
     * setup() runs the activity through create, start and resume, so the authorization screen is
     * in place before shown() reads it.
     */
    private Fragment open() {
        activity = Robolectric.buildActivity(AccActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccActivity.class)).setup().get();
        return shown();
    }

    /**
     * Idling first lets pending navigation and posted work finish; the primary navigation fragment
     * of the host's child manager is the current destination.
     */
    private Fragment shown() {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.acc_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The generic return is cast to whatever the caller assigns, so a wrong view type fails with
     * ClassCastException at the call site; requireView throws if the fragment has no view.
     */
    private static <T extends View> T view(Fragment fragment, int id) {
        return fragment.requireView().findViewById(id);
    }

    /**
     * Returns the screen shown after the click, which is the same kind of fragment when no
     * navigation happened; tests use instanceof on it to tell whether a click moved on.
     */
    private Fragment click(Fragment fragment, int id) {
        view(fragment, id).performClick();
        return shown();
    }

    private static void type(Fragment fragment, int id, String text) {
        ((EditText) view(fragment, id)).setText(text);
    }

    /**
     * Finds the dialog by tag in the fragment's child manager. Delete dialogs pass waitForUnlock
     * true: the positive button starts disabled and must be enabled after six seconds of looper
     * time. Sign-out and remove-device dialogs pass false and are clickable at once.
     */
    private Fragment confirm(Fragment fragment, String tag, boolean waitForUnlock) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = fragment.getChildFragmentManager().findFragmentByTag(tag);
        Button positive = view(dialog, R.id.dialog_positive);
        assertEquals(!waitForUnlock, positive.isEnabled());
        if (waitForUnlock) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertTrue(positive.isEnabled());
        }
        positive.performClick();
        return shown();
    }

    /**
     * Creating signs the new user in, so signing out leaves the account existing but nobody signed
     * in when the screen opens.
     */
    private void signUp(String email, String password) {
        auth.createUserWithEmailAndPassword(email, password);
        auth.signOut();
    }

    @Test
    public void opensOnAuthorizationOfferingSignInAndCreateOrSaysThereIsNoNetwork() {
        Fragment fragment = open();
        assertTrue(fragment instanceof AccAuthorizationFragment);
        assertEquals(View.VISIBLE, view(fragment, R.id.acc_sign_in).getVisibility());
        assertEquals(View.VISIBLE, view(fragment, R.id.acc_create).getVisibility());
        assertEquals(View.GONE, view(fragment, R.id.acc_sign_out).getVisibility());

        // Set only after the first open, so that screen still sees a network; with no active
        // network the next open shows the status text and hides the form.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        fragment = open();
        TextView status = view(fragment, R.id.acc_status_text);
        assertEquals("No internet connection", status.getText().toString());
        assertEquals(View.GONE, view(fragment, R.id.acc_layout).getVisibility());
    }

    @Test
    public void createsAnAccountAndShowsItsEmailOrRefusesABadForm() {
        // Registers this email in advance so the later attempt with it fails as a duplicate.
        signUp("taken@example.com", "secret1");
        Fragment create = click(open(), R.id.acc_create);
        assertTrue(create instanceof AccCreateFragment);

        type(create, R.id.acc_email, "new@example.com");
        type(create, R.id.acc_password, "secret1");
        type(create, R.id.acc_repeat_password, "secret2");
        // Mismatched passwords keep the create screen and put the error on the repeat field.
        assertTrue(click(create, R.id.acc_create) instanceof AccCreateFragment);
        assertEquals("Passwords do not match", ((EditText) view(create, R.id.acc_repeat_password)).getError().toString());

        // A single space counts as blank, so the email is trimmed before it is checked.
        type(create, R.id.acc_email, " ");
        type(create, R.id.acc_repeat_password, "secret1");
        click(create, R.id.acc_create);
        assertEquals("This field cannot be blank", ((EditText) view(create, R.id.acc_email)).getError().toString());

        type(create, R.id.acc_email, "taken@example.com");
        assertTrue(click(create, R.id.acc_create) instanceof AccCreateFragment);
        assertNull(auth.getCurrentUser());
        assertEquals("The email address is already in use by another account.", ShadowToast.getTextOfLatestToast());
        // The create button is enabled again after a failed attempt, so the user can retry.
        assertTrue(view(create, R.id.acc_create).isEnabled());

        type(create, R.id.acc_email, "new@example.com");
        Fragment signedIn = click(create, R.id.acc_create);
        assertEquals("new@example.com", auth.getCurrentUser().getEmail());
        assertTrue(signedIn instanceof AccSignedInFragment);
        assertEquals("Account: new@example.com", ((TextView) view(signedIn, R.id.acc_desc_1)).getText().toString());
    }

    @Test
    public void signsInWithTheRightPasswordAndSendsAResetForAKnownEmail() {
        signUp("user@example.com", "secret1");
        Fragment signIn = click(open(), R.id.acc_sign_in);
        type(signIn, R.id.acc_email, "user@example.com");
        type(signIn, R.id.acc_password, "wrong");
        // A wrong password keeps the sign-in screen and toasts the auth error.
        assertTrue(click(signIn, R.id.acc_sign_in) instanceof AccSignInFragment);
        assertEquals("The password is invalid or the user does not exist.", ShadowToast.getTextOfLatestToast());

        Fragment reset = click(signIn, R.id.acc_reset);
        assertTrue(reset instanceof AccResetFragment);
        click(reset, R.id.acc_reset);
        assertEquals("This field cannot be blank", ((EditText) view(reset, R.id.acc_email)).getError().toString());
        type(reset, R.id.acc_email, "user@example.com");
        click(reset, R.id.acc_reset);
        // Only one address is recorded, because the blank attempt above never reached auth.
        assertEquals(Collections.singletonList("user@example.com"), auth.resetEmails);
        assertEquals("A reset link was sent", ShadowToast.getTextOfLatestToast());

        // Back returns from reset to sign-in; the shown fragment is read again rather than reusing
        // the earlier reference.
        activity.onBackPressed();
        signIn = shown();
        type(signIn, R.id.acc_email, "user@example.com");
        type(signIn, R.id.acc_password, "secret1");
        assertTrue(click(signIn, R.id.acc_sign_in) instanceof AccSignedInFragment);
        assertEquals("user@example.com", auth.getCurrentUser().getEmail());
    }

    @Test
    public void signedInShowsPremiumNotActivatedDeletesAfterTheCountdownAndSignsOut() {
        // Unlike signUp this leaves the user signed in, so sign-in on the authorization screen
        // goes straight to the signed-in screen.
        auth.createUserWithEmailAndPassword("one@example.com", "secret1");
        Fragment signedIn = click(open(), R.id.acc_sign_in);
        assertTrue(signedIn instanceof AccSignedInFragment);
        assertEquals("Account: one@example.com", ((TextView) view(signedIn, R.id.acc_desc_1)).getText().toString());
        assertEquals("Premium is not activated", ((TextView) view(signedIn, R.id.acc_desc_2)).getText().toString());

        assertTrue(click(signedIn, R.id.acc_sign_out) instanceof AccAuthorizationFragment);
        assertNull(auth.getCurrentUser());

        // The activity is still on the authorization screen, so shown() gives it without
        // reopening.
        auth.signInWithEmailAndPassword("one@example.com", "secret1");
        signedIn = click(shown(), R.id.acc_sign_in);
        click(signedIn, R.id.acc_delete);
        assertTrue(confirm(signedIn, "DeleteAccountTag", true) instanceof AccAuthorizationFragment);
        assertNull(auth.getCurrentUser());
        // After deletion the same credentials no longer sign in.
        assertFalse(auth.signInWithEmailAndPassword("one@example.com", "secret1").isSuccessful());
    }

    /**
     * Writes users/<uid> with premium true, deviceLimit 2 and one uuid map per device, then sets
     * the local PremiumStore flag and opens. A signed-in user with such a document lands on
     * AccDetailsFragment. The premium argument only sets the local flag: the screen then corrects
     * it by whether this device is listed (false with the device linked ends true, true without it
     * ends false).
     */
    private Fragment openDetails(String email, List<String> devices, boolean premium) {
        auth.createUserWithEmailAndPassword(email, "secret1");
        Map<String, Object> user = new HashMap<>();
        user.put("premium", true);
        user.put("deviceLimit", 2);
        List<Map<String, Object>> entries = new java.util.ArrayList<>();
        for (String uuid : devices) {
            entries.add(Collections.singletonMap("uuid", uuid));
        }
        user.put("devices", entries);
        FirebaseFirestore.getInstance().collection("users").document(auth.getCurrentUser().getUid()).set(user);
        PremiumStore.setPremium(premium);
        Fragment details = click(open(), R.id.acc_sign_in);
        assertTrue(details instanceof AccDetailsFragment);
        return details;
    }

    /**
     * This installation's id; putting it in the devices list links this device.
     */
    private static String deviceId() {
        return FirebaseInstallations.getInstance().getId().getResult();
    }

    @Test
    public void detailsListTheDevicesAndLinkingThisDeviceDecidesPremium() {
        Fragment details = openDetails("linked@example.com", Arrays.asList("tv-1", deviceId()), false);
        // Two entries against deviceLimit 2 give "2 of 2".
        assertEquals(2, ((RecyclerView) view(details, R.id.acc_list)).getAdapter().getItemCount());
        assertEquals("Devices: 2 of 2", ((TextView) view(details, R.id.acc_desc_2)).getText().toString());
        assertTrue(PremiumStore.isPremium());
        assertEquals(View.VISIBLE, view(details, R.id.acc_deactivate).getVisibility());

        // Removing this device drops the count to 1 of 2 and turns premium off locally.
        click(details, R.id.acc_deactivate);
        details = confirm(details, "RemoveDeviceTag", false);
        assertEquals("Devices: 1 of 2", ((TextView) view(details, R.id.acc_desc_2)).getText().toString());
        assertFalse(PremiumStore.isPremium());
        assertEquals("Premium is off", ShadowToast.getTextOfLatestToast());

        // Activating links the device again, back to 2 of 2, and hides the activate button.
        click(details, R.id.acc_activate);
        assertEquals("Devices: 2 of 2", ((TextView) view(details, R.id.acc_desc_2)).getText().toString());
        assertTrue(PremiumStore.isPremium());
        assertEquals(View.GONE, view(details, R.id.acc_activate).getVisibility());
    }

    @Test
    public void detailsDeleteTheAccountOrSignOutBackToAuthorization() {
        Fragment details = openDetails("gone@example.com", Collections.singletonList("tv-1"), true);
        // The flag was set true, but this device is not in the list, so the details screen turned
        // it off.
        assertFalse(PremiumStore.isPremium());
        String uid = auth.getCurrentUser().getUid();
        click(details, R.id.acc_delete);
        assertTrue(confirm(details, "DeleteAccountTag", true) instanceof AccAuthorizationFragment);
        assertNull(auth.getCurrentUser());
        // Deleting the account also removes its users document.
        assertFalse(FirebaseFirestore.getInstance().collection("users").document(uid).get().getResult().exists());

        details = openDetails("stay@example.com", Collections.emptyList(), false);
        // An empty devices list shows the empty view instead of rows.
        assertEquals(View.VISIBLE, view(details, R.id.acc_list_empty_view).getVisibility());
        click(details, R.id.acc_sign_out);
        assertTrue(confirm(details, "SignOutTag", false) instanceof AccAuthorizationFragment);
        assertNull(auth.getCurrentUser());
    }

    @Test
    public void rewardedDemoWithNoAdIsGrantedOnceOnMobileAndOnceOnTv() {
        // With show_google_ads on, the authorization screen offers the demo button.
        FirebaseRemoteConfig.getInstance().values.put("show_google_ads", true);
        Fragment authorization = open();
        assertEquals(View.VISIBLE, view(authorization, R.id.acc_demo).getVisibility());
        click(authorization, R.id.acc_demo);
        // The grant sets the SettingsSix flag, turns premium on, hides the button and logs exactly
        // one mobile event.
        confirm(authorization, "show_rewarded_ad_message_tag", false);
        assertTrue(SettingsStore.mmkv.decodeBool("SettingsSix", false));
        assertTrue(PremiumStore.isPremium());
        assertEquals("Premium is on", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(authorization, R.id.acc_demo).getVisibility());
        List<String> events = FirebaseAnalytics.getInstance(null).events;
        assertEquals(Collections.singletonList("activate_rewarded_mobile"), events);

        ((AccAuthorizationFragment) authorization).grantRewardedDemo();
        // A second grant on the same screen fails with a toast and logs no further event.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertEquals(1, events.size());

        // The television qualifier plus premium-until reset to 0 lets a fresh activity offer the
        // demo again; there the grant sets SettingsThree and logs the tv event second.
        RuntimeEnvironment.setQualifiers("+television");
        PremiumStore.setPremiumUntil(0L);
        authorization = open();
        click(authorization, R.id.acc_demo);
        confirm(authorization, "show_rewarded_ad_message_tag", false);
        assertTrue(SettingsStore.mmkv.decodeBool("SettingsThree", false));
        assertEquals("activate_rewarded_tv", events.get(1));
    }
}
