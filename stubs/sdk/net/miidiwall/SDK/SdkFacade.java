// Stand-in for the Miidi ad wall SDK, which can't be had: the wall shows nothing.
package net.miidiwall.SDK;

public class SdkFacade {
	public static void sendCommand(SdkCommand command) {
	}
}
