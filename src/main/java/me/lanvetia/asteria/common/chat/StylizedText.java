/*
 * Immutable span of chat text carrying its font, size, weight, colours, style flags, animations,
 * optional font resource and optional tooltip. Each with-method returns the same instance when the
 * value is unchanged and otherwise builds a full copy through the canonical constructor. That
 * constructor turns empty strings into null for the two optional fields. toComponent turns the
 * span into a chat component, choosing either an exact colour or the nearest vanilla one.
 */
package me.lanvetia.asteria.common.chat;

import java.awt.Color;
import java.util.EnumSet;
import java.util.Objects;

import me.lanvetia.asteria.common.color.ColorDictionary;
import me.lanvetia.asteria.common.font.FontLocation;
import me.lanvetia.asteria.common.utility.NullUtil;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public record StylizedText(
	// PROPERTIES
	String content,
	double cadence,

	EnumSet<TextAnimation> animation,
	EnumSet<TextStyle> fontStyle,
	String fontName,
	int fontWeight,
	int fontSize,

	Color fontColor,
	Color highlightColor,
	@Nullable String fontResourceLocation,
	@Nullable String tooltip
) {
	/**
	 * NONE is one shared mutable set passed in by the default constructor, so callers must not
	 * modify it directly.
	 */
	public enum TextStyle {
		ITALICIZED,
		STRIKETHROUGH,
		UNDERLINED;

		public static final EnumSet<TextStyle> NONE = EnumSet.noneOf(TextStyle.class);
	}

	public enum TextAnimation {
		SWAY,
		SHAKING,
		BOUNCING,
		BREATHING,
		OBFUSCATED;

		public static final EnumSet<TextAnimation> NONE = EnumSet.noneOf(TextAnimation.class);
	}

	/// CTOR
	public StylizedText {
		// Collapsing "" to null makes an empty font resource or tooltip behave exactly like an
		// absent one in toComponent and in the null checks used by TextAVJoiner.
		if (fontResourceLocation != null && fontResourceLocation.isEmpty()) fontResourceLocation = null;
		if (tooltip != null && tooltip.isEmpty()) tooltip = null;
	}

	public StylizedText() {
		// Defaults are empty content, zero cadence, no animations or styles, font "roboto" at
		// weight 3 and size 8, white text, and a highlight with alpha 0, which is fully
		// transparent.
		this("", 0, TextAnimation.NONE, TextStyle.NONE, "roboto", 3, 8, Color.WHITE, new Color(0, 0, 0, 0), null, null);
	}

	/// ACCESSORS
	public EnumSet<TextAnimation> animation() { return this.animation.clone(); }
	public EnumSet<TextStyle> fontStyle() { return this.fontStyle.clone(); }

	/// MODIFIERS
	public StylizedText withContent(String content) {
		// Comparing with this.content.equals requires the current content to be non-null, which
		// the default constructor guarantees with "".
		return this.content.equals(content) ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withCadence(double cadence) {
		return this.cadence == cadence ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withAnimation(EnumSet<TextAnimation> animation) {
		return this.animation.equals(animation) ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withStyle(EnumSet<TextStyle> fontStyle) {
		// Stores a clone of the given set, so later changes to the caller's set do not reach the
		// record.
		return this.fontStyle.equals(fontStyle) ? this : new StylizedText(content, cadence, animation, fontStyle.clone(), fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withStyle(TextStyle fontStyle) {
		// Adds one flag and keeps the existing ones; returns this if the flag is already set.
		if (this.fontStyle.contains(fontStyle)) return this;

		EnumSet<TextStyle> NewStyle = this.fontStyle.clone();
		NewStyle.add(fontStyle);

		return new StylizedText(content, cadence, animation, NewStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withFont(String fontName) {
		return this.fontName.equals(fontName) ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withWeight(int fontWeight) {
		return this.fontWeight == fontWeight ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withSize(int fontSize) {
		return this.fontSize == fontSize ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withColor(Color fontColor) {
		// Color.equals compares the packed ARGB value, so two colours differing only in alpha
		// count as different.
		return this.fontColor.equals(fontColor) ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withHighlight(Color highlightColor) {
		return this.highlightColor.equals(highlightColor) ? this : new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withResourceLocation(String fontResourceLocation) {
		return Objects.equals(this.fontResourceLocation, fontResourceLocation) ? this
			: new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}
	public StylizedText withTooltip(String tooltip) {
		return Objects.equals(this.tooltip, tooltip) ? this
			: new StylizedText(content, cadence, animation, fontStyle, fontName, fontWeight, fontSize, fontColor, highlightColor, fontResourceLocation, tooltip);
	}

	/// OPERATIONS
	public StylizedText invertStyle(TextStyle fontStyle) {
		EnumSet<TextStyle> Style = this.fontStyle.clone();
		// Toggles one flag: {ITALICIZED} toggled with UNDERLINED becomes {ITALICIZED, UNDERLINED},
		// and toggled again returns to {ITALICIZED}. The set handed to withStyle always differs,
		// so a new instance is returned.
		if (Style.contains(fontStyle)) Style.remove(fontStyle);
		else Style.add(fontStyle);

		return withStyle(Style);
	}

	@Override
	@NotNull
	public String toString() {
		return NullUtil.expect(content, "");
	}

	/// ADMINISTRATION
	public ResourceLocation getFontLocation() {
		// Resolved from fontName and fontWeight; toComponent uses it only when no explicit
		// fontResourceLocation is set.
		return FontLocation.getFontResourceLocation(this.fontName, this.fontWeight);
	}

	public MutableComponent toComponent(boolean vanillaColorsOnly) {
		return Component.m_237113_(this.toString())
			.m_130938_((style) -> (vanillaColorsOnly ? style.m_131140_(ColorDictionary.closestVanillaColor(fontColor)) : style.m_131148_(TextColor.m_131266_(fontColor.getRGB())))
				.m_131150_(fontResourceLocation != null ? ResourceLocation.parse(fontResourceLocation) : this.getFontLocation())
				.m_131155_(fontStyle.contains(TextStyle.ITALICIZED))
				.m_131162_(fontStyle.contains(TextStyle.UNDERLINED))
				.m_178522_(fontStyle.contains(TextStyle.STRIKETHROUGH))
				.m_178524_(animation.contains(TextAnimation.OBFUSCATED))
				.m_131144_(tooltip == null ? null : new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_(tooltip)))
			);

	}
	public MutableComponent toComponent() {
		// Defaults to exact colours rather than the vanilla palette.
		return this.toComponent(false);
	}
}
