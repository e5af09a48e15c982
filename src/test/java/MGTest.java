/*
 * Drives the MIDlet in a headless emulator that is started once for the class. Four jobs then
 * check start-up, pause, resume and exit against the shared MainApp and the static fields that
 * earlier jobs set.
 */
import static org.junit.Assert.*;

import java.util.Map;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// The emulator runs one MIDlet a JVM and MG's flags are static: the jobs run once, in order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MGTest {

    static MIDlet midlet;
    static MIDletAccess access;
    static MainApp mainApp;
    static long pausedPlayTime;

    @BeforeClass
    public static void startEmulator() {
        Headless.main(new String[] {"--appclassloader", "system", "MG"});
        midlet = MIDletBridge.getCurrentMIDlet();
        access = MIDletBridge.getMIDletAccess(midlet);
    }

    @Test
    public void job1Start() throws Exception {
        assertTrue(VservManager.startMainApp);
        // The emulator shows a new screen through its event queue.
        for (int i = 0; i < 100 && mainApp == null; i++) {
            // Polls up to 100 times at 20 ms, about two seconds, before giving up.
            Thread.sleep(20);
            mainApp = (MainApp) Display.getDisplay(midlet).getCurrent();
        }
        assertNotNull(mainApp);
        assertTrue(MainApp.running);
    }

    @Test
    public void job2Pause() throws Exception {
        access.pauseApp();
        assertTrue(mainApp.paused);
        // Waits past one 50 ms loop sleep so a tick begun before the pause lands before the
        // baseline is read.
        Thread.sleep(100);
        pausedPlayTime = mainApp.playTime;
        // This spans more than a second, so a loop that was still counting would change playTime.
        Thread.sleep(1200);
        assertEquals(pausedPlayTime, mainApp.playTime);
    }

    @Test
    public void job3Resume() throws Exception {
        access.startApp();
        assertFalse(mainApp.paused);
        Thread.sleep(500);
        long played = mainApp.playTime - pausedPlayTime;
        // The upper bound fails if the pause was counted on resume, e.g. 1300 paused plus 500
        // gives 1800.
        assertTrue("played " + played, played >= 400 && played < 1100);
        assertFalse(mainApp.repaintNeeded);
    }

    @Test
    public void job4Exit() throws Exception {
        Thread loop = null;
        // start keeps no Thread reference, so the loop is found by its stack frame in MainApp.run.
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement s : e.getValue())
                if (s.getClassName().equals("MainApp") && s.getMethodName().equals("run"))
                    loop = e.getKey();
        access.destroyApp(true);
        assertFalse(MainApp.running);
        // The loop sees running cleared within one 50 ms sleep, well inside the one-second join.
        loop.join(1000);
        assertFalse(loop.isAlive());
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
