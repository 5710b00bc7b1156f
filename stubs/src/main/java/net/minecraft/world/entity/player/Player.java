// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile f_36084_;
    private final Inventory f_36093_ = new Inventory(this);
    protected FoodData f_36097_ = new FoodData();
    public AbstractContainerMenu f_36096_;
    protected GameType gameMode = GameType.SURVIVAL;

    protected Player(Level level, GameProfile profile) {
        super(level);
        this.f_36084_ = profile;
        this.f_19820_ = profile.getId();
    }

    public GameProfile m_36316_() { return f_36084_; }
    public Inventory m_150109_() { return f_36093_; }
    public FoodData m_36324_() { return f_36097_; }

    @Override public ItemStack m_21205_() { return f_36093_.m_36056_(); }
    @Override public Component m_7755_() { return Component.m_237113_(f_36084_.getName()); }
    /**
     * Standing height only; the real value changes with pose, such as crouching.
     */
    @Override public float m_20192_() { return 1.62F; }

    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }

    /** canEat: creative players, always-edible food, or an unfull food bar. */
    public boolean m_36391_(boolean canAlwaysEat) { return m_7500_() || canAlwaysEat || f_36097_.m_38721_(); }

    /** closeContainer */
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        // Left null; the real player falls back to its own inventory menu.
        f_36096_ = null;
    }
}
