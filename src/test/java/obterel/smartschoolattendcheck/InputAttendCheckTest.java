package obterel.smartschoolattendcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InputAttendCheckTest extends AppTest {

	// presses the keys of the digits, then the other buttons
	static String press(InputAttendCheck screen, String digits, int... buttons) {
		for (char digit : digits.toCharArray()) {
			// The key for digit d is at index d + 2 of btnnums, so '0' clicks btnnums[2] and '7'
			// clicks btnnums[9].
			screen.findViewById(screen.btnnums[2 + digit - '0']).performClick();
		}
		for (int button : buttons) {
			screen.findViewById(button).performClick();
		}
		answer();
		return text(screen, R.id.text_attendnumdisplay);
	}

	@Test
	public void cardNumberEntry() {
		InputAttendCheck screen = login(splash(), "kim", "1234");
		// Ten digits are typed but only nine are shown, so the display holds nine digits at most.
		assertEquals("123456789", press(screen, "1234567890"));
		assertEquals("12345678", press(screen, "", R.id.btn_numdel));
		assertEquals("", press(screen, "", R.id.btn_numadel));
		// Deleting on an empty display leaves it empty.
		assertEquals("", press(screen, "", R.id.btn_numdel));
		assertEquals("5", press(screen, "5"));
		// Back does not close this screen; only logout finishes it.
		pressBack(screen);
		assertFalse(screen.isFinishing());
		press(screen, "", R.id.btn_logout);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void attendanceInAndOut() {
		InputAttendCheck screen = login(splash(), "kim", "1234");
		press(screen, "1001");
		screen.findViewById(R.id.btn_in).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // the screen does not wait for the answer
		answer();
		assertEquals("최민준 IN 처리되었습니다", dialogText());
		((Button) ShadowDialog.getLatestDialog().findViewById(R.id.declineButton)).performClick();
		idle(0);
		assertNull(dialogText());
		assertEquals("", text(screen, R.id.text_attendnumdisplay));
		press(screen, "1002", R.id.btn_in);
		assertEquals("정서연 IN 처리되었습니다", dialogText());
		// Without any click, the dialog closes by itself after iCheckAttendConfirmtime seconds.
		idle(InputAttendCheck.iCheckAttendConfirmtime);
		assertNull(dialogText());
		assertEquals("", text(screen, R.id.text_attendnumdisplay));
		press(screen, "1001", R.id.btn_out);
		assertEquals("최민준 OUT 처리되었습니다", dialogText());
		List<String> records = new ArrayList<>();
		// The time field after the last '|' changes on every run, so it is cut off:
		// "1001|IN|T01|<time>" becomes "1001|IN|T01".
		for (String record : server.records) {
			records.add(record.substring(0, record.lastIndexOf('|')));
		}
		assertEquals(List.of("1001|IN|T01", "1002|IN|T01", "1001|OUT|T01"), records);

		// a card of another academy is unknown here
		press(screen, "", R.id.btn_numadel);
		// The display was cleared just before, so 2001 is not appended to the 1001 typed earlier.
		press(screen, "2001", R.id.btn_in);
		assertEquals("등록되지 않은 카드입니다", dialogText());
		server.stop();
		// With the server stopped, the request fails and the server-error text is shown instead of
		// a card reply.
		press(screen, "", R.id.btn_out);
		assertEquals(NO_SERVER, dialogText());
		noNetwork(screen);
		// Once the network is gone, the no-network text is shown, not the server-error one.
		press(screen, "", R.id.btn_in);
		assertEquals(NO_NETWORK, dialogText());
	}
}
