// Stand-in for Forge 47, written for this project.
package net.minecraftforge.client.event;

import java.util.Arrays;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) { this.options = options; }

    public void register(KeyMapping key) {
        options.f_92056_ = Arrays.copyOf(options.f_92056_, options.f_92056_.length + 1);
        options.f_92056_[options.f_92056_.length - 1] = key;
    }
}
