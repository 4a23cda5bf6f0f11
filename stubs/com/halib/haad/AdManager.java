/* Stand-in for the maker's ad library: ads are not rebuilt, and only this type is used. */
package com.halib.haad;

public class AdManager {
}
