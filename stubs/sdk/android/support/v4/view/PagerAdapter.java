// Stand-in for the obfuscated support library's PagerAdapter; a(View, Object) destroys a page.
package android.support.v4.view;

import android.view.View;

public abstract class PagerAdapter {
	public abstract int getCount();

	public abstract Object instantiateItem(View container, int position);

	public abstract void a(View container, Object object);

	public abstract boolean isViewFromObject(View view, Object object);
}
