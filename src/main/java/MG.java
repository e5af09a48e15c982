/*
 * Controls the MIDlet lifecycle so that an ad shows before the main app starts and again when the
 * app is destroyed. Until VservManager.startMainApp is true, startApp only builds a config table
 * and asks a VservManager to show the start ad. After that, startApp creates or resumes the single
 * MainApp. destroyApp stops MainApp and then requests the end ad. The static fields are shared
 * across lifecycle calls, so each ad request happens at most once while the class is loaded.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class MG extends MIDlet {

    /**
     * Holds one instance across repeated startApp calls; null means it has not been created yet or
     * its start failed.
     */
    private static MainApp mainApp = null;
    static Hashtable configHashTable;
    static MIDlet vservMidlet;
    /**
     * Set just before each ad request is made, so later lifecycle calls return early instead of
     * sending a second request.
     */
    static boolean isStartInstanceRunning;
    static boolean isEndInstanceRunning;

    public final void destroyApp(boolean b) throws MIDletStateChangeException
    {
        // The display is cleared and MainApp.running is set to false before the duplicate check,
        // so these two steps run on every call.
        Display.getDisplay(this).setCurrent(null);
        MainApp.running = false;

        vservMidlet = this;

        if (this.isEndInstanceRunning)
            return;
        this.isEndInstanceRunning = true;
        // A new table replaces whichever table startApp built, so the end request does not pick up
        // the start template.
        configHashTable = new Hashtable();
        // Initialising configHashTable
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        // declare a VservManager instance to initiate the ad request
        VservManager vservManagerEnd = new VservManager(vservMidlet,
                configHashTable);
        // calling the showAtEnd method to display the advertisement
        vservManagerEnd.showAtEnd();
    }

    public final void pauseMainApp() {
        if (mainApp != null) {
            mainApp.resetClock();
            mainApp.paused = true;
        }
        // notifyPaused runs even when mainApp is null, which lets the platform pause before the
        // app exists.
        this.notifyPaused();
    }

    public final void startMainApp() {
        if (mainApp == null) {
            try {
                mainApp = new MainApp();
                mainApp.start(this);
            } catch (Exception ex) {
                System.out.println(ex);
                // Resetting to null makes the next startMainApp call build a new MainApp instead
                // of resuming a failed one.
                mainApp = null;
            }
        } else {
            // Resuming reuses the existing instance, clearing the paused flag that pauseMainApp set.
            mainApp.resetClock();
            mainApp.paused = false;
            mainApp.repaintNeeded = true;
        }
    }

    public final void pauseApp() {
        // Pauses are ignored while the start ad runs, so notifyPaused is not sent until
        // VservManager.startMainApp is true.
        if (!VservManager.startMainApp) {
            return;
        }
        pauseMainApp();
    }

    public void constructorMainApp() {
    }

    protected void startApp()
    {
        if (VservManager.startMainApp) {
            startMainApp();

        } else {
            // Checking if the instance is already running. If yes, just return
            if (this.isStartInstanceRunning)
                return;
            // The flag is set before the request, so a startApp call made while the ad is still
            // pending returns at the check above.
            this.isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            // Initialising configHashTable
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdTemplate", "staticAd_start.txt");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds", "true");
            // declare a VservManager instance to initiate the ad request
            VservManager vservManagerStart = new VservManager(this,
                    configHashTable);
            // calling the showAtStart method to display the advertisement
            vservManagerStart.showAtStart();
        }

    }

}
