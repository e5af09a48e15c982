/*
 * Counts play time on its own thread and draws the whole seconds centred on a white screen. start
 * sets the static running flag, resets the clock, shows the canvas and launches run. Every 50 ms,
 * unless paused, run adds elapsed wall time to playTime. Since lastTick stays put while paused,
 * resetClock must be called before unpausing or the paused span gets counted.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class MainApp extends Canvas implements Runnable {

    static boolean running;
    boolean paused;
    boolean repaintNeeded;
    // Play time and the loop's clock, in milliseconds
    long playTime;
    private long lastTick;

    public final void start(MIDlet midlet) {
        running = true;
        resetClock();
        Display.getDisplay(midlet).setCurrent(this);
        new Thread(this).start();
    }

    public final void resetClock() {
        lastTick = System.currentTimeMillis();
    }

    public void run() {
        while (running) {
            if (!paused) {
                long now = System.currentTimeMillis();
                long shown = playTime / 1000;
                playTime += now - lastTick;
                lastTick = now;
                // Repaints once per whole-second change, e.g. 1980 plus a 50 ms tick gives 2030,
                // so 2 differs from the shown 1.
                if (repaintNeeded || playTime / 1000 != shown) {
                    repaintNeeded = false;
                    repaint();
                }
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
            }
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString("Time: " + playTime / 1000, getWidth() / 2, getHeight() / 2,
                Graphics.HCENTER | Graphics.BASELINE);
    }
}
