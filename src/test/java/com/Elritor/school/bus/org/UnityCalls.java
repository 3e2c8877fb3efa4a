package com.Elritor.school.bus.org;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game scripts' part and no more. Launches UnityPlayerActivity through the
 * launcher intent, then calls each public method named in the system property "calls"
 * (comma-separated; Name, or Name:argument for a String argument) by name, idling the main looper
 * after each. Its name keeps it out of surefire's default run: mvn -q test -Dtest=UnityCalls -Dcalls=...
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCalls {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.isEmpty()) {
                continue;
            }
            String[] nameAndArgument = call.split(":", 2);
            if (nameAndArgument.length == 1) {
                UnityPlayerActivity.class.getMethod(call).invoke(activity);
            } else {
                UnityPlayerActivity.class.getMethod(nameAndArgument[0], String.class).invoke(activity, nameAndArgument[1]);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
