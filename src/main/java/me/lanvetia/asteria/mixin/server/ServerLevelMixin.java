/*
 * Lets a server level be forced to advance its time. Inside tickTime, the read of the tickTime
 * field is redirected so that it also honours a per-level flag, and overrideDay from
 * ICustomServerLevel sets that flag.
 */
package me.lanvetia.asteria.mixin.server;

import me.lanvetia.asteria.server.api.ICustomServerLevel;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.ServerLevelData;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(ServerLevel.class)
public abstract class ServerLevelMixin implements ICustomServerLevel {
    /**
     * Starts false and nothing here ever resets it, so once overrideDay runs the flag stays on for
     * the life of this level instance.
     */
    @Unique
    private boolean asteria$tickAnyway = false;

    @Shadow @Final private boolean f_8561_;
    @Shadow public ServerLevelData f_8549_;
    @Shadow @Final private MinecraftServer f_8548_;

    @Shadow public abstract void m_8615_(long time);

    // Lets time advance even when the level would not tick time by itself.
    @Redirect(method = "tickTime", at = @At(value = "FIELD", target = "Lnet/minecraft/server/level/ServerLevel;tickTime:Z"))
    private boolean asteria$tickTime(ServerLevel instance) {
        // With the flag off this returns the shadowed f_8561_ unchanged; with it on the result is
        // always true.
        return f_8561_ || asteria$tickAnyway;
    }

    /**
     * A one-way switch: calling it again changes nothing, and no method turns it back off.
     */
    public void overrideDay() {
        this.asteria$tickAnyway = true;
    }
}
