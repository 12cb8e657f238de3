// Stand-in for the image loader's display options; the app only passes them along.
package com.imageloader.core;

public class DisplayOptions {
}
