package com.cyraro.sourcebuilder;

public class Main {
	/**
	 * Writes the generated source for com.cyraro.FakeString under gen_src.
	 */
	public static void main(String[] args) {
		// Nested classes are looked up by their binary name, hence the '$'.
		SourceBuilder.build("com.cyraro.FakeString", "android.view.View$OnClickListener", "gen_src");
	}
}
