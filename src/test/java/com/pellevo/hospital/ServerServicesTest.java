/*
 * Drives the server's service rules end to end through the app's data managers, after a fresh
 * login that supplies the doctor ids every request needs. Each test hands one Answer to a chain of
 * managers and reads the answers one at a time, so each request is followed by exactly one next
 * call before the next request is sent. Writes are checked by a later read through a different
 * manager, and refusals are checked against the manager's own what constants. Tests reuse seed
 * records such as patient 1 and 2 and consult 1, and use 99 as an id the server should not know.
 */
package com.pellevo.hospital;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.common.constants.Constants;
import com.common.net.AbstractDataManager;
import com.common.net.AbstractNetData;
import com.common.net.able.DataManagerCallBack;
import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.manage.AddEssayManager;
import com.pellevo.hospital.net.manage.AddPatientListDataManager;
import com.pellevo.hospital.net.manage.AddScheduleModelDataManager;
import com.pellevo.hospital.net.manage.AdviceListDataManager;
import com.pellevo.hospital.net.manage.AreaListDataManager;
import com.pellevo.hospital.net.manage.CaseAddDataManager;
import com.pellevo.hospital.net.manage.CaseDeleteDataManager;
import com.pellevo.hospital.net.manage.CaseListDataManager;
import com.pellevo.hospital.net.manage.CaseUpdateDataManager;
import com.pellevo.hospital.net.manage.ChangeAdviceDetailDataManager;
import com.pellevo.hospital.net.manage.ChangeScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ChangeVillageDetailDataManager;
import com.pellevo.hospital.net.manage.ChatListDataManager;
import com.pellevo.hospital.net.manage.DeleteScheduleModelDataManager;
import com.pellevo.hospital.net.manage.EssayDataManager;
import com.pellevo.hospital.net.manage.EssayDeleteDataManager;
import com.pellevo.hospital.net.manage.EssayDetailDataManager;
import com.pellevo.hospital.net.manage.EssayTopDataManager;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.manage.LoginDataManager;
import com.pellevo.hospital.net.manage.MsgDataManager;
import com.pellevo.hospital.net.manage.MsgDetailsDataManager;
import com.pellevo.hospital.net.manage.MsgReplyDataManager;
import com.pellevo.hospital.net.manage.MsgRobDataManager;
import com.pellevo.hospital.net.manage.PatientDeleteDataManager;
import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.manage.ScheduleAddDataManager;
import com.pellevo.hospital.net.manage.ScheduleDeleteDataManager;
import com.pellevo.hospital.net.manage.ScheduleListDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelDataManager;
import com.pellevo.hospital.net.manage.ScheduleModelListDataManager;
import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.manage.VillageListDataManager;
import com.pellevo.hospital.net.parameters.request.CaseUpdateBean;
import com.pellevo.hospital.net.parameters.request.RequestScheduleAddBean;
import com.pellevo.hospital.net.parameters.request.ResetCaseAddBean;
import com.pellevo.hospital.net.parameters.request.ResetDialogueListBean;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.net.parameters.result.DocScheduleModle;
import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.net.parameters.result.ImageBean;
import com.pellevo.hospital.net.parameters.result.UserConsultForm;
import com.pellevo.hospital.net.parameters.result.UserMedicalInfoVo;
import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.net.source.account.LoginData;
import com.pellevo.hospital.net.source.advice.AdviceListData;
import com.pellevo.hospital.net.source.advice.ChangeAdviceData;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.net.source.msg.DialogueData;
import com.pellevo.hospital.net.source.msg.EssayAddData;
import com.pellevo.hospital.net.source.msg.EssayListData;
import com.pellevo.hospital.net.source.msg.MsgDetailsData;
import com.pellevo.hospital.net.source.msg.MsgListData;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.net.source.patient.CasAddData;
import com.pellevo.hospital.net.source.patient.CaseListData;
import com.pellevo.hospital.net.source.patient.ScheduleAddData;
import com.pellevo.hospital.net.source.patient.ScheduleListData;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelData;
import com.pellevo.hospital.net.source.schedule.ScheduleModelListData;
import com.pellevo.hospital.net.source.village.AreaListData;
import com.pellevo.hospital.net.source.village.ChangeVillageData;
import com.pellevo.hospital.net.source.village.VillageListData;
import com.pellevo.hospital.net.uploading.UploadingImageMneger;
import com.pellevo.hospital.net.uploading.UploadingTask;
import com.pellevo.hospital.ui.utile.FileUtil;
import com.pellevo.hospital.ui.utile.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The server's service rules, through the app's own data managers as its screens call them: a write is seen by
 * the next read, lists page as asked, an unknown id or a missing field is refused, a bad token gets WHAT_TOKEN.
 */
