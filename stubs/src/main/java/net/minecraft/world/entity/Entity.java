// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    private Level f_19853_;
    private Vec3 f_19825_ = new Vec3(0, 0, 0);
    private float f_19857_, f_19858_;
    private int airSupply = 300;
    protected UUID f_19820_ = UUID.randomUUID();

    protected Entity(Level level) {
        super(Entity.class);
        this.f_19853_ = level;
    }

    public Level m_9236_() { return f_19853_; }
    protected void m_284127_(Level level) { this.f_19853_ = level; }

    public UUID m_20148_() { return f_19820_; }

    public Vec3 m_20182_() { return f_19825_; }
    public void m_6034_(double x, double y, double z) { f_19825_ = new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(f_19825_.f_82479_, f_19825_.f_82480_, f_19825_.f_82481_); }

    /**
     * Fixed at 0 here, whereas real entities take it from their size and pose.
     */
    public float m_20192_() { return 0; }
    public Vec3 m_146892_() { return f_19825_.m_82520_(0, m_20192_(), 0); }

    public float m_146908_() { return f_19857_; }
    public void m_146922_(float yRot) { f_19857_ = yRot; }
    public float m_146909_() { return f_19858_; }
    public void m_146926_(float xRot) { f_19858_ = xRot; }

    /**
     * Only sets the position; the real teleport also moves passengers and acts only on a server
     * level.
     */
    public void m_6021_(double x, double y, double z) { m_6034_(x, y, z); }

    public MinecraftServer m_20194_() { return f_19853_ instanceof ServerLevel level ? level.m_7654_() : null; }

    public abstract Component m_7755_();
    public Component m_5446_() { return m_7755_(); }

    public boolean m_5833_() { return false; }

    public int m_20146_() { return airSupply; }
    public void m_20301_(int airSupply) { this.airSupply = airSupply; }
    public int m_6062_() { return 300; }

    public void m_213846_(Component message) {}
}
