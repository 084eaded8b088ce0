/*
 * Holds one outpatient schedule slot parsed from JSON and turns it into label text and change
 * flags. A non-empty title overrides the label, and otherwise zzType picks it. The caller fills
 * initType and initPrice as a baseline, and typeChange and priceChange compare that baseline with
 * the current zzType and zzPrice.
 */
package com.pellevo.hospital.net.parameters.result;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 门诊排版
 *
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class OutCallTimeResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String zzAmpm;  //门诊时段
	private String zzWeek;     //周几
	private String zzType="";    //就诊类型 1 普通门诊 2 特需门诊  3 不出诊
	private String zzPrice="";      //特需门诊出诊价格
	
	/**
	 * Public baseline values. priceChange and typeChange call equals on them, so they must not be
	 * set to null.
	 */
	public String initType="";   //初始化类型
	public String initPrice="";  //初始化价格
	
	
	/**
	 * Replaces a null or empty price with "0" and keeps it in the field, so later comparisons see
	 * "0" too.
	 */
	public String getZzPrice() {
		if(TextUtils.isEmpty(zzPrice)){
			zzPrice="0";
		}
		return zzPrice;
	}

	public void setZzPrice(String zzPrice) {
		this.zzPrice = zzPrice;
	}

	public String getZzAmpm() {
		return zzAmpm;
	}
	public void setZzAmpm(String zzAmpm) {
		this.zzAmpm = zzAmpm;
	}
	public String getZzWeek() {
		return zzWeek;
	}
	public void setZzWeek(String zzWeek) {
		this.zzWeek = zzWeek;
	}
	public String getZzType() {
		return zzType;
	}
	public void setZzType(String zzType) {
		this.zzType = zzType;
	}
	
	private String title;
	
	public String getTitle() {
		return title;
	}

	/**
	 * Position 0 with a title yields only spacing, and other positions yield the title. Without a
	 * title, zzType "1", "2", "3" or empty each pick a label, and any other code gives "". For
	 * example, type "2" with no price gives 特需门诊：0元.
	 */
	public String getTag(int pos){
		String temp="";
		if (!TextUtils.isEmpty(title)) {
			
			if(pos==0){
				temp=getSpacing("");
			}else{
				temp=title;
				temp+=getSpacing(title);
			}
		
		}else{
			if(TextUtils.isEmpty(zzType)){
				temp="无";
				temp+=getSpacing(temp);
			}
			if("3".equals(zzType)){
				temp="无";
				temp+=getSpacing(temp);
			}
			if("1".equals(zzType)){
				temp="坐诊";
				temp+=getSpacing(temp);
			}
			if("2".equals(zzType) ){
				temp="特需门诊："+getZzPrice()+"元";
				temp+=getSpacing(temp);
			}
		}
		
		return temp;
	}
	
	private String getSpacing(String value){
		String temp="";
		for(int i=0;i<10-value.length();i++){
		}
		return temp;
	}
	
	
	/**获取
	 * @param docPrice
	 * @param textView
	 */
	public void getTitle(String docPrice,TextView textView){
		// The special-clinic line uses docPrice, not zzPrice. A blank title with any other type
		// sets that blank title itself.
		if (TextUtils.isEmpty(title)) {
			String type = getZzType();
			if ("1".equals(type)) {
				textView.setText("坐诊");
			} else if ("2".equals(type)) {
				Spanned fromHtml = Html.fromHtml("<font color='#3496E1'>特需门诊</font><br />" + docPrice + "元");
				textView.setText(fromHtml);
			} else {
				textView.setText(title);
			}

		} else {
			textView.setText(title);
		}

	}

	public void setTitle(String title) {
		this.title = title;
	}
	/**价格是否发生变化
	 * @return
	 */
	public boolean priceChange(){
		// An empty baseline counts as price "0". So initPrice "" with zzPrice null reports no
		// change, while "100" against "150" reports a change.
		boolean isChange=true;
		boolean initTemp=initPrice.equals(getZzPrice());
		boolean temp="0".equals(getZzPrice());
		if(initTemp){
			isChange=false;
		}
		
		if(TextUtils.isEmpty(initPrice) && temp){
			isChange=false;
		}
		return isChange;
	}
	/**类型是否发生变化
	 * @return
	 */
	public boolean typeChange(){
		// Same rule as priceChange, with "3" as the neutral type. initType "" with zzType "3"
		// reports no change.
		boolean isChange=true;
		boolean initTemp=initType.equals(getZzType());
		boolean temp="3".equals(getZzType());
		if(initTemp){
			isChange=false;
		}
		
		if(TextUtils.isEmpty(initType) && temp){
			isChange=false;
		}
		return isChange;
	}
	

}
