// Stand-in for Mojang DataFixerUpper, written for this project.
package com.mojang.datafixers.types;

public abstract class Type<A> {}
