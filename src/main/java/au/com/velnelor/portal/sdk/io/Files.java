package au.com.velnelor.portal.sdk.io;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * Provides support for commonly required file and directory operations.
 * <p>
 * 
 */
public abstract class Files {

	private static final Logger LOG = LoggerFactory.getLogger(Files.class);

	private Files() {
	}

	/**
	 * Deletes the directory and all the files contained within.<br>
	 * <br>
	 * If dir is actually a file, then this method will do nothing but return.
	 * 
	 * @param dir
	 *            directory to delete, must not be {@code null}
	 * @throws FileOperationFailedException
	 *             if the directory is {@code null} or deletion is unsuccessful
	 * @see FileUtils
	 */
	public static void deleteDir(File dir) {
		// Every failure, including a null dir or the assertion below, is rethrown as
		// FileOperationFailedException.
		try {
			// A missing path or a plain file is left alone, and the method returns without error.
			if (dir.isDirectory() && dir.exists()) {
				// File.delete only removes an empty directory, so the contents must go first.
				FileUtils.cleanDirectory(dir);
				// A failed delete is only logged here; the assertion below then turns it into an
				// exception.
				if (!dir.delete()) {
					LOG.error("File or Dir {} failed to be deleted", dir);
				}
				Assert.isTrue(!dir.exists());
			}
		} catch (Exception e) {
			throw new FileOperationFailedException(e);
		}
	}

	/**
	 * <p>
	 * Touch a file. If the file exists, only the last modified time is updated, otherwise it is created.
	 * </p>
	 * 
	 * @param file
	 *            the file to touch
	 */
	public static void touch(File file) {
		try {
			FileUtils.touch(file);
		} catch (IOException e) {
			throw new FileOperationFailedException(e);
		}
	}

	/**
	 * Appends a timestamp and current user to a file or directory name
	 * 
	 * @param f
	 *            must be a directory or file
	 * @return the renamed file or directory
	 */
	public static File timestamp(File f) {
		Assert.notNull(f, "File must not be NULL");
		Assert.isTrue(f.exists(), "File must exist to be timestamped");
		// Falls back to "unknown.user" when the property is unset.
		String userName = System.getProperty("user.name", "unknown.user");
		// The format is built per call because SimpleDateFormat is not thread-safe. The result
		// looks like "report.csv.<user>-yyyyMMdd-HHmmssSSS", and the milliseconds keep repeated
		// calls apart.
		String tsFilename = String.format("%s.%s-%s", f.getName(), userName, new SimpleDateFormat("yyyyMMdd-HHmmssSSS").format(new Date()));
		if (f.isDirectory()) {
			return timestampDir(f, tsFilename);
		} else if (f.isFile()) {
			return timestampFile(f, tsFilename);
		} else {
			// Reached when the path exists but is neither a regular file nor a directory.
			throw new UnsupportedOperationException(String.format("Only files or directories can be timestamped (%s)", f.getAbsolutePath()));
		}
	}

	private static File timestampDir(File dir, String tsFilename) {
		try {
			LOG.trace("original file: {}", dir.getAbsolutePath());
			File parentDir = dir.getParentFile();
			// The new name stays in the same parent. A bare relative name has no parent, so it
			// resolves against the working directory.
			File newFile = new File(parentDir, tsFilename);
			FileUtils.moveDirectory(dir, newFile);
			LOG.trace("new dir: {}", newFile.getAbsolutePath());
			return newFile;
		} catch (IOException ioe) {
			LOG.trace("exception:", ioe);
			throw new FileOperationFailedException(ioe);
		}
	}

	private static File timestampFile(File file, String tsFilename) {

		try {
			LOG.trace("original file: {}", file.getAbsolutePath());
			File parentDir = file.getParentFile();
			File newFile = new File(parentDir, tsFilename);
			FileUtils.moveFile(file, newFile);
			LOG.trace("new file: {}", newFile.getAbsolutePath());
			return newFile;
		} catch (IOException ioe) {
			LOG.trace("exception:", ioe);
			throw new FileOperationFailedException(ioe);
		}
	}

	/**
	 * Unchecked, so callers of these helpers need not declare IOException.
	 */
	public static class FileOperationFailedException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public FileOperationFailedException() {
			super();
		}

		public FileOperationFailedException(Throwable cause) {
			super(cause);
		}

		public FileOperationFailedException(String message, Throwable cause) {
			super(message, cause);
		}

		public FileOperationFailedException(String message) {
			super(message);
		}

	}
}
