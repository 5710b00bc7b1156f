/*
 * Mutable holder for one chunk of chat: its kind, its styled text, a language name, and
 * propagation settings for volume, maximum distance and line of sight. clone copies every field
 * into a new instance. The StylizedText reference is shared, not copied; it is a record whose
 * with-methods return new objects rather than changing the shared one.
 */
package me.lanvetia.asteria.common.chat;

public class TextAV {
	// === DEFINITIONS =================================================================================================
	// Holds parameters for the propagation of speech.


	// === PROPERTIES ==================================================================================================
	public enum TextType {
		Action,
		Speech,
		Sound,
		OOC
	}

	/**
	 * Action is the type TextAVJoiner treats as unbracketed, so a fresh TextAV adds no delimiters.
	 */
	public TextType type = TextType.Action;
	public StylizedText text = new StylizedText();

	/**
	 * "agnostic" is the default language name when none is set.
	 */
	public String languageName = "agnostic";
	public double volumeDB = 0;
	public double maxDistance = 0;
	public boolean requiresLineOfSight = false;


	// === ADMINISTRATION ==============================================================================================
	@Override
	public String toString() {
		return "TODO";
	}

	// === SPECIAL =====================================================================================================
	@Override
	public TextAV clone() {
		TextAV tav = new TextAV();

		tav.type = this.type;
		// Shares the same StylizedText instance instead of building a new one.
		tav.text = this.text;

		tav.languageName = this.languageName;
		tav.volumeDB = this.volumeDB;
		tav.maxDistance = this.maxDistance;
		tav.requiresLineOfSight = this.requiresLineOfSight;

		return tav;
	}
}
