// Stand-in for the obfuscated support library's ViewPager: shows one page at a time, made by the
// adapter, slides it in with mScroller and turns pages on a swipe.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ViewPager extends ViewGroup {
	private PagerAdapter adapter;
	private bo listener;
	private Scroller mScroller;
	private int current;
	private Object page;
	private float downX;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public void setAdapter(PagerAdapter pagerAdapter) {
		// Only the shown page is kept, unlike the support library, which by default also keeps one
		// page on each side.
		if (adapter != null && page != null)
			adapter.a(this, page);
		page = null;
		adapter = pagerAdapter;
		current = 0;
		if (adapter != null && adapter.getCount() > 0)
			page = adapter.instantiateItem(this, 0);
	}

	public void setOnPageChangeListener(bo l) {
		listener = l;
	}

	public int getCurrentItem() {
		return current;
	}

	public void setCurrentItem(int item) {
		// Out-of-range items are ignored here; the support library clamps them to the first or
		// last page.
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == current)
			return;
		if (page != null)
			adapter.a(this, page);
		int from = item > current ? -getWidth() : getWidth();
		current = item;
		page = adapter.instantiateItem(this, item);
		mScroller.startScroll(from, 0, -from, 0);
		scrollTo(from, 0);
		invalidate();
		if (listener != null)
			listener.a(item);
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (Math.abs(dx) > getWidth() / 8)
				setCurrentItem(dx < 0 ? current + 1 : current - 1);
			else
				performClick();
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).measure(w, h);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++)
			getChildAt(i).layout(0, 0, r - l, b - t);
	}
}