public class ServerServicesTest extends AppTestBase {
	/**
	 * Generic success and failure codes, used where a manager reports through
	 * AbstractDataManager's shared codes rather than constants of its own.
	 */
	private static final int OK = AbstractDataManager.WHAT_SUCCESS;
	private static final int REFUSED = AbstractDataManager.WHAT_FAILED;

	/**
	 * Filled by login before every test and passed, often as strings, into every manager the tests
	 * use.
	 */
	private Long did;
	private Integer docId;
	private String hosId;

	/** Keeps the last answer a manager gave its caller, as a screen's onBackCall gets it. */
	private static class Answer implements DataManagerCallBack {
		/**
		 * Boxed so that null can mean "no answer since the last next call"; next clears it after
		 * each read.
		 */
		private Integer what;
		private Object obj;

		@Override
		public void onBackCall(int what, int arg1, int arg2, Object obj, String msg) {
			this.what = what;
			this.obj = obj;
		}

		/** Waits for the next answer, checks its what code and gives its data. */
		@SuppressWarnings("unchecked")
		<T> T next(int expected) {
			// Waits on the base class's waitFor until onBackCall has stored a code.
			waitFor(() -> what != null);
			int got = what;
			// Cleared before the check so that the following call waits for a fresh answer instead
			// of rereading this one; obj is left as it is and is overwritten by the next answer.
			what = null;
			// When the answer carries net data, its msg becomes the assertion message, so a wrong
			// code shows the server's own explanation.
			assertEquals(obj instanceof AbstractNetData ? ((AbstractNetData) obj).msg : "", expected, got);
			return (T) obj;
		}
	}

	/** The seed doctor logs in as the login screen does, at the first workplace. */
	@Before
	public void login() {
		Answer a = new Answer();
		LoginDataManager m = new LoginDataManager(a);
		// The password goes through Md5Util.encode before it is sent.
		m.setData("13900000001", Md5Util.encode("123456"));
		m.doRequest();
		LoginData d = a.next(OK);
		did = d.docInfo.getDid();
		// Only the first workplace in yyysList is used, so the seed doctor must have at least one.
		docId = d.yyysList.get(0).getDocId();
		hosId = d.yyysList.get(0).getHosId();
	}

	@Test
	public void badTokenIsRefused() {
		Answer a = new Answer();
		VillageListDataManager m = new VillageListDataManager(a);
		// The token is changed after setData, so the test expects doRequest to send whatever token
		// is current when it runs.
		m.setData("" + did);
		// An empty token and an unknown token are expected to give two different codes, both
		// delivered as WHAT_TOKEN.
		Constants.setTOKEN_DOC("");
		m.doRequest();
		assertEquals("00000009", a.<AbstractNetData>next(AbstractDataManager.WHAT_TOKEN).code);
		Constants.setTOKEN_DOC("not-a-token");
		m.doRequest();
		assertEquals("00000010", a.<AbstractNetData>next(AbstractDataManager.WHAT_TOKEN).code);
	}

