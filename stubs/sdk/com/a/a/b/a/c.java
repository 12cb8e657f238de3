// Stand-in for the obfuscated image-loader listener (load started, failed, done).
package com.a.a.b.a;

public interface c {
	void a();

	void a(a reason);

	void b();
}
