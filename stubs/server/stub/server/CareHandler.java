package stub.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the hospital server's care services: patients' cases, the doctor's schedule and follow-up
 * templates, add-number requests, essays, medical advice, and the news table with its fetchContent cloud
 * function that the Bmob SDK stand-in reads.
 */
class CareHandler implements HospitalServer.Handler {
	private final Store s;

	CareHandler(Store s) {
		this.s = s;
	}

	@Override
	public ObjectNode handle(String service, ObjectNode req, ObjectNode doc) {
		switch (service) {
		case "appusermedlist":
			return cases(req, doc);
		case "appaddusermed":
			return addCase(req, doc);
		case "appmodusermed":
			return changeCase(req, doc);
		case "appdelusermed":
			return deleteCase(req, doc);
		case "appdocschedulelist":
			return schedules(req, doc);
		case "appadddocschedule":
			return addSchedule(req, doc);
		case "appadddocschedulelist":
			return addSchedules(req, doc);
		case "appdeldocschedule":
		case "appmodfiydocschedule":
			return changeSchedule(service, req, doc);
		case "appschedulemodlelist":
			return templates(req, doc);
		case "appschedulemodleinfo":
			return template(req, doc);
		case "appaddschedulemodle":
		case "appmodifyschedulemodle":
			return saveTemplate(service, req, doc);
		case "appdeleteschedulemodle":
			return deleteTemplate(req, doc);
		case "apphosAddresList":
			return plusList(req, doc);
		case "appupdateHosAddres":
			return answerPlus(req, doc);
		case "appdocarticlelist":
			return essays(req, doc);
		case "appadddocarticle":
			return addEssay(req, doc);
		case "appdocarticleinfo":
		case "apptopdocarticle":
		case "appdeletedocarticle":
			return essay(service, req, doc);
		case "appdocadvicetypelist":
			return adviceTypes(req, doc);
		case "appdocadvicelist":
			return advices(req, doc);
		case "appadddocadvice":
		case "appmoddocadvice":
		case "appdeldocadvice":
			return changeAdvice(service, req, doc);
		case "bmobnews":
			return news();
		case "bmobfetchcontent":
			return newsContent(req);
		case "bmobappversion":
			return newestVersion();
		default:
			return null;
		}
	}