	@Test
	public void patientsAndGroups() {
		Answer a = new Answer();
		GroupManager groups = new GroupManager(a);
		// GroupManager's setData methods are followed straight by an answer with no doRequest, so
		// each of them sends its own request.
		groups.setData("" + did, "" + docId, hosId, "高血压组");
		Long id = group(a.<GroupData>next(GroupManager.WHAT_GROUP_NEW_SUCCESS).data, "高血压组").getGroupId();
		groups.setData_Pat("" + did, "" + docId, hosId, "" + id, "1,2");
		// Adding patients 1 and 2 makes the count "2", a string; patient 99 then makes the whole
		// add fail, and an empty group name is refused.
		assertEquals("2", group(a.<GroupData>next(GroupManager.WHAT_GROUP_ADD_SUCCESS).data, "高血压组").getPatCount());
		groups.setData_Pat("" + did, "" + docId, hosId, "" + id, "99");
		a.next(GroupManager.WHAT_GROUP_ADD_FAILED);
		groups.setData("" + did, "" + docId, hosId, "");
		a.next(GroupManager.WHAT_GROUP_NEW_FAILED);

		// the group filter of the patient list
		PatientListDataManager list = new PatientListDataManager(a);
		ResetPatientListBean filter = new ResetPatientListBean();
		filter.setDid("" + did);
		filter.setDocId("" + docId);
		filter.setHosId(hosId);
		filter.setGroupId("" + id);
		// The group filter returns exactly patients 1 and 2 in that order, because patIds keeps
		// the server's order and the list comparison is order-sensitive.
		list.setData(filter);
		list.doRequest();
		assertEquals(Arrays.asList(1L, 2L), patIds(a.<PatientListData>next(OK).docPatientVoList));

		groups.setData_Update("" + did, "" + docId, hosId, "" + id, "慢病组");
		a.next(GroupManager.WHAT_GROUP_UPDATA_SUCCESS);
		groups.setData_See("" + did, "" + docId, hosId);
		// The renamed group keeps its id, which shows that the update changes the group in place
		// rather than creating a new one.
		assertEquals(id, group(a.<GroupData>next(GroupManager.WHAT_GROUP_LIST_SUCCESS).data, "慢病组").getGroupId());
		groups.setData_Del("" + did, "" + docId, hosId, "" + id);
		a.next(GroupManager.WHAT_GROUP_DELETE_SUCCESS);
		groups.setData_See("" + did, "" + docId, hosId);
		assertEquals(null, group(a.<GroupData>next(GroupManager.WHAT_GROUP_LIST_SUCCESS).data, "慢病组"));

		// ending the relation with a patient takes them off the list; their details are then refused
		PatientDeleteDataManager patient = new PatientDeleteDataManager(a);
		patient.setData(hosId, "" + did, "" + docId, "2");
		patient.doRequestRelieve();
		a.next(PatientDeleteDataManager.WHAT_DELETE_SUCCESS);
		// This three-argument setData sets up a list of the doctor's patients with no group
		// filter, so the check covers the full patient list.
		list.setData(hosId, "" + did, "" + docId);
		list.doRequest();
		assertFalse(patIds(a.<PatientListData>next(OK).docPatientVoList).contains(2L));
		// Reuses the same manager, still set to patient 2, so the details request is for the
		// patient whose relation was just ended.
		patient.doRequestGetDetails();
		a.next(PatientDeleteDataManager.WHAT_DELETE_FAILED);
	}

	/**
	 * Linear search by exact name that returns the first match, or null when no group has that
	 * name; callers use the null to prove a deletion.
	 */
	private static GroupBean group(List<GroupBean> groups, String name) {
		for (GroupBean g : groups) {
			if (name.equals(g.getGroupName())) {
				return g;
			}
		}
		return null;
	}

	/**
	 * Maps patients to ids in list order, which lets callers compare against an ordered list or
	 * test membership.
	 */
	private static List<Long> patIds(List<DocPatientVo> patients) {
		List<Long> ids = new ArrayList<Long>();
		for (DocPatientVo p : patients) {
			ids.add(p.getPatId());
		}
		return ids;
	}

