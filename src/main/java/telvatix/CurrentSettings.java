/*
 * Holds the plugin's global settings as static fields: the named filter sets, which one is
 * current, the BioGRID data file, and an evidence-type map loaded from a bundled tab-separated
 * resource. The single instance is created lazily through a holder class and fills these fields in
 * its constructor, so getInstance must run before any static accessor that reads the filter map.
 * As a Saveable, the instance writes and reads the current filter id and file path as one
 * tab-separated key=value line. getAttributesSet hands a saver every filter set plus the instance
 * itself.
 */
package telvatix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrentSettings implements Saveable {
	public static HashMap experimentTypeMap;

	private static HashMap<String, FilterAttributes> filterAttributesSet;

	private static HashSet<Class> propClasses;

	private static String currFilterAttributesId;

	private static File currentFile;

	// this should be a singleton class
	private CurrentSettings() {
		// need to use a holder
		filterAttributesSet = new HashMap<String, FilterAttributes>();
		// A built-in, non-editable set named "No filtering" is registered and made current, so a
		// fresh instance starts with a current set that removeFilterAttributes will refuse to
		// delete.
		FilterAttributes fa = new FilterAttributes();
		fa.setId("No filtering");
		fa.setEditable(false);
		addFilterAttributes(fa);
		currFilterAttributesId = fa.getId();

		propClasses = new HashSet<Class>();
		propClasses.add(FilterAttributes.class);
		propClasses.add(CurrentSettings.class);

		experimentTypeMap = new HashMap(50, (float) 0.75);
		try {
			String evidenceMappingsFile = "/telvatix/EvidenceMappings";
			InputStream inputStream = this.getClass().getResourceAsStream(evidenceMappingsFile);
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String inputLine;
			while ((inputLine = bufferedReader.readLine()) != null) {
				// Each line is split on tabs, with column one as the key and column two as the
				// value. A line without a tab throws ArrayIndexOutOfBoundsException, which the
				// last handler catches, so loading stops with only the earlier lines in the map.
				String[] mapping = inputLine.split("\t");
				experimentTypeMap.put(mapping[0], mapping[1]);
			}
			inputStream.close();
			bufferedReader.close();
			System.out.println("experiments loaded)");
		} catch (FileNotFoundException e) {
			System.out.println("FILENOTFOUND");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("IOEXCEPTION");
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("OTHEREXCEPTION");
			e.printStackTrace();
		}		
	}

	private static class SingletonHolder {
		private final static CurrentSettings INSTANCE = new CurrentSettings();
	}

	public static CurrentSettings getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Unlike addFilterAttributes, this overwrites an existing set with the same id and ignores any
	 * Saveable that is not a FilterAttributes.
	 */
	public static void addAttributes(Saveable saveable) {
		if (saveable instanceof FilterAttributes) {
			FilterAttributes fa = (FilterAttributes) saveable;
			filterAttributesSet.put(fa.getId(), fa);
		}
	}

	public String getSaveString() {
		String fileName = "";
		if (currentFile != null)
			fileName = currentFile.getPath();		
		// Example: id "No filtering" with no file gives "currFilterAttributesId=No
		// filtering\tcurrentFile=", which setFieldsFromSaveString reads back to the same state.
		return "currFilterAttributesId=" + currFilterAttributesId + "\t" +
				"currentFile=" + fileName;
	}

	public void setFieldsFromSaveString(String saveString) {
		List<String> attributeList = Arrays.asList(saveString.split("\t"));
		Iterator iterator = attributeList.iterator();
		while (iterator.hasNext()) {
			String attribute = (String) iterator.next();
			// Each value stops at the next '=', so a path such as "/data/a=b" is read back as
			// "/data/a". Pieces without '=' and unknown keys are ignored.
			Pattern myPattern = Pattern.compile("([^=]*)=([^=]*)");
			Matcher myMatcher = myPattern.matcher(attribute);
			if (myMatcher.find()) {
				String fieldString = myMatcher.group(1);
				String valueString = myMatcher.group(2);
				if (fieldString.equals("currFilterAttributesId")) {
					currFilterAttributesId = valueString;
				} else if (fieldString.equals("currentFile")) {
					// An empty value is saved when no file is set.
					currentFile = valueString.isEmpty() ? null : new File(valueString);
				}
			}
		}
	}

	public static File getCurrentFile() {
		return currentFile;
	}

	public static void setCurrentFile(File currFile) {
		currentFile = currFile;
	}

	public static FilterAttributes getCurrentFilterAttributes() {
		return filterAttributesSet.get(currFilterAttributesId);
	}

	public static void setCurrentFilterAttributes(FilterAttributes filterAttributes) {
		currFilterAttributesId = filterAttributes.getId();
	}

	public static void setCurrentFilterAttributes(String faId) {
		currFilterAttributesId = faId;
	}

	public static String getFilterAttributesId() {
		return currFilterAttributesId;
	}

	/**
	 * Builds a fresh list on each call: the filter sets first, in HashMap order, then this
	 * settings object.
	 */
	public ArrayList<Saveable> getAttributesSet() {
		ArrayList<Saveable> attributesSet = new ArrayList<Saveable>();
		attributesSet.addAll(filterAttributesSet.values());
		attributesSet.add(this);
		return attributesSet;
	}

	public static HashMap getExperimentTypeMap() {

		return experimentTypeMap;
	}

	public static void setExperimentTypeMap(HashMap experimentTypeMap) {
		CurrentSettings.experimentTypeMap = experimentTypeMap;
	}

	public static HashSet<Class> getPropClasses() {
		return propClasses;
	}

	public static void setPropClasses(HashSet<Class> propClassSet) {
		propClasses = propClassSet;
	}

	public static HashMap<String, FilterAttributes> getFilterAttributesSet() {
		return filterAttributesSet;
	}

	public static void setFilterAttributesSet(HashMap<String, FilterAttributes> filterAttributesMap) {
		filterAttributesSet = filterAttributesMap;
	}

	public static boolean addFilterAttributes(FilterAttributes fa) {
		if (filterAttributesSet.containsKey(fa.getId()))
			return false;
		filterAttributesSet.put(fa.getId(), fa);
		return true;
	}

	/**
	 * Returns false when the id is unknown or the set is not editable. Removing the current set
	 * leaves the current id null, after which getCurrentFilterAttributes returns null.
	 */
	public static boolean removeFilterAttributes(FilterAttributes fa) {
		if (filterAttributesSet.containsKey(fa.getId())) {
			if (!fa.isEditable())
				return false;
			else {
				if (fa.getId().equals(currFilterAttributesId))
					currFilterAttributesId = null;
				filterAttributesSet.remove(fa.getId());
				return true;
			}
		} else
			return false;
	}
}