	private static Comparator<ObjectNode> by(final String field, final boolean newestFirst) {
		return new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				int c = Long.compare(a.path(field).asLong(), b.path(field).asLong());
				return newestFirst ? -c : c;
			}
		};
	}

	private ObjectNode patientOf(ObjectNode doc, String patId) {
		for (ObjectNode rel : s.where("docPatients", "patId", patId)) {
			if (rel.path("did").asLong() == doc.get("did").asLong()) {
				return s.find("patients", "patId", patId);
			}
		}
		return null;
	}

	// ---- cases (UserMedicalInfoVo)

	/** A patient's cases, newest first; isPage N gives them all on one page. */
	private ObjectNode cases(ObjectNode req, ObjectNode doc) {
		ObjectNode pat = patientOf(doc, Store.text(req, "patId"));
		if (pat == null) {
			return Store.fail("没有这个患者");
		}
		String type = Store.text(req, "mType");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode c : s.where("cases", "patId", pat.get("patId").asLong())) {
			if (type == null || type.equals(c.path("mType").asText())) {
				out.add(c);
			}
		}
		Collections.sort(out, by("mDate", true));
		if ("N".equals(Store.text(req, "isPage"))) {
			ObjectNode all = Store.F.objectNode();
			all.put("page", 1);
			all.put("limit", Math.max(1, out.size()));
			return Store.page("list", out, all);
		}
		return Store.page("list", out, req);
	}

	private ObjectNode addCase(ObjectNode req, ObjectNode doc) {
		ObjectNode pat = patientOf(doc, Store.text(req, "patId"));
		if (pat == null) {
			return Store.fail("没有这个患者");
		}
		if (Store.text(req, "mInfo") == null && Store.text(req, "mImg") == null) {
			return Store.fail("病历内容不能为空");
		}
		ObjectNode work = s.workplace(doc, req);
		ObjectNode c = Store.F.objectNode();
		c.put("mInfoId", String.valueOf(s.nextId("cases", "mInfoId")));
		c.put("patId", pat.get("patId").asLong());
		c.put("patName", pat.path("hzxm").asText());
		c.put("did", doc.get("did").asLong());
		c.put("docName", doc.path("dName").asText());
		if (work != null) {
			c.put("docId", work.path("docId").asInt());
			c.put("hosId", work.path("hosId").asText());
		}
		c.put("mType", Store.text(req, "mType") == null ? "1" : Store.text(req, "mType"));
		Store.copy(req, c, "mInfo", "mImg");
		long date = Store.millis(req.get("mDate"));
		c.put("mDate", date < 0 ? System.currentTimeMillis() : date);
		c.put("regTime", System.currentTimeMillis());
		s.table("cases").add(c);
		ObjectNode r = Store.ok();
		r.put("uMed", Store.copyOf(c));
		return r;
	}

	private ObjectNode ownCase(ObjectNode req, ObjectNode doc) {
		ObjectNode c = s.find("cases", "mInfoId", Store.text(req, "mInfoId"));
		return c != null && c.path("did").asLong() == doc.get("did").asLong() ? c : null;
	}

	private ObjectNode changeCase(ObjectNode req, ObjectNode doc) {
		ObjectNode c = ownCase(req, doc);
		if (c == null) {
			return Store.fail("没有这个病历");
		}
		Store.copy(req, c, "mType", "mInfo", "mImg");
		long date = Store.millis(req.get("mDate"));
		if (date >= 0) {
			c.put("mDate", date);
		}
		ObjectNode r = Store.ok();
		r.put("uMed", Store.copyOf(c));
		return r;
	}

	private ObjectNode deleteCase(ObjectNode req, ObjectNode doc) {
		ObjectNode c = ownCase(req, doc);
		if (c == null) {
			return Store.fail("没有这个病历");
		}
		s.table("cases").remove(c);
		return Store.result("0", "已删除");
	}

	// ---- schedules (DocSchedule)

	private ObjectNode schedules(ObjectNode req, ObjectNode doc) {
		String patId = Store.text(req, "patId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode d : s.where("schedules", "did", doc.get("did").asLong())) {
			if (patId == null || patId.equals(d.path("patId").asText())) {
				out.add(d);
			}
		}
		Collections.sort(out, by("scheduleTime", false));
		return Store.page("list", out, req);
	}

	private ObjectNode newSchedule(ObjectNode doc, ObjectNode pat, long time, String content, JsonNode from) {
		ObjectNode work = s.workplace(doc, from);
		ObjectNode d = Store.F.objectNode();
		d.put("scheduleId", String.valueOf(s.nextId("schedules", "scheduleId")));
		d.put("did", doc.get("did").asLong());
		if (work != null) {
			d.put("docId", work.path("docId").asInt());
			d.put("hosId", work.path("hosId").asText());
		}
		d.put("patId", pat.get("patId").asLong());
		d.put("patName", pat.path("hzxm").asText());
		d.put("patFaceUrl", pat.path("faceUrl").asText());
		d.put("scheduleTime", time);
		d.put("schContent", content);
		d.put("sStatus", "1");
		d.put("pushDoc", Store.text(from, "pushDoc") == null ? "1" : Store.text(from, "pushDoc"));
		d.put("pushPat", Store.text(from, "pushPat") == null ? "1" : Store.text(from, "pushPat"));
		s.table("schedules").add(d);
		return d;
	}

	/** One schedule, or repeatCount of them every 1D, 2D, 3D, 1W or 1M (repeat); answers them in dsList. */
	private ObjectNode addSchedule(ObjectNode req, ObjectNode doc) {
		ObjectNode pat = patientOf(doc, Store.text(req, "patId"));
		long time = Store.millis(req.get("scheduleTime"));
		if (pat == null) {
			return Store.fail("没有这个患者");
		}
		if (time < 0 || Store.text(req, "schContent") == null) {
			return Store.fail("请填写日程时间和内容");
		}
		String repeat = Store.text(req, "repeat");
		int count = repeat != null && repeat.matches("\\d[DWM]") ? Math.max(1, req.path("repeatCount").asInt()) : 1;
		List<ObjectNode> made = new ArrayList<ObjectNode>();
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		for (int i = 0; i < count; i++) {
			made.add(newSchedule(doc, pat, cal.getTimeInMillis(), Store.text(req, "schContent"), req));
			if (repeat != null && count > 1) {
				int n = repeat.charAt(0) - '0';
				char unit = repeat.charAt(1);
				cal.add(unit == 'D' ? Calendar.DAY_OF_MONTH : unit == 'W' ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, n);
			}
		}
		return Store.list("dsList", made);
	}

	/** Follow-up schedules made from a template: each of dsList names its patient, time and content. */
	private ObjectNode addSchedules(ObjectNode req, ObjectNode doc) {
		JsonNode list = req.get("dsList");
		if (list == null || !list.isArray() || list.size() == 0) {
			return Store.fail("缺少日程");
		}
		for (JsonNode d : list) {
			if (patientOf(doc, Store.text(d, "patId")) == null) {
				return Store.fail("没有这个患者: " + d.path("patId").asText());
			}
			if (Store.millis(d.get("scheduleTime")) < 0) {
				return Store.fail("缺少日程时间");
			}
		}
		List<ObjectNode> made = new ArrayList<ObjectNode>();
		for (JsonNode d : list) {
			made.add(newSchedule(doc, patientOf(doc, Store.text(d, "patId")), Store.millis(d.get("scheduleTime")),
					Store.text(d, "schContent"), d));
		}
		return Store.list("dsList", made);
	}

	private ObjectNode changeSchedule(String service, ObjectNode req, ObjectNode doc) {
		ObjectNode d = s.find("schedules", "scheduleId", Store.text(req, "scheduleId"));
		if (d == null || d.path("did").asLong() != doc.get("did").asLong()) {
			return Store.fail("没有这个日程");
		}
		if ("appdeldocschedule".equals(service)) {
			s.table("schedules").remove(d);
		} else {
			Store.copy(req, d, "pushDoc", "pushPat");
		}
		ObjectNode r = Store.ok();
		r.put("ds", Store.copyOf(d));
		return r;
	}

	// ---- follow-up templates (DocScheduleModle and its DocScheduleModleContent rows)

	/** modleType S: the system's templates, U: the doctor's own. */
	private ObjectNode templates(ObjectNode req, ObjectNode doc) {
		String type = Store.text(req, "modleType");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode m : s.table("templates")) {
			boolean own = m.path("did").asLong() == doc.get("did").asLong();
			if ("S".equals(type) ? "S".equals(m.path("modleType").asText()) : own) {
				out.add(m);
			}
		}
		return Store.list("dsmList", out);
	}

	private ObjectNode templateReply(ObjectNode m) {
		List<ObjectNode> contents = s.where("templateContents", "modleId", m.get("modleId").asText());
		Collections.sort(contents, by("contentNo", false));
		ObjectNode r = Store.list("dsmcList", contents);
		r.put("dsm", Store.copyOf(m));
		return r;
	}

	private ObjectNode template(ObjectNode req, ObjectNode doc) {
		ObjectNode m = s.find("templates", "modleId", Store.text(req, "modleId"));
		if (m == null || !("S".equals(m.path("modleType").asText()) || m.path("did").asLong() == doc.get("did").asLong())) {
			return Store.fail("没有这个模板");
		}
		return templateReply(m);
	}

	private ObjectNode saveTemplate(String service, ObjectNode req, ObjectNode doc) {
		String name = Store.text(req, "modleName");
		JsonNode list = req.get("dsmcList");
		if (name == null || list == null || !list.isArray() || list.size() == 0) {
			return Store.fail("请填写模板名称和内容");
		}
		ObjectNode m;
		if ("appaddschedulemodle".equals(service)) {
			m = Store.F.objectNode();
			m.put("modleId", String.valueOf(s.nextId("templates", "modleId")));
			m.put("modleType", "U");
			m.put("did", doc.get("did").asLong());
			s.table("templates").add(m);
		} else {
			m = s.find("templates", "modleId", Store.text(req, "modleId"));
			if (m == null || m.path("did").asLong() != doc.get("did").asLong()) {
				return Store.fail("没有这个模板");
			}
			s.table("templateContents").removeAll(s.where("templateContents", "modleId", m.get("modleId").asText()));
		}
		m.put("modleName", name);
		int no = 1;
		for (JsonNode c : list) {
			ObjectNode row = Store.F.objectNode();
			row.put("contentId", String.valueOf(s.nextId("templateContents", "contentId")));
			row.put("modleId", m.get("modleId").asText());
			row.put("contentNo", no++);
			Store.copy(c, row, "modleContent", "modleRange", "modleRangeType");
			s.table("templateContents").add(row);
		}
		return templateReply(m);
	}

	private ObjectNode deleteTemplate(ObjectNode req, ObjectNode doc) {
		ObjectNode m = s.find("templates", "modleId", Store.text(req, "modleId"));
		if (m == null || m.path("did").asLong() != doc.get("did").asLong()) {
			return Store.fail("没有这个模板");
		}
		ObjectNode r = templateReply(m);
		s.table("templates").remove(m);
		s.table("templateContents").removeAll(s.where("templateContents", "modleId", m.get("modleId").asText()));
		return r;
	}

	// ---- add-number requests (HosAddres): pStatus W waiting, Y agreed, N refused

	private ObjectNode plusList(ObjectNode req, ObjectNode doc) {
		String status = Store.text(req, "pStatus");
		String patId = Store.text(req, "patId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode p : s.where("plus", "did", doc.get("did").asLong())) {
			if ((status == null || status.equals(p.path("pStatus").asText()))
					&& (patId == null || patId.equals(p.path("patId").asText()))) {
				out.add(p);
			}
		}
		Collections.sort(out, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				return b.path("plusTime").asText().compareTo(a.path("plusTime").asText());
			}
		});
		return Store.page("list", out, req);
	}

	private ObjectNode answerPlus(ObjectNode req, ObjectNode doc) {
		ObjectNode p = s.find("plus", "plusId", Store.text(req, "plusId"));
		if (p == null || p.path("did").asLong() != doc.get("did").asLong()) {
			return Store.fail("没有这个加号申请");
		}
		String status = Store.text(req, "pStatus");
		if (!"Y".equals(status) && !"N".equals(status)) {
			return Store.fail("缺少处理结果");
		}
		if (!"W".equals(p.path("pStatus").asText())) {
			return Store.fail("该申请已处理");
		}
		p.put("pStatus", status);
		if (Store.text(req, "reason") != null) {
			p.put("reason", Store.text(req, "reason"));
		}
		List<ObjectNode> one = new ArrayList<ObjectNode>();
		one.add(p);
		return Store.list("list", one);
	}

	// ---- essays (GhArticle): isTop Y or N; ghArticleUrl serves the essay

	private ObjectNode essays(ObjectNode req, ObjectNode doc) {
		String owner = Store.text(req, "ghDocinfoId") != null ? Store.text(req, "ghDocinfoId") : doc.get("did").asText();
		List<ObjectNode> out = s.where("essays", "ghDocinfoId", owner);
		Collections.sort(out, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				int top = b.path("isTop").asText().compareTo(a.path("isTop").asText());
				return top != 0 ? top : b.path("ghArticleTime").asText().compareTo(a.path("ghArticleTime").asText());
			}
		});
		return Store.page("list", out, req);
	}

	private ObjectNode addEssay(ObjectNode req, ObjectNode doc) {
		if (Store.text(req, "ghArticleTitle") == null || Store.text(req, "ghArticleContent") == null) {
			return Store.fail("请填写标题和内容");
		}
		ObjectNode work = s.workplace(doc, req);
		ObjectNode e = Store.F.objectNode();
		long id = s.nextId("essays", "ghArticleId");
		e.put("ghArticleId", id);
		e.put("ghDocinfoId", doc.get("did").asLong());
		e.put("ghArticleTime", Store.now());
		Store.copy(req, e, "ghArticleTitle");
		// the app sends the body URL-encoded (UTF-8)
		e.put("ghArticleContent", URLDecoder.decode(Store.text(req, "ghArticleContent"), StandardCharsets.UTF_8));
		e.put("ghHosId", work == null ? "" : work.path("hosId").asText());
		e.put("ghArticleCount", "0");
		e.put("ghArticleUrl", s.baseUrl + "/article/" + id);
		e.put("isTop", "N");
		s.table("essays").add(e);
		ObjectNode r = Store.ok();
		r.put("obj", Store.copyOf(e));
		return r;
	}

	private ObjectNode essay(String service, ObjectNode req, ObjectNode doc) {
		ObjectNode e = s.find("essays", "ghArticleId", Store.text(req, "ghArticleId"));
		if (e == null) {
			return Store.fail("没有这篇文章");
		}
		boolean own = e.path("ghDocinfoId").asLong() == doc.get("did").asLong();
		if ("apptopdocarticle".equals(service)) {
			String top = Store.text(req, "isTop");
			if (!own || (!"Y".equals(top) && !"N".equals(top))) {
				return Store.fail(own ? "缺少置顶状态" : "不能修改他人的文章");
			}
			e.put("isTop", top);
		} else if ("appdeletedocarticle".equals(service)) {
			if (!own) {
				return Store.fail("不能删除他人的文章");
			}
			s.table("essays").remove(e);
		}
		ObjectNode r = Store.ok();
		r.put("info", Store.copyOf(e));
		r.put("obj", Store.copyOf(e));
		return r;
	}

	// ---- medical advice (AdviceResult) by type (DocAdviceType); the doctor's own have adviceType D

	private ObjectNode adviceTypes(ObjectNode req, ObjectNode doc) {
		String hosId = Store.text(req, "hosId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode t : s.table("adviceTypes")) {
			if (hosId == null || hosId.equals(t.path("hosId").asText())) {
				out.add(t);
			}
		}
		return Store.list("list", out);
	}

	/** The advice of a type (typeId), or else the doctor's own. */
	private ObjectNode advices(ObjectNode req, ObjectNode doc) {
		String typeId = Store.text(req, "typeId");
		if (typeId != null && !"null".equals(typeId)) {
			if (s.find("adviceTypes", "typeId", typeId) == null) {
				return Store.fail("没有这个医嘱类型");
			}
			return Store.list("list", s.where("advices", "typeId", typeId));
		}
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode a : s.where("advices", "did", doc.get("did").asLong())) {
			out.add(a);
		}
		return Store.list("list", out);
	}

	private ObjectNode changeAdvice(String service, ObjectNode req, ObjectNode doc) {
		ObjectNode a;
		if ("appadddocadvice".equals(service)) {
			if (Store.text(req, "adviceContent") == null) {
				return Store.fail("请输入医嘱内容");
			}
			a = Store.F.objectNode();
			a.put("adviceId", String.valueOf(s.nextId("advices", "adviceId")));
			a.put("did", doc.get("did").asLong());
			a.put("adviceType", Store.text(req, "adviceType") == null ? "D" : Store.text(req, "adviceType"));
			a.put("adviceContent", Store.text(req, "adviceContent"));
			s.table("advices").add(a);
		} else {
			a = s.find("advices", "adviceId", Store.text(req, "adviceId"));
			if (a == null || a.path("did").asLong() != doc.get("did").asLong()) {
				return Store.fail("没有这条医嘱");
			}
			if ("appdeldocadvice".equals(service)) {
				s.table("advices").remove(a);
			} else if (Store.text(req, "adviceContent") == null) {
				return Store.fail("请输入医嘱内容");
			} else {
				a.put("adviceContent", Store.text(req, "adviceContent"));
			}
		}
		ObjectNode r = Store.ok();
		r.put("obj", Store.copyOf(a));
		return r;
	}

	// ---- news (the Bmob table List): every row, without its content, which fetchContent gives

	private ObjectNode news() {
		ObjectNode r = Store.ok();
		org.codehaus.jackson.node.ArrayNode a = r.putArray("results");
		for (ObjectNode n : s.table("news")) {
			ObjectNode row = Store.copyOf(n);
			row.remove("content");
			a.add(row);
		}
		return r;
	}

	private ObjectNode newsContent(ObjectNode req) {
		ObjectNode n = s.find("news", "objectId", Store.text(req, "objectId"));
		if (n == null) {
			return Store.fail("object not found for " + Store.text(req, "objectId"));
		}
		ObjectNode r = Store.ok();
		r.put("result", n.path("content").asText());
		return r;
	}

	// ---- the app's versions (the Bmob update agent's table)

	/** The row of the newest version, by version_i. */
	private ObjectNode newestVersion() {
		ObjectNode newest = null;
		for (ObjectNode v : s.table("appVersions")) {
			if (newest == null || v.path("version_i").asInt() > newest.path("version_i").asInt()) {
				newest = v;
			}
		}
		if (newest == null) {
			return Store.fail("no version");
		}
		ObjectNode r = Store.ok();
		r.put("result", Store.copyOf(newest));
		return r;
	}
}