	@Test
	public void consultsAndMessages() {
		Answer a = new Answer();
		MsgReplyDataManager reply = new MsgReplyDataManager(a);
		// A null reply body must be refused before the same call with text succeeds, so consult 1
		// is only replied once.
		reply.setData("appconsultreplysave", hosId, did, docId, 1L, null);
		reply.doRequest();
		a.next(MsgReplyDataManager.WHAT_MSG_REPLY_FAILED);
		reply.setData("appconsultreplysave", hosId, did, docId, 1L, "按时服药，一周后复查");
		reply.doRequest();
		a.next(MsgReplyDataManager.WHAT_MSG_REPLY_SUCCESS);

		// the replied consult moves from the not-replied list to the replied one and shows the reply
		MsgDataManager consults = new MsgDataManager(a);
		// The last argument picks the list: "0" for consults not yet replied and "1" for replied
		// ones, so consult 1 should move from the first list to the second.
		consults.setDataBack("" + did, "" + docId, hosId, "0");
		consults.doRequest();
		assertFalse(consultIds(a.<MsgListData>next(MsgDataManager.MSG_GRT_WHAT_SOUCE).list).contains(1L));
		consults.setDataBack("" + did, "" + docId, hosId, "1");
		consults.doRequest();
		assertTrue(consultIds(a.<MsgListData>next(MsgDataManager.MSG_GRT_WHAT_SOUCE).list).contains(1L));
		MsgDetailsDataManager details = new MsgDetailsDataManager(a);
		details.setData(1L);
		details.doRequest();
		assertEquals("按时服药，一周后复查", a.<MsgDetailsData>next(MsgDetailsDataManager.WHAT_MSG_DETAILS_SUCCESS).list.get(0).getReplyContent());
		details.setData(99L);
		details.doRequest();
		a.next(MsgDetailsDataManager.WHAT_MSG_DETAILS_FAILED);

		// an out-of-hospital consult is claimed once
		MsgRobDataManager rob = new MsgRobDataManager(a);
		// The same claim for consult "M1" is sent twice; the first must succeed and the second
		// must fail, because a consult can only be claimed once.
		rob.setData(did, (long) docId);
		rob.setData("M1");
		rob.doRequest();
		a.next(MsgRobDataManager.MSG_ROB_WHAT_SOUCE);
		rob.doRequest();
		a.next(MsgRobDataManager.MSG_ROB_WHAT_FAILED);

		// chat: page 1 holds the latest messages, oldest first, limit at a time
		ChatListDataManager chat = new ChatListDataManager(a);
		ResetDialogueListBean bean = new ResetDialogueListBean();
		bean.setDid(did);
		bean.setDocId(docId);
		bean.setHosId(hosId);
		bean.setPatId("2");
		// Sends seven messages to patient 2 one at a time, waiting for each add answer so they are
		// stored in order.
		for (int i = 1; i <= 7; i++) {
			bean.setMsgContent("消息" + i);
			chat.sendMsg(bean);
			a.next(ChatListDataManager.WHAT_DIALOGUE_ADD_SUCCESS);
		}
		// The limit is set only after sending, since the sends don't page. With seven messages and
		// a limit of 5, page 1 holds messages 3 to 7 (oldest first) and has a next page, and page
		// 2 holds messages 1 and 2 and has none.
		bean.setLimit("5");
		chat.getListHistoryMsg(bean, 1);
		DialogueData page = a.next(ChatListDataManager.WHAT_DIALOGUE_LIST_SUCCESS);
		assertEquals(5, page.list.size());
		assertEquals("消息3", page.list.get(0).getMsgContent());
		assertEquals("消息7", page.list.get(4).getMsgContent());
		assertTrue(page.paginator.isHasNextPage());
		chat.getListHistoryMsg(bean, 2);
		page = a.next(ChatListDataManager.WHAT_DIALOGUE_LIST_SUCCESS);
		assertEquals("消息1", page.list.get(0).getMsgContent());
		assertEquals(2, page.list.size());
		assertFalse(page.paginator.isHasNextPage());
		// Sending to patient 99, whom the doctor has no record of, must fail.
		bean.setPatId("99");
		chat.sendMsg(bean);
		a.next(ChatListDataManager.WHAT_DIALOGUE_ADD_FAILED);
	}

	/**
	 * Collects consult ids in list order for the membership checks on the two consult lists.
	 */
	private static List<Long> consultIds(List<UserConsultForm> consults) {
		List<Long> ids = new ArrayList<Long>();
		for (UserConsultForm c : consults) {
			ids.add(c.getConsultId());
		}
		return ids;
	}

