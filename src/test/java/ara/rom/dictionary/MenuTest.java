/*
 * Drives Menu.main end to end by swapping in byte-array standard streams, then compares the
 * printed lines with the expected translations, including a write failure that must end the run.
 */
package ara.rom.dictionary;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class MenuTest {

	/** Runs the program on the given input and returns its output lines, prompts left out. */
	private static List<String> run(String input) throws Exception {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		run(input, buffer);
		// Prompts carry no newline, so "> الماء [alma']\n> > xyz: not found\n> " becomes two lines
		// once every "> " is removed.
		return buffer.toString(StandardCharsets.UTF_8).replace("> ", "").lines().toList();
	}

	/** Runs the program on the given input with its standard output going to sink. */
	private static void run(String input, OutputStream sink) throws Exception {
		// The real streams are saved and restored in finally, so later tests still use the console
		// even when main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		try {
			System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
			// Menu wraps this PrintStream in its own, and the outer checkError also asks this
			// inner stream, which is how a failure in sink reaches main.
			System.setOut(new PrintStream(sink, true, StandardCharsets.UTF_8));
			Menu.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
	}

	@Test
	void looksUpEachTypedWord() throws Exception {
		assertEquals(List.of("الماء [alma']", "xyz: not found"), run("apa\n\n  xyz \n"));
		OutputStream fullDisk = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("No space left on device");
			}
		};
		// The very first prompt fails, so main throws before reading any input.
		assertThrows(IOException.class, () -> run("apa\n", fullDisk));
	}

	@Test
	void keysAreExactRepeatedPairsShowOnceAndEscapedDataLoads() throws Exception {
		assertEquals(List.of("إضافة [adafe]", "أضف [adf]", "Apa: not found"), run("adăuga\nadãuga\nApa\n"));
		assertEquals(List.of("إشاعة [asha'e]", "الإشاعة [alasha'e]"), run("zvon\n"));
		assertEquals(List.of("البطريق [albtríq]", "بطريق [btríq]"), run("pinguin\n"));
	}
}
