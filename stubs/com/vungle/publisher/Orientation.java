// Stand-in for the Vungle ad service's orientation setting (see AdConfig).
package com.vungle.publisher;

public enum Orientation {
	matchVideo
}