	@Test
	public void cases() {
		Answer a = new Answer();
		ResetCaseAddBean add = new ResetCaseAddBean();
		add.setDid(did);
		add.setDocId(docId);
		add.setHosId(hosId);
		add.setPatId(1L);
		add.setmType("1");
		add.setmDate("2025-06-01");
		add.setmInfo("血压偏高");
		CaseAddDataManager adder = new CaseAddDataManager(a);
		adder.setData(add);
		adder.doRequest();
		// The server-given case id drives the update, list and delete steps below.
		String id = a.<CasAddData>next(OK).data.getmInfoId();
		// The manager still holds the same bean, so changing patId and calling doRequest again
		// sends the request for unknown patient 99, which must be refused.
		add.setPatId(99L);
		adder.doRequest();
		a.next(REFUSED);

		CaseUpdateBean change = new CaseUpdateBean();
		change.setmInfoId(id);
		change.setmInfo("血压已平稳");
		CaseUpdateDataManager updater = new CaseUpdateDataManager(a);
		updater.setData(change);
		updater.doRequest();
		a.next(CaseUpdateDataManager.WHAT_CASE_UPDATE_SUCCESS);
		CaseListDataManager list = new CaseListDataManager(a);
		list.setData(1L);
		list.doRequest();
		assertEquals("血压已平稳", caseOf(a.<CaseListData>next(CaseListDataManager.WHAT_CASE_LIST_SUCCESS).list, id).getmInfo());

		CaseDeleteDataManager deleter = new CaseDeleteDataManager(a);
		deleter.setData(id);
		deleter.doRequest();
		a.next(CaseDeleteDataManager.WHAT_CASE_DELETE_SUCCESS);
		// resetPage is followed directly by an answer, so it fetches the first page again without
		// a separate doRequest.
		list.resetPage();
		assertEquals(null, caseOf(a.<CaseListData>next(CaseListDataManager.WHAT_CASE_LIST_SUCCESS).list, id));
		// Deleting the same case a second time must fail, because the first delete removed it.
		deleter.doRequest();
		a.next(CaseDeleteDataManager.WHAT_CASE_DELETE_FAILED);
	}

	/**
	 * Finds a case by its string id, returning null when it is absent; used both to read the
	 * updated text and to confirm the delete.
	 */
	private static UserMedicalInfoVo caseOf(List<UserMedicalInfoVo> cases, String id) {
		for (UserMedicalInfoVo c : cases) {
			if (id.equals(c.getmInfoId())) {
				return c;
			}
		}
		return null;
	}

	@Test
	public void addNumber() {
		Answer a = new Answer();
		AddPatientListDataManager list = new AddPatientListDataManager(a);
		// "W" lists requests still waiting for an answer, and the seed request with plus id "1"
		// must be among them.
		list.setRoot("" + did, "W");
		list.resetPage();
		assertTrue(plusIds(a.<AddPatientListData>next(OK).data).contains("1"));

		UpdateAddPatientListDataManager answer = new UpdateAddPatientListDataManager(a);
		// A missing answer is refused; "Y" is accepted, after which request 1 leaves the "W" list
		// and shows up under "Y".
		answer.setRoot(1, null);
		answer.doRequest();
		a.next(REFUSED);
		answer.setRoot(1, "Y");
		answer.doRequest();
		a.next(OK);
		list.resetPage();
		assertFalse(plusIds(a.<AddPatientListData>next(OK).data).contains("1"));
		list.setRoot("Y");
		list.resetPage();
		assertTrue(plusIds(a.<AddPatientListData>next(OK).data).contains("1"));
		// answered once only; an unknown request is refused
		answer.setRoot(1, "N", "已满");
		answer.doRequest();
		a.next(REFUSED);
		answer.setRoot(99, "Y");
		answer.doRequest();
		a.next(REFUSED);
	}

	/**
	 * Plus ids are strings, so callers check for "1" even though the answer call takes the number
	 * 1.
	 */
	private static List<String> plusIds(List<HosAddres> requests) {
		List<String> ids = new ArrayList<String>();
		for (HosAddres h : requests) {
			ids.add(h.getPlusId());
		}
		return ids;
	}

