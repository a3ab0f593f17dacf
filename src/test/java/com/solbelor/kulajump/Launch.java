package com.solbelor.kulajump;

import com.solbelor.glengine3d.core.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts KulaJump under Robolectric, delivers the taps given on the command line (scene points
 * "x,y"; y up, 480 x 854; a bare number lets that many ticks pass) and prints what the screen
 * holds. A token "tiltX:N" holds the phone tilted: the accelerometer reads x = X before each of
 * the next N ticks (a negative X steers right, a positive one left).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    public static void main(String[] args) {
        // The test runs in Robolectric's own class loader, so the taps go by a system property.
        System.setProperty("kulajump.taps", String.join(" ", args).trim());
        Result result = new JUnitCore().run(Request.method(Launch.class, "run"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        GameRun run = GameRun.start();
        run.ticks(10);
        String taps = System.getProperty("kulajump.taps", "");
        // An empty property gives no tokens; splitting "" would give one empty token.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            if (tap.startsWith("tilt")) {
                // "tilt-3:20" leaves "-3:20" after "tilt": x reads -3 before each of the next 20
                // ticks.
                String[] tilt = tap.substring(4).split(":");
                for (int i = 0; i < Integer.parseInt(tilt[1]); i++) {
                    run.tilt(Float.parseFloat(tilt[0]));
                    run.ticks(1);
                }
                continue;
            }
            String[] xy = tap.split(",");
            // A token without a comma is a tick count; anything other than a number throws
            // NumberFormatException.
            if (xy.length == 1) {
                run.ticks(Integer.parseInt(tap));
                continue;
            }
            run.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            // These 15 ticks come on top of the 3 that tap already lets pass.
            run.ticks(15);
            System.out.println("tapped " + tap);
        }
        System.out.print(GameRun.dump(CameraManager.getInstance().getCamera("2d").getRootLayer()));
    }
}
