/*
 * Collects a new patient's name, phone, sex, people type and address into one AddPatBean, then
 * hands it to SupplyPatientInfoActivity. The radio group and tag listeners write into the bean or
 * the peopleType field as the user picks. The phone and name can also come from the contacts
 * picker through onActivityResult. Address data comes back through onNewIntent, so the address
 * screen must deliver its result as a new intent to this activity, not as an activity result.
 */
package com.pellevo.hospital.ui.activity.patient.add;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.request.AddPatBean;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.patient.operate.PrefectAddressActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.StringUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.taglayout.FlowLayout;
import com.pellevo.hospital.ui.view.taglayout.TagAdapter;
import com.pellevo.hospital.ui.view.taglayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class AddPatientPhoneChangeActivity extends ActionBarCommonrTitle implements View.OnClickListener {
	
	private EditText phone_num_et;
	private EditText patient_name_et;
	private RadioGroup radioGroup_sex;
	private TagFlowLayout tagFlowLayout;
	private TagItemAdapter tagItemAdapter;
	
	private TextView patient_address_detail_tv;
	private AddPatBean bean;
	
	/**
	 * Set only by the tag listener; stays null if no tag is ever selected, and that null is copied
	 * into the bean as is.
	 */
	private String peopleType;//患者类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_patient_change);
		// Must be created before findView, because the listeners attached there write straight
		// into it.
		bean = new AddPatBean();
		findView();
		initTitleView();
	}
	
	private void findView() {
		phone_num_et = (EditText) findViewById(R.id.phone_num_et_change);
		patient_name_et = (EditText) findViewById(R.id.patient_name_et_change);
		patient_address_detail_tv = (TextView) findViewById(R.id.patient_address_detail_tv);
		tagFlowLayout = (TagFlowLayout) findViewById(R.id.people_type_fl);
		// Limits selection to one tag, so the selected set handed to the listener holds at most
		// one position.
		tagFlowLayout.setSelectedMax(1);
		tagItemAdapter = new TagItemAdapter(getResources().getStringArray(R.array.people_type));
		tagFlowLayout.setAdapter(tagItemAdapter);
		
		findViewById(R.id.phone_num_iv).setOnClickListener(this);
		patient_address_detail_tv.setOnClickListener(this);
		radioGroup_sex = (RadioGroup) findViewById(R.id.radioGroup_sex);
		
		radioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// Stores the visible label of the checked button as the sex value rather than the
				// button id.
				int radioButtonId = arg0.getCheckedRadioButtonId();
				RadioButton rb = (RadioButton) findViewById(radioButtonId);
				bean.setYhxb(rb.getText().toString());
			}
		});
		
		tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
			@Override
			public void onSelected(Set<Integer> selectPosSet) {
				// With at most one position in the set, the loop keeps that one; an empty set
				// leaves the previous value in place.
				for (Integer pos : selectPosSet) {
					peopleType = getResources().getStringArray(R.array.people_type)[pos];
				}
			}
		});

	}

	private void initTitleView() {
		setActionTtitle(R.string.add_patient_phone_title);
		showBack();
		showRightvBtn(R.string.btn_next);
	}
	
	@Override
	protected void OnItemClick(int id) {
		// Only the next-button branch uses this bundle.
		Bundle bundle = new Bundle();
		switch (id) {
		case R.id.bar_btn_tv:
			String name = patient_name_et.getText().toString();
			String phone = phone_num_et.getText().toString();
			

			// Name and phone are both required; the format check runs only once both are
			// non-empty.
			if(TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)){
				ToastUtils.showToast(R.string.patient_add_content);
			}else{
				if(!StringUtil.isPhone(phone)){
					ToastUtils.showToast(R.string.phone_num_error);
					return;
				}
				
				// If the radio group never fired, sex defaults to "男" (male).
				if (TextUtils.isEmpty(bean.getYhxb())) {
					bean.setYhxb("男");
				}
				bean.setYhxm(name);
				bean.setSjhm(phone);
				bean.setAgeGroup(peopleType);
				
				// The receiving screen reads the bean under the key "AddPatBean".
				bundle.putSerializable("AddPatBean", bean);
				ActivityUtile.startActivityCommon(SupplyPatientInfoActivity.class,bundle);
			}
			break;
		case R.id.phone_num_iv:
			Intent i = new Intent();
			i.setAction(Intent.ACTION_PICK);
			i.setData(ContactsContract.Contacts.CONTENT_URI);
			// Request code 0 is the one onActivityResult matches to read the picked contact.
			startActivityForResult(i, 0);
			break;
		case R.id.patient_address_detail_tv:
			ActivityUtile.startActivityCommon(PrefectAddressActivity.class);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result goes straight to the superclass.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 0:
				if (data == null)
					return;
				String phoneNumber = null;
				String phoneName=null;
				Uri contactData = data.getData();
				if (contactData != null) {
					@SuppressWarnings("deprecation")
					Cursor cursor = managedQuery(contactData, null, null, null, null);
					if (cursor.moveToFirst()) {
						String hasPhone = cursor.getString(cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER));
						String id = cursor.getString(cursor.getColumnIndex(Phone._ID));
						// The column holds "1" when the contact has numbers, so "1" becomes true
						// and any other value becomes false.
						hasPhone = (hasPhone.equalsIgnoreCase("1")) ? "true" : "false";
						if (Boolean.parseBoolean(hasPhone)){
							// Fetches every phone row of that contact; the loop keeps the last
							// number and name seen.
							Cursor phones = getContentResolver().query(Phone.CONTENT_URI, null,Phone.CONTACT_ID + " = ?", new String[]{id}, null);
							while (phones.moveToNext()) {
								phoneNumber = phones.getString(phones.getColumnIndex(Phone.NUMBER));
								phoneName=phones.getString(phones.getColumnIndex(Phone.DISPLAY_NAME));
							}
							phones.close();
						}
					}
					// Removes spaces so a number stored as "138 0000 0000" reaches the field as
					// "13800000000".
					if (!TextUtils.isEmpty(phoneNumber))
						phoneNumber=phoneNumber.replaceAll(" ", "");
					// If no row or no number was found, both values are still null and both fields
					// are set to null.
					phone_num_et.setText(phoneNumber);
					patient_name_et.setText(phoneName);
					super.onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(intent!=null){
			String data = intent.getStringExtra("result");
			String type = intent.getStringExtra("type");
			// An "address" result fills the building, unit, room and village ids and updates the
			// visible text; an "area" result stores only the city area id and leaves the text
			// alone.
			if (type.equals("address")) {
				patient_address_detail_tv.setText(data);
				String build = intent.getStringExtra("build");
				String unit = intent.getStringExtra("unit");
				String room = intent.getStringExtra("room");
				String villageId = intent.getStringExtra("villageId");
				
				bean.setBuild(build);
				bean.setUnit(unit);
				bean.setRoom(room);
				bean.setVillageId(villageId);
			} else if (type.equals("area")) {
				String cityId = intent.getStringExtra("cityId");
				bean.setCityAreaId(cityId);
			}
		}
		
	}
	
	/**
	 * Turns each people-type string into a tag view for the flow layout.
	 */
	class TagItemAdapter extends TagAdapter<String>{
		public TagItemAdapter(List<String> datas) {
			super(datas);
		}
		public TagItemAdapter(String[] datas) {
			super(datas);
		}
		@Override
		public View getView(FlowLayout parent, int position, String s) {
			// Inflated with the layout as parent but not attached, so the tag gets the parent's
			// layout params and the flow layout adds it itself.
			TextView tv = (TextView) LayoutInflater.from(AddPatientPhoneChangeActivity.this).inflate(R.layout.tag_tv, tagFlowLayout, false);
			tv.setText(s);
			return tv;
		}
	}
}
