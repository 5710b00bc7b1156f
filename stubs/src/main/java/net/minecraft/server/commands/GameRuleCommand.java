// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameRules;

public class GameRuleCommand {
    /** register: /gamerule <rule> queries each known rule. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void m_137744_(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("gamerule");
        for (GameRules.Key key : GameRules.keys())
            root.then(Commands.m_82127_(key.m_46328_()).executes(context -> m_137757_(context.getSource(), key)));
        dispatcher.register(root);
    }

    /** queryRule: the server's rule, told to the source and broadcast to operators. */
    static <T extends GameRules.Value<T>> int m_137757_(CommandSourceStack source, GameRules.Key<T> key) {
        T value = source.m_81377_().m_129900_().m_46170_(key);
        source.m_288197_(() -> Component.m_237110_("commands.gamerule.query", key.m_46328_(), value.toString()), true);
        return value.m_6855_();
    }
}
