// Stand-in for Minecraft 1.20.1, written for this project.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties f_60439_;

    protected BlockBehaviour(Properties properties) { this.f_60439_ = properties; }

    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
    }
}
