package stub.server;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the hospital server's account services: login, captcha (the SMS goes to System.out),
 * register, passwords, workplaces, home page, profile, licence, push id, hospitals, ratings, clinic times.
 */
class AccountHandler implements HospitalServer.Handler {
	private final Store s;
	private final Random random = new Random();

	AccountHandler(Store s) {
		this.s = s;
	}

	@Override
	public ObjectNode handle(String service, ObjectNode req, ObjectNode doc) {
		switch (service) {
		case "applogin":
			return login(req);
		case "appcaptcha":
			return captcha(req);
		case "appregister":
			return register(req);
		case "appfindpwd":
			return findPassword(req);
		case "appresetpwd":
			return resetPassword(req, doc);
		case "appchangelogin":
			return changeLogin(req, doc);
		case "appindex":
			return index(req, doc);
		case "appqueryperinfo":
			return queryInfo(req, doc);
		case "appmodperinfo":
			return modifyInfo(req, doc);
		case "appuploadlicense":
			return uploadLicense(req);
		case "appupdatepushid":
			ObjectNode registrar = s.registrarOf.get(req.path("token").asText());
			(registrar != null ? registrar : doc).put("pushId", Store.text(req, "pushId"));
			return Store.ok();
		case "apphosList":
			return hospitals(req);
		case "appdeptList":
			return Store.list("list", s.where("depts", "hosId", Store.text(req, "hosId")));
		case "appuserratelist":
			return rates(req, doc);
		case "appdocScheme":
			return scheme(req, doc);
		case "appmoddocScheme":
			return changeScheme(req, doc);
		case "appmodyyghyyys":
			return modifyWorkplaces(req, doc);
		case "appcallback":
			return callBack(req, doc);
		default:
			return null;
		}
	}

	private ObjectNode login(ObjectNode req) {
		ObjectNode doc = s.find("doctors", "dMobile", Store.text(req, "mobileno"));
		ObjectNode registrar = s.find("registrars", "aMobile", Store.text(req, "mobileno"));
		String pwd = Store.text(req, "pwd");
		if (doc == null && registrar != null && pwd != null && pwd.equalsIgnoreCase(registrar.path("aPassword").asText())) {
			return accountReply(s.issueRegistrarToken(registrar));
		}
		if (doc == null || pwd == null || !pwd.equalsIgnoreCase(doc.path("dPassword").asText())) {
			return Store.fail("手机号或密码错误");
		}
		return loginReply(doc, s.workplace(doc, req), s.issueToken(doc.get("did").asLong()));
	}

	/** LoginResult: token, the account's type, did, docInfo at the workplace, and every workplace it works at. */
	private ObjectNode loginReply(ObjectNode doc, ObjectNode work, String token) {
		s.workAt(token, work);
		ObjectNode r = accountReply(token);
		r.put("did", doc.get("did").asText());
		r.put("docInfo", docInfo(doc, work));
		if (!s.registrarOf.containsKey(token)) {
			r.put("yyysList", workplaces(s.where("workplaces", "did", doc.get("did").asLong())));
		}
		return r;
	}

	/** LoginResult of the token: its account's type, and for a registrar (type 3) sysUser and the workplaces of its doctors. */
	private ObjectNode accountReply(String token) {
		ObjectNode r = Store.ok();
		r.put("token", token);
		r.put("type", s.type(token));
		ObjectNode registrar = s.registrarOf.get(token);
		if (registrar != null) {
			r.putObject("sysUser").put("type", "3");
			r.put("yyysList", workplaces(s.worksFor(registrar)));
		}
		return r;
	}

	private ArrayNode workplaces(List<ObjectNode> rows) {
		ArrayNode list = Store.F.arrayNode();
		for (ObjectNode w : rows) {
			list.add(workplace(w));
		}
		return list;
	}

	/** LoingUserBean: the account, and the workplace's fields when it has one. */
	ObjectNode docInfo(ObjectNode doc, ObjectNode work) {
		ObjectNode d = Store.copyOf(doc);
		d.remove("pushId");
		d.remove("dPassword");
		d.remove("dLicenseUrl");
		d.remove("dWorkUrl");
		d.put("type", "1");
		if (work != null) {
			ObjectNode w = workplace(work);
			Store.copy(w, d, "docId", "hosId", "hosName", "deptCode", "yszc", "ysxl", "patientCount", "applyCount",
					"articleCount", "messageCount", "consultCount", "orderCount", "dQrcodeUrl", "zzsj", "zzsjms");
			d.put("deptId", w.path("deptId").asText());
			d.put("dDept", w.path("deptName").asText());
			d.put("dHos", w.path("hosName").asText());
		}
		return d;
	}

