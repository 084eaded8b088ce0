/*
 * Lets a doctor refuse a hospital add-number request, either with a preset reason or with typed
 * text. The request record arrives as a serialized extra. A radio group keeps the chosen label in
 * reason, and an EditText capped by a weighted character count supplies the text used when that
 * label contains 其他. Submitting shows a waiting dialog and sends the plus id with status N through
 * the manager, which reports back in onBack. On success the record and the user's pending count
 * are updated in shared application state before returning to AddNumActivity. A press outside a
 * focused EditText hides the soft keyboard.
 */
package com.pellevo.hospital.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.UpdateAddPatientListDataManager;
import com.pellevo.hospital.net.parameters.in.HosAddres;
import com.pellevo.hospital.net.parameters.in.LoingUserBean;
import com.pellevo.hospital.net.source.patient.AddPatientListData;
import com.pellevo.hospital.ui.action.ActionBarTile;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.utile.dialog.DialogUtils;

/**
 * 
 * 选择是否同意加号，拒绝原因
 * 
 */
public class AddNumRefuseActivity extends ActionBarTile implements
		View.OnClickListener {

	/**
	 * Limit in weighted units from calculateLength, which allows 140 full-width characters or 280
	 * ASCII ones.
	 */
	private static final int MAX_COUNT = 140;
	
	private EditText refuse_content_tv = null;
	private TextView count_tv = null;
	private RadioGroup radioGroup_refuse;
	private Button sumit_btn;
	private Dialog dialog;
	
	private UpdateAddPatientListDataManager manager;
	
	private HosAddres data;//医院加号数据
	private LoingUserBean user;//当前用户信息
	
	/**
	 * 拒绝理由
	 */
	private String reason = "病情不符合加号要求";
	/**
	 * Reason actually sent; it is kept as a field so onBack can copy it into the record once the
	 * request succeeds.
	 */
	private String submitReason;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/** 加载xml文件 */
		setContentView(R.layout.activity_addnum_refuse);
		
		// initData runs first so manager and dialog exist before any click; initListener must
		// follow findView because it uses refuse_content_tv and count_tv.
		initData();
		findView();
		initTitleView();
		initListener();
	}

	private void initData() {
		user=mainApplication.getUser_2();
		//获取传递的数据：医院提交的加号信息
		Bundle bundle=getIntent().getExtras();
		// Expects a HosAddres under this key; AddNumUntreatedActivity puts one there when its
		// reject button is pressed.
		data=(HosAddres) bundle.getSerializable("HosAddres");
		manager=new UpdateAddPatientListDataManager(this);
		//等待对话框
		dialog=DialogUtils.createWaitingDialog(this, R.string.dlg_waiting_order_tv);
	}

	private void findView() {
		 sumit_btn=(Button) findViewById(R.id.sumit_btn);
		 /** 获取EditText对象 */
		 refuse_content_tv=(EditText) findViewById(R.id.refuse_content_tv);
		 count_tv=(TextView) findViewById(R.id.count_tv);
		 radioGroup_refuse=(RadioGroup) findViewById(R.id.radioGroup_refuse);
		 //RadioGroup监听
		 radioGroup_refuse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				//记录用户的选择结果
				int radioButtonId = arg0.getCheckedRadioButtonId();
				// Resolves the checked id to its button so that the visible label text becomes the
				// reason; the default text stays until a button is checked.
				RadioButton rb = (RadioButton)AddNumRefuseActivity.this.findViewById(radioButtonId);
				reason = rb.getText().toString();
			}
		});
		 //提交按钮监听
		 sumit_btn.setOnClickListener(this);
		
	}

	protected void initListener() {
		/** 设置EditText的TextChangedListener监听 */
		refuse_content_tv.addTextChangedListener(mTextWatcher);
		//输入光标始终在最后
		refuse_content_tv.setSelection(refuse_content_tv.length());
		/** 设置剩余字数 */
		setLeftCount();
	}
	
	private void initTitleView() {
			setCommonTitle(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE);
			
			setTitleText(R.string.add_num_refuse);
			setBtnLeftOnclickListener(this);
		}
	
	
	
	
	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();
		switch (id) {
		case R.id.title_btn_left:
			//返回按钮监听
			finish();
			break;
		case R.id.sumit_btn:
			//提交按钮监听 
			//如果用户自己输入拒绝理由
			submitReason = reason;
			if (reason.contains("其他")) {
				// 获取输入的内容
				String refusecontent = refuse_content_tv.getText().toString();
				//判断输入是否为空
				if (TextUtils.isEmpty(refusecontent)) {
					ToastUtils.showToast("请填写拒绝理由");
					// Returns before the dialog opens, so nothing is sent while the custom reason
					// is empty.
					return;
				}
				//记录原因
				submitReason = refusecontent;
			}
			dialog.show();
			//提交拒绝数据
			manager.setRoot(Integer.parseInt(data.getPlusId()), "N", submitReason);
			manager.doRequest();
			break;
		default:
			break;
	}
	}
	
	private TextWatcher mTextWatcher = new TextWatcher() {

		 private int editStart;
		 private int editEnd;

		 @Override
		 public void onTextChanged(CharSequence s, int start, int before, int count) {
		 }

		 @Override
		 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		 }

		 @Override
		 public void afterTextChanged(Editable s) {
		 // The cursor positions are saved first because the trim loop removes characters ending at
		 // the cursor and then puts the cursor back there.
		 editStart = refuse_content_tv.getSelectionStart();
		 editEnd = refuse_content_tv.getSelectionEnd();
		 // 先去掉监听器，避免setText时重复触发
		 refuse_content_tv.removeTextChangedListener(mTextWatcher);
		
		 // 判断是否超过了最大的文字限制，超过了，则进行操作
		 while (calculateLength(s.toString()) > MAX_COUNT) {
		 // Each pass removes the character before the cursor, plus any selected range, and moves
		 // the cursor left by one until the weight fits. For example, typing one Chinese character
		 // at weight 140 gives 141, so that character is removed again.
		 s.delete(editStart - 1, editEnd);
		 editStart--;
		 editEnd--;
		 }
		
		 // Runs with the watcher detached, so replacing the text does not re-enter
		 // afterTextChanged.
		 refuse_content_tv.setText(s);
		 refuse_content_tv.setSelection(editStart);
		
		 // 恢复监听器
		 refuse_content_tv.addTextChangedListener(mTextWatcher);
		 setLeftCount();
		 }
		};
	
	
	 /**
     * 计算输入内容的字数，一个汉字=两个英文字母，一个中文标点=两个英文标点 注意：该函数的不适用于对单个字符进行计算，因为单个字符四舍五入后都是1
     */
    private long calculateLength(CharSequence c) {
        // Codes 1 to 126 weigh half and everything else weighs one, and the sum is rounded half
        // up: abc gives 1.5 and then 2, two Chinese characters give 2, and an empty string gives
        // 0.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }
    
    
    
    /**
     * 设置剩余可用字数
     */
    private void setLeftCount() {
        count_tv.setText(String.valueOf((MAX_COUNT - getInputCount())));
    }
    
    /**
     * 获取用户输入内容的字数
     */
    private long getInputCount() {
        return calculateLength(refuse_content_tv.getText().toString());
    }
	
    
    
    
    
    
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only a press can hide the keyboard, and it still goes through normal dispatch afterwards
		// so the touched view receives it.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * True only when the focused view is an EditText and the touch lies outside its window bounds;
	 * edges count as outside because the comparisons are strict, and a null or non-EditText focus
	 * gives false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBack(int what, int arg1, int arg2, Object obj) {
		super.onBack(what, arg1, arg2, obj);
		// Closed for every result code before the switch.
		dialog.dismiss();
		switch (what) {
		// Success marks the record refused with the sent reason and publishes it on the
		// application object. It then lowers the user's pending count by one and opens
		// AddNumActivity before closing this screen.
		case 100:
			ToastUtils.showToast("处理成功");
			data.setpStatus("N");
			data.setReason(submitReason);
			mainApplication.allAddNum=data;
			//修改待处理数量-1
			int orderCount=user.getOrderCount();
			user.setOrderCount(orderCount-1);// 将数量全局变量改为n-1
			ActivityUtile.startActivityCommon(AddNumActivity.class);
			finish();
				
			break;
		case 102:
			//数据处理失败，或过期失效
			ToastUtils.showToast(((AddPatientListData) obj).msg);
			break;
		case 110:
			ToastUtils.showToast(R.string.common_reload_tip);
			break;
		}
	}
}
