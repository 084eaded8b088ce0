package stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stands in for the hospital server: an HTTP server on 127.0.0.1 that answers the app's POSTs to
 * Constants.SEARVICE (/app, a JSON body naming a service) and SEARVICE_API (/api, uploads), keeping in
 * memory what the app sends. Files uploaded are served back under /files/.
 */
public class HospitalServer {
	static final ObjectMapper MAPPER = new ObjectMapper();
	/** Services answered without a token. */
	private static final String[] OPEN = { "applogin", "appcaptcha", "appregister", "appfindpwd", "apphosList", "appdeptList",
			"appuploadlicense", "bmobnews", "bmobfetchcontent", "bmobappversion" };

	private final HttpServer http;
	final Store store;
	private final Handler[] handlers;

	public HospitalServer(int port) throws IOException {
		store = new Store();
		handlers = new Handler[] { new AccountHandler(store), new PatientHandler(store), new ConsultHandler(store),
				new CareHandler(store) };
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/app", this::onApp);
		http.createContext("/api", this::onApi);
		http.createContext("/files/", this::onFile);
		http.createContext("/article/", this::onArticle);
		http.createContext("/qrcode/", this::onQrcode);
		store.baseUrl = getBaseUrl();
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort();
	}

	/** What Constants.SEARVICE is set to. */
	public String getAppUrl() {
		return getBaseUrl() + "/app";
	}

	/** What Constants.SEARVICE_API is set to. */
	public String getApiUrl() {
		return getBaseUrl() + "/api";
	}

	/** The captcha last sent to this phone (the SMS stand-in prints it too). */
	public String lastCaptcha(String phone) {
		synchronized (store) {
			return store.captchas.get(phone);
		}
	}

	/** The rows of a table as they are now: what the app stored there. */
	public java.util.List<ObjectNode> table(String name) {
		synchronized (store) {
			return new java.util.ArrayList<ObjectNode>(store.table(name));
		}
	}

	/** Adds a row that the patients' side makes (a rating...). */
	public void add(String table, ObjectNode row) {
		synchronized (store) {
			store.table(table).add(row);
		}
	}

	/** Answers one JSON request the way /app does. */
	public ObjectNode call(ObjectNode req) {
		synchronized (store) {
			String service = Store.text(req, "service");
			String token = Store.text(req, "token");
			ObjectNode doc = token == null ? null : store.doctorByToken(token);
			// a registrar's own token names no doctor: it takes a doctor's token and keeps its push id
			boolean registrar = doc == null && store.registrarOf.containsKey(token)
					&& ("appchangelogin".equals(service) || "appupdatepushid".equals(service));
			ObjectNode resp = null;
			if (service == null) {
				resp = Store.fail("缺少service");
			} else if (!isOpen(service) && token == null) {
				resp = Store.result("00000009", "请先登录");
			} else if (!isOpen(service) && doc == null && !registrar) {
				resp = Store.result("00000010", "登录已失效,请重新登录");
			} else {
				if (doc != null) {
					// a request that names no workplace is at the one chosen at login or appchangelogin
					String[] work = store.sessions.get(token);
					if (Store.text(req, "docId") == null || "0".equals(Store.text(req, "docId"))) {
						req.put("docId", work[0]);
					}
					if (Store.text(req, "hosId") == null) {
						req.put("hosId", work[1]);
					}
				}
				for (Handler h : handlers) {
					resp = h.handle(service, req, isOpen(service) ? null : doc);
					if (resp != null) {
						break;
					}
				}
				if (resp == null) {
					resp = Store.fail("未知服务: " + service);
				}
			}
			if (req.has("clientStr") && !req.get("clientStr").isNull()) {
				resp.put("clientStr", req.get("clientStr").asText());
			}
			return resp;
		}
	}

	private static boolean isOpen(String service) {
		for (String s : OPEN) {
			if (s.equals(service)) {
				return true;
			}
		}
		return false;
	}

