package com.obtafen.base;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start under Robolectric, its host (see the README): mvn test -Dtest=Start -Dtaps=同意
 * taps each comma-separated word in turn on the dialog showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void app() throws Exception {
        ShadowLog.stream = System.out;
        Process servers = Host.servers();
        try {
            String taps = System.getProperty("taps", "");
            Host host = new Host(taps.isEmpty() ? new String[0] : taps.split(","));
            host.print = true;
            host.quiet = 100;
            host.launch(60_000);
            for (android.app.Activity activity : host.alive.keySet())
                System.out.println("[host] showing " + activity.getClass().getSimpleName());
        } finally {
            servers.destroy();
        }
    }
}
