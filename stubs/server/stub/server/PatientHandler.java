package stub.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the hospital server's patient services: the doctor's patients (a relation row per doctor
 * and patient over the patient's own record), requests, stars, details, groups, villages and areas.
 */
class PatientHandler implements HospitalServer.Handler {
	private final Store s;

	PatientHandler(Store s) {
		this.s = s;
	}

	@Override
	public ObjectNode handle(String service, ObjectNode req, ObjectNode doc) {
		switch (service) {
		case "appsimpledocpatientlist":
			// the simple list (choosing, filtering) holds the doctor's patients, not the requests
			if (Store.text(req, "status") == null) {
				req.put("status", "1");
			}
			return patients(req, doc);
		case "appalldocpatientlist":
			return patients(req, doc);
		case "apppatinfo":
			return patient(req, doc);
		case "appdeldocpatient":
			return deletePatient(req, doc);
		case "appdocpatientstar":
			return star(req, doc);
		case "appmodpatientbaseinfo":
			return modifyBase(req, doc);
		case "appmoddocpatientinfo":
			return modifyRelation(req, doc);
		case "appadddocpatient":
			return addPatient(req, doc);
		case "appdocpatientapply":
			return answerRequest(req, doc);
		case "appdocgrouplist":
			return groups(req, doc);
		case "appnewdocgroup":
			return newGroup(req, doc);
		case "apprenamedocgroup":
			return renameGroup(req, doc);
		case "appdeldocgroup":
			return deleteGroup(req, doc);
		case "appaddpat2group":
			return addToGroup(req, doc);
		case "appsortdocgroup":
			return sortGroups(req, doc);
		case "appvillagelist":
			return Store.list("list", villages(doc));
		case "appaddvillage":
		case "appmodvillage":
		case "appdisabledvillage":
			return changeVillage(service, req, doc);
		case "appprovincecityarealist":
			return areas(req);
		default:
			return null;
		}
	}

	// ---- patients

	/** The doctor's relation with the patient, or null. */
	ObjectNode relation(ObjectNode doc, Object patId) {
		for (ObjectNode r : s.where("docPatients", "patId", patId)) {
			if (r.path("did").asLong() == doc.get("did").asLong()) {
				return r;
			}
		}
		return null;
	}

	/** DocPatientVo: the patient's record, the doctor's relation, and the names of its group, village and area. */
	ObjectNode view(ObjectNode rel) {
		ObjectNode v = Store.copyOf(s.find("patients", "patId", rel.get("patId").asLong()));
		v.putAll(rel);
		ObjectNode g = s.find("groups", "groupId", Store.text(rel, "groupId"));
		if (g != null) {
			v.put("groupName", g.path("groupName").asText());
		}
		ObjectNode vil = s.find("villages", "villageId", Store.text(rel, "villageId"));
		if (vil != null) {
			v.put("villageName", vil.path("villageName").asText());
		}
		ObjectNode area = s.find("areas", "cityAreaId", Store.text(v, "cityAreaId"));
		if (area != null) {
			v.put("cityAreaName", area.path("cityAreaName").asText());
		}
		return v;
	}

	private ObjectNode patients(ObjectNode req, ObjectNode doc) {
		String hosId = Store.text(req, "hosId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode rel : s.where("docPatients", "did", doc.get("did").asLong())) {
			ObjectNode v = view(rel);
			if ((hosId == null || hosId.equals(rel.path("hosId").asText())) && matches(v, req)) {
				out.add(v);
			}
		}
		if ("1".equals(Store.text(req, "order"))) {
			Collections.sort(out, new Comparator<ObjectNode>() {
				@Override
				public int compare(ObjectNode a, ObjectNode b) {
					return Long.compare(b.path("createTime").asLong(), a.path("createTime").asLong());
				}
			});
		}
		return Store.list("docPatientVoList", out);
	}

	/** The filters of ResetPatientListBean: lists are comma separated, text fields match in part. */
	private static boolean matches(ObjectNode v, ObjectNode req) {
		String[][] exact = { { "star", "star" }, { "status", "status" }, { "groupId", "groupId" },
				{ "hzxbs", "yhxb" }, { "ageGroups", "ageGroup" }, { "compliances", "compliance" },
				{ "cityAreaId", "cityAreaId" }, { "villageId", "villageId" }, { "builds", "build" },
				{ "unit", "unit" }, { "room", "room" } };
		for (String[] f : exact) {
			String want = Store.text(req, f[0]);
			if (want != null && !Arrays.asList(want.split(",")).contains(v.path(f[1]).asText())) {
				return false;
			}
		}
		String[][] part = { { "hzxm", "hzxm" }, { "sjhm", "sjhm" } };
		for (String[] f : part) {
			String want = Store.text(req, f[0]);
			if (want != null && !v.path(f[1]).asText().contains(want)) {
				return false;
			}
		}
		return true;
	}

	private ObjectNode patient(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者");
		}
		ObjectNode r = Store.ok();
		r.put("obj", view(rel));
		return r;
	}

	private ObjectNode deletePatient(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者");
		}
		s.table("docPatients").remove(rel);
		return Store.result("0", "已解除关系");
	}

	private ObjectNode star(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者");
		}
		if (Store.text(req, "star") == null) {
			return Store.fail("缺少星级");
		}
		rel.put("star", Store.text(req, "star"));
		return Store.ok();
	}

	private ObjectNode modifyBase(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者");
		}
		ObjectNode pat = s.find("patients", "patId", rel.get("patId").asLong());
		Store.copy(req, pat, "hzxm", "yhxb", "faceUrl", "cityAreaId");
		if (Store.text(req, "patAge") != null) {
			pat.put("patAge", req.get("patAge").asLong());
		}
		rel.put("modifyTime", System.currentTimeMillis());
		ObjectNode r = Store.ok();
		r.put("obj", view(rel));
		return r;
	}

	private ObjectNode modifyRelation(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者");
		}
		if (Store.text(req, "groupId") != null && s.find("groups", "groupId", Store.text(req, "groupId")) == null) {
			return Store.fail("没有这个分组");
		}
		for (String f : new String[] { "build", "unit", "room", "remarkName", "ageGroup", "remarks" }) {
			if (req.has(f) && !req.get(f).isNull()) {
				rel.put(f, req.get(f).asText());
			}
		}
		for (String f : new String[] { "villageId", "groupId", "compliance" }) {
			if (Store.text(req, f) != null) {
				rel.put(f, req.get(f).asLong());
			}
		}
		ObjectNode pat = s.find("patients", "patId", rel.get("patId").asLong());
		Store.copy(req, pat, "yhxb");
		if (req.path("patAge").asLong() > 0) {
			pat.put("patAge", req.get("patAge").asLong());
		}
		rel.put("modifyTime", System.currentTimeMillis());
		ObjectNode r = Store.ok();
		r.put("obj", view(rel));
		return r;
	}

	/** The doctor adds a patient (by patId, or by phone): the patient's record is found or made, and the relation made. */
	private ObjectNode addPatient(ObjectNode req, ObjectNode doc) {
		String phone = Store.text(req, "sjhm");
		String name = Store.text(req, "yhxm") != null ? Store.text(req, "yhxm") : Store.text(req, "hzxm");
		ObjectNode pat = s.find("patients", Store.text(req, "patId") != null ? "patId" : "sjhm",
				Store.text(req, "patId") != null ? Store.text(req, "patId") : phone);
		if (pat == null && (phone == null || name == null)) {
			return Store.fail("请填写患者姓名和手机号");
		}
		if (pat == null) {
			pat = Store.F.objectNode();
			pat.put("patId", s.nextId("patients", "patId"));
			pat.put("sjhm", phone);
			pat.put("hzxm", name);
			pat.put("yhxb", Store.text(req, "yhxb") != null ? Store.text(req, "yhxb") : "男");
			Store.copy(req, pat, "cityAreaId", "patAge");
			s.table("patients").add(pat);
		} else if (relation(doc, pat.get("patId").asLong()) != null) {
			return Store.fail("该患者已是您的患者");
		}
		ObjectNode work = s.workplace(doc, req);
		ObjectNode rel = Store.F.objectNode();
		rel.put("dpid", String.valueOf(s.nextId("docPatients", "dpid")));
		rel.put("did", doc.get("did").asLong());
		rel.put("docId", work == null ? 0 : work.path("docId").asInt());
		rel.put("hosId", work == null ? "" : work.path("hosId").asText());
		rel.put("patId", pat.get("patId").asLong());
		rel.put("status", "1");
		rel.put("star", "0");
		rel.put("regClient", "D");
		long now = System.currentTimeMillis();
		rel.put("regTime", now);
		rel.put("createTime", now);
		rel.put("modifyTime", now);
		Store.copy(req, rel, "ageGroup", "build", "unit", "room", "remarks");
		for (String f : new String[] { "villageId", "groupId", "compliance" }) {
			if (Store.text(req, f) != null) {
				rel.put(f, req.get(f).asLong());
			}
		}
		s.table("docPatients").add(rel);
		ObjectNode r = Store.ok();
		r.put("obj", view(rel));
		return r;
	}

	/** A patient's request to join the doctor: status 1 accepts (into groupId), 2 or 0 refuses (with reason). */
	private ObjectNode answerRequest(ObjectNode req, ObjectNode doc) {
		ObjectNode rel = relation(doc, Store.text(req, "patId"));
		if (rel == null) {
			return Store.fail("没有这个患者的申请");
		}
		String status = Store.text(req, "status");
		if (!"1".equals(status) && !"2".equals(status) && !"0".equals(status)) {
			return Store.fail("缺少处理结果");
		}
		rel.put("status", "1".equals(status) ? "1" : "2");
		if (Store.text(req, "reason") != null) {
			rel.put("reason", Store.text(req, "reason"));
		}
		if (Store.text(req, "groupId") != null) {
			rel.put("groupId", req.get("groupId").asLong());
		}
		rel.put("modifyTime", System.currentTimeMillis());
		return Store.ok();
	}

	// ---- groups

	private List<ObjectNode> groupRows(ObjectNode doc) {
		List<ObjectNode> rows = s.where("groups", "did", doc.get("did").asLong());
		Collections.sort(rows, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				return a.path("sort").asInt() - b.path("sort").asInt();
			}
		});
		return rows;
	}

	/** GroupBean list, with each group's count of patients. */
	private ObjectNode groups(ObjectNode req, ObjectNode doc) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode g : groupRows(doc)) {
			ObjectNode v = Store.copyOf(g);
			int count = 0;
			for (ObjectNode rel : s.where("docPatients", "groupId", g.get("groupId").asLong())) {
				if ("1".equals(rel.path("status").asText())) {
					count++;
				}
			}
			v.put("patCount", String.valueOf(count));
			v.remove("sort");
			out.add(v);
		}
		// the doctor's patients in no group come first, as 未分组 (groupId 0), which the app neither renames nor deletes
		int none = 0;
		for (ObjectNode rel : s.where("docPatients", "did", doc.get("did").asLong())) {
			if ("1".equals(rel.path("status").asText()) && rel.path("groupId").asLong() == 0) {
				none++;
			}
		}
		if (none > 0) {
			ObjectNode v = Store.F.objectNode();
			v.put("groupId", 0);
			v.put("groupName", "未分组");
			v.put("patCount", String.valueOf(none));
			out.add(0, v);
		}
		return Store.list("docPatGroupList", out);
	}

	private ObjectNode ownGroup(ObjectNode doc, String groupId) {
		ObjectNode g = s.find("groups", "groupId", groupId);
		return g != null && g.path("did").asLong() == doc.get("did").asLong() ? g : null;
	}

	private ObjectNode newGroup(ObjectNode req, ObjectNode doc) {
		String name = Store.text(req, "groupName");
		if (name == null) {
			return Store.fail("请输入分组名称");
		}
		for (ObjectNode g : groupRows(doc)) {
			if (name.equals(g.path("groupName").asText())) {
				return Store.fail("分组已存在");
			}
		}
		ObjectNode work = s.workplace(doc, req);
		ObjectNode g = Store.F.objectNode();
		g.put("groupId", s.nextId("groups", "groupId"));
		g.put("groupName", name);
		g.put("did", doc.get("did").asText());
		g.put("docId", work == null ? "" : work.path("docId").asText());
		g.put("hosId", work == null ? "" : work.path("hosId").asText());
		g.put("sort", groupRows(doc).size());
		s.table("groups").add(g);
		// the app takes the new group as the first of the reply
		ObjectNode v = Store.copyOf(g);
		v.remove("sort");
		v.put("patCount", "0");
		return Store.list("docPatGroupList", Collections.singletonList(v));
	}

	private ObjectNode renameGroup(ObjectNode req, ObjectNode doc) {
		ObjectNode g = ownGroup(doc, Store.text(req, "groupId"));
		if (g == null) {
			return Store.fail("没有这个分组");
		}
		if (Store.text(req, "groupName") == null) {
			return Store.fail("请输入分组名称");
		}
		g.put("groupName", Store.text(req, "groupName"));
		// the app takes the renamed group as the first of the reply
		ObjectNode v = Store.copyOf(g);
		v.remove("sort");
		return Store.list("docPatGroupList", Collections.singletonList(v));
	}

	private ObjectNode deleteGroup(ObjectNode req, ObjectNode doc) {
		String id = Store.text(req, "delGroupId") != null ? Store.text(req, "delGroupId") : Store.text(req, "groupId");
		ObjectNode g = ownGroup(doc, id);
		if (g == null) {
			return Store.fail("没有这个分组");
		}
		s.table("groups").remove(g);
		for (ObjectNode rel : s.where("docPatients", "groupId", g.get("groupId").asLong())) {
			rel.remove("groupId");
		}
		return groups(req, doc);
	}

	private ObjectNode addToGroup(ObjectNode req, ObjectNode doc) {
		ObjectNode g = ownGroup(doc, Store.text(req, "groupId"));
		String ids = Store.text(req, "patIds");
		// group 0 (未分组) takes the patients out of their group
		if (g == null && !"0".equals(Store.text(req, "groupId"))) {
			return Store.fail("没有这个分组");
		}
		if (ids == null) {
			return Store.fail("请选择患者");
		}
		for (String id : ids.split(",")) {
			if (relation(doc, id.trim()) == null) {
				return Store.fail("没有这个患者: " + id);
			}
		}
		for (String id : ids.split(",")) {
			if (g == null) {
				relation(doc, id.trim()).remove("groupId");
			} else {
				relation(doc, id.trim()).put("groupId", g.get("groupId").asLong());
			}
		}
		return groups(req, doc);
	}

	private ObjectNode sortGroups(ObjectNode req, ObjectNode doc) {
		JsonNode ids = req.get("groupIds");
		if (ids == null || !ids.isArray()) {
			return Store.fail("缺少分组顺序");
		}
		int i = 0;
		for (JsonNode id : ids) {
			if ("0".equals(id.asText())) {
				continue;
			}
			ObjectNode g = ownGroup(doc, id.asText());
			if (g == null) {
				return Store.fail("没有这个分组: " + id.asText());
			}
			g.put("sort", i++);
		}
		return groups(req, doc);
	}

	// ---- villages and areas

	private List<ObjectNode> villages(ObjectNode doc) {
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode v : s.where("villages", "did", doc.get("did").asLong())) {
			if (!"0".equals(v.path("status").asText())) {
				out.add(v);
			}
		}
		return out;
	}

	private ObjectNode changeVillage(String service, ObjectNode req, ObjectNode doc) {
		String name = Store.text(req, "villageName");
		ObjectNode v;
		if ("appaddvillage".equals(service)) {
			if (name == null) {
				return Store.fail("请输入小区名称");
			}
			v = Store.F.objectNode();
			v.put("villageId", s.nextId("villages", "villageId"));
			v.put("did", doc.get("did").asLong());
			v.put("villageName", name);
			v.put("status", "1");
			s.table("villages").add(v);
		} else {
			v = s.find("villages", "villageId", Store.text(req, "villageId"));
			if (v == null || v.path("did").asLong() != doc.get("did").asLong()) {
				return Store.fail("没有这个小区");
			}
			if ("appdisabledvillage".equals(service)) {
				v.put("status", "0");
			} else if (name == null) {
				return Store.fail("请输入小区名称");
			} else {
				v.put("villageName", name);
			}
		}
		ObjectNode r = Store.ok();
		r.put("obj", Store.copyOf(v));
		return r;
	}

	/** The children of an area (provinces when no id is given). */
	private ObjectNode areas(ObjectNode req) {
		String id = Store.text(req, "cityAreaId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode a : s.table("areas")) {
			String parent = Store.text(a, "parentId");
			if (id == null ? parent == null || "0".equals(parent) : id.equals(parent)) {
				out.add(a);
			}
		}
		if (id != null && out.isEmpty() && s.find("areas", "cityAreaId", id) == null) {
			return Store.fail("没有这个地区");
		}
		return Store.list("list", out);
	}
}
