/*
 * Takes over the gamerule query command. A cancellable HEAD injection on queryRule sends the
 * feedback itself and sets the command result, so the original method body never runs.
 */
package me.lanvetia.asteria.mixin.server;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraft.world.level.GameRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRuleCommand.class)
public class GameRuleCommandMixin {
    @Inject(method = "queryRule", at = @At("HEAD"), cancellable = true)
    private static <T extends GameRules.Value<T>> void asteria$queryRule(CommandSourceStack source, GameRules.Key<T> key, CallbackInfoReturnable<Integer> cir) {
        // Looks the rule value up from the source's level by key, then builds the
        // "commands.gamerule.query" message from the rule's key and t.toString(), and sends it
        // with false as the flag.
        T t = source.m_81372_().m_46469_().m_46170_(key);
        source.m_288197_(() -> Component.m_237110_("commands.gamerule.query", key.m_46328_(), t.toString()), false);
        // The command's integer result is t.m_6855_(), and setting it also cancels the original
        // method.
        cir.setReturnValue(t.m_6855_());
    }
}
