// Stand-in for the ad SDK's VservManager: it shows no ad, reads no setting and uses no network.
// It only hands over to MG at the start and ends the MIDlet at the end.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager {

    public static boolean startMainApp;
    private MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable configHashTable) {
        this.midlet = midlet;
    }

    public void showAtStart() {
        startMainApp = true;
        // The emulator's resumeRequest() does nothing, so hand over to the main app here.
        ((MG) midlet).startMainApp();
    }

    public void showAtEnd() {
        midlet.notifyDestroyed();
    }
}