	@Test
	public void schedulesAndTemplates() {
		Answer a = new Answer();
		RequestScheduleAddBean add = new RequestScheduleAddBean();
		add.setPatId(1L);
		add.setScheduleTime("2030-01-07 09:00:00");
		add.setSchContent("复查血压");
		add.setRepeat("1W");
		// Repeating "1W" with a count of 12 creates twelve schedules from one request, which the
		// answer's list size confirms.
		add.setRepeatCount(12);
		ScheduleAddDataManager adder = new ScheduleAddDataManager(a);
		adder.setData(add);
		adder.doRequest();
		assertEquals(12, a.<ScheduleAddData>next(OK).list.size());
		// The same bean without content must be refused.
		add.setSchContent(null);
		adder.doRequest();
		a.next(REFUSED);

		// pages of the default 10, or of the limit asked
		ScheduleListDataManager list = new ScheduleListDataManager(a);
		list.setData(1L);
		// Twelve schedules at the default page size of 10 give 10 on the first page and 2 on the
		// next, with no page after that.
		list.doRequest();
		List<DocSchedule> first = a.<ScheduleListData>next(OK).list;
		assertEquals(10, first.size());
		assertTrue(list.isNextPage());
		list.nextPage();
		assertEquals(2, a.<ScheduleListData>next(OK).list.size());
		assertFalse(list.isNextPage());
		// The limit of 100 stays set for the later list request, so the count of 11 after one
		// delete comes back as a single page.
		list.setLimit("100");
		list.doRequest();
		assertEquals(12, a.<ScheduleListData>next(OK).list.size());

		ScheduleDeleteDataManager changer = new ScheduleDeleteDataManager(a);
		// Sets push flags on the second schedule, then deletes the first one, so the first
		// schedule listed afterwards must be the changed one, carrying pushDoc "2".
		changer.changeDoRequest(first.get(1).getScheduleId(), "2", "1");
		a.next(ScheduleDeleteDataManager.WHAT_SCHEDULE_CHANGE_SUCCESS);
		changer.delectDoRequest(first.get(0).getScheduleId());
		a.next(ScheduleDeleteDataManager.WHAT_SCHEDULE_DELETE_SUCCESS);
		list.doRequest();
		List<DocSchedule> after = a.<ScheduleListData>next(OK).list;
		assertEquals(11, after.size());
		assertEquals(first.get(1).getScheduleId(), after.get(0).getScheduleId());
		assertEquals("2", after.get(0).getPushDoc());
		// Deleting the same schedule a second time must fail.
		changer.delectDoRequest(first.get(0).getScheduleId());
		a.next(ScheduleDeleteDataManager.WHAT_SCHEDULE_DELETE_FAILEDD);

		// follow-up templates: the doctor's own beside the system's
		AddScheduleModelDataManager adderT = new AddScheduleModelDataManager(a);
		// A template with an empty item list is refused, so the template that is saved has one
		// item and is later changed to two.
		adderT.setData(did, "术后随访", new ArrayList<DocScheduleModleContent>());
		adderT.doRequest();
		a.next(AddScheduleModelDataManager.WHAT_ADD_DETAILS_FAILED);
		adderT.setData(did, "术后随访", Arrays.asList(content("拆线", 7)));
		adderT.doRequest();
		String id = a.<ScheduleModelData>next(AddScheduleModelDataManager.WHAT_ADD_DETAILS_SUCCESS).dsm.getModleId();
		ChangeScheduleModelDataManager changerT = new ChangeScheduleModelDataManager(a);
		changerT.setData(did, id, "术后随访（改）", Arrays.asList(content("拆线", 7), content("复诊", 30)));
		changerT.doRequest();
		a.next(ChangeScheduleModelDataManager.WHAT_CHANGE_DETAILS_SUCCESS);
		ScheduleModelDataManager details = new ScheduleModelDataManager(a);
		details.setData(did, id);
		details.doRequest();
		// Template details come back with the shared OK code, not a code of the manager's own, and
		// the items keep the order in which they were sent.
		ScheduleModelData seen = a.next(OK);
		assertEquals("术后随访（改）", seen.dsm.getModleName());
		assertEquals("复诊", seen.dsmcList.get(1).getModleContent());
		ScheduleModelListDataManager templates = new ScheduleModelListDataManager(a);
		// "S" lists the system's templates and must not include the doctor's new one; "U" lists
		// the doctor's own and must hold only that one, so the doctor must start this test with no
		// templates.
		templates.setData(did, "S");
		templates.doRequest();
		assertFalse(modleIds(a.<ScheduleModelListData>next(OK).data).contains(id));
		templates.setData(did, "U");
		templates.doRequest();
		assertEquals(Arrays.asList(id), modleIds(a.<ScheduleModelListData>next(OK).data));

		DeleteScheduleModelDataManager deleter = new DeleteScheduleModelDataManager(a);
		deleter.setData(did, id);
		deleter.doRequest();
		a.next(DeleteScheduleModelDataManager.WHAT_DELETE_DETAILS_SUCCESS);
		// templates still asks for "U", so an empty list shows the delete, and the same details
		// request is then refused.
		templates.doRequest();
		assertTrue(a.<ScheduleModelListData>next(OK).data.isEmpty());
		details.doRequest();
		a.next(REFUSED);
	}

