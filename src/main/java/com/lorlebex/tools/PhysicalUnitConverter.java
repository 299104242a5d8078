/*
 * Turns a unit string from outside into spoken words for a locale. Input first goes through the
 * alias table, which maps spellings such as "m3" or "kilowatt hours" to a canonical display
 * string. That string is lowercased and looked up in a per-locale word table. The locale is
 * reduced to a language_country identifier, falling back to a per-language default when no table
 * exists for it. All three tables are built once in the static initializer and only read
 * afterwards.
 */
package com.lorlebex.tools;

import java.util.Arrays;
import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class PhysicalUnitConverter {

	/**
	 * Outer key is a locale identifier such as "en_GB"; inner keys are lowercase unit strings,
	 * because normalizedPhysicalUnit lowercases before the lookup.
	 */
	private static final Dictionary<String, Dictionary<String, String>> mPhysicalUnitToWord;
	/**
	 * Every value here must also be a key of mPhysicalUnitToWord, because wordsForPhysicalUnit
	 * uses the inner table without a null check.
	 */
	private static final Dictionary<String, String> mLanguageCodeToLocale;
	/**
	 * Keys are canonical display strings. Matching compares lowercased input against the alias
	 * lists only, so aliases must be lowercase, and a key is found only through the entries in its
	 * own list.
	 */
	private static final Dictionary<String, List<String>> mAliasDict;

	static {
		// physical units to words
		mPhysicalUnitToWord = new Hashtable<>();

		// The three locale tables carry the same unit keys; a unit added to only one of them
		// yields null words for the other locales.
		final Dictionary<String, String> physicalUnitToWordEnUs = new Hashtable<>();
		physicalUnitToWordEnUs.put("kwh", "kilowatt hours");
		physicalUnitToWordEnUs.put("mwh", "megawatt hours");
		physicalUnitToWordEnUs.put("l", "liters");
		physicalUnitToWordEnUs.put("m³", "cubic meters");
		physicalUnitToWordEnUs.put("wh", "watt hours");
		physicalUnitToWordEnUs.put("gwh", "gigawatt hours");
		physicalUnitToWordEnUs.put("gj", "giga joule");
		physicalUnitToWordEnUs.put("km³", "cubic kilometers");
		physicalUnitToWordEnUs.put("h", "hours");
		physicalUnitToWordEnUs.put("t", "tons");
		physicalUnitToWordEnUs.put("bar", "bar");
		physicalUnitToWordEnUs.put("pa", "pascal");
		physicalUnitToWordEnUs.put("varh", "varhours");
		physicalUnitToWordEnUs.put("kvarh", "kilovarhours");
		physicalUnitToWordEnUs.put("mvarh", "megavarhours");
		physicalUnitToWordEnUs.put("gvarh", "gigavarhours");
		physicalUnitToWordEnUs.put("ft³", "cubic feet");
		physicalUnitToWordEnUs.put("km", "kilometers");
		physicalUnitToWordEnUs.put("kg", "kilograms");
		physicalUnitToWordEnUs.put("mi", "miles");
		physicalUnitToWordEnUs.put("gal", "gallons");
		physicalUnitToWordEnUs.put("a.u.", "units");
		mPhysicalUnitToWord.put("en_US", physicalUnitToWordEnUs);

		final Dictionary<String, String> physicalUnitToWordEnGb = new Hashtable<>();
		physicalUnitToWordEnGb.put("kwh", "kilowatt hours");
		physicalUnitToWordEnGb.put("mwh", "megawatt hours");
		physicalUnitToWordEnGb.put("l", "litres");
		physicalUnitToWordEnGb.put("m³", "cubic metres");
		physicalUnitToWordEnGb.put("wh", "watt hours");
		physicalUnitToWordEnGb.put("gwh", "gigawatt hours");
		physicalUnitToWordEnGb.put("gj", "giga joule");
		physicalUnitToWordEnGb.put("km³", "cubic kilometres");
		physicalUnitToWordEnGb.put("h", "hours");
		physicalUnitToWordEnGb.put("t", "tons");
		physicalUnitToWordEnGb.put("bar", "bar");
		physicalUnitToWordEnGb.put("pa", "pascal");
		physicalUnitToWordEnGb.put("varh", "varhours");
		physicalUnitToWordEnGb.put("kvarh", "kilovarhours");
		physicalUnitToWordEnGb.put("mvarh", "megavarhours");
		physicalUnitToWordEnGb.put("gvarh", "gigavarhours");
		physicalUnitToWordEnGb.put("ft³", "cubic feet");
		physicalUnitToWordEnGb.put("km", "kilometres");
		physicalUnitToWordEnGb.put("kg", "kilograms");
		physicalUnitToWordEnGb.put("mi", "miles");
		physicalUnitToWordEnGb.put("gal", "gallons");
		physicalUnitToWordEnGb.put("a.u.", "units");
		mPhysicalUnitToWord.put("en_GB", physicalUnitToWordEnGb);

		final Dictionary<String, String> physicalUnitToWordDeDe = new Hashtable<>();
		physicalUnitToWordDeDe.put("kwh", "Kilowattstunden");
		physicalUnitToWordDeDe.put("mwh", "Megawattstunden");
		physicalUnitToWordDeDe.put("l", "Liter");
		physicalUnitToWordDeDe.put("m³", "Kubikmeter");
		physicalUnitToWordDeDe.put("wh", "Wattstunden");
		physicalUnitToWordDeDe.put("gwh", "Gigawattstunden");
		physicalUnitToWordDeDe.put("gj", "Gigajoule");
		physicalUnitToWordDeDe.put("km³", "Kubikkilometer");
		physicalUnitToWordDeDe.put("h", "Stunden");
		physicalUnitToWordDeDe.put("t", "Tonnen");
		physicalUnitToWordDeDe.put("bar", "Bar");
		physicalUnitToWordDeDe.put("pa", "Pascal");
		physicalUnitToWordDeDe.put("varh", "Varstunden");
		physicalUnitToWordDeDe.put("kvarh", "Kilovarstunden");
		physicalUnitToWordDeDe.put("mvarh", "Megavarstunden");
		physicalUnitToWordDeDe.put("gvarh", "Gigavarstunden");
		physicalUnitToWordDeDe.put("ft³", "Kubikfuß");
		physicalUnitToWordDeDe.put("km", "Kilometer");
		physicalUnitToWordDeDe.put("kg", "Kilogramm");
		physicalUnitToWordDeDe.put("mi", "Meilen");
		physicalUnitToWordDeDe.put("gal", "Gallonen");
		physicalUnitToWordDeDe.put("a.u.", "Einheiten");
		mPhysicalUnitToWord.put("de_DE", physicalUnitToWordDeDe);

		// language codes to locale identifiers
		final Hashtable<String, String> languageCodeToDefaultLocale = new Hashtable<>();
		languageCodeToDefaultLocale.put("en", "en_US");
		languageCodeToDefaultLocale.put("de", "de_DE");
		mLanguageCodeToLocale = languageCodeToDefaultLocale;

		// display strings of physical units to their known aliases
		final Dictionary<String, List<String>> dictionary = new Hashtable<>();
		// An input of "m³" is not in this list, so it passes through displayStringForPhysicalUnit
		// unchanged, which still lands on the "m³" word key.
		dictionary.put("m³",
				Arrays.asList("cubicmeters", "cubicmetres", "cubic meters", "cubic metres",
						"cu m", "m3", "m^3", "m**3", "cbm", "mtq"));
		dictionary.put("km³",
				Arrays.asList("cubickilometers", "cubickilometres",
						"cubic kilometers", "cubic kilometres",
						"cu km", "km3", "km^3", "km**3", "cbkm", "kmtq"));
		// Mixed-case keys like "kWh" are lowercased to "kwh" by normalizedPhysicalUnit, matching
		// the word tables.
		dictionary.put("kWh",
				Arrays.asList("kilowatthours", "kilowatt hours", "kwh", "kw·h", "kw h"));
		dictionary.put("MWh",
				Arrays.asList("megawatthours", "megawatt hours", "mwh", "mw·h", "mw h"));
		dictionary.put("GWh",
				Arrays.asList("gigawatthours", "gigawatt hours", "gwh", "gw·h", "gw h"));
		dictionary.put("Wh",
				Arrays.asList("watthours", "watt hours", "wh", "w·h", "w h"));
		dictionary.put("l",
				Arrays.asList("liters", "litres"));
		dictionary.put("t",
				Collections.singletonList("tons"));
		dictionary.put("bar",
				Collections.singletonList("bar"));
		dictionary.put("pa",
				Arrays.asList("pascal", "pa"));
		dictionary.put("varh",
				Arrays.asList("volt ampere reactive hours", "var hours",
						"voltamperereactive hours", "voltamperereactivehours"));
		dictionary.put("kvarh",
				Arrays.asList("kilo volt ampere reactive hours", "kvar hours",
						"kilovoltamperereactive hours", "kilovoltamperereactivehours"));
		dictionary.put("Mvarh",
				Arrays.asList("mega volt ampere reactive hours", "mvar hours",
						"megavoltamperereactive hours", "megavoltamperereactivehours"));
		dictionary.put("Gvarh",
				Arrays.asList("giga volt ampere reactive hours", "gvar hours",
						"gigavoltamperereactive hours", "gigavoltamperereactivehours"));
		dictionary.put("km",
				Arrays.asList("kilometers", "kilometres"));
		dictionary.put("gal",
				Collections.singletonList("gallons"));
		dictionary.put("kg",
				Arrays.asList("kilograms", "kilo grams"));
		dictionary.put("mi",
				Collections.singletonList("miles"));
		dictionary.put("ft³",
				Arrays.asList("cubicfeet", "cubic feet", "cu ft", "ft3", "ft^3", "ft**3"));
		dictionary.put("a.u.",
				Arrays.asList("arbitrary units", "units", "a. u."));

		mAliasDict = dictionary;
	}

	/**
	 * Returns a key of mPhysicalUnitToWord or null. For example, Locale("en","GB") gives "en_GB"
	 * directly. Locale("de","AT") builds "de_AT", finds no table and falls back to "de_DE". A
	 * French locale falls back to mLanguageCodeToLocale and gets null.
	 */
	private static String keyForPhysicalUnitToWordDictFromLocale(final Locale locale) {
		String key;
		final String language = locale.getLanguage();
		final String country = locale.getCountry();

		// Locale.getCountry returns an empty string, not null, when no country is set, so
		// Locale.GERMAN produces "de_" here and reaches the fallback below.
		if (country != null) { // preferred: key in format <language>_<country>
			key = String.format("%s_%s", language, country);
		} else { // use language only
			key = preferredLocaleIdentifierForLanguageCode(language);
		}

		//restore to default language if no words for selected language are available
		if (physicalUnitToWord().get(key) == null) {
			key = preferredLocaleIdentifierForLanguageCode(language);
		}

		return key;
	}

	private static String preferredLocaleIdentifierForLanguageCode(final String languageCode) {
		// Only "en" and "de" are mapped; any other language code yields null.
		return mLanguageCodeToLocale.get(languageCode);
	}

	private static Dictionary<String, Dictionary<String, String>> physicalUnitToWord() {
		return mPhysicalUnitToWord;
	}

	/**
	 * Maps a unit string to its canonical display string by a case-insensitive alias match, so
	 * "KM^3" becomes "km³" and "Kilowatt Hours" becomes "kWh". Null gives "a.u.", and input
	 * matching no alias is returned as given, with its original casing kept.
	 */
	public static String displayStringForPhysicalUnit(final String physicalUnit) {
		if (physicalUnit == null) {
			return "a.u.";
		}

		final String unit = physicalUnit.toLowerCase(Locale.getDefault());
		final Enumeration keys = mAliasDict.keys();

		// Hashtable enumeration order is unspecified, so if one alias were listed under two keys,
		// which key is returned would depend on that order.
		for (Object externalKeyObj : Collections.list(keys)) {
			final String externalKey = (String) externalKeyObj;
			final List aliases = mAliasDict.get(externalKey);

			if (aliases.contains(unit)) {
				return externalKey;
			}
		}

		return physicalUnit;
	}

	/**
	 * Produces the word-table key: "M3" maps to "m³" and stays "m³", "mwh" maps to "MWh" and
	 * becomes "mwh", and null becomes "a.u.". Locale.US keeps the lowercasing independent of the
	 * default locale.
	 */
	private static String normalizedPhysicalUnit(final String physicalUnit) {
		final String str = displayStringForPhysicalUnit(physicalUnit);
		return str.toLowerCase(Locale.US);
	}

	/**
	 * Returns the localized words, or null when the locale resolves to no table or the unit has no
	 * entry. A null unit yields the words for "a.u.", e.g. "Einheiten" for Locale.GERMANY.
	 */
	public static String wordsForPhysicalUnit(final String physicalUnit, final Locale locale) {
		String words = null;
		final String key = normalizedPhysicalUnit(physicalUnit);
		final String localeIdentifier = keyForPhysicalUnitToWordDictFromLocale(locale);

		// A non-null identifier always names an existing table, since direct hits were checked and
		// both fallback values, "en_US" and "de_DE", are present.
		if (localeIdentifier != null) { // check for locale and fall back to default locale
			final Dictionary<String, String> localizedDict = physicalUnitToWord().get(localeIdentifier);
			// Unknown units such as "psi" pass through unchanged and give null here.
			return localizedDict.get(key);
		}

		return words;
	}

}
