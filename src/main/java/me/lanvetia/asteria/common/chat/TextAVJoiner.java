/*
 * Flattens TextAV chunks into a list of StylizedText spans. It adds delimiters wherever the chunk
 * type changes: Speech in double quotes, Sound in angle brackets, OOC in double parentheses, and
 * Action bare. The String overload runs the full chain, from TextAVParser.Parse to ToStylizedText,
 * and then appends each span's component in order under an empty literal root.
 */
package me.lanvetia.asteria.common.chat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class TextAVJoiner {
	// === PROCEDURE ===================================================================================================
	private static StylizedText DefaultStyling(String text) {
		// Delimiters and spacers always use default styling, so they do not take the colour or
		// font of the chunks around them.
		return new StylizedText().withContent(text);
	}

	private static StylizedText GetOpening(TextAV.TextType type) {
		String s = switch (type) {
			case Speech -> "\"";
			case Sound -> "<";
			case OOC -> "((";
			default -> "";
		};

		return DefaultStyling(s);
	}

	private static StylizedText GetClosing(TextAV.TextType type) {
		String s = switch (type) {
			case Speech -> "\"";
			case Sound -> ">";
			case OOC -> "))";
			default -> "";
		};

		return DefaultStyling(s);
	}

	/**
	 * Example: [Action "waves", Speech "hi"] yields ["waves", "", " ", "\"", "hi", "\""]. A list
	 * that opens with Speech starts with "", " " and "\"", and an empty list yields just [""].
	 */
	public static ArrayList<StylizedText> ToStylizedText(List<TextAV> textAVs) {
		ArrayList<StylizedText> Output = new ArrayList<>();

		TextAV.TextType lastType = TextAV.TextType.Action;
		// Records whether the current run's opening was underlined, so that its closing gets the
		// same underline.
		boolean toolTipped = false;

		for (TextAV TextAV : textAVs) {
			if (TextAV.type != lastType) {
				StylizedText closing = GetClosing(lastType);
				if (toolTipped) {
					closing = closing.withStyle(StylizedText.TextStyle.UNDERLINED);
					toolTipped = false;
				}

				StylizedText opening = GetOpening(TextAV.type);
				// Only the first chunk of a run decides the underline; a tooltip on a later chunk
				// of the same type does not mark the delimiters.
				if (TextAV.text.tooltip() != null) {
					opening = opening.withStyle(StylizedText.TextStyle.UNDERLINED);
					toolTipped = true;
				}

				Output.add(closing);
				Output.add(DefaultStyling(" "));
				Output.add(opening);

				lastType = TextAV.type;
			}

			Output.add(TextAV.text);
		}

		// lastType always matches the type of the final entry, and stays Action for an empty list
		StylizedText closing = GetClosing(lastType);
		if (toolTipped) closing = closing.withStyle(StylizedText.TextStyle.UNDERLINED);
		Output.add(closing);

		return Output;
	}

	public static Component ToComponent(Collection<StylizedText> texts, boolean vanillaColorsOnly) {
		// Each span becomes a sibling of this empty root, in list order.
		MutableComponent Output = Component.m_237113_("");

		for (StylizedText Text : texts)
			Output.m_7220_(Text.toComponent(vanillaColorsOnly));

		return Output;
	}

	public static Component ToComponent(Collection<StylizedText> texts) {
		return ToComponent(texts, false);
	}

	public static Component ToComponent(String text, boolean vanillaColorsOnly) {
		ArrayList<TextAV> TextAVs = TextAVParser.Parse(text);
		ArrayList<StylizedText> StylizedTexts = ToStylizedText(TextAVs);

		return ToComponent(StylizedTexts, vanillaColorsOnly);
	}

	public static Component ToComponent(String text) {
		return ToComponent(text, false);
	}
}
