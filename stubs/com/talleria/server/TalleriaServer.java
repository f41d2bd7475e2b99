/*
 * Stand-in for the Talleria badge server, the game's outside server that cannot be had here. It is a plain
 * server on this machine that answers the endpoints the SDK (com.talleria.connect) calls under
 * /android/exchange/ (notes/TALLERIA.md section 3), each answer computed from the requests it has had: the
 * badges it has awarded to a device, the devices with a profile, the apps that called it, the referrals.
 * Start: java -cp target/classes com.talleria.server.TalleriaServer [port] (port 8765 unless given);
 * tests run it in-process with start(port).
 * Its images go out as application/octet-stream, not image/png: for image/png the JVM's URL.getContent(), which
 * RewardBadge reads as an InputStream as it is on Android, answers an image producer instead.
 */
package com.talleria.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class TalleriaServer implements HttpHandler {

	static final String PATH = "/android/exchange/";
	static final int PAGE_SIZE = 50;

	// id, name, package of the app that awards it; 21927 is the game's travel badge, the other ids are the stand-in's own
	static final String[][] BADGES = {
		{"21927", "Traveler", "braderix.rpg.lite"},
		{"21928", "Rat Lord", "braderix.rpg.lite"},
		{"21929", "Treasure Hunter", "braderix.rpg.lite"},
	};

	private final Map<String, Set<String>> awarded = new HashMap<String, Set<String>>(); // udid -> badge ids
	private final Set<String> profiles = new HashSet<String>(); // udids that made a profile
	private final List<String> apps = new ArrayList<String>(); // packages that called, auid = index + 1
	private final Map<String, String> appIds = new HashMap<String, String>(); // dippa -> package
	private final List<String> referrals = new ArrayList<String>(); // "udid hostpn newappPN"

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("Talleria stand-in at http://127.0.0.1:" + port + PATH);
	}

	public static AutoCloseable start(int port) throws IOException {
		final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, new TalleriaServer());
		server.start();
		return () -> server.stop(0);
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		String host = ex.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort()) + PATH;
		String udid = p.containsKey("UDID") ? p.get("UDID") : p.get("udid");
		if (udid == null || udid.isEmpty())
			udid = "null";
		String pn = p.containsKey("pn") ? p.get("pn") : p.get("hostpn");
		if (pn != null && !pn.isEmpty() && !apps.contains(pn))
			apps.add(pn);
		if (p.get("dippa") != null && p.get("pn") != null)
			appIds.put(p.get("dippa"), p.get("pn"));
		String name = ex.getRequestURI().getPath().substring(PATH.length());

		if (name.startsWith("img/") && name.endsWith(".png")) {
			send(ex, 200, "application/octet-stream", png(name.hashCode()));
		} else if (name.equals("reward-badge.php")) {
			String[] badge = badge(p.get("badgeID"));
			if (badge == null || !badge[2].equals(pn)) {
				text(ex, "0^" + (badge == null ? "unknown" : badge[1]) + "^" + base + "img/badge-0.png^0^0");
			} else {
				String status = earned(udid).add(badge[0]) ? "7" : "1";
				text(ex, status + "^" + badge[1] + "^" + base + "img/badge-" + badge[0] + ".png^" + badge[0] + "^" + (profiles.contains(udid) ? "1" : "0"));
			}
		} else if (name.equals("get-badge-listing.php")) {
			int page = 1;
			try { page = Math.max(1, Integer.parseInt(p.get("page").trim())); } catch (Exception e) { }
			String dippa = p.get("dippa");
			List<String> imgs = new ArrayList<String>(), names = new ArrayList<String>();
			for (String[] b : BADGES) {
				if ("1".equals(p.get("useronly")) && !earned(udid).contains(b[0]))
					continue;
				if (dippa != null && !b[2].equals(appIds.get(dippa)))
					continue;
				imgs.add(base + "img/badge-" + b[0] + ".png");
				names.add(b[1]);
			}
			int from = Math.min((page - 1) * PAGE_SIZE, imgs.size()), to = Math.min(page * PAGE_SIZE, imgs.size());
			listing(ex, imgs.subList(from, to), names.subList(from, to));
		} else if (name.equals("app-listing.php")) {
			List<String> imgs = new ArrayList<String>(), names = new ArrayList<String>();
			for (String app : apps) {
				if (!app.equals(pn)) {
					imgs.add(base + "img/app-" + app + ".png");
					names.add(app);
				}
			}
			listing(ex, imgs, names);
		} else if (name.equals("flag_app.php")) {
			referrals.add(udid + " " + p.get("hostpn") + " " + p.get("newappPN"));
			text(ex, "ok");
		} else if (name.equals("android_apps_profile.php")) {
			String page;
			if (p.get("namespace") != null) {
				String app = p.get("namespace");
				page = "<h1>" + esc(app) + " on Talleria</h1><ul>";
				for (String[] b : BADGES)
					if (b[2].equals(app))
						page += "<li>" + esc(b[1]) + ": earned on " + holders(b[0]) + " devices</li>";
				page += "</ul>";
			} else if (p.get("appImgUrl") != null) {
				String app = between(p.get("appImgUrl"), "img/app-", ".png");
				page = "<h1>" + esc(app) + "</h1>" + getApp(app);
			} else {
				String[] b = badge(between(p.get("badgeImgUrl"), "img/badge-", ".png"));
				page = b == null ? "<h1>Unknown badge</h1>" : "<h1>" + esc(b[1]) + "</h1><p>A badge of " + esc(b[2]) + ", earned on " + holders(b[0]) + " devices"
						+ (earned(udid).contains(b[0]) ? ", yours too." : ".") + "</p>" + getApp(b[2]);
			}
			html(ex, page);
		} else if (name.equals("android_app_user_history.php")) {
			String page = "<h1>Your downloads</h1><ul>";
			for (String r : referrals) {
				String[] f = r.split(" ");
				if (f[0].equals(udid))
					page += "<li>" + esc(f[2]) + " (found in " + esc(f[1]) + ")</li>";
			}
			html(ex, page + "</ul>");
		} else if (name.equals("remote_member_check_reward_badge.php")) {
			String[] b = badge(p.get("bID"));
			String badgeName = b == null ? "unknown" : b[1];
			if ("1".equals(p.get("join"))) {
				profiles.add(udid);
				html(ex, "<h1>Welcome to Talleria</h1><p>Your " + esc(badgeName) + " badge is saved to your profile.</p>");
			} else {
				String q = ex.getRequestURI().getRawQuery();
				html(ex, "<h1>Save your " + esc(badgeName) + " badge</h1><p>" + (profiles.contains(udid) ? "You have a profile. " : "")
						+ "<a href=\"remote_member_check_reward_badge.php?" + esc(q) + "&amp;join=1\">Create a profile or log in</a></p>");
			}
		} else {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
		}
	}

	private static String[] badge(String id) {
		for (String[] b : BADGES)
			if (b[0].equals(id == null ? null : id.trim()))
				return b;
		return null;
	}

	private Set<String> earned(String udid) {
		if (!awarded.containsKey(udid))
			awarded.put(udid, new HashSet<String>());
		return awarded.get(udid);
	}

	private int holders(String badgeId) {
		int n = 0;
		for (Set<String> s : awarded.values())
			if (s.contains(badgeId))
				n++;
		return n;
	}

	// A button the SDK's page bridge (Android.loadApp) turns into a referral and a store visit
	private String getApp(String app) {
		return "<button onclick=\"Android.loadApp('" + (apps.indexOf(app) + 1) + "','" + esc(app) + "')\">Get " + esc(app) + "</button>";
	}

	private static String between(String s, String start, String end) {
		int i = s == null ? -1 : s.lastIndexOf(start);
		return i < 0 || !s.endsWith(end) ? "" : s.substring(i + start.length(), s.length() - end.length());
	}

	private static String esc(String s) {
		return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	// From the query and, for a POST, the form body; a name without a value reads as ""
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String s : new String[] {ex.getRequestURI().getRawQuery(), body}) {
			if (s == null || s.isEmpty())
				continue;
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				p.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return p;
	}

	// imgs and names joined by ^, the two lists joined by *; nothing at all when there are no rows
	private static void listing(HttpExchange ex, List<String> imgs, List<String> names) throws IOException {
		text(ex, imgs.isEmpty() ? "" : String.join("^", imgs) + "*" + String.join("^", names));
	}

	private static void text(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/plain", body.getBytes(StandardCharsets.US_ASCII));
	}

	private static void html(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "text/html", ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.US_ASCII));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	// A 16x16 PNG of one colour
	private static byte[] png(int rgb) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(pixels);
		for (int y = 0; y < 16; y++) {
			z.write(0); // no filter
			for (int x = 0; x < 16; x++) {
				z.write(rgb >> 16);
				z.write(rgb >> 8);
				z.write(rgb);
			}
		}
		z.close();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
		chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0}); // 16x16, 8 bits, RGB
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		out.writeInt(data.length);
		out.write(t);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
