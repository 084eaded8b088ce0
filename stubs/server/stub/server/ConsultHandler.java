package stub.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the hospital server's consult services: patients' consults and the doctor's replies,
 * claims on out-of-hospital consults, chat messages with patients, and the patients' circle (posts and
 * replies).
 */
class ConsultHandler implements HospitalServer.Handler {
	/** Doctors who may claim one out-of-hospital consult. */
	private static final int CLAIMS = 3;
	private final Store s;

	ConsultHandler(Store s) {
		this.s = s;
	}

	@Override
	public ObjectNode handle(String service, ObjectNode req, ObjectNode doc) {
		switch (service) {
		case "appconsultlist":
			return consults(req, doc);
		case "appconsultinfo":
			return consult(req);
		case "appconsultreplysave":
			return reply(req, doc);
		case "appddwydocreceiveconsult":
			return claim(req, doc);
		case "appmessagelist":
			return messages(req, doc);
		case "appsendmessage":
			return send(req, doc);
		case "appdocPatPostList":
			return posts(req, doc);
		case "appaddDocPatPost":
			return addPost(req, doc);
		case "appdocPatPostInfo":
			return post(req);
		case "appaddDocPatPostReply":
			return replyPost(req, doc);
		default:
			return null;
		}
	}

	private static Comparator<ObjectNode> newestFirst(final String field) {
		return new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				return Long.compare(b.path(field).asLong(), a.path(field).asLong());
			}
		};
	}

	// ---- consults

	/**
	 * type DS (default) the doctor's consults, DU/DR those not yet / already replied, DD the department's
	 * (deptId), YW the out-of-hospital consults open to claim, with receiveStatus 0 open, 2 claimed by this
	 * doctor (consultId set), 1 taken by others.
	 */
	private ObjectNode consults(ObjectNode req, ObjectNode doc) {
		String type = Store.text(req, "type");
		long did = doc.get("did").asLong();
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		if ("YW".equals(type)) {
			String dept = Store.text(req, "deptCode");
			for (ObjectNode m : s.table("consultMasters")) {
				if (dept == null || dept.equals(m.path("deptCode").asText())) {
					out.add(masterView(m, did));
				}
			}
			Collections.sort(out, newestFirst("createTime"));
			return Store.page("list", out, req);
		}
		String hosId = Store.text(req, "hosId");
		String deptId = Store.text(req, "deptId");
		String patId = Store.text(req, "patId");
		for (ObjectNode c : s.table("consults")) {
			boolean mine = c.path("did").asLong() == did;
			boolean take;
			if ("DD".equals(type)) {
				take = deptId != null && deptId.equals(c.path("deptId").asText());
			} else if ("DU".equals(type) || "DR".equals(type)) {
				take = mine && ("DU".equals(type) ? "0" : "1").equals(c.path("replyStatus").asText());
			} else {
				take = mine;
			}
			if (take && hosId != null && c.has("hosId") && !hosId.equals(c.get("hosId").asText())) {
				take = false;
			}
			if (take && patId != null && !patId.equals(c.path("patId").asText())) {
				take = false;
			}
			if (take) {
				out.add(c);
			}
		}
		Collections.sort(out, newestFirst("consultTime"));
		return Store.page("list", out, req);
	}

	private ObjectNode masterView(ObjectNode m, long did) {
		ObjectNode v = Store.copyOf(m);
		v.remove("receivers");
		ArrayNode by = (ArrayNode) m.get("receivers");
		String status = "0";
		long consultId = 0;
		if (by != null) {
			for (int i = 0; i < by.size(); i++) {
				if (by.get(i).asLong() == did) {
					status = "2";
				}
			}
			if ("0".equals(status) && by.size() >= CLAIMS) {
				status = "1";
			}
		}
		for (ObjectNode c : s.where("consults", "consultMasterId", m.get("consultMasterId").asText())) {
			if (c.path("did").asLong() == did) {
				consultId = c.get("consultId").asLong();
			}
		}
		v.put("receiveCount", by == null ? 0 : by.size());
		v.put("receiveStatus", status);
		v.put("consultId", consultId);
		v.put("consultTime", m.path("createTime").asLong());
		v.put("replyCount", 0);
		return v;
	}

	/** ConsultListDetailResult: the consult and a page of its replies, oldest first. */
	private ObjectNode consult(ObjectNode req) {
		ObjectNode c = s.find("consults", "consultId", Store.text(req, "consultId"));
		if (c == null) {
			return Store.fail("没有这个咨询");
		}
		List<ObjectNode> replies = s.where("replies", "consultId", c.get("consultId").asLong());
		Collections.sort(replies, newestFirst("replyTime"));
		Collections.reverse(replies);
		ObjectNode r = Store.page("list", replies, req);
		r.put("userConsultForm", Store.copyOf(c));
		return r;
	}

	private ObjectNode reply(ObjectNode req, ObjectNode doc) {
		ObjectNode c = s.find("consults", "consultId", Store.text(req, "consultId"));
		if (c == null) {
			return Store.fail("没有这个咨询");
		}
		String content = Store.text(req, "replyContent");
		if (content == null && Store.text(req, "fid") == null) {
			return Store.fail("请输入回复内容");
		}
		ObjectNode work = s.workplace(doc, req);
		long now = System.currentTimeMillis();
		ObjectNode r = Store.F.objectNode();
		r.put("replyId", s.nextId("replies", "replyId"));
		r.put("consultId", c.get("consultId").asLong());
		r.put("patId", c.path("patId").asLong());
		r.put("did", doc.get("did").asLong());
		r.put("replyContent", content == null ? "" : content);
		r.put("replyTime", now);
		r.put("replyType", "1");
		r.put("replyName", doc.path("dName").asText());
		r.put("replyFaceUrl", doc.path("dFaceUrl").asText());
		if (work != null) {
			r.put("docId", work.path("docId").asInt());
			r.put("hosId", work.path("hosId").asText());
			r.put("docTitle", work.path("yszc").asText());
			r.put("docDeptName", work.path("deptName").asText());
		}
		if (Store.text(req, "fid") != null) {
			r.put("imageUri", Store.text(req, "fid"));
		}
		s.table("replies").add(r);
		if (!c.has("did")) {
			c.put("did", doc.get("did").asLong());
			if (work != null) {
				c.put("docId", work.path("docId").asInt());
			}
		}
		c.put("replyCount", c.path("replyCount").asInt() + 1);
		c.put("replyTime", now);
		c.put("replyStatus", "1");
		return Store.result("0", "回复成功");
	}

	private ObjectNode claim(ObjectNode req, ObjectNode doc) {
		ObjectNode m = s.find("consultMasters", "consultMasterId", Store.text(req, "consultMasterId"));
		if (m == null) {
			return Store.fail("没有这个咨询");
		}
		long did = doc.get("did").asLong();
		ObjectNode view = masterView(m, did);
		if (!"0".equals(view.get("receiveStatus").asText())) {
			return Store.fail("2".equals(view.get("receiveStatus").asText()) ? "您已抢到该咨询" : "该咨询已被抢完");
		}
		ArrayNode by = m.has("receivers") ? (ArrayNode) m.get("receivers") : m.putArray("receivers");
		by.add(did);
		ObjectNode work = s.workplace(doc, req);
		ObjectNode c = Store.F.objectNode();
		c.put("consultId", s.nextId("consults", "consultId"));
		c.put("consultMasterId", m.get("consultMasterId").asText());
		Store.copy(m, c, "patId", "patName", "patSex", "patFaceUrl", "deptCode", "consultContent", "consultImg");
		c.put("did", did);
		if (work != null) {
			c.put("docId", work.path("docId").asInt());
			c.put("hosId", work.path("hosId").asText());
			c.put("deptId", work.path("deptId").asInt());
		}
		c.put("consultTime", m.path("createTime").asLong());
		c.put("createTime", System.currentTimeMillis());
		c.put("consultType", "2");
		c.put("replyCount", 0);
		c.put("replyStatus", "0");
		c.put("cStatus", "1");
		c.put("receiveStatus", "2");
		s.table("consults").add(c);
		ObjectNode r = Store.result("0", "抢单成功");
		r.put("obj", Store.copyOf(c));
		return r;
	}

	// ---- chat

	/** The conversation with one patient: page 1 is the latest messages; each page is oldest first. */
	private ObjectNode messages(ObjectNode req, ObjectNode doc) {
		String patId = Store.text(req, "patId");
		if (patId == null) {
			return Store.fail("缺少患者");
		}
		List<ObjectNode> all = new ArrayList<ObjectNode>();
		for (ObjectNode m : s.where("messages", "patId", patId)) {
			if (m.path("did").asLong() == doc.get("did").asLong()) {
				all.add(m);
			}
		}
		Collections.sort(all, newestFirst("msgId"));
		Collections.sort(all, newestFirst("sentTime"));
		ObjectNode r = Store.page("list", all, req);
		ArrayNode page = (ArrayNode) r.get("list");
		List<JsonNode> oldestFirst = new ArrayList<JsonNode>();
		for (JsonNode m : page) {
			oldestFirst.add(0, m);
		}
		page.removeAll();
		page.addAll(oldestFirst);
		for (ObjectNode m : all) {
			if (!"D".equals(m.path("msgSource").asText())) {
				m.put("mStatus", "1");
			}
		}
		return r;
	}

	/** To patId, or to each of patIds (comma separated); answers the messages made. */
	private ObjectNode send(ObjectNode req, ObjectNode doc) {
		String ids = Store.text(req, "patId") != null ? Store.text(req, "patId") : Store.text(req, "patIds");
		String content = Store.text(req, "msgContent");
		if (ids == null || content == null) {
			return Store.fail("缺少患者或消息内容");
		}
		List<ObjectNode> pats = new ArrayList<ObjectNode>();
		for (String id : ids.split(",")) {
			ObjectNode pat = null;
			for (ObjectNode rel : s.where("docPatients", "patId", id.trim())) {
				if (rel.path("did").asLong() == doc.get("did").asLong()) {
					pat = s.find("patients", "patId", id.trim());
				}
			}
			if (pat == null) {
				return Store.fail("没有这个患者: " + id);
			}
			pats.add(pat);
		}
		ObjectNode work = s.workplace(doc, req);
		List<ObjectNode> made = new ArrayList<ObjectNode>();
		for (ObjectNode pat : pats) {
			ObjectNode m = Store.F.objectNode();
			m.put("msgId", s.nextId("messages", "msgId"));
			m.put("msgSource", "D");
			m.put("sourceUserId", doc.get("did").asLong());
			m.put("targetUserId", pat.get("patId").asLong());
			m.put("did", doc.get("did").asLong());
			if (work != null) {
				m.put("docId", work.path("docId").asInt());
				m.put("hosId", work.path("hosId").asText());
			}
			m.put("patId", pat.get("patId").asLong());
			m.put("patName", pat.path("hzxm").asText());
			m.put("patSex", pat.path("yhxb").asText());
			m.put("patFaceUrl", pat.path("faceUrl").asText());
			m.put("sjhm", pat.path("sjhm").asText());
			m.put("msgType", Store.text(req, "msgType") == null ? "T" : Store.text(req, "msgType"));
			m.put("msgContent", content);
			if (req.path("msgLength").asInt() > 0) {
				m.put("msgLength", req.get("msgLength").asInt());
			}
			m.put("sentTime", System.currentTimeMillis());
			m.put("mStatus", "0");
			s.table("messages").add(m);
			made.add(m);
		}
		return Store.list("list", made);
	}

	// ---- the patients' circle

	/** The doctor's circle (DocPatFriendVo), made on first use. */
	private ObjectNode circle(ObjectNode doc, ObjectNode req) {
		ObjectNode f = s.find("circles", "did", doc.get("did").asLong());
		if (f == null) {
			ObjectNode work = s.workplace(doc, req);
			f = Store.F.objectNode();
			f.put("fid", "F" + doc.get("did").asText());
			f.put("did", doc.get("did").asLong());
			f.put("docId", work == null ? 0 : work.path("docId").asInt());
			f.put("hosId", work == null ? "" : work.path("hosId").asText());
			s.table("circles").add(f);
		}
		ObjectNode v = Store.copyOf(f);
		List<ObjectNode> posts = s.where("posts", "fid", f.get("fid").asText());
		int ess = 0;
		for (ObjectNode p : posts) {
			if ("Y".equals(p.path("isEss").asText())) {
				ess++;
			}
		}
		v.put("postCount", posts.size());
		v.put("essPostCount", ess);
		v.put("memCount", s.where("docPatients", "did", doc.get("did").asLong()).size());
		return v;
	}

	/** PatientFriendsListResult: the circle, a page of its posts (top ones first, then newest) and its members. */
	private ObjectNode posts(ObjectNode req, ObjectNode doc) {
		ObjectNode circle = circle(doc, req);
		List<ObjectNode> posts = s.where("posts", "fid", circle.get("fid").asText());
		Collections.sort(posts, newestFirst("postTime"));
		Collections.sort(posts, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				return b.path("isTop").asText().compareTo(a.path("isTop").asText());
			}
		});
		ObjectNode r = Store.page("list", posts, req);
		r.put("docPatFriend", circle);
		ArrayNode members = r.putArray("docPatient");
		for (ObjectNode rel : s.where("docPatients", "did", doc.get("did").asLong())) {
			ObjectNode pat = s.find("patients", "patId", rel.get("patId").asLong());
			ObjectNode m = members.addObject();
			Store.copy(pat, m, "patId", "hzxm", "faceUrl", "yhxb");
		}
		return r;
	}

	private ObjectNode addPost(ObjectNode req, ObjectNode doc) {
		ObjectNode circle = circle(doc, req);
		if (Store.text(req, "postContent") == null && Store.text(req, "postImg") == null) {
			return Store.fail("请输入内容");
		}
		ObjectNode p = Store.F.objectNode();
		p.put("postId", s.nextId("posts", "postId"));
		p.put("fid", circle.get("fid").asText());
		p.put("did", doc.get("did").asLong());
		p.put("userName", doc.path("dName").asText());
		p.put("userSex", doc.path("dSex").asText());
		p.put("userFaceUrl", doc.path("dFaceUrl").asText());
		p.put("userType", "D");
		Store.copy(req, p, "postTitle", "postContent", "postImg");
		p.put("postTime", System.currentTimeMillis());
		p.put("replyCount", 0);
		p.put("isTop", "N");
		p.put("isEss", "N");
		s.table("posts").add(p);
		req.put("page", 1);
		return posts(req, doc);
	}

	/** PatientFriendsListDetailResult: the post (info) and its replies (list), oldest first. */
	private ObjectNode post(ObjectNode req) {
		ObjectNode p = s.find("posts", "postId", Store.text(req, "postId"));
		if (p == null) {
			return Store.fail("没有这个帖子");
		}
		List<ObjectNode> replies = s.where("postReplies", "postId", p.get("postId").asLong());
		Collections.sort(replies, newestFirst("replyTime"));
		Collections.reverse(replies);
		ObjectNode r = Store.list("list", replies);
		r.put("info", Store.copyOf(p));
		return r;
	}

	private ObjectNode replyPost(ObjectNode req, ObjectNode doc) {
		ObjectNode p = s.find("posts", "postId", Store.text(req, "postId"));
		if (p == null) {
			return Store.fail("没有这个帖子");
		}
		if (Store.text(req, "replyContent") == null) {
			return Store.fail("请输入回复内容");
		}
		ObjectNode r = Store.F.objectNode();
		r.put("replyId", s.nextId("postReplies", "replyId"));
		r.put("postId", p.get("postId").asLong());
		r.put("fid", p.path("fid").asText());
		r.put("did", doc.get("did").asLong());
		r.put("replyContent", Store.text(req, "replyContent"));
		r.put("replyTime", System.currentTimeMillis());
		r.put("replyUserName", doc.path("dName").asText());
		r.put("replyUserFaceUrl", doc.path("dFaceUrl").asText());
		s.table("postReplies").add(r);
		p.put("replyCount", p.path("replyCount").asInt() + 1);
		return Store.result("0", "回复成功");
	}
}
