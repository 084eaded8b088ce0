/*
 * Keeps an in-memory list of patient groups and writes it to storage through DataSave after every
 * change, loading it lazily from that store on first access. Each method that edits a group's
 * name, order or patient count sets one of five change flags. getDataState reports whether any
 * flag is set and then clears them all. Group patient counts are kept as strings and parsed before
 * each adjustment.
 */
package com.pellevo.hospital.db.creation.patient;

import android.text.TextUtils;

import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.utile.NumberUtils;
import com.pellevo.hospital.ui.utile.data.NumberUtile;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the cached list, so every caller sees the same groups and flags.
 */
public class GroupManagerData {
	/**
	 * Cached list, filled from DataSave on first getGroupList call and replaced by setGroupList.
	 */
	private List<GroupBean> groupList;
	private static GroupManagerData groupManager;
	private boolean isAdd;
	private boolean isChangeName;
	private boolean isDelete;
	private boolean isSort;
	private boolean isMovePat;

	/**
	 * The instance is created on the first call and returned unchanged afterwards.
	 */
	public static GroupManagerData getInstance() {

		if (groupManager == null) {
			groupManager = new GroupManagerData();
		}

		return groupManager;
	}

	/**
	 * Read-and-reset: returns true if any edit happened since the previous call, then clears every
	 * flag, so a second call in a row returns false.
	 */
	public boolean getDataState() {
		boolean isChange = false;

		if (isAdd || isChangeName || isDelete || isSort || isMovePat) {
			isChange = true;
		}

		isAdd = false;
		isChangeName = false;
		isSort = false;
		isMovePat = false;
		isDelete = false;
		return isChange;
	}

	public void addGroup(GroupBean bean) {
		isAdd = true;
		List<GroupBean> list = getGroupList();
		list.add(bean);
		setGroupList(list);
	}

	/**
	 * If a group matches groupId, its count goes up by one ("3" becomes "4", with unparsable text
	 * counted as 0). If none matches, a new "未分组" entry with count "1" is put first.
	 */
	public void addGroup(String groupId) {
		int addIndex = getGroupIndex(groupId);

		if (addIndex < 0) {
			GroupBean addBean = new GroupBean();
			addBean.setGroupName("未分组");
			addBean.setPatCount("1");
			if(groupList.size() == 0){
				groupList.add(addBean);
			}else{
				groupList.add(0,addBean);
			}
			
			
		} else {
			GroupBean addBean = groupList.get(addIndex);
			String patCount = addBean.getPatCount();
			int count = NumberUtile.getIntDefault(patCount, 0);
			addBean.setPatCount("" + (count + 1));
		}
		isAdd = true;
		setGroupList(groupList);
	}

	public void changGroupName( String groupId, String groupName) {
		GroupBean bean = getGroup(groupId);

		if (bean != null) {
			bean.setGroupName(groupName);
			setGroupList(groupList);
			isChangeName=true;
		}
	}

	/**
	 * groupIds is a "-" joined id list. Ids are walked from last to first and each match is moved
	 * to the front, so "3-1" gives [3, 1, then the rest in their old order]. Unknown ids are
	 * skipped, and only one bean per id moves.
	 */
	public void setSortGroupList(String groupIds) {
		if (!TextUtils.isEmpty(groupIds)) {
			List<GroupBean> list = getGroupList();
			String[] ids = groupIds.split("-");
             
			for (int i = ids.length - 1; i >= 0; i--) {
				for (int j = list.size() - 1; j >= 0; j--) {
					GroupBean bean = list.get(j);
					if (ids[i].equals(String.valueOf(bean.getGroupId()))) {
						list.remove(j);
						list.add(0, bean);
						break;
					}
				}
			}
			setGroupList(list);
			isSort=true;
		}
	}

	/**
	 * Compares id with the group id's string form, so id must not be null. Returns null when
	 * nothing matches.
	 */
	public GroupBean getGroup( String id) {
		groupList = getGroupList();
		GroupBean bean = null;
		for (int i = 0; i < groupList.size(); i++) {
			bean = groupList.get(i);
			if (id.equals("" + bean.getGroupId())) {
				return bean;
			}
		}
		return null;
	}