	/** YyghYyysVo: the workplace with its counts worked out from the tables. */
	ObjectNode workplace(ObjectNode work) {
		ObjectNode w = Store.copyOf(work);
		long did = work.get("did").asLong();
		String hosId = work.path("hosId").asText();
		ObjectNode doc = s.find("doctors", "did", did);
		Store.copy(doc, w, "dName", "dSex", "dFaceUrl");
		if (w.path("dQrcodeUrl").asText().isEmpty()) {
			w.put("dQrcodeUrl", s.baseUrl + "/qrcode/" + w.path("docId").asText());
		}
		int patients = 0;
		for (ObjectNode p : s.where("docPatients", "did", did)) {
			if (hosId.equals(p.path("hosId").asText()) && "1".equals(p.path("status").asText())) {
				patients++;
			}
		}
		int applies = 0;
		for (ObjectNode p : s.where("docPatients", "did", did)) {
			if (hosId.equals(p.path("hosId").asText()) && "0".equals(p.path("status").asText())) {
				applies++;
			}
		}
		int orders = 0;
		for (ObjectNode p : s.where("plus", "did", did)) {
			if ("W".equals(p.path("pStatus").asText())) {
				orders++;
			}
		}
		int consults = 0;
		for (ObjectNode c : s.table("consults")) {
			if (hosId.equals(c.path("hosId").asText()) && !"3".equals(c.path("cStatus").asText())) {
				consults++;
			}
		}
		w.put("patientCount", patients);
		w.put("applyCount", applies);
		w.put("orderCount", orders);
		w.put("articleCount", s.where("essays", "ghDocinfoId", did).size());
		w.put("messageCount", s.where("messages", "did", did).size());
		w.put("consultCount", consults);
		return w;
	}

