package com.melrano;

public final class R {
	private R() {}
}
