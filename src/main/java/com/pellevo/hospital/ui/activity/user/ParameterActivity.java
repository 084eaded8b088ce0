/*
 * Builds a single diagnostic text for display: the service URL and API constants, the package
 * name, the screen size, and the ppi truncated to an int by the cast. If DataSave holds an
 * exception object under EXCEPTION, its string form is appended after an error heading.
 */
package com.pellevo.hospital.ui.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.constants.ClientInfo;
import com.common.constants.Constants;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.utile.DataSave;

public class ParameterActivity extends ActionBarCommonrTitle {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parameter);
		showBack();
		setActionTtitle(R.string.cut_parameter);
		TextView tv = (TextView) findViewById(R.id.tv);
		String str = "请求url:" + Constants.SEARVICE;
		str += "\n请求api:" + Constants.SEARVICE_API;
		str += "\n包名:" + ClientInfo.getInstance().packageName;
		str += "\n分辨率:" + ClientInfo.getInstance().screenSize;
		str += "\nppi:" + (int)ClientInfo.getInstance().dpi;
		
		Object obj = DataSave.getObjectFromData(DataSave.EXCEPTION);
		// When nothing is stored under EXCEPTION, the error section is left out completely.
		if(obj != null) str += "\n错误:\n"+obj;
		tv.setText(str);
	}
}
