package com.ixnemex.yanghuadaquan;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app the way a user does, with Robolectric as the Android host:
 * mvn -q test-compile exec:exec [-Drun.data=folder]
 */
public class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit code 0 only when the launch run passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
