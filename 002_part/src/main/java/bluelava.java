/*
 * Runs the MIDlet and its screen stack: dstack holds blDest screens with the active one at index
 * 0, and dids maps ids to screens registered by addDest. push, pop, swap and only change the stack
 * and call the lifecycle methods of the screens entering and leaving it. The handler canvas paints
 * the stack and passes decoded keys to screens from the top down until one takes them, and a
 * ref-counted timer does the same for heartbeats. Preferences live in record 1 of the "prefs"
 * record store.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public class bluelava extends MIDlet {

    /**
     * Returned by decodeKey for unmapped codes; the key handlers drop such events.
     */
    public static final int KEY_INVALID = 0;
    public static final int KEY_LEFTSOFT = -6;
    public static final int KEY_RIGHTSOFT = -7;

    public static blGame game;
    public static boolean isDemo = false;
    public static MIDlet midlet;
    public static bluelava inst; // instance
    /**
     * Created in startApp; update, the size getters and decodeKey all need it to exist.
     */
    static handler hand;
    /**
     * Screens are reused: create runs again each time one enters the stack.
     */
    static Hashtable dids;
    static Vector dstack;
    static Vector softcmds;
    /**
     * heartRef counts enableHeart calls not yet matched by disableHeart; the timer exists only
     * while it is positive.
     */
    static Timer heart;
    static int heartRef;
    /**
     * Canvas-sized image drawn into by the screen that owns the background, and shown alone when
     * the stack is empty.
     */
    static Image bg;
    /**
     * Makes pause and resume act once per transition, and lets startApp tell a resume from a first
     * start.
     */
    boolean paused = false;
    /**
     * loading is the lit segment from 0 to 7, and load_inc is its step of +1 or -1.
     */
    static int loading, load_size, load_x, load_y, load_inc;
    static boolean is_loading;

    /**
     * Every 200 ms while heartRef is positive, offers a heartbeat to screens from the top and
     * stops at the first that returns true. A stack shrinking mid-pass can make elementAt throw;
     * the catch just ends that pass.
     */
    static class heartTask extends TimerTask {
        public void run() {
            try {
                int i, s;
                if (heartRef > 0) {
                    synchronized (dstack) {
                        s = dstack.size();
                    }
                    for (i = 0; i < s; i++) {
                        if (((blDest) dstack.elementAt(i)).heartbeat()) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    static class handler extends Canvas {
        boolean all;

        public handler() {
            setFullScreenMode(true);
        }

        protected void paint(Graphics g) {
            // Painting to the Graphics object should only occur here.
            // If there's a reason to call paint() from anywhere else, use
            // bluelava.update() instead.
            // This implies that anything needing updating should result
            // in an update() call so that when paint() is called from here,
            // whatever needs painting is already ready to go.
            // bluelava.updateAll() can be used if all UI layers need repainting.
            try {
                int i, h, s;
                if (all) {
                    all = false;
                    s = dstack.size();
                    // Finds the topmost background owner, or the bottom screen if none owns it.
                    // For a stack [menu, game(owns_bg), title(owns_bg)], h is 1.
                    for (h = 0; h < s - 1; h++) {
                        if (((blDest) dstack.elementAt(h)).owns_bg) {
                            break;
                        }
                    }
                    // Paints from h up to the top so upper layers overlay lower ones: in the
                    // example, game and then menu. On an empty stack elementAt(0) throws and the
                    // paint is skipped.
                    for (i = h; i >= 0; i--) {
                        ((blDest) dstack.elementAt(i)).paint(g, true);
                    }
                } else {
                    blDest d;
                    // A plain update repaints only the active screen, unforced.
                    d = getActiveDest();
                    if (d != null) {
                        d.paint(g, false);
                    } else {
                        g.drawImage(bg, 0, 0, Graphics.TOP | Graphics.LEFT);
                        paintLoading(g);
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Keys go to screens from the top down until one returns true, so a covered screen sees
         * only the keys passed on to it; keyPressed and keyReleased route the same way.
         */
        protected void keyRepeated(int keyCode) {
            int k;
            k = decodeKey(keyCode);
            if (k != KEY_INVALID) {
                int i, s;
                s = dstack.size();
                for (i = 0; i < s; i++) {
                    if (((blDest) dstack.elementAt(i)).keyRepeated(k)) {
                        break;
                    }
                }
            }
        }

        protected void keyPressed(int keyCode) {
            int k;
            k = decodeKey(keyCode);
            if (k != KEY_INVALID) {
                int i, s;
                s = dstack.size();
                for (i = 0; i < s; i++) {
                    if (((blDest) dstack.elementAt(i)).keyPressed(k)) {
                        break;
                    }
                }
            }
        }

        protected void keyReleased(int keyCode) {
            int k;
            k = decodeKey(keyCode);
            if (k != KEY_INVALID) {
                int i, s;
                s = dstack.size();
                for (i = 0; i < s; i++) {
                    if (((blDest) dstack.elementAt(i)).keyReleased(k)) {
                        break;
                    }
                }
            }
        }

        protected void showNotify() {
            inst.resumeApp();
        }

        protected void hideNotify() {
            inst.pauseApp();
        }

    }

    public bluelava() {
        midlet = this;
        inst = this;
        heartRef = 0;
        dids = new Hashtable();
        dstack = new Vector();
        softcmds = new Vector();
        game = new blGame();
        try {
            // A missing Demo property gives null, equals then throws, and isDemo stays false.
            isDemo = getAppProperty("Demo").equals("true");
        } catch (Exception e) {
        }
    }

    protected void startApp() throws MIDletStateChangeException {
        if (paused) {
            resumeApp();
        } else {
            Display disp = Display.getDisplay(this);
            hand = new handler();
            disp.setCurrent(hand);

            // bg is made before game.start, since push and paint use it.
            bg = Image.createImage(hand.getWidth(), hand.getHeight());
            game.start();
        }
    }

    protected void pauseApp() {
        if (paused) {
            return;
        }
        paused = true;
        try {
            blDest d = (blDest) dstack.firstElement();
            d.pause();
        } catch (NoSuchElementException e) {
        }
        blSound.pause();
    }

    void resumeApp() {
        if (!paused) {
            return;
        }
        paused = false;
        try {
            blDest d = (blDest) dstack.firstElement();
            d.resume();
            // On an empty stack firstElement throws, which skips both the resume and the full
            // repaint; sound resumes either way.
            updateAll();
        } catch (NoSuchElementException e) {
        }
        blSound.resume();
    }

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        Display disp = Display.getDisplay(this);
        disp.setCurrent(null);
        blSound.destroy();
        if (heart != null) {
            heart.cancel();
        }
    }

    public static blDest getActiveDest() {
        try {
            return (blDest) dstack.firstElement();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Identity test against the top screen; it is false for an empty stack or an unknown id,
     * because only registered, non-null screens are pushed.
     */
    public static boolean isActiveDest(String dest_id) {
        try {
            return dids.get(dest_id) == dstack.firstElement();
        } catch (NoSuchElementException e) {
            return false;
        }
    }

    public static void addDest(blDest dest, String dest_id) {
        dids.put(dest_id, dest);
        dest.setID(dest_id);
    }

    /**
     * The covered screen is deactivated but kept on the stack for pop to reactivate. The new
     * screen is created with obj and inserted between activating and activated, and only the top
     * is repainted. Stack changes are synchronized on the class, so they never interleave.
     */
    public static synchronized void push(String dest_id, Object obj) {
        blDest d;
        try {
            d = (blDest) dstack.firstElement();
            d.deactivating();
            d.deactivated();
        } catch (Exception e) {
        }
        d = (blDest) dids.get(dest_id);
        if (d != null) {
            d.create(obj);
            d.activating();
            synchronized (dstack) {
                dstack.insertElementAt(d, 0);
            }
            // Otherwise bg keeps the lower owner's background, which this screen draws over.
            if (d.owns_bg) {
                d.generateBG(bg.getGraphics(), hand.getWidth(), hand.getHeight());
            }
            d.activated();
            update();
        }
    }

    /**
     * Destroys the top screen and reactivates the one beneath it. owns_bg is read before removal:
     * if the removed screen owned bg, the nearest owner still on the stack regenerates it. Popping
     * the last screen makes the second firstElement throw, which leaves the stack empty.
     */
    public static synchronized void pop() {
        try {
            blDest d;
            boolean was_owner;
            d = (blDest) dstack.firstElement();
            d.deactivating();
            was_owner = d.owns_bg;
            dstack.removeElement(d);
            d.deactivated();
            d.destroy();
            System.gc();
            d = (blDest) dstack.firstElement();
            d.activating();
            if (was_owner) {
                int i, s;
                s = dstack.size();
                for (i = 0; i < s; i++) {
                    blDest od = (blDest) dstack.elementAt(i);
                    if (od.owns_bg) {
                        od.generateBG(bg.getGraphics(), hand.getWidth(), hand.getHeight());
                        break;
                    }
                }
            }
            d.activated();
            updateAll();
        } catch (Exception e) {
        }
    }

    /**
     * Works like push, except that the old top is removed and destroyed instead of kept, and all
     * layers are repainted.
     */
    public static synchronized void swap(String dest_id, Object obj) {
        blDest d;
        try {
            d = (blDest) dstack.firstElement();
            d.deactivating();
            dstack.removeElement(d);
            d.deactivated();
            d.destroy();
            System.gc();
        } catch (Exception e) {
        }
        d = (blDest) dids.get(dest_id);
        if (d != null) {
            d.create(obj);
            d.activating();
            synchronized (dstack) {
                dstack.insertElementAt(d, 0);
            }
            if (d.owns_bg) {
                d.generateBG(bg.getGraphics(), hand.getWidth(), hand.getHeight());
            }
            d.activated();
            updateAll();
        }
    }

    /**
     * Destroys every screen, top first, and leaves the given one as the only entry.
     */
    public static synchronized void only(String dest_id, Object obj) {
        blDest d;
        try {
            while (dstack.size() > 0) {
                d = (blDest) dstack.firstElement();
                d.deactivating();
                dstack.removeElement(d);
                d.deactivated();
                d.destroy();
            }
            System.gc();
        } catch (Exception e) {
        }
        d = (blDest) dids.get(dest_id);
        if (d != null) {
            d.create(obj);
            d.activating();
            synchronized (dstack) {
                dstack.insertElementAt(d, 0);
            }
            if (d.owns_bg) {
                d.generateBG(bg.getGraphics(), hand.getWidth(), hand.getHeight());
            }
            d.activated();
            updateAll();
        }
    }

    /**
     * Pair each call with disableHeart. The step from 0 to 1 starts a timer that fires after 200
     * ms and then every 200 ms.
     */
    public static void enableHeart() {
        try {
            if (heartRef == 0) {
                heart = new Timer();
                heart.schedule(new heartTask(), 200, 200);
            }
            heartRef++;
        } catch (Exception e) {
        }
    }

    public static void disableHeart() {
        try {
            // Extra calls at zero are ignored; the step from 1 to 0 cancels and drops the timer.
            if (heartRef > 0) {
                heartRef--;
                if (heartRef <= 0) {
                    heartRef = 0;
                    heart.cancel();
                    heart = null;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void exit() {
        // notifyDestroyed does not call destroyApp, so its releases are made here first.
        try {
            inst.destroyApp(true);
        } catch (MIDletStateChangeException e) {
        }
        midlet.notifyDestroyed();
    }

    // maps device key codes and game actions to the game's own key ids
    protected static int decodeKey(int keyCode) {
        // Exact codes are tested before game actions, so a code that has both yields its exact id.
        // Codes 48 to 57 map in order to 10 to 19 (53 gives 15); game actions give UP 1, DOWN 2,
        // LEFT 3, RIGHT 4 and FIRE 5.
        switch (keyCode) {
            case 42:
                return 20;
            case 35:
                return 21;
            case 48:
                return 10;
            case 49:
                return 11;
            case 50:
                return 12;
            case 51:
                return 13;
            case 52:
                return 14;
            case 53:
                return 15;
            case 54:
                return 16;
            case 55:
                return 17;
            case 56:
                return 18;
            case 57:
                return 19;
            case KEY_LEFTSOFT:
                return 24;
            case KEY_RIGHTSOFT:
                return 23;
            default: {
                switch (hand.getGameAction(keyCode)) {
                    case Canvas.FIRE:
                        return 5;
                    case Canvas.DOWN:
                        return 2;
                    case Canvas.LEFT:
                        return 3;
                    case Canvas.UP:
                        return 1;
                    case Canvas.RIGHT:
                        return 4;
                }
            }
        }
        return KEY_INVALID;
    }

    /**
     * serviceRepaints blocks until the pending paint has run, so drawing is finished when update
     * returns.
     */
    public static void update() {
        hand.repaint();
        hand.serviceRepaints();
    }

    public static void updateAll() {
        hand.all = true;
        update();
    }

    static int getWidth() {
        return hand.getWidth();
    }

    static int getHeight() {
        return hand.getHeight();
    }

    /**
     * Any failure, including a missing record 1, falls back to game.resetAllPrefs; the store is
     * closed either way.
     */
    public static void loadPrefs() {
        try {
            byte data[];
            DataInputStream dis;
            RecordStore prefs;

            prefs = RecordStore.openRecordStore("prefs", true);

            try {
                data = prefs.getRecord(1);
                dis = new DataInputStream(new ByteArrayInputStream(data));
                game.loadPrefs(dis);
                dis.close();
            } finally {
                prefs.closeRecordStore();
            }
        } catch (Exception e) {
            game.resetAllPrefs();
        }
    }

    /**
     * Overwrites record 1, or adds it when it is absent; in a new store the first added record
     * gets id 1. Failures are ignored.
     */
    public static void savePrefs() {
        try {
            ByteArrayOutputStream bao;
            DataOutputStream dos;
            RecordStore prefs;
            byte data[];

            bao = new ByteArrayOutputStream();

            dos = new DataOutputStream(bao);
            game.savePrefs(dos);
            dos.close();

            data = bao.toByteArray();
            bao.close();

            prefs = RecordStore.openRecordStore("prefs", true);
            try {
                prefs.setRecord(1, data, 0, data.length);
            } catch (InvalidRecordIDException e) {
                prefs.addRecord(data, 0, data.length);
            } finally {
                prefs.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Centres 8 equal segments 6 pixels above the bottom edge. For a width of 176: load_size = 172
     * / 8 = 21, the bar is 168 wide and load_x = 4.
     */
    public static void startLoading() {
        loading = 0;
        load_inc = 1;
        int w = getWidth();
        load_size = (w - 4) / 8;
        load_x = (w - (load_size * 8)) / 2;
        load_y = getHeight() - 6;
        is_loading = true;
    }

    public static void stopLoading() {
        is_loading = false;
    }

    /**
     * Repaints, then steps the segment so it bounces 0..7..0 with each end shown once, because 8
     * becomes 6 and -1 becomes 1.
     */
    public static void updateLoading() {
        update();
        loading += load_inc;
        if (loading >= 8) {
            loading = 6;
            load_inc = -1;
        }
        if (loading < 0) {
            loading = 1;
            load_inc = 1;
        }
    }

    /**
     * Draws the dark track first, then the lit segment over it.
     */
    public static void paintLoading(Graphics g) {
        if (is_loading) {
            g.setColor(64, 64, 128);
            g.fillRect(load_x, load_y, load_size * 8, 3);
            g.setColor(192, 192, 255);
            g.fillRect(load_x + (loading * load_size), load_y, load_size, 3);
        }
    }

    public static boolean canLaunchBrowser() {
        return true;
    }

    /**
     * If platformRequest throws, the exception is ignored and the app keeps running; otherwise the
     * app exits.
     */
    public static void launchBrowser(String url) {
        try {
            inst.platformRequest(url);
            exit();
        } catch (ConnectionNotFoundException c) {
        } catch (Exception e) {
        }
    }
}
