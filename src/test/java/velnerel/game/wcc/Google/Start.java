/*
 * Builds one MainActivity and runs each named call on it in order. After each call it prints the
 * return value, any showing dialog's text (then presses OK), the latest toast, any activity
 * opened, and whether the app is closing.
 */
package velnerel.game.wcc.Google;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The start command: Android (Robolectric) launches MainActivity, then the game's calls given in -Dcalls run by name.
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Entries are comma-separated, each a name and an optional integer, as "MakeMoney
		// 0,UpdateGame". An empty entry is skipped.
		for (String strCall : System.getProperty("calls", "").split(",")) {
			String[] args = strCall.trim().split(" ");
			if (args[0].isEmpty())
				continue;
			Method method = null;
			// Searches MainActivity and then each superclass for a method with that name and
			// parameter count. If none has it, c becomes null and the loop throws
			// NullPointerException.
			for (Class<?> c = MainActivity.class; method == null; c = c.getSuperclass())
				for (Method m : c.getDeclaredMethods())
					if (m.getName().equals(args[0]) && m.getParameterCount() == args.length - 1)
						method = m;
			method.setAccessible(true);
			System.out.println("> " + strCall.trim());
			// At most one argument is ever passed, parsed as an int.
			Object result = args.length > 1 ? method.invoke(activity, Integer.parseInt(args[1])) : method.invoke(activity);
			shadowOf(Looper.getMainLooper()).idle();
			if (method.getReturnType() != void.class)
				System.out.println("  returns: " + result);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("  dialog: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
				if (((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE) != null)
					((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (ShadowToast.getLatestToast() != null)
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			// Clears toasts so one shown by an earlier call is not printed again.
			ShadowToast.reset();
			// Taking the next started intent removes it, so each one prints only once.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null)
				System.out.println("  opens: " + intent.getData());
			if (activity.isFinishing())
				System.out.println("  the app closes");
		}
	}
}
