/*
 * Drives the password-reset screen end to end against a local backend that is started before each
 * test and stopped after it. Each test reaches the screen as a user would, by tapping the wizard's
 * forgot link and building the activity from the intent that tap started. Both steps use the same
 * send button: step one sends the mobile number, and once the password section shows, step two
 * sends the texted code with a new password. Replies arrive asynchronously, so tests wait through
 * TestSupport.awaitMain and then check toasts, field errors and the account the backend stores.
 */
package com.CynoNor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ForgotActivityTest {

    /**
     * Started anew in setUp and stopped in tearDown, so each test gets a backend holding account
     * 9800000001 with password "first-pass", and no account for 9800000099.
     */
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Gets the intent the wizard's own click builds rather than writing one by hand. It then fixes
     * the country picker to India so that numbers are sent with +91, the country code the
     * backend's accounts are keyed by in these tests.
     */
    private ForgotActivity openFromWizard() {
        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class).setup().get();
        wizard.findViewById(R.id.tv_forgot).performClick();
        Intent intent = shadowOf(wizard).getNextStartedActivity();
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class, intent).setup().get();
        ((CountryCodePicker) forgot.findViewById(R.id.ccp_forgotPassword)).setCountryForNameCode("IN");
        return forgot;
    }

    private static void type(ForgotActivity forgot, int id, String text) {
        ((EditText) forgot.findViewById(id)).setText(text);
    }

    private static CharSequence error(ForgotActivity forgot, int id) {
        return ((TextInputLayout) forgot.findViewById(id)).getError();
    }

    /**
     * Finishes step one for the registered number and returns once password_layout is visible.
     * That visibility marks the move to the code step, and the wait is needed because the reply
     * comes back asynchronously.
     */
    private ForgotActivity atCodeStep() throws Exception {
        final ForgotActivity forgot = openFromWizard();
        type(forgot, R.id.edit_mobile, "9800000001");
        forgot.findViewById(R.id.btn_send).performClick();
        TestSupport.awaitMain(() -> forgot.findViewById(R.id.password_layout).getVisibility() == View.VISIBLE);
        return forgot;
    }

    @Test
    public void resetsPasswordInTwoSteps() throws Exception {
        final ForgotActivity forgot = atCodeStep();
        // At the code step the mobile section is hidden, so the same button now submits code and
        // password.
        assertEquals(View.GONE, forgot.findViewById(R.id.mobileNo_layout).getVisibility());
        // The code comes by SMS only: the reply to step one doesn't carry it.
        assertEquals("", forgot.server_verificationcode);
        // sentCode reads the code the backend recorded as texted to that number, which plays the
        // part of the SMS.
        type(forgot, R.id.etverify, backend.sentCode("+91", "9800000001"));
        type(forgot, R.id.et_newpassword, "second-pass");
        forgot.findViewById(R.id.btn_send).performClick();
        // A successful reset closes the screen, so isFinishing becomes the signal that the reply
        // was handled.
        TestSupport.awaitMain(forgot::isFinishing);
        assertEquals(forgot.getString(R.string.thanks_msg), ShadowToast.getTextOfLatestToast());
        // The stored password has changed from the seeded "first-pass".
        assertEquals("second-pass", backend.account("+91", "9800000001").getString("password"));
    }

    @Test
    public void unknownNumberShowsServerMessage() throws Exception {
        ForgotActivity forgot = openFromWizard();
        type(forgot, R.id.edit_mobile, "9800000099");
        forgot.findViewById(R.id.btn_send).performClick();
        // A rejected number is reported only as a toast, so the test waits for any toast before
        // checking its text.
        TestSupport.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: This mobile number is not registered", ShadowToast.getTextOfLatestToast());
        // The screen stays at step one: the code and password section never appears.
        assertEquals(View.GONE, forgot.findViewById(R.id.password_layout).getVisibility());
    }

    @Test
    public void formRefusesBadInput() throws Exception {
        ForgotActivity forgot = openFromWizard();
        // "98-12" fails the screen's number check before any request goes out, so the error is set
        // at once and needs no wait.
        type(forgot, R.id.edit_mobile, "98-12");
        forgot.findViewById(R.id.btn_send).performClick();
        assertEquals(forgot.getString(R.string.err_msg_number), error(forgot, R.id.input_layout_mobile));

        // A fresh screen, already at the code step, replaces the one left at step one.
        forgot = atCodeStep();
        forgot.findViewById(R.id.btn_send).performClick();
        // An empty code is refused locally, with the error shown on the code field.
        assertEquals(forgot.getString(R.string.error_code), error(forgot, R.id.input_layout_verify_code));
        // The leading "x" makes a code that differs from the texted one but passes the local
        // check, so the next refusal concerns the empty password instead.
        type(forgot, R.id.etverify, "x" + backend.sentCode("+91", "9800000001"));
        forgot.findViewById(R.id.btn_send).performClick();
        assertEquals(forgot.getString(R.string.error_passwd), error(forgot, R.id.input_layout_new_password));
        type(forgot, R.id.et_newpassword, "short");
        forgot.findViewById(R.id.btn_send).performClick();
        // A filled-in password still fails the format rule with "short", which gives a different
        // message from the empty case.
        assertEquals(forgot.getString(R.string.error_passwrd_validation), error(forgot, R.id.input_layout_new_password));
        // A wrong code is refused by the backend, which alone knows the code it texted.
        type(forgot, R.id.et_newpassword, "second-pass");
        // With every local check passing, the wrong code reaches the backend, and the screen must
        // stay open with the password unchanged.
        forgot.findViewById(R.id.btn_send).performClick();
        TestSupport.awaitMain(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error: Invalid verification code", ShadowToast.getTextOfLatestToast());
        assertTrue(!forgot.isFinishing());
        assertEquals("first-pass", backend.account("+91", "9800000001").getString("password"));
    }
}
