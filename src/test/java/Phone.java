import java.io.File;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.RecordStoreManager;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.util.DeviceEntry;
import org.microemu.app.util.MIDletTimer;
import org.microemu.device.j2se.J2SEDevice;

import static org.junit.Assert.fail;

/**
 * Test harness: starts one MIDlet of the built suite in MicroEmulator, headless, in this JVM, from a
 * JAD made of target/suite.jad, as a phone would. The MIDlet's classes live in MicroEmulator's own
 * class loader, so its fields and methods are reached by name.
 */
public class Phone {
	/** URLs the MIDlets asked the phone to open (platformRequest), which the headless phone reports. */
	public static final List<String> requests = new CopyOnWriteArrayList<>();

	static {
		Message.addListener((level, title, text, error) -> {
			if (text != null && text.contains("URL: ")) {
				requests.add(text.substring(text.indexOf("URL: ") + 5));
			}
		});
	}

	private final String midletClass;
	private final String[] overrides;
	private final Common emulator;
	private MIDlet midlet;

	private Phone(String midletClass, String[] overrides, RecordStoreManager keptStores) throws Exception {
		this.midletClass = midletClass;
		this.overrides = overrides;
		System.setProperty("java.awt.headless", "true");
		File jad = writeJad(midletClass, overrides);
		Headless headless = new Headless();
		Field f = Headless.class.getDeclaredField("emulator");
		f.setAccessible(true);
		emulator = (Common) f.get(headless);
		List<String> args = new ArrayList<>();
		args.add("--rms");
		args.add("memory");
		// MicroEmulator starts the jar manifest's first MIDlet when given a JAD, so the MIDlet is named by
		// class, with the suite jar as its class path and the JAD for its properties.
		args.add("--appclasspath");
		args.add(new File(System.getProperty("basedir", "."), "target/suite.jar").getPath());
		args.add(midletClass);
		args.add("--propertiesjad");
		args.add(jad.getPath());
		DeviceEntry device = new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false);
		emulator.initParams(args, device, J2SEDevice.class);
		if (keptStores != null) {
			emulator.setRecordStoreManager(keptStores);
		}
		emulator.initMIDlet(true);
		waitFor(midletClass + " started", () -> {
			MIDlet m = MIDletBridge.getCurrentMIDlet();
			return m != null && m.getClass().getName().equals(midletClass);
		}, 20000);
		midlet = MIDletBridge.getCurrentMIDlet();
	}

	/** Starts the MIDlet of that class; each override is a "Key: value" line of the JAD. */
	public static Phone start(String midletClass, String... overrides) {
		try {
			return new Phone(midletClass, overrides, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static File writeJad(String midletClass, String[] overrides) throws Exception {
		File target = new File(System.getProperty("basedir", "."), "target");
		List<String> lines = new ArrayList<>();
		for (String line : Files.readAllLines(new File(target, "suite.jad").toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("MIDlet-Jar-URL:")) {
				line = "MIDlet-Jar-URL: " + new File(target, "suite.jar").toURI();
			} else if (line.matches("MIDlet-\\d+:.*")) {
				if (!line.endsWith(" " + midletClass)) {
					continue;
				}
				line = "MIDlet-1:" + line.substring(line.indexOf(':') + 1);
			}
			lines.add(line);
		}
		for (String o : overrides) {
			String key = o.substring(0, o.indexOf(':') + 1);
			lines.removeIf(l -> l.startsWith(key));
			lines.add(o);
		}
		File jad = File.createTempFile("suite", ".jad");
		jad.deleteOnExit();
		Files.write(jad.toPath(), lines, StandardCharsets.UTF_8);
		return jad;
	}

	public MIDlet midlet() {
		return midlet;
	}

	/** The MIDlet now current in the emulator (the launcher once a MIDlet has ended itself). */
	public static MIDlet current() {
		return MIDletBridge.getCurrentMIDlet();
	}

	public Class<?> cls(String name) {
		try {
			return Class.forName(name, true, midlet.getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private Field field(Class<?> c, String name) throws NoSuchFieldException {
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look further up
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** A field: static when target is a class name, else of that object. */
	public Object get(Object target, String name) {
		try {
			if (target instanceof String) {
				return field(cls((String) target), name).get(null);
			}
			return field(target.getClass(), name).get(target);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public int getInt(Object target, String name) {
		return ((Number) get(target, name)).intValue();
	}

	public boolean getBool(Object target, String name) {
		return (Boolean) get(target, name);
	}

	/** Sets a field; a number is converted to the field's own number type. */
	public void set(Object target, String name, Object value) {
		try {
			Field f = target instanceof String ? field(cls((String) target), name) : field(target.getClass(), name);
			Class<?> t = f.getType();
			if (value instanceof Number) {
				Number n = (Number) value;
				value = t == byte.class ? (Object) n.byteValue() : t == short.class ? (Object) n.shortValue()
						: t == long.class ? (Object) n.longValue() : t == int.class ? (Object) n.intValue() : value;
			}
			f.set(target instanceof String ? null : target, value);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Calls a method by name and argument count: static when target is a class name. */
	public Object call(Object target, String name, Object... args) {
		// the MIDlet's own context, so that its record stores are the ones it reaches
		MIDletBridge.setThreadMIDletContext(MIDletBridge.getMIDletContext(midlet));
		Class<?> c = target instanceof String ? cls((String) target) : target.getClass();
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			for (Method m : k.getDeclaredMethods()) {
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					// Through a method handle: after some calls Method.invoke defines an accessor
					// class in the MIDlet's class loader, which cannot see the JDK's own classes.
					try {
						m.setAccessible(true);
						MethodHandle h = MethodHandles.lookup().unreflect(m);
						return h.invokeWithArguments(target instanceof String ? args : prepend(target, args));
					} catch (Throwable e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		throw new RuntimeException("no method " + name);
	}

	private static Object[] prepend(Object first, Object[] rest) {
		Object[] all = new Object[rest.length + 1];
		all[0] = first;
		System.arraycopy(rest, 0, all, 1, rest.length);
		return all;
	}

	/** Presses and releases a key through the emulator's display, as the phone's keypad does. */
	public void key(int code) {
		// one display for both: a key that ends the MIDlet takes its display away before the release
		org.microemu.DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		display.keyPressed(code);
		display.keyReleased(code);
		// a game loop reads one key a tick: the next key waits until this one is taken
		pause(300);
	}

	/** Holds a key down for a while, as a player holding an arrow to scroll. */
	public void hold(int code, long ms) {
		press(code);
		pause(ms);
		release(code);
		pause(150);
	}

	/** Types text into the TextBox on screen and fires its first command (OK), as the phone does. */
	public void text(String s) {
		org.microemu.DisplayAccess display = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
		waitFor("a text box", () -> display.getCurrent() instanceof TextBox, 5000);
		TextBox box = (TextBox) display.getCurrent();
		box.setString(s);
		try {
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			display.commandAction((Command) ((java.util.Vector<?>) commands.invoke(box)).elementAt(0), box);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		pause(150);
	}

	/** A key held down, for keys that act while held; release() lets it go. */
	public void press(int code) {
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(code);
	}

	public void release(int code) {
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyReleased(code);
	}

	public static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void waitFor(String what, BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			wakeTimers();
			try {
				if (condition.getAsBoolean()) {
					return;
				}
			} catch (RuntimeException e) {
				// not there yet
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			pause(50);
		}
	}

	/**
	 * MicroEmulator 2.0.4's MIDletTimer, its java.util.Timer for MIDlets, can lose the notify of a task
	 * scheduled just after the timer is made and then wait with no timeout, so Blocks' heartbeat never
	 * runs. Woken, a timer looks at its tasks again and runs none before its time.
	 */
	private static void wakeTimers() {
		try {
			Field midlets = MIDletTimer.class.getDeclaredField("midlets");
			Field tasks = MIDletTimer.class.getDeclaredField("tasks");
			midlets.setAccessible(true);
			tasks.setAccessible(true);
			for (Object timers : ((Map<?, ?>) midlets.get(null)).values().toArray()) {
				for (Object timer : ((Map<?, ?>) timers).keySet().toArray()) {
					Object list = tasks.get(timer);
					synchronized (list) {
						list.notifyAll();
					}
				}
			}
		} catch (ConcurrentModificationException e) {
			// a timer made meanwhile: woken on the next look
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The application is hidden (a call comes in) and shown again. */
	public void hide() {
		MIDletBridge.getMIDletAccess(midlet).pauseApp();
	}

	public void show() {
		try {
			MIDletBridge.getMIDletAccess(midlet).startApp();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Ends the MIDlet and starts it again, with the record stores it had. */
	public Phone restart() {
		RecordStoreManager stores = emulator.getRecordStoreManager();
		stop();
		try {
			return new Phone(midletClass, overrides, stores);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void stop() {
		try {
			if (MIDletBridge.getCurrentMIDlet() == midlet) {
				MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
			}
		} catch (Exception e) {
			// already gone
		}
		MIDletBridge.setCurrentMIDlet(null);
	}
}
