// A stand-in for the card game's game server, which can't be had: a small HTTP server written for
// this project from the client code (HTTPThread.java builds and reads the packets, Connect.java
// writes each request and parses each reply). It keeps accounts, sessions and stats in memory and
// computes every reply from the requests it got. Listens on localhost only.
//
// Start it standalone:  java stubs/GameServer.java [port]      (default port 8765)
// From tests:           GameServer s = new GameServer(0); s.start(); s.getPort(); ... s.stop();

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameServer {

	// reply codes the client knows (Connect.getData)
	static final int OK = 0, NO_SESSION = 20, BAD_PARAMS = 21, NO_USER = 101, BAD_PASSWORD = 122,
			NAME_TAKEN = 160, NO_NAME = 501, NO_PASSWORD = 504, NO_EMAIL = 506, BAD_EMAIL = 507,
			BAD_BIRTH = 508, BAD_TOKENS = 11001, BAD_RANGE = 4006;

	static final int MAX_NAME = 16;

	static class Account {
		int id;
		String name, password, email;
		int balance, rating, spins;
	}

	/** One score the client sent with update stats (type 42), kept with the day it came in. */
	static class Score {
		String name;
		int area, score;
		LocalDate day;
	}

	private final int requestedPort;
	private HttpServer http;
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, String> sessions = new HashMap<String, String>(); // session id -> account name or ""
	private final List<Score> scores = new ArrayList<Score>();
	private final Random random = new Random();
	private int nextSession = 1;

	// Reply forms a real server may use too, set by tests: no Content-Length (chunked), the body in
	// two pieces, a redirect address, rating text that ends in a separator, a cap on one deposit.
	public boolean chunked, inPieces;
	public String redirect = "", ratingEnd = "";
	public int maxDeposit = Integer.MAX_VALUE;

	public GameServer(int port) {
		requestedPort = port;
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
		server.start();
		System.out.println("Game server stand-in on http://localhost:" + server.getPort() + "/game");
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
		http.createContext("/game", this::handle);
		http.start();
	}

	public void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		byte[] reply;
		try {
			String sid = sessionOf(ex.getRequestURI().getRawQuery());
			reply = answer(sid, ex.getRequestBody());
		} catch (IOException e) {
			reply = null;
		}
		if (reply == null) {
			ex.sendResponseHeaders(400, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.sendResponseHeaders(200, chunked ? 0 : reply.length);
		OutputStream os = ex.getResponseBody();
		int first = inPieces ? reply.length / 2 : reply.length;
		os.write(reply, 0, first);
		os.flush();
		if (inPieces) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		os.write(reply, first, reply.length - first);
		os.close();
	}

	/** The session id from "sid=..."; a request without one opens a new session. */
	private String sessionOf(String query) {
		String sid = "";
		if (query != null) {
			for (String part : query.split("&")) {
				if (part.startsWith("sid=")) {
					sid = part.substring(4);
				}
			}
		}
		if (sid.isEmpty()) {
			sid = "S" + (nextSession++) + "x" + Integer.toHexString(random.nextInt(0x10000));
		}
		if (!sessions.containsKey(sid)) {
			sessions.put(sid, "");
		}
		return sid;
	}

	/**
	 * Request: byte version 1, int game code, byte block count, then per block a short type and
	 * its fields. Reply: byte 1, string redirect (empty unless set), string session id, byte block
	 * count, then per block a short type, a short code and the body.
	 */
	private byte[] answer(String sid, InputStream body) throws IOException {
		DataInputStream in = new DataInputStream(body);
		if (in.readByte() != 1) {
			return null;
		}
		in.readInt(); // game code
		int count = in.readByte();
		ByteArrayOutputStream blocks = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(blocks);
		int answered = 0;
		for (int i = 0; i < count; i++) {
			int type = in.readShort();
			out.writeShort(type);
			answered++;
			if (!block(type, sid, in, out)) {
				out.writeShort(BAD_PARAMS); // a block of unknown layout ends the packet
				break;
			}
		}
		ByteArrayOutputStream packet = new ByteArrayOutputStream();
		DataOutputStream p = new DataOutputStream(packet);
		p.writeByte(1);
		str(p, redirect);
		str(p, sid);
		p.writeByte(answered);
		p.write(blocks.toByteArray());
		return packet.toByteArray();
	}

	/** Reads one request block and writes its reply code and body; false for an unknown type. */
	private boolean block(int type, String sid, DataInputStream in, DataOutputStream out) throws IOException {
		Account me = accounts.get(sessions.get(sid));
		switch (type) {
		case 1: { // login
			str(in);
			String name = str(in);
			String password = str(in);
			in.readByte();
			Account a = accounts.get(name);
			if (a == null) {
				out.writeShort(NO_USER);
			} else if (!a.password.equals(password)) {
				out.writeShort(BAD_PASSWORD);
			} else {
				sessions.put(sid, name);
				out.writeShort(OK);
				str(out, name);
			}
			return true;
		}
		case 2: { // new account
			String name = str(in);
			String password = str(in);
			in.readByte(); // gender
			String email = str(in);
			String email2 = str(in);
			int month = in.readByte(), day = in.readByte(), year = in.readShort();
			str(in); // country
			str(in);
			in.readFully(new byte[5]); // contact flag, 0, and the three agreements
			int code = OK;
			if (name.trim().isEmpty()) {
				code = NO_NAME;
			} else if (password.isEmpty()) {
				code = NO_PASSWORD;
			} else if (email.isEmpty()) {
				code = NO_EMAIL;
			} else if (email.indexOf('@') < 1 || email.endsWith("@") || !email.equals(email2)) {
				code = BAD_EMAIL;
			} else if (month < 1 || month > 12 || day < 1 || day > 31 || year < 1900) {
				code = BAD_BIRTH;
			} else if (accounts.containsKey(name)) {
				out.writeShort(NAME_TAKEN);
				List<String> free = freeNames(name, 3);
				out.writeByte(free.size());
				for (String f : free) {
					str(out, f);
				}
				return true;
			}
			out.writeShort(code);
			if (code == OK) {
				addAccount(name, password).email = email;
				str(out, name);
			}
			return true;
		}
		case 22: { // adjust balance: the phone's tokens move to the account
			int tokens = in.readInt();
			if (me == null) {
				out.writeShort(NO_SESSION);
			} else if (tokens < 0) {
				out.writeShort(BAD_TOKENS);
			} else {
				int taken = Math.min(tokens, maxDeposit);
				me.balance += taken;
				out.writeShort(OK);
				out.writeInt(me.balance);
				out.writeInt(taken);
				out.writeByte(1);
			}
			return true;
		}
		case 23: { // jackpot spin
			if (me == null) {
				out.writeShort(NO_SESSION);
				return true;
			}
			me.spins++;
			out.writeShort(OK);
			if (random.nextInt(10) == 0) {
				str(out, "A T-shirt!");
				str(out, "Claim it on the web site.");
				out.writeInt(0);
			} else {
				str(out, "");
				str(out, "");
				out.writeInt(5 * (1 + random.nextInt(20)));
			}
			out.writeInt(me.balance);
			str(out, "");
			return true;
		}
		case 25: { // rating stats: the player's own figures, lines split by '#', pages by '~'
			in.readByte(); // interval
			str(in);
			int value = in.readInt();
			if (me == null) {
				out.writeShort(NO_SESSION);
				return true;
			}
			me.rating = value;
			out.writeShort(OK);
			str(out, "Account tokens: " + me.balance + "#Rating: " + me.rating
					+ "~Today: " + total(me.name, 1) + "#This week: " + total(me.name, 2) + "#Spins: " + me.spins + ratingEnd);
			return true;
		}
		case 41: { // top N of an area: 1 daily, 2 weekly
			str(in); // ranking name
			int area = in.readByte();
			int first = in.readInt(), n = in.readInt();
			in.readInt();
			in.readByte();
			if (area < 1 || area > 2 || first < 1 || n < 0) {
				out.writeShort(BAD_RANGE);
				return true;
			}
			List<Map.Entry<String, Integer>> top = ranking(area);
			int end = Math.min(top.size(), first - 1 + n);
			out.writeShort(OK);
			out.writeByte(area);
			out.writeByte(Math.max(0, end - (first - 1)));
			for (int i = first - 1; i < end; i++) {
				out.writeInt(accounts.get(top.get(i).getKey()).id);
				str(out, top.get(i).getKey());
				out.writeInt(top.get(i).getValue());
				str(out, "");
			}
			return true;
		}
		case 42: { // update stats: a score for an area, counted in the rankings of that day and week
			int area = in.readByte();
			in.readByte(); // hour
			in.readByte(); // minute
			str(in);
			in.readByte();
			str(in);
			int score = in.readInt();
			in.readFully(new byte[6]); // end date, proof, bet
			if (me == null) {
				out.writeShort(NO_SESSION);
				return true;
			}
			Score s = new Score();
			s.name = me.name;
			s.area = area;
			s.score = score;
			s.day = LocalDate.now();
			scores.add(s);
			out.writeShort(OK);
			return true;
		}
		case 61: { // message
			in.readShort();
			List<Map.Entry<String, Integer>> top = ranking(1);
			String text = (me == null ? "Welcome!" : "Welcome, " + me.name + "!")
					+ (top.isEmpty() ? " Be today's first winner."
							: " Today's leader: " + top.get(0).getKey() + " with " + top.get(0).getValue() + " tokens.");
			out.writeShort(OK);
			out.writeShort(1);
			str(out, text);
			return true;
		}
		default:
			return false;
		}
	}

	/** Opens an account (tests use it to have a player who signed up before). */
	public synchronized Account addAccount(String name, String password) {
		Account a = new Account();
		a.id = accounts.size() + 1;
		a.name = name;
		a.password = password;
		accounts.put(name, a);
		return a;
	}

	/** Up to n names like the taken one that no account holds yet. */
	private List<String> freeNames(String name, int n) {
		List<String> free = new ArrayList<String>();
		for (int i = 1; free.size() < n; i++) {
			String suffix = String.valueOf(i);
			String base = name.length() + suffix.length() > MAX_NAME ? name.substring(0, MAX_NAME - suffix.length()) : name;
			if (!accounts.containsKey(base + suffix)) {
				free.add(base + suffix);
			}
		}
		return free;
	}

	private boolean counts(Score s, int area) {
		LocalDate today = LocalDate.now();
		if (area == 1) {
			return s.area == 1 && s.day.equals(today);
		}
		return s.day.with(DayOfWeek.MONDAY).equals(today.with(DayOfWeek.MONDAY));
	}

	/** Each player's total of the scores sent for the area's period, highest first. */
	private List<Map.Entry<String, Integer>> ranking(int area) {
		Map<String, Integer> sums = new LinkedHashMap<String, Integer>();
		for (Score s : scores) {
			if (counts(s, area)) {
				sums.merge(s.name, s.score, Integer::sum);
			}
		}
		List<Map.Entry<String, Integer>> list = new ArrayList<Map.Entry<String, Integer>>(sums.entrySet());
		list.sort((a, b) -> b.getValue() - a.getValue());
		return list;
	}

	private int total(String name, int area) {
		for (Map.Entry<String, Integer> e : ranking(area)) {
			if (e.getKey().equals(name)) {
				return e.getValue();
			}
		}
		return 0;
	}

	private static String str(DataInputStream in) throws IOException {
		byte[] b = new byte[in.readShort()];
		in.readFully(b);
		return new String(b, StandardCharsets.UTF_8);
	}

	private static void str(DataOutputStream out, String s) throws IOException {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		out.writeShort(b.length);
		out.write(b);
	}
}
