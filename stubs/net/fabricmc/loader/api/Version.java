// Stand-in for Fabric Loader: Version.
package net.fabricmc.loader.api;

public interface Version {
	String getFriendlyString();
}
