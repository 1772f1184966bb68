/*
 * Tests the Files helpers against a fresh TemporaryFolder for each test. touch creates missing
 * parent folders, and deleteDir removes a whole tree, leaves a plain file alone and wraps failures
 * in FileOperationFailedException. timestamp renames a file or folder within its parent by adding
 * a user and digits suffix, and it rejects a path that does not exist.
 */
package au.com.velnelor.portal.sdk.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import au.com.velnelor.portal.sdk.io.Files.FileOperationFailedException;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FilesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void touchThenDeleteDirRemovesTheTree() throws Exception {
		File dir = tmp.newFolder("reports");
		// The intermediate folder does not exist yet, so touch has to create it.
		File nested = new File(dir, "2026/report.csv");
		Files.touch(nested);
		assertTrue(nested.isFile());

		Files.deleteDir(dir);
		assertFalse(dir.exists());
	}

	@Test
	public void deleteDirLeavesAPlainFileAndFailsOnNull() throws Exception {
		File file = tmp.newFile("keep.txt");
		// Passing a plain file is no error, and the file is kept.
		Files.deleteDir(file);
		assertTrue(file.exists());
		try {
			Files.deleteDir(null);
			fail("null dir accepted");
		} catch (FileOperationFailedException expected) {
			// The null argument surfaces as the cause of the wrapped exception.
			assertTrue(expected.getCause() instanceof NullPointerException);
		}
	}

	@Test(expected = FileOperationFailedException.class)
	public void touchUnderAFileFails() throws Exception {
		// The parent is a plain file, so the child cannot be created.
		Files.touch(new File(tmp.newFile("plain"), "child"));
	}

	@Test
	public void timestampRenamesFilesAndDirectoriesInPlace() throws Exception {
		// Pattern: a dot, the user name, a dash, eight digits, a dash and nine digits. The user
		// name goes into the regex without escaping.
		String stamp = "\\." + System.getProperty("user.name") + "-\\d{8}-\\d{9}";
		File file = tmp.newFile("report.csv");
		File stampedFile = Files.timestamp(file);
		assertFalse(file.exists());
		// The renamed file stays in the same parent folder.
		assertEquals(tmp.getRoot(), stampedFile.getParentFile());
		assertTrue(stampedFile.getName(), stampedFile.getName().matches("report\\.csv" + stamp));

		File dir = tmp.newFolder("out");
		Files.touch(new File(dir, "inner.txt"));
		File stampedDir = Files.timestamp(dir);
		assertFalse(dir.exists());
		assertTrue(stampedDir.getName(), stampedDir.getName().matches("out" + stamp));
		// The folder's contents move along with it.
		assertTrue(new File(stampedDir, "inner.txt").isFile());
	}

	@Test(expected = IllegalArgumentException.class)
	public void timestampNeedsAnExistingFile() {
		// A path that does not exist is rejected with an unchecked exception.
		Files.timestamp(new File(tmp.getRoot(), "missing"));
	}
}
