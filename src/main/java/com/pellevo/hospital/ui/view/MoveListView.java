/*
 * Lets the user reorder ListView rows by pressing a handle view inside a row and dragging it.
 * onInterceptTouchEvent catches a press on the handle, snapshots the row into a bitmap and tells
 * the ItemListener to hide the original row. onTouchEvent then follows the finger, reports each
 * new target through itemSlideFlag and scrolls near the edges, while dispatchDraw paints the
 * translucent snapshot. On release or cancel the listener gets itemExchange(start, target), the
 * hidden row comes back through itemHide(-1) and the adapter is refreshed. A non-null dragBitmap
 * is what marks a drag in progress.
 */
package com.pellevo.hospital.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.pellevo.hospital.ui.able.ItemListener;

/**
 * 可拖动排序的列表：按住行内 getTouchViewId() 的控件拖动，松手后把该行移到手指所在的位置。
 */
public class MoveListView extends ListView {

	private ItemListener itemListener;
	private Bitmap dragBitmap;// 拖动中的行的图像
	/**
	 * startPosition is where the drag began. dragPosition is the last position under the finger,
	 * and it is what itemExchange receives.
	 */
	private int startPosition, dragPosition;
	private int dragY, dragOffset;// 手指位置、手指在行内的位置
	private Paint paint = new Paint();

	public MoveListView(Context context) {
		super(context);
	}

	public MoveListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MoveListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnItemListener(ItemListener itemListener) {
		this.itemListener = itemListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true on ACTION_DOWN makes the list take the whole gesture, so the row never
		// sees the press that started the drag.
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && itemListener != null && startDrag(ev))
			return true;
		return super.onInterceptTouchEvent(ev);
	}

	/** 按在拖动控件上就开始拖动 */
	private boolean startDrag(MotionEvent ev) {
		int x = (int) ev.getX(), y = (int) ev.getY();
		int position = pointToPosition(x, y);
		if (position == INVALID_POSITION)
			return false;
		// pointToPosition returns a position, and subtracting the first visible position turns it
		// into a child index.
		View row = getChildAt(position - getFirstVisiblePosition());
		View handle = row.findViewById(itemListener.getTouchViewId());
		if (handle == null || handle.getVisibility() != View.VISIBLE)
			return false;
		Rect rect = new Rect();
		handle.getHitRect(rect);
		// handle 可能嵌在行内的布局里，换算到行的坐标
		for (View p = (View) handle.getParent(); p != row; p = (View) p.getParent())
			rect.offset(p.getLeft(), p.getTop());
		// The hit rect is corrected by each enclosing layout's offset. For example, (10,5) inside
		// a container placed at (200,0) in the row becomes (210,5). The touch point is in list
		// coordinates, so the row's left and top are subtracted before comparing.
		if (!rect.contains(x - row.getLeft(), y - row.getTop()))
			return false;
		dragBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
		row.draw(new Canvas(dragBitmap));
		startPosition = dragPosition = position;
		// dragOffset keeps the finger at the same spot on the snapshot. With the row top at 300
		// and the touch at 320, the bitmap is later drawn 20px above the finger.
		dragOffset = y - row.getTop();
		dragY = y;
		paint.setAlpha(200);
		itemListener.itemHight(row.getHeight());
		itemListener.itemHide(position);// 原位置留空
		itemListener.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragBitmap == null)
			return super.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			dragY = (int) ev.getY();
			int position = pointToPosition((int) ev.getX(), dragY);
			// Below the last child, pointToPosition finds no row, so a finger past the end counts
			// as the last position.
			if (position == INVALID_POSITION && getChildCount() > 0
					&& dragY > getChildAt(getChildCount() - 1).getBottom())
				position = getCount() - 1;
			if (position != INVALID_POSITION && position != dragPosition) {
				dragPosition = position;
				itemListener.itemSlideFlag(position);
			}
			// 拖到上下边缘时滚动列表
			if (dragY < getHeight() / 8)
				smoothScrollBy(-dragBitmap.getHeight() / 2, 50);
			else if (dragY > getHeight() * 7 / 8)
				smoothScrollBy(dragBitmap.getHeight() / 2, 50);
			// Redrawing lets dispatchDraw move the snapshot to the new dragY. The edge scroll
			// above fires on every move event while the finger stays in the top or bottom eighth,
			// by half a row each time.
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clearing dragBitmap first ends the drag, so later events go back to the ListView and
			// the snapshot is no longer painted. itemExchange is called even when the row never
			// moved, with equal positions.
			dragBitmap = null;
			itemListener.itemExchange(startPosition, dragPosition);
			itemListener.itemSlideComplete();
			itemListener.itemHide(-1);
			itemListener.notifyDataSetChanged();
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (dragBitmap != null)
			canvas.drawBitmap(dragBitmap, 0, dragY - dragOffset, paint);
	}
}
