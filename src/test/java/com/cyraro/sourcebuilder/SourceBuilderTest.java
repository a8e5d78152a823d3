/*
 * Checks that the generator writes Java source to disk: Main's default run yields a FakeString
 * click listener wrapping a RubyObject, a class base gets only its abstract methods, and an
 * unknown base name is reported on standard error with nothing written.
 */
package com.cyraro.sourcebuilder;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SourceBuilderTest {
	/**
	 * Each test gets a fresh directory that is removed afterward.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void mainWritesFakeString() throws Exception {
		File written = new File("gen_src/com/cyraro/FakeString.java");
		// A file from an earlier run would hide a Main that only printed its failure.
		Files.deleteIfExists(written.toPath());
		Main.main(new String[0]);
		String src = Files.readString(written.toPath());
		assertTrue(src.contains("public class FakeString\n    implements android.view.View.OnClickListener"));
		assertTrue(src.contains("private RubyObject backingObject;"));
		assertTrue(src.contains("public FakeString(RubyObject rubyObject) {\n        backingObject = rubyObject;"));
		assertTrue(src.contains("public void onClick() {"));
	}

	@Test
	public void classBaseIsExtendedWithItsAbstractMethodsOnly() throws Exception {
		SourceBuilder.build("p.Coll", "java.util.AbstractCollection", tmp.getRoot().getPath());
		String src = Files.readString(new File(tmp.getRoot(), "p/Coll.java").toPath());
		assertTrue(src.contains("extends AbstractCollection"));
		assertTrue(src.contains("public int size() {"));
		assertTrue(src.contains("public Iterator iterator() {"));
		// AbstractCollection already implements contains, so finding it would mean concrete
		// methods were copied too.
		assertFalse(src.contains("contains("));
	}

	@Test
	public void unknownBaseIsPrintedAndWritesNothing() {
		File out = new File(tmp.getRoot(), "out");
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// The buffer captures the printed exception; the finally restores the real stream for
		// later tests.
		System.setErr(new PrintStream(err));
		try {
			SourceBuilder.build("p.X", "no.Such", out.getPath());
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString().contains("ClassNotFoundException: no.Such"));
		// Nothing creates "out" beforehand, so its absence shows the build stopped before writing.
		assertFalse(out.exists());
	}
}
