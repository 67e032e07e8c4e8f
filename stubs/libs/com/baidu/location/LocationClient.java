/* Stand-in for Baidu's LocationClient (location service, a plain stand-in): never locates. The app only
 * declares a field of this type, so it has no members. */
package com.baidu.location;

public class LocationClient {
}