	public int getGroupIndex( String id) {
		groupList = getGroupList();
		for (int i = 0; i < groupList.size(); i++) {
			GroupBean bean = groupList.get(i);
			if (id.equals("" + bean.getGroupId())) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Both groups must exist or nothing changes. The source count drops by one, never below 0, and
	 * the target count rises by one ("2"→"1" and "5"→"6").
	 */
	public void movePat(String moveGroupId, String tagGroupId) {
		int moveIndex = getGroupIndex(moveGroupId);

		if (moveIndex != -1) {
			int tagIndex = getGroupIndex(tagGroupId);
			if (tagIndex != -1) {
				GroupBean moveBean = groupList.get(moveIndex);
				GroupBean tagBean = groupList.get(tagIndex);
				String moveCount = moveBean.getPatCount();
				int moveSize = NumberUtils.getIntDefault(moveCount, 0);
				if (moveSize > 0) {
					moveSize = moveSize - 1;
				}

				moveBean.setPatCount(String.valueOf(moveSize));
				String count = tagBean.getPatCount();
				int addSize = NumberUtils.getIntDefault(count, 0);
				tagBean.setPatCount(String.valueOf(addSize + 1));
				setGroupList(groupList);
				isMovePat = true;
			}
			
		}
	}

	/**
	 * A group with no patients is simply removed. Otherwise its count is added to the group with
	 * id "0".
	 */
	public void deleteGroup(String groupId) {
		int deleteIndex = getGroupIndex(groupId);
		if (deleteIndex != -1) {
			if (deleteIndex != -1) {

				GroupBean deleteBean = groupList.get(deleteIndex);
				String moveCount = deleteBean.getPatCount();
				int moveSize = NumberUtils.getIntDefault(moveCount, 0);
				if (moveSize == 0) {
					groupList.remove(deleteIndex);
					setGroupList(groupList);
					isDelete = true;
				} else {
					GroupBean addBean;
					int addIndex = getGroupIndex("0");
					if (addIndex < 0) {
						addBean = new GroupBean();
						addBean.setGroupName("未分组");
						// Inserting at index 0 shifts the group being deleted one place right.
						// Example: deleting index 2 with count 4 makes a new entry at 0, the index
						// becomes 3, and the new entry ends with count 4.
						deleteIndex++;
						groupList.add(0, addBean);
					} else {
						addBean = groupList.get(addIndex);
					}

					String count = addBean.getPatCount();
					int addSize = NumberUtils.getIntDefault(count, 0);
					addBean.setPatCount(String.valueOf(addSize + moveSize));
					groupList.remove(deleteIndex);
					setGroupList(groupList);
					isDelete = true;
				}
			}
		}
	}

	/**
	 * Decrements the group's count, never below 0. It reuses the delete flag.
	 */
	public void deletePat(String groupId) {
		GroupBean bean = getGroup(groupId);
		if (bean != null) {
			int size = NumberUtils.getIntDefault(bean.getPatCount(), 0);
			if (size > 0) {
				size = size - 1;
			}
			bean.setPatCount(String.valueOf(size));
			setGroupList(groupList);
			isDelete = true;
		}
	}

	/**
	 * Every mutator ends here so the stored copy always matches the cached list.
	 */
	public void setGroupList(List<GroupBean> list) {
		groupList = list;
		DataSave.saveObjToData(list, DataSave.GROUP_LIST);
	}

	/**
	 * Falls back to an empty list when storage holds nothing, so callers never get null.
	 */
	public List<GroupBean> getGroupList() {
		if (groupList == null) {
			groupList = (List<GroupBean>) DataSave.getObjectFromData(DataSave.GROUP_LIST);
		}
		
		if(groupList == null){
			groupList=new ArrayList<GroupBean>();
		}
		
		return groupList;
	}
}