	private void onApp(HttpExchange ex) throws IOException {
		ObjectNode resp;
		try {
			JsonNode req = MAPPER.readTree(new String(readAll(ex.getRequestBody()), "UTF-8"));
			resp = req instanceof ObjectNode ? call((ObjectNode) req) : Store.fail("请求不是JSON对象");
		} catch (Exception e) {
			resp = Store.fail("请求解析失败: " + e.getMessage());
		}
		send(ex, 200, "application/json;charset=UTF-8", MAPPER.writeValueAsBytes(resp));
	}

	/**
	 * Uploads (UploadingTask): the file's bytes as the body, service (uploadimage, uploadvoice), type, token
	 * and fileName in the query. Answers code, msg and filePath, the URL the file is served back at.
	 */
	private void onApi(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		ObjectNode resp;
		synchronized (store) {
			String token = q.get("token");
			String service = q.get("service");
			if (token != null && !token.isEmpty() && store.doctorByToken(token) == null) {
				resp = Store.result("00000010", "登录已失效,请重新登录");
			} else if (!"uploadimage".equals(service) && !"uploadvoice".equals(service)) {
				resp = Store.fail("未知服务: " + service);
			} else if (body.length == 0) {
				resp = Store.fail("文件为空");
			} else {
				String name = q.containsKey("fileName") ? q.get("fileName") : "file";
				name = store.nextId("files", "id") + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
				Store.StoredFile f = new Store.StoredFile();
				f.data = body;
				f.type = "uploadvoice".equals(service) ? "application/octet-stream"
						: name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
				store.files.put(name, f);
				resp = Store.ok();
				resp.put("type", q.get("type"));
				resp.put("filePath", getBaseUrl() + "/files/" + name);
			}
		}
		send(ex, 200, "application/json;charset=UTF-8", MAPPER.writeValueAsBytes(resp));
	}

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private void onFile(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		Store.StoredFile f;
		synchronized (store) {
			f = store.files.get(name);
		}
		if (f == null) {
			send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
		} else {
			send(ex, 200, f.type, f.data);
		}
	}

	/** A workplace's QR card (dQrcodeUrl): a PNG of the QR code of the doctor's page for patients. */
	private void onQrcode(HttpExchange ex) throws IOException {
		String docId = ex.getRequestURI().getPath().substring("/qrcode/".length());
		try {
			BitMatrix m = new QRCodeWriter().encode(getBaseUrl() + "/doctor/" + docId, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++) {
				for (int y = 0; y < m.getHeight(); y++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			send(ex, 200, "image/png", out.toByteArray());
		} catch (WriterException e) {
			send(ex, 500, "text/plain", e.getMessage().getBytes("UTF-8"));
		}
	}

	/** An essay's page (ghArticleUrl), as a patient opens it; each read counts in ghArticleCount. */
	private void onArticle(HttpExchange ex) throws IOException {
		String id = ex.getRequestURI().getPath().substring("/article/".length());
		String html = null;
		synchronized (store) {
			ObjectNode e = store.find("essays", "ghArticleId", id);
			if (e != null) {
				e.put("ghArticleCount", String.valueOf(e.path("ghArticleCount").asInt() + 1));
				html = "<html><head><meta charset=\"utf-8\"><title>" + e.path("ghArticleTitle").asText()
						+ "</title></head><body><h1>" + e.path("ghArticleTitle").asText() + "</h1>"
						+ e.path("ghArticleContent").asText() + "</body></html>";
			}
		}
		if (html == null) {
			send(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
		} else {
			send(ex, 200, "text/html;charset=UTF-8", html.getBytes("UTF-8"));
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** One group of services: answers a service it knows, or null. doc is the caller (null when open). */
	interface Handler {
		ObjectNode handle(String service, ObjectNode req, ObjectNode doc);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
		HospitalServer server = new HospitalServer(port);
		server.start();
		System.out.println("hospital server stand-in: " + server.getAppUrl() + " " + server.getApiUrl());
	}
}
