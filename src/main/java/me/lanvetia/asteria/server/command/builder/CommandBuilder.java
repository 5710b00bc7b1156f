package me.lanvetia.asteria.server.command.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Turns annotated methods into brigadier commands.
 */
public class CommandBuilder {
    /**
     * Each public static @CommandMethod method of the class becomes a command named after it in
     * lower case. Its first parameter receives the source's ServerPlayer and each further String
     * parameter one word, or the rest of the line when marked @Greedy.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, Class<?> commands) {
        for (Method Handler : commands.getMethods()) {
            // getMethods lists only public methods, inherited ones included; instance methods are
            // skipped.
            if (!Modifier.isStatic(Handler.getModifiers()) || !Handler.isAnnotationPresent(Annotation.CommandMethod.class)) continue;
            Parameter[] Params = Handler.getParameters();

            Command<CommandSourceStack> Run = ctx -> {
                Object[] Args = new Object[Params.length];
                // Slot 0 always gets the source's player; every other slot gets the string read
                // under its parameter name.
                Args[0] = ctx.getSource().m_81375_();
                for (int i = 1; i < Params.length; i++)
                    Args[i] = StringArgumentType.getString(ctx, Params[i].getName());
                try {
                    Handler.invoke(null, Args);
                } catch (InvocationTargetException ex) {
                    // The handler's own exception is rethrown without the reflection wrapper.
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
                // Reports one success whatever the handler did.
                return 1;
            };

            // Built from the last argument back, so only the innermost node executes.
            ArgumentBuilder<CommandSourceStack, ?> Node = null;
            for (int i = Params.length - 1; i >= 1; i--) {
                // A greedy string takes the rest of the input, so @Greedy only fits the last
                // parameter.
                var Argument = Commands.m_82129_(Params[i].getName(), Params[i].isAnnotationPresent(Annotation.String.Greedy.class)
                        ? StringArgumentType.greedyString() : StringArgumentType.word());
                Node = (Node == null) ? Argument.executes(Run) : Argument.then(Node);
            }

            LiteralArgumentBuilder<CommandSourceStack> Root = Commands.m_82127_(Handler.getName().toLowerCase());
            dispatcher.register((Node == null) ? Root.executes(Run) : Root.then(Node));
        }
    }
}
