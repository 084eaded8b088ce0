package stub.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the hospital server's database: tables of JSON rows kept in memory, filled from seed.json
 * (what the patients' side makes) and then by the app's calls.
 */
class Store {
	static final JsonNodeFactory F = JsonNodeFactory.instance;
	static final int PAGE_SIZE = 10;

	final Map<String, List<ObjectNode>> tables = new HashMap<String, List<ObjectNode>>();
	final Map<String, Long> nextIds = new HashMap<String, Long>();
	final Map<String, Long> tokens = new HashMap<String, Long>();
	/** token: the docId and hosId of the workplace it works at. */
	final Map<String, String[]> sessions = new HashMap<String, String[]>();
	/** token: the registrar (login type 3) it was issued to, its own or a doctor's it took at appchangelogin. */
	final Map<String, ObjectNode> registrarOf = new HashMap<String, ObjectNode>();
	final Map<String, String> captchas = new HashMap<String, String>();
	final Map<String, StoredFile> files = new HashMap<String, StoredFile>();
	/** The server's address, for the URLs it hands out. */
	String baseUrl = "";

	static class StoredFile {
		String type;
		byte[] data;
	}

	Store() {
		try {
			InputStream in = seedStream();
			JsonNode seed = HospitalServer.MAPPER.readTree(in);
			in.close();
			Iterator<String> names = seed.getFieldNames();
			while (names.hasNext()) {
				String name = names.next();
				List<ObjectNode> rows = table(name);
				for (JsonNode row : seed.get(name)) {
					rows.add((ObjectNode) row);
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("seed.json: " + e.getMessage(), e);
		}
	}

	/** seed.json beside this class, on the test class path. */
	private static InputStream seedStream() {
		return Store.class.getResourceAsStream("seed.json");
	}

	List<ObjectNode> table(String name) {
		List<ObjectNode> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<ObjectNode>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** A new id for the table, above every id already in its column idField. */
	long nextId(String name, String idField) {
		Long next = nextIds.get(name);
		if (next == null) {
			next = 1L;
			for (ObjectNode row : table(name)) {
				next = Math.max(next, row.path(idField).asLong() + 1);
			}
		}
		nextIds.put(name, next + 1);
		return next;
	}

	ObjectNode find(String name, String field, Object value) {
		if (value == null) {
			return null;
		}
		for (ObjectNode row : table(name)) {
			if (row.has(field) && row.get(field).asText().equals(value.toString())) {
				return row;
			}
		}
		return null;
	}

	List<ObjectNode> where(String name, String field, Object value) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode row : table(name)) {
			if (value != null && row.has(field) && row.get(field).asText().equals(value.toString())) {
				out.add(row);
			}
		}
		return out;
	}

	// ---- accounts

	ObjectNode doctorByToken(String token) {
		Long did = tokens.get(token);
		return did == null ? null : find("doctors", "did", did);
	}

	String issueToken(long did) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, did);
		sessions.put(token, new String[] { "0", "" });
		return token;
	}

	/** A registrar's own token: it names no doctor, it only takes one's at appchangelogin. */
	String issueRegistrarToken(ObjectNode registrar) {
		String token = UUID.randomUUID().toString().replace("-", "");
		registrarOf.put(token, registrar);
		return token;
	}

	/** The account type the token works for: 3 a registrar, 1 a doctor. */
	String type(String token) {
		return registrarOf.containsKey(token) ? "3" : "1";
	}

	/** The workplaces of the doctors a registrar works for. */
	List<ObjectNode> worksFor(ObjectNode registrar) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (JsonNode docId : registrar.path("docIds")) {
			out.add(find("workplaces", "docId", docId.asText()));
		}
		return out;
	}

	/** Later calls with this token that name no workplace are at work. */
	void workAt(String token, ObjectNode work) {
		if (work != null && tokens.containsKey(token)) {
			sessions.put(token, new String[] { work.path("docId").asText(), work.path("hosId").asText() });
		}
	}

	/** The workplace (hospital and department) of the doctor that the request names, else its first. */
	ObjectNode workplace(ObjectNode doc, JsonNode req) {
		List<ObjectNode> all = where("workplaces", "did", doc.get("did").asLong());
		String docId = text(req, "docId");
		String hosId = text(req, "hosId");
		for (ObjectNode w : all) {
			if ((docId == null || "0".equals(docId) || docId.equals(w.path("docId").asText()))
					&& (hosId == null || hosId.equals(w.path("hosId").asText()))) {
				return w;
			}
		}
		return all.isEmpty() ? null : all.get(0);
	}

	// ---- replies

	static ObjectNode result(String code, String msg) {
		ObjectNode r = F.objectNode();
		r.put("code", code);
		r.put("msg", msg);
		r.put("succ", "0".equals(code));
		return r;
	}

	static ObjectNode ok() {
		return result("0", "成功");
	}

	static ObjectNode fail(String msg) {
		return result("1", msg);
	}

	/** A list reply: all rows under key, no paging. */
	static ObjectNode list(String key, List<? extends JsonNode> rows) {
		ObjectNode r = ok();
		r.put(key, array(rows));
		return r;
	}

	/** Copies of the rows, as a JSON array. */
	static ArrayNode array(List<? extends JsonNode> rows) {
		ArrayNode a = F.arrayNode();
		for (JsonNode row : rows) {
			a.add(copyOf(row));
		}
		return a;
	}

	/** A shallow copy, for a reply to add fields to. */
	static ObjectNode copyOf(JsonNode row) {
		ObjectNode c = F.objectNode();
		c.putAll((ObjectNode) row);
		return c;
	}

	/** A paged list reply: the page that req.page (from 1) and req.limit ask for, under key, and a paginator. */
	static ObjectNode page(String key, List<? extends JsonNode> rows, JsonNode req) {
		int page = Math.max(1, req.path("page").asInt());
		int limit = req.path("limit").asInt() > 0 ? req.path("limit").asInt() : PAGE_SIZE;
		int from = Math.min(rows.size(), (page - 1) * limit);
		int to = Math.min(rows.size(), from + limit);
		ObjectNode r = list(key, rows.subList(from, to));
		int pages = (rows.size() + limit - 1) / limit;
		ObjectNode p = r.putObject("paginator");
		p.put("page", page);
		p.put("firstPage", page == 1);
		p.put("hasNextPage", page < pages);
		p.put("totalCount", rows.size());
		return r;
	}

	// ---- field helpers

	/** The field as text, or null when absent, null or empty. */
	static String text(JsonNode n, String field) {
		JsonNode v = n.get(field);
		if (v == null || v.isNull()) {
			return null;
		}
		String s = v.asText();
		return s.isEmpty() ? null : s;
	}

	/** Copies the fields present (and not null) in from into to. */
	static void copy(JsonNode from, ObjectNode to, String... fields) {
		for (String f : fields) {
			JsonNode v = from.get(f);
			if (v != null && !v.isNull()) {
				to.put(f, v);
			}
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A date sent as epoch millis or as text (yyyy-MM-dd[ HH:mm[:ss]]), as epoch millis; -1 if none. */
	static long millis(JsonNode v) {
		if (v == null || v.isNull()) {
			return -1;
		}
		if (v.isNumber()) {
			return v.asLong();
		}
		String s = v.asText().trim();
		String[] formats = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" };
		for (String f : formats) {
			try {
				SimpleDateFormat df = new SimpleDateFormat(f);
				df.setLenient(false);
				return df.parse(s).getTime();
			} catch (Exception e) {
				// next format
			}
		}
		return -1;
	}
}
