package obterel.smartschoolattendcheck;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import attendserver.AttendServer;

import java.io.IOException;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/* The app as a user meets it: started from MainActivity, against the stand-in attendance server */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	AttendServer server;

	@Before
	public void startServer() throws IOException {
		server = new AttendServer(Path.of("stubs/attend-data.txt"), 80);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	// waits until the server requests on their way are done (they run one after another), then lets the screen take the answers
	static void answer() {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.execute(done::countDown);
		try {
			done.await();
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle(0);
	}

	// MainActivity as the launcher starts it, after its splash
	static MainActivity splash() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(MainActivity.iLaunchertime);
		return main;
	}

	// types the id and password, presses login and returns the screen that it opened, or null
	static InputAttendCheck login(MainActivity main, String id, String pw) {
		((EditText) main.findViewById(R.id.login_fadein1)).setText(id);
		((EditText) main.findViewById(R.id.login_fadein2)).setText(pw);
		main.findViewById(R.id.login_fadein3).performClick();
		assertNull(shadowOf(main).getNextStartedActivity()); // the screen does not wait for the answer
		answer();
		Intent next = shadowOf(main).getNextStartedActivity();
		return next == null ? null : Robolectric.buildActivity(InputAttendCheck.class, next).setup().get();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	// the message of the dialog shown last, or null when it is closed
	static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.textDialog)).getText().toString() : null;
	}

	static void pressBack(Activity screen) {
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0);
	}

	// Wi-Fi is off under Robolectric already: this takes the mobile network away too
	static void noNetwork(Activity screen) {
		shadowOf(screen.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
						NetworkInfo.State.DISCONNECTED));
	}

	static final String NO_NETWORK = "인터넷이 연결 되어 있지않습니다. \n인터넷 연결 상태를 확인 해 주세요";
	static final String NO_SERVER = "서버와 통신이 되지않습니다. \n 관리자에게 문의하시기 바라겠습니다";
}
