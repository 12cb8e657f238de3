// Stand-in for the obfuscated support library's page change listener (selected, scrolled, state).
package android.support.v4.view;

public interface bo {
	void a(int position);

	void a(int position, float offset);

	void b(int state);
}
