// Stand-in for the Miidi ad wall SDK's command callback (the caller implements no members).
package net.miidiwall.SDK;

public interface SdkCommand {
}
