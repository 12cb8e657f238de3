// Stand-in for the Baidu location SDK's location mode.
package com.baidu.location;

public enum r {
	Hight_Accuracy
}
