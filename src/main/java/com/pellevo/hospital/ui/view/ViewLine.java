/*
 * Draws a looping dashed-line animation on a white background: two lines grow from the top centre
 * toward the bottom corners, then two bottom segments grow inward from the sides, then both paths
 * are cleared and the cycle starts again. onDraw drives each frame and reschedules itself every 10
 * ms. Progress lives in tempc for the slanted lines and lintTempC for the bottom segments, while
 * diagonal and lineC are computed on the first frame and kept.
 */
package com.pellevo.hospital.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

public class ViewLine extends View{
	private Paint paint;
	private int width,height,top,bottom,left,right;//宽，高，top
	private double diagonal;//对角线
	private double tempc;//对角线缩短的量
	private int margin = 160;//直线距离两边间距
	private int lineC,lintTempC;//直线长度，缩短的
	public ViewLine(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ViewLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public ViewLine(Context contex) {
		super(contex);
		init();
	}
	private void init(){
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);// 不填充 
	    paint.setStrokeWidth(4.0F);// 设置线宽 
	    colors = Color.RED;
	    // Dashes of 10 px drawn and 10 px skipped; phase is still 0 when this runs.
	    PathEffect effects = new DashPathEffect(new float[] { 10, 10, 10, 10}, phase);
	    paint.setPathEffect(effects);
	    
	    pathBias = new Path();
	    pathStraight = new Path();
	}
	
	float phase;
	Path pathBias,pathStraight;
	int colors;@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		// Size is read once from the parent-relative bounds and kept while width and height are
		// non-zero.
		if(width == 0 || height == 0){
			top = getTop();bottom = getBottom();left = getLeft();right = getRight();
			width = right - left;height=bottom - top;
		}
		
		canvas.drawColor(Color.WHITE);
		
		// The bottom phase runs only after the slanted lines reach full length; both methods
		// return true once their phase is complete.
		boolean cannotLine = lineSlanting(canvas,width,height);
		if(cannotLine)
			cannotLine = lineStraight(canvas,width,height);
		
		// Both phases are done, so the counters and paths are reset and the next frame restarts
		// from the apex; diagonal and lineC keep their values.
		if(cannotLine){
			tempc = 0;
			lintTempC = 0;
			
			paint.setColor(Color.WHITE);
			pathBias.addPath(pathStraight);
			canvas.drawPath(pathBias, paint);
			pathBias.reset();
			pathStraight.reset();
		}
		
		// Schedules the next frame about 10 ms later, so the animation repeats for as long as the
		// view keeps drawing.
		postInvalidateDelayed(10);
	}
	private boolean lineStraight(Canvas canvas,int width,int height){
		boolean cannotLine = true;
		
		int heightTemp = height - 10;
		
		// Computed once, for example width 720 gives 360 - 160 = 200. If width/2 is not above
		// margin, lineC is not positive and this phase reports done at once.
		if(lineC == 0)//第一次的时候进行赋值
			lineC = width/2 - margin;
		
		if(lintTempC >= lineC){//直接渲染视图
			cannotLine = true;
		}else{
			// Each bottom segment grows by 2 px per frame; with lineC 200 this phase takes 100
			// frames.
			lintTempC += 2;
			pathStraight.moveTo(margin, heightTemp);
			pathStraight.lineTo(lintTempC + margin, heightTemp);
			
			pathStraight.moveTo(width - margin, heightTemp);
			pathStraight.lineTo(width - margin - lintTempC, heightTemp);
			
			paint.setColor(0xFF92C5EC);
			// Redraws the finished slanted lines, because the canvas was cleared to white at the
			// start of this frame.
			canvas.drawPath(pathBias, paint);
			paint.setColor(0xFF44C144);
			canvas.drawPath(pathStraight, paint);
			cannotLine = false;
		}
			
		return cannotLine;
	}
	private boolean lineSlanting(Canvas canvas,int width,int height){
		boolean cannotLine = true;
		
		if(tempc >= diagonal && diagonal > 0){//直接渲染视图
			cannotLine = true;
		}else{//斜线长度未达到预设长度
			int[] calculate = calculateTriangle(width,height);

			paint.setColor(0xFF92C5EC);
		    // Segments from every frame accumulate in pathBias until the cycle ends, each running
		    // from the apex to the current end points.
		    pathBias.moveTo(width/2, 0);//路径起点
			pathBias.lineTo(calculate[0], calculate[2]);//从前一个点到下一个点
			
			pathBias.moveTo(width/2, 0);
			pathBias.lineTo(calculate[1], calculate[2]);
			
			canvas.drawPath(pathBias, paint);
			cannotLine = false;
		}
		
		return cannotLine;
	}
	public int[] calculateTriangle(int width,int height){
		int wA = width/2,
			hB = height;
		
		if(tempc > diagonal)//归零
			tempc = 0;

		if(diagonal == 0)//第一次计算斜线长度
			diagonal = Math.sqrt(wA*wA+hB*hB);

		// Scales the half-width and the height by tempc/diagonal to get the point tempc along each
		// slanted line. Example: width 720 and height 480 give wA 360, hB 480 and diagonal 600; at
		// tempc 10, C is 60, bc 6 and hc 8, so the ends are at x 354 and 366, y 8.
		tempc += 10;
		
		double C = diagonal/tempc;
		
		int bc = (int)(wA/C),
			hc = (int)(hB/C);
		
		int Xl = wA - bc,
			Xr = wA + bc;
		
		return new int[]{Xl,Xr,hc};
	}
	
	/**
	 * Click handler that shows the captured bounds and the animation progress in a toast.
	 */
	class OnClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			Toast.makeText(ViewLine.this.getContext(),
					"w:" + width + "\nh:" + height + "\ntop:" + top + "\nbottom:" + bottom + "\nleft:" + left + "\nright:" + right + 
					"\nC:" + diagonal + "\ntempc:" + tempc,
					Toast.LENGTH_LONG).show();
		}
	}
}
