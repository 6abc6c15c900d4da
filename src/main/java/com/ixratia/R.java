package com.ixratia;

public final class R {
	private R() {}
}
