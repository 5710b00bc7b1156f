package me.lanvetia.asteria.server.plugin;

import java.util.List;

import me.lanvetia.asteria.common.chat.TextAV;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class RPIncomeHandler {
    /**
     * An in-character post, one with any non-OOC event of non-blank text, pays one emerald.
     */
    public static void checkIfPostIC(ServerPlayer player, List<TextAV> events) {
        // One payment per call however many in-character events it holds; a post of only OOC or
        // blank events pays nothing.
        if (events.stream().anyMatch(tav -> tav.type != TextAV.TextType.OOC && !tav.text.content().isBlank()))
            player.m_150109_().m_36054_(new ItemStack(Items.f_42616_));
    }
}