	/**
	 * Builds one template item whose range is the given number with range type "D"; every item
	 * made here shares that type.
	 */
	private static DocScheduleModleContent content(String text, int days) {
		DocScheduleModleContent c = new DocScheduleModleContent();
		c.setModleContent(text);
		c.setModleRange(days);
		c.setModleRangeType("D");
		return c;
	}

	private static List<String> modleIds(List<DocScheduleModle> templates) {
		List<String> ids = new ArrayList<String>();
		for (DocScheduleModle m : templates) {
			ids.add(m.getModleId());
		}
		return ids;
	}

	@Test
	public void essaysAndAdvice() {
		Answer a = new Answer();
		AddEssayManager adder = new AddEssayManager(a);
		adder.setData("冬季防寒", null);
		adder.doRequest();
		a.next(REFUSED);
		adder.setData("冬季防寒", "注意保暖");
		adder.doRequest();
		// The article id is turned into a string so it can be compared the same way wherever it
		// appears.
		String first = "" + a.<EssayAddData>next(OK).obj.getGhArticleId();
		adder.setData("低盐饮食", "每日盐不超过5克");
		adder.doRequest();
		a.next(OK);

		// a top essay comes first; a deleted one is gone
		EssayTopDataManager top = new EssayTopDataManager(a);
		// The first essay is added before the second but is put on top, so it must lead the list;
		// after it is deleted, the list must start with some other essay.
		top.setData("apptopdocarticle", first, "Y");
		top.doRequest();
		a.next(EssayTopDataManager.WHAT_TOP_ESSAY_SUCCESS);
		EssayDataManager list = new EssayDataManager(a);
		list.setData(did);
		list.resetPage();
		assertEquals(first, "" + a.<EssayListData>next(OK).data.get(0).getGhArticleId());
		EssayDeleteDataManager deleter = new EssayDeleteDataManager(a);
		deleter.setData("appdeletedocarticle", first);
		deleter.doRequest();
		a.next(EssayDeleteDataManager.WHAT_DELETE_ESSAY_SUCCESS);
		list.resetPage();
		assertFalse(first.equals("" + a.<EssayListData>next(OK).data.get(0).getGhArticleId()));
		EssayDetailDataManager details = new EssayDetailDataManager(a);
		details.setData(first);
		details.doRequest();
		a.next(REFUSED);

		// the doctor's own advice: added, changed, deleted
		ChangeAdviceDetailDataManager changer = new ChangeAdviceDetailDataManager(a);
		// One manager serves add, modify and delete; the first argument names the server action,
		// and the other arguments change with it.
		changer.setData("appadddocadvice", "低盐饮食", "" + did, "D");
		changer.doRequest();
		String id = a.<ChangeAdviceData>next(OK).obj.getAdviceId();
		changer.setData("appmoddocadvice", "低盐低脂饮食", id);
		changer.doRequest();
		a.next(OK);
		AdviceListDataManager advice = new AdviceListDataManager(a);
		advice.setData("" + did);
		advice.doRequest();
		List<AdviceResult> own = a.<AdviceListData>next(OK).list;
		// The new advice is expected last in the doctor's list, with its changed text.
		assertEquals(id, own.get(own.size() - 1).getAdviceId());
		assertEquals("低盐低脂饮食", own.get(own.size() - 1).getAdviceContent());
		changer.setData("appdeldocadvice", id);
		changer.doRequest();
		a.next(OK);
		advice.doRequest();
		// After the delete the list is one shorter than the list read before the delete.
		assertEquals(own.size() - 1, a.<AdviceListData>next(OK).list.size());
		// Modifying advice that has been deleted is refused, and so is a list request with "99" as
		// its second argument.
		changer.setData("appmoddocadvice", "低盐饮食", id);
		changer.doRequest();
		a.next(REFUSED);
		advice.setData("" + did, "99");
		advice.doRequest();
		a.next(REFUSED);
	}

