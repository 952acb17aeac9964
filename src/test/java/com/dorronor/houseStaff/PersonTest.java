/*
 * Drives PersonActivity from a logged-in main screen against BackendServer. openPerson clicks the
 * Mine entry and builds PersonActivity from the intent that click recorded. It keeps the
 * controller in person, so save can cycle that screen after each editor closes. sendCode needs an
 * opened PersonActivity. It asks the backend for a code for NEW_PHONE, and BackendServer keeps
 * that code where lastSmsCode can read it back.
 */
package com.dorronor.houseStaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dorronor.houseStaff.activity.PersonActivity;
import com.dorronor.houseStaff.activity.PersonIntroductionActivity;
import com.dorronor.houseStaff.activity.UpdatePhoneActivity;
import com.dorronor.houseStaff.activity.UpdateUserNameActivity;

import host.BackendServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Personal info from the Mine page: each editor's save shows on the personal screen when it
 * resumes, and a wrong SMS code is refused with the server's message.
 */
public class PersonTest extends AppTest {
    /**
     * Eleven digits, so it passes the backend's \d{11} check when a code is requested; the backend
     * stores the code under this number.
     */
    private static final String NEW_PHONE = "13700137000";
    /**
     * Set only by openPerson, and save pauses and resumes it, so save and the tests must run after
     * openPerson.
     */
    private ActivityController<PersonActivity> person;

    private PersonActivity openPerson() {
        click(logIn(), R.id.mlayoutPerson);
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the application's shadow and the screen is built from it on the next line.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), intent.getComponent().getClassName());
        person = Robolectric.buildActivity(PersonActivity.class, intent).setup();
        // Waits for the first profile fetch to fill in the phone, so later checks do not race it.
        waitFor(() -> text(person.get(), R.id.mTvPhone).equals(PHONE));
        return person.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void save(Activity editor, int field, String value) {
        type(editor, field, value);
        click(editor, R.id.tv_submit);
        // The editor closing is the sign the server accepted the value; only then is the personal
        // screen paused and resumed, and the waits that follow expect the new value after that
        // cycle.
        waitFor(editor::isFinishing);
        person.pause().resume();
    }

    private UpdatePhoneActivity sendCode(PersonActivity p) {
        click(p, R.id.mLayoutPhone);
        UpdatePhoneActivity phone = next(UpdatePhoneActivity.class);
        // The editor opens showing the current number, which openPerson already waited to see as
        // PHONE.
        assertEquals("当前手机号：" + PHONE, text(phone, R.id.mTvUserPhone));
        type(phone, R.id.ed_PhoneNumber, NEW_PHONE);
        click(phone, R.id.verification);
        // This text is the message the backend's sms endpoint returns; after it, the six-digit
        // code sits in the backend's sms map under NEW_PHONE.
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return phone;
    }

    @Test
    public void editorsSaveAndPersonShowsNewValues() {
        PersonActivity p = openPerson();
        click(p, R.id.mLayoutName);
        save(next(UpdateUserNameActivity.class), R.id.mEdUserName, "王芳");
        waitFor(() -> text(p, R.id.mTvName).equals("王芳"));

        click(p, R.id.mLayoutIntro);
        save(next(PersonIntroductionActivity.class), R.id.mEdContent, "擅长育儿");
        waitFor(() -> text(p, R.id.mTvIntro).equals("擅长育儿"));

        UpdatePhoneActivity phone = sendCode(p);
        // lastSmsCode returns exactly the stored code, so set_mobile's code check passes and the
        // staff record's mobile becomes NEW_PHONE.
        save(phone, R.id.EdVerificationCode, BackendServer.lastSmsCode(NEW_PHONE));
        waitFor(() -> text(p, R.id.mTvPhone).equals(NEW_PHONE));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        UpdatePhoneActivity phone = sendCode(openPerson());
        // Appending a digit makes seven digits, for example 123456 becomes 1234569, which can
        // never equal the stored six-digit code, so set_mobile answers 验证码错误.
        type(phone, R.id.EdVerificationCode, BackendServer.lastSmsCode(NEW_PHONE) + "9");
        click(phone, R.id.tv_submit);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must leave the editor open, so the user can correct it.
        assertFalse(phone.isFinishing());
    }
}
