// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.damagesource;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId) { this.msgId = msgId; }

    /**
     * Only the no-attacker form; no killer or item name is added.
     */
    public Component m_6157_(LivingEntity killed) { return Component.m_237110_("death.attack." + msgId, killed.m_5446_()); }
}
