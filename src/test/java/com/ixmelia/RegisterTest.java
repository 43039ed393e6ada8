/*
 * Walks the registration and password-recovery flows screen by screen. Each step types into a
 * field, taps a button, waits for the toast the answer raises, then opens the screen named by the
 * captured intent. The server's lastCode supplies the SMS code, and password shows what was
 * stored. A refusal shows as a null next intent plus its toast text. Phone 13800138000 is seeded
 * with password 123456.
 */
package com.ixmelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldelin.R;
import com.ixmelia.activity.found.FoundPwdActivity;
import com.ixmelia.activity.found.FoundPwdCommitActivity;
import com.ixmelia.activity.found.FoundPwdCompleteActivity;
import com.ixmelia.activity.found.FoundPwdSettingActivity;
import com.ixmelia.activity.register.RegisteActivity;
import com.ixmelia.activity.register.RegisteCommitActivity;
import com.ixmelia.activity.register.RegisteCompleteActivity;
import com.ixmelia.activity.register.RegisteSettingActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends WithServer {
	private static final String REGISTERED = "13800138000";

	/** Types the text, taps the button and waits for a toast or for the next screen. */
	private static Intent submit(Activity screen, int field, String text, int button) throws Exception {
		// Clearing old toasts first means the wait below sees only the answer to this tap.
		ShadowToast.reset();
		((EditText) screen.findViewById(field)).setText(text);
		screen.findViewById(button).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// Null when the screen refused the input and stayed. Otherwise it is the intent for the
		// next screen, taken off the queue so a later call sees only newer ones.
		return shadowOf(screen).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Fails when the step went to a different screen than expected, before that screen is
		// built.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static String tel(Activity screen) {
		return ((TextView) screen.findViewById(R.id.tv_tel)).getText().toString();
	}

	@Test
	public void aNewPhoneRegistersThroughAllFourScreens() throws Exception {
		String phone = "13911112222";
		Activity start = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		// Each screen is opened with the previous screen's own intent, so extras such as "tel"
		// travel exactly as the app passes them.
		Activity commit = open(RegisteCommitActivity.class, submit(start, R.id.et_tel, phone, R.id.btn_huoqu));
		assertEquals(phone, tel(commit));
		Activity setting = open(RegisteSettingActivity.class,
				submit(commit, R.id.et_vai, server.lastCode(phone), R.id.btn_commit));
		Activity complete = open(RegisteCompleteActivity.class, submit(setting, R.id.et_password, "abcdef", R.id.btn_success));
		assertEquals(phone, tel(complete));
		assertEquals("abcdef", server.password(phone));

		// Once registered, the same phone is turned away at the very first screen.
		Activity again = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		assertNull(submit(again, R.id.et_tel, phone, R.id.btn_huoqu));
		assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongEmptyAndShortInputsAreRefused() throws Exception {
		Activity start = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		assertNull(submit(start, R.id.et_tel, "", R.id.btn_huoqu));
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());

		Intent toCommit = new Intent().putExtra("tel", REGISTERED);
		Activity commit = Robolectric.buildActivity(RegisteCommitActivity.class, toCommit).setup().get();
		assertNull(submit(commit, R.id.et_vai, "", R.id.btn_commit));
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		// No code was requested for this phone in this test, and this input has seven characters,
		// so it matches nothing.
		assertNull(submit(commit, R.id.et_vai, "000000x", R.id.btn_commit));
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());

		for (Class<? extends Activity> setting : Arrays.asList(RegisteSettingActivity.class,
				FoundPwdSettingActivity.class)) {
			Activity screen = Robolectric.buildActivity(setting, toCommit).setup().get();
			assertNull(submit(screen, R.id.et_password, "", R.id.btn_success));
			assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
			// Five characters are refused while the six of "abcdef" pass earlier, so six is the
			// shortest accepted length.
			assertNull(submit(screen, R.id.et_password, "12345", R.id.btn_success));
			assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
		}
		// None of the refused attempts reached the password store, so the seeded password is
		// unchanged.
		assertEquals("123456", server.password(REGISTERED));
	}

	@Test
	public void findPasswordRefusesAnUnknownPhoneAndSetsANewOne() throws Exception {
		Activity start = Robolectric.buildActivity(FoundPwdActivity.class).setup().get();
		// A phone the server does not know is refused before any code is sent.
		assertNull(submit(start, R.id.et_tel, "13000000000", R.id.btn_huoqu));
		assertEquals("该用户不存在！！", ShadowToast.getTextOfLatestToast());

		Activity commit = open(FoundPwdCommitActivity.class,
				submit(start, R.id.et_tel, REGISTERED, R.id.btn_huoqu));
		Activity setting = open(FoundPwdSettingActivity.class,
				submit(commit, R.id.et_vai, server.lastCode(REGISTERED), R.id.btn_commit));
		// Recovery ends on FoundPwdCompleteActivity, which shows the phone through its parent's
		// tv_tel.
		Activity complete = open(FoundPwdCompleteActivity.class, submit(setting, R.id.et_password, "newpass", R.id.btn_success));
		assertEquals(REGISTERED, tel(complete));
		assertEquals("newpass", server.password(REGISTERED));
	}

	@Test
	public void afterTheCountdownANewCodeCanBeAskedForAndPasses() throws Exception {
		for (Class<? extends Activity> screen : Arrays.asList(RegisteCommitActivity.class,
				FoundPwdCommitActivity.class)) {
			Activity commit = Robolectric.buildActivity(screen, new Intent().putExtra("tel", REGISTERED)).setup().get();
			TextView again = commit.findViewById(R.id.tv_again);
			assertEquals(View.GONE, again.getVisibility());
			// Just over a minute of simulated looper time runs the whole countdown.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
			assertEquals("没收到?", ((TextView) commit.findViewById(R.id.tv_timer)).getText().toString());
			assertEquals(View.VISIBLE, again.getVisibility());

			String old = server.lastCode(REGISTERED);
			ShadowToast.reset();
			// The link hides again as soon as it is tapped, before the toast for the new code
			// arrives.
			again.performClick();
			assertEquals(View.GONE, again.getVisibility());
			waitFor(() -> ShadowToast.getLatestToast() != null);
			assertNotEquals(old, server.lastCode(REGISTERED));
			// The resend stored a new code, and that code then leads to the next screen.
			assertNotEquals(null, submit(commit, R.id.et_vai, server.lastCode(REGISTERED), R.id.btn_commit));
		}
	}
}