	@Test
	public void villagesAndAreas() {
		Answer a = new Answer();
		ChangeVillageDetailDataManager changer = new ChangeVillageDetailDataManager(a);
		// A null village name is refused; the following setData calls pick add, rename or delete
		// by their argument types: a name and doctor id, a name and village id, or a village id
		// alone.
		changer.setData(null, "" + did);
		changer.doRequest();
		a.next(REFUSED);
		changer.setData("阳光小区", "" + did);
		changer.doRequest();
		Long id = a.<ChangeVillageData>next(OK).obj.getVillageId();
		changer.setData("阳光花园", id);
		changer.doRequest();
		a.next(OK);
		VillageListDataManager list = new VillageListDataManager(a);
		list.setData("" + did);
		list.doRequest();
		List<Village> villages = a.<VillageListData>next(OK).data;
		// The new village is expected last in the list, with its new name, and the list gets one
		// shorter after the delete.
		assertEquals(id, villages.get(villages.size() - 1).getVillageId());
		assertEquals("阳光花园", villages.get(villages.size() - 1).getVillageName());
		changer.setData(id);
		changer.doRequest();
		a.next(OK);
		list.doRequest();
		assertEquals(villages.size() - 1, a.<VillageListData>next(OK).data.size());
		// Renaming village 99, which does not exist, is refused.
		changer.setData("阳光花园", 99L);
		changer.doRequest();
		a.next(REFUSED);

		// areas: the provinces, then an area's children
		AreaListDataManager areas = new AreaListDataManager(a);
		// This area code is expected to have exactly two children, while "999999" is refused.
		areas.setData("110100");
		areas.doRequest();
		assertEquals(2, a.<AreaListData>next(OK).list.size());
		areas.setData("999999");
		areas.doRequest();
		a.next(REFUSED);
	}

	@Test
	public void uploadsAndDownloadBack() throws Exception {
		// An 8 by 8 PNG is written into the app's cache dir so that a real file can be uploaded
		// and compared byte for byte after it is downloaded again.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "case.png");
		Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(photo);
		bm.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// The callback runs in an anonymous class, so it keeps its state and data in a final
		// array; a non-null state means an answer has arrived.
		final Object[] answer = new Object[2];
		UploadingImageMneger uploader = new UploadingImageMneger(new UploadingImageMneger.UploadingBack() {
			@Override
			public void OnUpLoadingBack(int state, String direc, Object data) {
				answer[0] = state;
				answer[1] = data;
			}
		});
		uploader.doRequest(photo.getPath(), "1", UploadingTask.UPLODING_7N_IMAGE);
		waitFor(() -> answer[0] != null);
		assertEquals(UploadingImageMneger.UPLOADING_SUCCEC, answer[0]);
		String url = ((ImageBean) answer[1]).getFilePath();

		// the app's image loader fetches the served file into its cache
		BitmapMgr.loadBitmap(new ImageView(RuntimeEnvironment.getApplication()), url, 0);
		// The loader is expected to store the file at FileUtil's cache name for the URL, and the
		// bytes must match the upload, so the server stores and serves the file without changing
		// it.
		File cached = new File(FileUtil.getImageCacheFileName(url));
		waitFor(() -> cached.exists());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(cached.toPath()));

		// a stale token gets no file stored
		answer[0] = null;
		Constants.setTOKEN_DOC("not-a-token");
		uploader.doRequest(photo.getPath(), "1", UploadingTask.UPLODING_7N_IMAGE);
		waitFor(() -> answer[0] != null);
		assertEquals(UploadingImageMneger.UPLOADING_DATA_ERROR, answer[0]);
		// An upload with a bad token is expected to report a data error and carry the server's
		// token code.
		assertEquals("00000010", ((ImageBean) answer[1]).getCode());
	}
}
