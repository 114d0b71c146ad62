/* Stand-in for the Cytoscape 2 host: a file chooser filter that accepts folders and files by extension. */
package cytoscape.util;

import java.io.File;
import java.util.Collections;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

public class CyFileFilter extends FileFilter {
	private final Set<String> extensions;

	public CyFileFilter(String extension) {
		extensions = Collections.singleton(extension);
	}

	public Set getExtensionSet() {
		return extensions;
	}

	public boolean accept(File file) {
		for (String extension : extensions)
			if (file.getName().endsWith("." + extension))
				return true;
		return file.isDirectory();
	}

	public String getDescription() {
		return "*." + String.join(", *.", extensions);
	}
}
