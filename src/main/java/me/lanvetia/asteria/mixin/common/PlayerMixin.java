/*
 * Changes when a player may eat. A cancellable HEAD injection into Player.canEat forces the result
 * to true unless the player's dimension id is one of two fixed ids, and in those two dimensions
 * the normal check runs.
 */
package me.lanvetia.asteria.mixin.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public class PlayerMixin {
    /**
     * These are the same two ids as DimensionUtil.RESOURCE_WORLDS, so the eating rule and
     * isResourceWorld only agree while both lists are kept identical.
     */
    @Unique private static final ResourceLocation OVERWORLD_LIKE = ResourceLocation.parse("asteria:overworld_like");
    @Unique private static final ResourceLocation NETHER_LIKE = ResourceLocation.parse("asteria:nether_like");

    /**
     * Outside the overworld-like and nether-like dimensions, players can always eat.
     */
    @Inject(at = @At("HEAD"), method = "canEat", cancellable = true)
    private void asteria$canEat(boolean alwaysEdible, CallbackInfoReturnable<Boolean> cir) {
        var Player = (Player)((Object)this);
        ResourceLocation Location = Player.m_9236_().m_46472_().m_135782_();
        // Setting a return value on this cancellable callback cancels canEat, so the original body
        // and the alwaysEdible argument are skipped; in the two listed dimensions nothing is set
        // and vanilla decides.
        if (!Location.equals(OVERWORLD_LIKE) && !Location.equals(NETHER_LIKE)) {
            cir.setReturnValue(true);
        }
    }
}
