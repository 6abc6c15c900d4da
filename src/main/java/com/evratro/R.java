package com.evratro;

public final class R {

	private R() { }

	public static final class drawable {
		public static int role = 0x7f08013e;

		private drawable() { }
	}
}
