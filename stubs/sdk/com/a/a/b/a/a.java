// Stand-in for the obfuscated image-loader failure reason.
package com.a.a.b.a;

public enum a {
	IO_ERROR, OUT_OF_MEMORY, UNKNOWN
}