	private ObjectNode captcha(ObjectNode req) {
		String phone = Store.text(req, "mobileno");
		if (phone == null || !phone.matches("1\\d{10}")) {
			return Store.fail("手机号不正确");
		}
		boolean known = s.find("doctors", "dMobile", phone) != null;
		String type = Store.text(req, "type");
		if ("1".equals(type) && known) {
			return Store.fail("该手机号已注册");
		}
		if (!"1".equals(type) && !known) {
			return Store.fail("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		s.captchas.put(phone, code);
		System.out.println("[SMS to " + phone + "] 验证码: " + code);
		ObjectNode r = Store.ok();
		r.put("cid", phone);
		r.put("captcha", code);
		return r;
	}

	private boolean captchaOk(String phone, String code) {
		return phone != null && code != null && code.equals(s.captchas.get(phone));
	}

	private ObjectNode register(ObjectNode req) {
		String phone = Store.text(req, "dMobile");
		if (!captchaOk(phone, Store.text(req, "captcha"))) {
			return Store.fail("验证码错误");
		}
		if (s.find("doctors", "dMobile", phone) != null) {
			return Store.fail("该手机号已注册");
		}
		if (Store.text(req, "dName") == null || Store.text(req, "dPassword") == null) {
			return Store.fail("请把信息填写完全");
		}
		s.captchas.remove(phone);
		ObjectNode doc = Store.F.objectNode();
		doc.put("did", s.nextId("doctors", "did"));
		doc.put("dMobile", phone);
		doc.put("dPassword", Store.text(req, "dPassword"));
		Store.copy(req, doc, "dName", "dSex", "dHos", "dDept");
		doc.put("yszc", Store.text(req, "dTitle"));
		doc.put("dAuth", "0");
		doc.put("dStatus", "1");
		s.table("doctors").add(doc);
		ObjectNode r = Store.ok();
		r.put("docInfo", docInfo(doc, null));
		return r;
	}

	private ObjectNode findPassword(ObjectNode req) {
		String phone = Store.text(req, "mobileno");
		ObjectNode doc = s.find("doctors", "dMobile", phone);
		if (doc == null) {
			return Store.fail("该手机号未注册");
		}
		if (!captchaOk(phone, Store.text(req, "captcha"))) {
			return Store.fail("验证码错误");
		}
		if (Store.text(req, "newpwd") == null) {
			return Store.fail("请输入新密码");
		}
		s.captchas.remove(phone);
		doc.put("dPassword", Store.text(req, "newpwd"));
		return Store.result("0", "密码已重置");
	}

	private ObjectNode resetPassword(ObjectNode req, ObjectNode doc) {
		String pwd = Store.text(req, "pwd");
		if (pwd == null || !pwd.equalsIgnoreCase(doc.path("dPassword").asText())) {
			return Store.fail("原密码错误");
		}
		if (Store.text(req, "newpwd") == null) {
			return Store.fail("请输入新密码");
		}
		doc.put("dPassword", Store.text(req, "newpwd"));
		return Store.result("0", "密码修改成功");
	}

	private ObjectNode changeLogin(ObjectNode req, ObjectNode doc) {
		String docId = Store.text(req, "docId");
		ObjectNode registrar = s.registrarOf.get(req.path("token").asText());
		if (registrar != null) {
			// a registrar takes a token of a doctor it works for, at that workplace
			for (ObjectNode w : s.worksFor(registrar)) {
				if (w.path("docId").asText().equals(docId) && w.path("did").asText().equals(Store.text(req, "did"))) {
					ObjectNode d = s.find("doctors", "did", w.get("did").asLong());
					String token = s.issueToken(d.get("did").asLong());
					s.registrarOf.put(token, registrar);
					return loginReply(d, w, token);
				}
			}
			return Store.fail("您不是该医生的预约登记员");
		}
		for (ObjectNode w : s.where("workplaces", "did", doc.get("did").asLong())) {
			if (w.path("docId").asText().equals(docId) && w.path("hosId").asText().equals(Store.text(req, "hosId"))) {
				return loginReply(doc, w, req.path("token").asText());
			}
		}
		return Store.fail("没有这个执业点");
	}

	private ObjectNode index(ObjectNode req, ObjectNode doc) {
		ObjectNode work = s.workplace(doc, req);
		ObjectNode r = Store.ok();
		if (work != null) {
			r.put("yyys", workplace(work));
		}
		long did = doc.get("did").asLong();
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		long today = cal.getTimeInMillis();
		List<ObjectNode> ds = new ArrayList<ObjectNode>();
		for (ObjectNode d : s.where("schedules", "did", did)) {
			if (d.path("scheduleTime").asLong() >= today) {
				ds.add(d);
			}
		}
		Collections.sort(ds, new Comparator<ObjectNode>() {
			@Override
			public int compare(ObjectNode a, ObjectNode b) {
				return Long.compare(a.path("scheduleTime").asLong(), b.path("scheduleTime").asLong());
			}
		});
		r.put("dsList", Store.array(ds));
		// the latest message of each conversation, with the count the doctor has not read
		Map<Long, ObjectNode> last = new LinkedHashMap<Long, ObjectNode>();
		Map<Long, Integer> unread = new LinkedHashMap<Long, Integer>();
		for (ObjectNode m : s.where("messages", "did", did)) {
			long patId = m.path("patId").asLong();
			ObjectNode prev = last.get(patId);
			if (prev == null || m.path("sentTime").asLong() >= prev.path("sentTime").asLong()) {
				last.put(patId, m);
			}
			boolean fromPatient = "P".equals(m.path("msgSource").asText());
			if (fromPatient && "0".equals(m.path("mStatus").asText())) {
				unread.put(patId, (unread.containsKey(patId) ? unread.get(patId) : 0) + 1);
			}
		}
		ArrayNode um = r.putArray("umList");
		for (Map.Entry<Long, ObjectNode> e : last.entrySet()) {
			ObjectNode m = Store.copyOf(e.getValue());
			m.put("unreadCount", unread.containsKey(e.getKey()) ? unread.get(e.getKey()) : 0);
			um.add(m);
		}
		return r;
	}

	private ObjectNode queryInfo(ObjectNode req, ObjectNode doc) {
		ObjectNode who = s.find("doctors", "did", Store.text(req, "did"));
		if (who == null) {
			return Store.fail("没有这个医生");
		}
		ObjectNode r = Store.ok();
		r.put("docInfo", docInfo(who, s.workplace(who, req)));
		return r;
	}

	private ObjectNode modifyInfo(ObjectNode req, ObjectNode doc) {
		String face = Store.text(req, "faceUrl");
		if (face == null) {
			return Store.fail("缺少头像");
		}
		doc.put("dFaceUrl", face);
		ObjectNode r = Store.ok();
		r.put("docInfo", docInfo(doc, s.workplace(doc, req)));
		r.put("token", req.path("token").asText());
		r.put("type", s.type(req.path("token").asText()));
		return r;
	}

	private ObjectNode uploadLicense(ObjectNode req) {
		ObjectNode doc = s.find("doctors", "did", Store.text(req, "did"));
		if (doc == null) {
			return Store.fail("没有这个医生");
		}
		if (Store.text(req, "dLicenseUrl") == null) {
			return Store.fail("请上传执业证书");
		}
		Store.copy(req, doc, "dLicenseUrl", "dWorkUrl");
		doc.put("dAuth", "1");
		return Store.result("0", "证件已提交,请等待审核");
	}

	private ObjectNode hospitals(ObjectNode req) {
		String key = Store.text(req, "key");
		String area = Store.text(req, "areaId");
		List<ObjectNode> out = new ArrayList<ObjectNode>();
		for (ObjectNode h : s.table("hospitals")) {
			if ((key == null || h.path("yymc").asText().contains(key))
					&& (area == null || area.equals(h.path("areaId").asText()))) {
				out.add(h);
			}
		}
		return Store.list("list", out);
	}

	private ObjectNode rates(ObjectNode req, ObjectNode doc) {
		ObjectNode work = s.workplace(doc, req);
		List<ObjectNode> rows = new ArrayList<ObjectNode>();
		float manner = 0;
		float effect = 0;
		for (ObjectNode r : s.where("rates", "did", doc.get("did").asLong())) {
			if (work == null || work.path("docId").asText().equals(r.path("docId").asText())) {
				rows.add(r);
				manner += r.path("rateManner").asDouble();
				effect += r.path("rateEffect").asDouble();
			}
		}
		ObjectNode r = Store.page("list", rows, req);
		ObjectNode sum = r.putObject("userRate");
		sum.put("did", doc.get("did").asLong());
		sum.put("rateCount", rows.size());
		sum.put("rateManner", rows.isEmpty() ? 0 : manner / rows.size());
		sum.put("rateEffect", rows.isEmpty() ? 0 : effect / rows.size());
		return r;
	}

	/** The clinic times (week 1..7, ampm 0..2, type 1 normal, 2 special, 3 none) of a workplace. */
	private ObjectNode scheme(ObjectNode req, ObjectNode doc) {
		ObjectNode work = s.workplace(doc, req);
		if (work == null) {
			return Store.fail("没有这个执业点");
		}
		return Store.list("list", s.where("zuozhen", "docId", work.path("docId").asText()));
	}

	private ObjectNode changeScheme(ObjectNode req, ObjectNode doc) {
		ObjectNode work = s.workplace(doc, req);
		JsonNode list = req.get("docZuozhen");
		if (work == null || list == null || !list.isArray()) {
			return Store.fail("缺少坐诊时间");
		}
		List<ObjectNode> rows = s.table("zuozhen");
		for (JsonNode z : list) {
			ObjectNode row = null;
			for (ObjectNode old : rows) {
				if (old.path("docId").asText().equals(work.path("docId").asText())
						&& old.path("zzWeek").asText().equals(z.path("zzWeek").asText())
						&& old.path("zzAmpm").asText().equals(z.path("zzAmpm").asText())) {
					row = old;
				}
			}
			if (row == null) {
				row = Store.F.objectNode();
				row.put("docId", work.path("docId").asText());
				row.put("hosId", work.path("hosId").asText());
				rows.add(row);
			}
			Store.copy(z, row, "zzWeek", "zzAmpm", "zzType", "zzPrice");
		}
		return Store.list("list", s.where("zuozhen", "docId", work.path("docId").asText()));
	}

	private ObjectNode modifyWorkplaces(ObjectNode req, ObjectNode doc) {
		JsonNode list = req.get("yyghYyys");
		if (list == null || !list.isArray()) {
			return Store.fail("缺少执业点");
		}
		for (JsonNode y : list) {
			ObjectNode w = s.find("workplaces", "docId", y.path("ysid").asText());
			if (w == null || w.path("did").asLong() != doc.get("did").asLong()) {
				return Store.fail("没有这个执业点: " + y.path("ysid").asText());
			}
			Store.copy(y, w, "zzsj", "isRecommend", "yyysorder");
		}
		return Store.ok();
	}

	private ObjectNode callBack(ObjectNode req, ObjectNode doc) {
		ObjectNode pat = s.find("patients", "patId", Store.text(req, "patId"));
		if (pat == null) {
			return Store.fail("没有这个患者");
		}
		String from = Store.text(req, "fromPhone");
		if (from == null) {
			from = doc.path("dMobile").asText();
		}
		ObjectNode call = Store.F.objectNode();
		call.put("did", doc.get("did").asLong());
		call.put("patId", pat.get("patId").asLong());
		call.put("fromPhone", from);
		call.put("toPhone", pat.path("sjhm").asText());
		call.put("time", Store.now());
		s.table("calls").add(call);
		System.out.println("[CALL] " + from + " -> " + pat.path("sjhm").asText());
		return Store.result("0", "正在为您接通,请注意接听");
	}
}
