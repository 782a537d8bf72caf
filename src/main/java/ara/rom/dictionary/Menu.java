/*
 * A static map, filled only through loadrecords, is shared by every caller and lives as long as
 * the JVM. main fills it from the record lists and then answers lookups from it until input ends,
 * so loading must finish before the first lookup.
 */
package ara.rom.dictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the dictionary and starts the program. The data classes pass their entries to
 * loadrecords; main loads them all, then answers each Romanian headword read from standard input
 * with every Arabic translation stored under it and its transliteration.
 */
public class Menu {

	/**
	 * Each headword, exactly as passed, to its (Arabic, transliteration) pairs in load order. A
	 * pair is kept once per headword, however often the lists repeat it.
	 */
	private static final Map<String, Set<List<String>>> records = new LinkedHashMap<>();

	/**
	 * Stores one translation under a headword. The key is not folded, trimmed or normalized: ă
	 * and ã, ţ and ț, ş and ș, spaces and hyphens all count as written.
	 */
	public static void loadrecords(String romanian, String arabic, String latin) {
		// The set is created on a headword's first use. Because List.of pairs compare by content,
		// adding the same Arabic and transliteration again changes nothing, even from a second run
		// of main in the same JVM.
		records.computeIfAbsent(romanian, key -> new LinkedHashSet<>()).add(List.of(arabic, latin));
	}

	/**
	 * Loads the five lists, then reads one headword a line from standard input until its end and
	 * prints each translation as the Arabic text and the transliteration in brackets, or
	 * "WORD: not found". Blank lines are skipped. Input and output are UTF-8 whatever the locale.
	 * A failed write to standard output, such as a full disk, ends it with an IOException.
	 */
	public static void main(String[] args) throws IOException {
		// These calls run before the loop so every lookup sees every entry; a headword looked up
		// before its list loads would be reported as not found.
		OtherRecords.check();
		OtherRecords6.check();
		OtherRecords8.check();
		OtherRecords10.check();
		OtherRecords11.check();
		PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		while (true) {
			out.print("> ");
			// PrintStream never throws on a failed write but records it, and checkError flushes
			// and reports it, so a failed result line is caught at the next prompt.
			if (out.checkError()) {
				throw new IOException("could not write to standard output");
			}
			String line = in.readLine();
			if (line == null) {
				break;
			}
			String word = line.strip();
			if (word.isEmpty()) {
				continue;
			}
			// The match is exact and case-sensitive after only the ends are stripped, so "Apa"
			// misses "apa", while inner spaces stay part of the key.
			Set<List<String>> found = records.get(word);
			if (found == null) {
				out.println(word + ": not found");
				continue;
			}
			for (List<String> pair : found) {
				out.println(pair.get(0) + " [" + pair.get(1) + "]");
			}
		}
	}
}
