// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    protected boolean f_20890_;

    protected LivingEntity(Level level) { super(level); }

    public ItemStack m_21205_() { return ItemStack.f_41583_; }

    /**
     * Only sets the dead flag; the real death also drops loot.
     */
    public void m_6667_(DamageSource source) { f_20890_ = true; }
}
