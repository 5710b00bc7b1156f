/*
 * Carries a list of StylizedText runs from server to client and shows them in chat. encode writes
 * a short count, then each run's fields in a fixed order, and decode reads them back in that
 * order. handle then joins the list into one component with TextAVJoiner and passes it to the
 * client's f_91074_.
 */
package me.lanvetia.asteria.common.network;

import java.awt.Color;
import java.util.ArrayList;
import java.util.function.Supplier;

import me.lanvetia.asteria.common.chat.StylizedText;
import me.lanvetia.asteria.common.chat.TextAVJoiner;
import me.lanvetia.asteria.common.utility.EnumUtil;
import me.lanvetia.asteria.common.utility.NullUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class S2CStylizedMessagePacket
{
	private final ArrayList<StylizedText> texts;

	public S2CStylizedMessagePacket(ArrayList<StylizedText> texts)
	{
		this.texts = texts;
	}

	public static void encode(S2CStylizedMessagePacket packet, FriendlyByteBuf buf)
	{
		// For the love of god do NOT CHANGE THE ORDER of writing these fields...

		buf.writeShort(packet.texts.size());
		// decode reads the count as a signed short, so a list longer than 32767 comes back as a
		// negative size.
		for (StylizedText text : packet.texts)
		{
			buf.m_130070_(text.content());
			// Cadence travels as hundredths truncated toward zero, so 1.234 is sent as 123 and
			// decodes to 1.23.
			buf.writeShort((short)(text.cadence() * 100));
			buf.writeByte((byte)EnumUtil.encode(text.animation()));
			buf.writeByte((byte)EnumUtil.encode(text.fontStyle()));
			buf.m_130070_(text.fontName());
			// Weight and size are narrowed to bytes, and decode reads them signed, so 200 would
			// come back as -56.
			buf.writeByte((byte)text.fontWeight());
			buf.writeByte((byte)text.fontSize());
			// Colours travel as packed ARGB ints and are read back with their alpha.
			buf.writeInt(text.fontColor().getRGB());
			buf.writeInt(text.highlightColor().getRGB());
			buf.m_130070_(text.getFontLocation().toString());
			buf.m_130070_(NullUtil.expect(text.tooltip(), ""));
		}
	}

	public static S2CStylizedMessagePacket decode(FriendlyByteBuf buf)
	{
		int size = buf.readShort();
		ArrayList<StylizedText> texts = new ArrayList<>(size);

		for (int i = 0; i < size; i++)
		{
			// Java evaluates these arguments left to right, so each read pulls the next field.
			// Their order must match the writes in encode exactly, or every later field shifts.
			StylizedText text = new StylizedText(
				buf.m_130277_(),
				(double)buf.readShort() / 100,
				EnumUtil.decode(buf.readByte(), StylizedText.TextAnimation.class),
				EnumUtil.decode(buf.readByte(), StylizedText.TextStyle.class),
				buf.m_130277_(),
				buf.readByte(),
				buf.readByte(),
				new Color(buf.readInt(), true),
				new Color(buf.readInt(), true),
				buf.m_130277_(),
				buf.m_130277_()
			);

			texts.add(text);
		}

		return new S2CStylizedMessagePacket(texts);
	}

	public static void handle(S2CStylizedMessagePacket packet, Supplier<NetworkEvent.Context> supplier)
	{
		NetworkEvent.Context context = supplier.get();
		// enqueueWork moves the body onto the main thread. DistExecutor runs it only on the client
		// dist, so a dedicated server never touches Minecraft.
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
			Minecraft mc = Minecraft.m_91087_();

			if (mc.f_91074_ != null)
				mc.f_91074_.m_5661_(TextAVJoiner.ToComponent(packet.texts), false);
		}));

		// The packet is marked handled right away, before the queued work has run.
		context.setPacketHandled(true);
	}
}
