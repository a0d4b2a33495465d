package obterel.smartschoolattendcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTest {
	static final String LOGIN_URL = "http://attend-server.example/_mAppServer/attendApp/sfaffLogin_exec.asp";

	@Test
	public void splashThenLoginForm() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		View logo = main.findViewById(R.id.login_fadeout1), button = main.findViewById(R.id.login_fadein3);
		EditText id = main.findViewById(R.id.login_fadein1), pw = main.findViewById(R.id.login_fadein2);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertEquals(View.INVISIBLE, id.getVisibility());
		// After 2 seconds the logo is gone and the form is shown.
		idle(2);
		assertEquals(View.GONE, logo.getVisibility());
		for (View shown : new View[] {id, pw, button}) {
			assertEquals(View.VISIBLE, shown.getVisibility());
		}
		// The focused field's hint is emptied and comes back when focus moves away, as the id hint
		// "아이디" does once pw takes focus.
		id.requestFocus();
		assertEquals("", id.getHint().toString());
		pw.requestFocus();
		assertEquals("아이디", id.getHint().toString());
		assertEquals("", pw.getHint().toString());
		id.requestFocus();
		assertEquals("비밀번호", pw.getHint().toString());

		InputMethodManager keyboard = main.getSystemService(InputMethodManager.class);
		keyboard.showSoftInput(id, 0);
		shadowOf(main).setCurrentFocus(id); // Robolectric's Activity keeps no focus of its own
		// A touch at (5, 5) while the id field has focus hides the keyboard.
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void backKeyAsksBeforeLeaving() {
		MainActivity main = splash();
		pressBack(main);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("종료", shadowOf(ask).getTitle().toString());
		assertEquals("종료 하시겠어요?", shadowOf(ask).getMessage().toString());
		// The negative button only closes the dialog and keeps the activity.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		assertFalse(main.isFinishing());
		pressBack(main);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(main.isFinishing());
	}

	@Test
	public void staffLogin() {
		MainActivity main = splash();
		// The member object is read once and checked after each login, so the second login
		// overwrites the fields of the same instance.
		assertEquals("한빛학원 출석체크", text(login(main, "kim", "1234"), R.id.text_attendnumdisplay2));
		CommonMember member = CommonMember.getInstance();
		assertEquals("A100|T01|김선영", member.acaCode + "|" + member.staffId + "|" + member.strStaffName);
		assertEquals("푸른솔학원 출석체크", text(login(main, "lee", "5678"), R.id.text_attendnumdisplay2));
		assertEquals("B200|T02|이준호", member.acaCode + "|" + member.staffId + "|" + member.strStaffName);

		// With a wrong password no screen opens, and the dialog shows the server's own error
		// message.
		assertNull(login(main, "kim", "5678"));
		assertEquals("아이디 또는 비밀번호가 맞지 않습니다", dialogText());
		server.stop();
		assertNull(login(main, "kim", "1234"));
		assertEquals(NO_SERVER, dialogText());
		noNetwork(main);
		assertNull(login(main, "kim", "1234"));
		assertEquals(NO_NETWORK, dialogText());
	}

	@Test
	public void serverRequestTask() {
		MainActivity main = splash();
		// iState 1 gets the page; its answer goes to the login as a POST's does
		main.requestDataForServer(1, LOGIN_URL + "?securityNo=1&id=park&pw=0000", main);
		Dialog progress = ShadowDialog.getLatestDialog();
		assertEquals("서버와통신중", shadowOf((AlertDialog) progress).getTitle().toString());
		assertTrue(progress.isShowing());
		answer();
		assertFalse(progress.isShowing());
		// A successful reply starts InputAttendCheck and stores the staffId of park's account.
		assertEquals(InputAttendCheck.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertEquals("T03", CommonMember.getInstance().staffId);
		// A request with iState 3 to the login page ends in the server-error text.
		main.requestDataForServer(3, LOGIN_URL, main);
		assertEquals(NO_SERVER, dialogText());

		// an answer later than 10 s: the progress closes, the alert tells so, and the answer is dropped
		server.delayMillis = 2000;
		// Fills nameValue with kim's login fields before the iState 2 request.
		CommonMember.getInstance().nameValue = main.processIntoVector("kim", "1234");
		main.requestDataForServer(2, LOGIN_URL, main);
		progress = ShadowDialog.getLatestDialog();
		idle(9);
		assertTrue(progress.isShowing());
		idle(1);
		assertFalse(progress.isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals("알림창", shadowOf(alert).getTitle().toString());
		answer();
		// The late reply for kim opens no screen and leaves staffId as T03 from park's login.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertEquals("T03", CommonMember.getInstance().staffId);
	}
}
